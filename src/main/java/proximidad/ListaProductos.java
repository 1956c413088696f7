/*
 * Lists products tied to nearby Eddystone beacons. entrar stores the context and activity in
 * static fields before the fragment is created. onCreateView builds the screen and a beacon
 * manager whose listener passes each found beacon's url to mostrarProductos. onStart shows a
 * spinner and connects the manager, starting discovery once the service is ready; onStop halts
 * discovery and onDestroy disconnects. mostrarProductos looks up the active Beacon record for that
 * url, loads its active products from Realm and fills the grid, and tapping a cell opens the
 * Productos screen.
 */
package proximidad;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.estimote.coresdk.common.config.EstimoteSDK;
import com.estimote.coresdk.recognition.packets.Eddystone;
import com.estimote.coresdk.service.BeaconManager;
import com.brarorix.app.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import modelos.Beacon;
import modelos.Producto;

import productos.Productos;

import utilerias.Fuentes;

public class ListaProductos extends Fragment {
    /**
     * Static, so these hold the values from the last entrar call and are shared by every instance;
     * the back button, the title font and the grid adapter all use them.
     */
    static FragmentActivity fragmentActivity;
    static Context mContext;
    GridView grid;
    TextView sinProductos;
    ProgressDialog progressDialog;


    public ListaProductos() {
    }

    public static ListaProductos entrar(Context context, FragmentActivity fragmentActivity) {
        ListaProductos.fragmentActivity = fragmentActivity;
        ListaProductos.mContext = context;
        return new ListaProductos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.proximidad_lista_productos, container, false);

        view.findViewById(R.id.proximidadProductos_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.container, Proximidad.entrar(mContext)).commit();
            }
        });
        TextView titulo = (TextView) view.findViewById(R.id.proximidadProductos_titulo);
        titulo.setTypeface(Fuentes.openSansSemiBold(mContext));
        titulo.setText("Productos cercanos");
        // The empty-state message stays visible until a known beacon with at least one product is
        // found.
        sinProductos = (TextView) view.findViewById(R.id.proximidadProductos_sinProductos);

        grid = (GridView) view.findViewById(R.id.proximidadProductos_grid);

        // The beacon SDK is initialised before the manager is built on the next line.
        EstimoteSDK.initialize(mContext, "YOUR_ESTIMOTE_APP_ID", "YOUR_ESTIMOTE_APP_TOKEN");
        // Created here but connected in onStart, which the fragment lifecycle runs after
        // onCreateView.
        beaconManager = new BeaconManager(mContext);
        beaconManager.setEddystoneListener(new BeaconManager.EddystoneListener() {
            @Override
            public void onEddystonesFound(List<Eddystone> eddystones) {
                // Results are handled in list order. With several beacons in range, the grid ends
                // up showing the last one that has products, and the spinner is dismissed once any
                // beacon has been processed. An empty result changes nothing.
                if (eddystones.size() > 0) {
                    for (int i = 0; i < eddystones.size(); i++) {
                        Log.d("Main", "Nearby Eddystone beacons: " + eddystones.get(i).url);
                        mostrarProductos(eddystones.get(i).url);
                        progressDialog.dismiss();
                    }
                }

            }
        });
        return view;
    }

    /**
     * Receives the scanned url and matches it against the uuid field of stored beacons; only
     * beacons with activo equal to 1 count.
     */
    public void mostrarProductos(String uuid) {
        Log.e("minor", "" + uuid);

        Realm realm = Realm.getDefaultInstance();
        Beacon beacon = realm.where(Beacon.class).equalTo("uuid", uuid).equalTo("activo", 1).findFirst();

        if (beacon != null) {
            final ArrayList<Producto> producto;

            // Selects products linked through multibeacons to this beacon's id and marked activo
            // true, then copies them to a list so the click handler can pass it on.
            RealmResults<Producto> mProductos = realm.where(Producto.class).equalTo("multibeacons.id", beacon.getId()).equalTo("activo", true).findAll();
            producto = new ArrayList<>(mProductos);

            Log.d("Realm productos", "" + producto.size());
            // A known beacon with no products changes nothing on screen, leaving either the
            // earlier grid or the empty-state message.
            if (producto.size() == 0) {
                Log.d("Dentro", "if" + producto.size());
            } else {
                Log.d("Dentro", "else" + producto.size());
                sinProductos.setVisibility(View.GONE);
                ListaProductosAdapter adapter = new ListaProductosAdapter(mContext, fragmentActivity, producto, fragmentActivity.getSupportFragmentManager());
                grid.setAdapter(adapter);

                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        // Opens Productos with the whole product list and the tapped position.
                        fragmentManager.beginTransaction().replace(R.id.container, Productos.entrar(fragmentActivity.getSupportFragmentManager(), getActivity(), producto, position, true)).commit();
                        Toast.makeText(getContext(),
                                "Buscando productos en segundo plano",
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            // An unregistered or inactive beacon only shows a toast and leaves the screen as it
            // was.
            Log.d("Beacon", "No registrado");
            Toast.makeText(getContext(),
                    "Buscando productos en segundo plano",
                    Toast.LENGTH_LONG).show();
        }

    }


    private static final String TAG = "Beacon Productos";
    /**
     * Assigned in onCreateView and null until then.
     */
    private BeaconManager beaconManager = null;

    @Override
    public void onStart() {
        super.onStart();

        // The spinner stays up until the first scan result arrives, unless the user cancels it or
        // the screen stops.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Buscando prodcutos...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        // Discovery starts only when the service callback fires, not when connect returns.
        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
            @Override
            public void onServiceReady() {

                beaconManager.startEddystoneDiscovery();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop discovery as soon as the fragment stops, to save the device's battery.
        beaconManager.stopEddystoneDiscovery();
        progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnect the beacon manager as soon as it is no longer needed.
        beaconManager.disconnect();
    }
}
