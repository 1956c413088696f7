/*
 * Entry screen for the beacon search: its button checks Bluetooth and coarse location before
 * opening ListaProductos. onCreateView asks for the location permission up front on Android 6.0
 * and newer and fetches the default Bluetooth adapter. The button does nothing when the device has
 * no Bluetooth adapter and shows an enable dialog when Bluetooth is off. Otherwise it either
 * navigates or, if permission is still missing, requests it again and shows a toast.
 */
package proximidad;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brarorix.app.R;

import utilerias.Fuentes;

public class Proximidad extends Fragment {
    /**
     * Static, set by entrar and passed on to ListaProductos.entrar when navigating.
     */
    static Context mContext;


    private BluetoothAdapter bAdapter;
    /**
     * Request code attached to the permission prompt, so results for this request come back tagged
     * with it.
     */
    private final int MY_PERMISSIONS = 100;
    boolean permiso = true;

    public Proximidad() {
    }

    public static Proximidad entrar(Context context) {
        Proximidad.mContext = context;
        return new Proximidad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.proximidad, container, false);

        TextView txt1 = (TextView) view.findViewById(R.id.proximidad_txt1);
        TextView txt2 = (TextView) view.findViewById(R.id.proximidad_txt2);
        txt1.setTypeface(Fuentes.openSansSemiBold(getContext()));
        txt2.setTypeface(Fuentes.openSansSemiBold(getContext()));

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The button calls mayRequestLocationPermission again on each click rather than
            // reading this stored value.
            permiso = mayRequestLocationPermission();
        }

        bAdapter = BluetoothAdapter.getDefaultAdapter();

        view.findViewById(R.id.proximidad_boton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Click", "on");
                // getDefaultAdapter returns null on devices without Bluetooth, and the click is
                // then ignored.
                if (bAdapter != null) {

                    if (!bAdapter.isEnabled()) {
                        dialog();

                    } else if (mayRequestLocationPermission()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.container, ListaProductos.entrar(mContext, getActivity())).commit();
                    } else {
                        Toast.makeText(getContext(),
                                "Se requiere de la ubicación para continuar",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        return view;
    }

    /**
     * The positive button calls BluetoothAdapter.enable directly; cancelling leaves Bluetooth off.
     * The user must tap the search button again once it is on.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
        builder.setMessage("Se requiere activar Bluetooth")
                .setCancelable(true)
                .setPositiveButton("Activar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dia, int id) {
                        bAdapter.enable();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns true below API 23 or when the permission is already granted. Otherwise it starts a
     * permission request and returns false at once, so a grant is only seen on a later call. For
     * example, on the first tap without permission the prompt opens, false is returned and the
     * toast shows; after granting, the next tap returns true.
     */
    private boolean mayRequestLocationPermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        if ((ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            return true;
        }

        if ((shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION))) {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS);
        } else {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS);
        }

        return false;
    }

}
