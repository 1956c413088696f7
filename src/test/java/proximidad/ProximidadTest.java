package proximidad;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarorix.app.MainActivity;
import com.brarorix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import productos.Productos;

import static com.brarorix.app.Pantallas.actual;
import static com.brarorix.app.Pantallas.esperar;
import static com.brarorix.app.Pantallas.iniciar;
import static com.brarorix.app.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welcome screen → Proximidad → ListaProductos finds the products of a nearby beacon. */
@RunWith(RobolectricTestRunner.class)
public class ProximidadTest {
    private static final String BUSCANDO = "Buscando productos en segundo plano";

    private final BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();

    @Test
    public void muestraLosProductosDelBeaconCercano() {
        MainActivity main = abrirProximidad(true, true);
        tocar(main, R.id.proximidad_boton);
        assertTrue(actual(main) instanceof ListaProductos);
        Dialog progreso = ShadowDialog.getLatestDialog();
        assertTrue(progreso instanceof ProgressDialog && progreso.isShowing());
        assertEquals(1, escaner().getScanCallbacks().size());

        detectar(0x01, "brarorix\u0000b1"); // B1: https://www.brarorix.com/b1
        assertFalse(progreso.isShowing());
        assertEquals(Arrays.asList("Lavabo Ovalo", "Regadera Techo Redonda"), nombres(grid(main)));

        grid(main).performItemClick(null, 1, 1);
        esperar();
        assertTrue(actual(main) instanceof Productos);
        assertEquals("Regadera Techo Redonda", texto(main, R.id.producto_nombre));
        assertTrue(escaner().getScanCallbacks().isEmpty()); // leaving the list stopped the scan

        tocar(main, R.id.producto_atras);
        assertTrue(actual(main) instanceof ListaProductos);
        assertEquals(1, escaner().getScanCallbacks().size());
    }

    @Test
    public void bluetoothApagadoYSinPermiso() {
        MainActivity main = abrirProximidad(false, true);
        tocar(main, R.id.proximidad_boton);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Se requiere activar Bluetooth", ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar();
        assertTrue(adaptador.isEnabled());
        assertTrue(actual(main) instanceof Proximidad);

        main = abrirProximidad(true, false);
        tocar(main, R.id.proximidad_boton);
        assertEquals("Se requiere de la ubicación para continuar", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        assertTrue(actual(main) instanceof Proximidad);
    }

    @Test
    public void beaconDesconocidoOInactivoDejaLaLista() {
        MainActivity main = abrirProximidad(true, true);
        tocar(main, R.id.proximidad_boton);

        detectar(0x01, "brarorix\u0000b9"); // unknown: https://www.brarorix.com/b9
        assertEquals(BUSCANDO, ShadowToast.getTextOfLatestToast());
        assertNull(grid(main).getAdapter());

        detectar(0x01, "brarorix\u0000b1");
        ListAdapter lista = grid(main).getAdapter();
        ShadowToast.reset();
        detectar(0x01, "brarorix\u0000b2"); // B2 is inactive
        assertEquals(BUSCANDO, ShadowToast.getTextOfLatestToast());
        detectar(0x01, "brarorix\u0000b3"); // B3's only product is inactive
        assertSame(lista, grid(main).getAdapter());
        assertEquals(2, lista.getCount());
    }

    private MainActivity abrirProximidad(boolean bluetooth, boolean permiso) {
        shadowOf(adaptador).setEnabled(bluetooth);
        Application app = RuntimeEnvironment.getApplication();
        if (permiso) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        MainActivity main = iniciar();
        tocar(main, R.id.main_brarorix);
        assertTrue(actual(main) instanceof Proximidad);
        return main;
    }

    private ShadowBluetoothLeScanner escaner() {
        return shadowOf(adaptador.getBluetoothLeScanner());
    }

    /** Delivers an Eddystone-URL advertisement (flags, service UUID list, service data 0xFEAA). */
    private void detectar(int esquema, String urlCodificada) {
        byte[] url = urlCodificada.getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        raw.write(new byte[]{0x02, 0x01, 0x06, 0x03, 0x03, (byte) 0xAA, (byte) 0xFE}, 0, 7);
        raw.write(6 + url.length);
        raw.write(new byte[]{0x16, (byte) 0xAA, (byte) 0xFE, 0x10, (byte) 0xEB, (byte) esquema}, 0, 6);
        raw.write(url, 0, url.length);
        ScanResult resultado = new ScanResult(adaptador.getRemoteDevice("AA:BB:CC:DD:EE:FF"),
                ScanRecord.parseFromBytes(raw.toByteArray()), -60, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback callback : escaner().getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, resultado);
        }
        esperar();
    }

    private static GridView grid(MainActivity main) {
        return (GridView) main.findViewById(R.id.proximidadProductos_grid);
    }

    private static String texto(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static ArrayList<String> nombres(GridView grid) {
        ArrayList<String> nombres = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView nombre = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.card_txtProduct1);
            nombres.add(nombre.getText().toString());
        }
        return nombres;
    }
}
