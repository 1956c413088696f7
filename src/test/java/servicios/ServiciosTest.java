/*
 * Exercises the mail forms, the technical-service ticket and the service screens end to end,
 * driving MainActivity with taps from its welcome screen. Each test starts a local
 * ServidorCatalogo and points the app at it through the system property brarorix.ws.url. The
 * server keeps every mail and ticket it accepts in its correos and tickets lists, which the tests
 * read to check what was sent. FORMULARIOS ties each form's id prefix to the section that opens it
 * and to the seccion and subject the server must get. The helpers build resource ids by name from
 * that prefix. Replies reach the main looper some time after a send, so the waiting helpers idle
 * the looper and sleep in bounded loops until a screen or toast appears.
 */
package servicios;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarorix.app.MainActivity;
import com.brarorix.app.Pantallas;
import com.brarorix.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import productos.design.DesignInfo;
import productos.menu_mobiliario.MobiliarioInfo;
import servicios.capacitacion.Capacitacion;
import servicios.especificaciones.Especificaciones;
import servicios.servicio_tecnico.ServicioTecnico;
import servidor.ServidorCatalogo;
import utilerias.AvisoPrivacidad;

import static android.os.Looper.getMainLooper;
import static com.brarorix.app.Pantallas.actual;
import static com.brarorix.app.Pantallas.esperar;
import static com.brarorix.app.Pantallas.iniciar;
import static com.brarorix.app.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mail forms, services and the ticket: driven from the welcome screen against the catalogue server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiciosTest {

    /** The three mail forms and the ticket: id prefix, the section they are opened from, seccion, subject (the training one from its spinner). */
    private static final String[][] FORMULARIOS = {
            {"designcorreo", "design", "4", "By Designers"},
            {"mobiliariocorreo", "mobiliario", "3", "Mobiliario"},
            {"capacitacioncorreo", "capacitacion", "1", "Sistemas ahorradores de agua"},
            {"ticket", "tecnico", null, null}};

    /** The device's external storage stays where it is; FileProvider keeps the root it first saw. */
    private static File almacenamiento;

    /**
     * Started before each test and stopped after it, so each test begins with empty correos and
     * tickets lists.
     */
    private ServidorCatalogo servidor;
    private MainActivity main;

    @Before
    public void arrancar() throws Exception {
        servidor = ServidorCatalogo.iniciar();
        // Set before the activity starts, so the first send already targets this test's server;
        // some tests change it later to reach a failing url.
        System.setProperty("brarorix.ws.url", servidor.url());
        // Only the first test creates the directory; every later test points external storage at
        // the same one.
        if (almacenamiento == null) {
            almacenamiento = Files.createTempDirectory("almacenamiento").toFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(almacenamiento.toPath());
        main = iniciar();
    }

    @After
    public void parar() {
        // Stopping here frees the server even when a test fails partway through.
        servidor.detener();
    }

    /**
     * Sends each mail form once with valid data, then checks the fields the server got, the thanks
     * screen and the return to the section.
     */
    @Test
    public void losFormulariosEnvianElCorreoYVuelvenASuSeccion() throws Exception {
        Class<?>[] secciones = {DesignInfo.class, MobiliarioInfo.class, Capacitacion.class};
        // Only the first three rows are mail forms; the ticket row has no seccion or subject.
        for (int i = 0; i < 3; i++) {
            String[] f = FORMULARIOS[i];
            abrirFormulario(f);
            // the phone is optional: the first form sends it blank
            String telefono = i == 0 ? "" : "5512345678";
            llenar(f[0], "Ana López", "ana.lopez@correo.mx", telefono, "Quiero una cotización");
            tocar(vista(f[0] + "_imgEnviar"));
            esperarHasta(MensajeEnviado.class);

            // Map equality ignores order; the LinkedHashMap only keeps a failure message readable
            // in field order.
            Map<String, String> esperado = new LinkedHashMap<>();
            esperado.put("nombre", "Ana López");
            esperado.put("asunto", f[3]);
            esperado.put("mensaje", "Quiero una cotización");
            esperado.put("seccion", f[2]);
            esperado.put("mail", "ana.lopez@correo.mx");
            esperado.put("telefono", telefono);
            // correos.get(i) matches because this loop sends exactly one mail per form, in the
            // order of FORMULARIOS.
            assertEquals(esperado, servidor.correos.get(i));
            assertEquals("¡Gracias por\ncomunicarte con\nnosotros!", texto(R.id.enviado_textouno));
            assertEquals("Nos pondremos en contacto\ncontigo a la brevedad.", texto(R.id.enviado_textodos));
            // Mail forms leave the ticket-number line empty; only the ticket fills it.
            assertEquals("", texto(R.id.enviado_ticket));
            tocar(main, R.id.enviado_atras);
            // enviado_atras skips the form and returns to the section it was opened from, one
            // class per row of secciones.
            assertEquals(secciones[i], actual(main).getClass());
            // Leaves the section so that the next round starts from the welcome screen again;
            // esperar runs what the back press queued.
            main.onBackPressed();
            esperar();
        }
        // Exactly three mails: no form sent twice.
        assertEquals(3, servidor.correos.size());
    }

    /** Required fields, the address check, the server's refusal, a refused call (404, no body) and a server that is down, on the three forms and the ticket. */
    @Test
    public void revisionesAntesYDespuesDeEnviar() throws Exception {
        // With camera and storage granted, the ticket form shows its photo button, which
        // fotoDeCamara needs.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A server started and stopped at once leaves a url on which nothing listens, giving a
        // connection failure.
        ServidorCatalogo cerrado = ServidorCatalogo.iniciar();
        cerrado.detener();
        for (String[] f : FORMULARIOS) {
            abrirFormulario(f);
            // The ticket gets a photo first, so the only thing missing is the field under test and
            // the server's refusal names the name, not the image.
            if (f[2] == null) {
                fotoDeCamara();
            }
            String[] campos = {"_nombre", "_email", "_mensaje"};
            // Each required field is emptied in turn after a full fill; the phone is optional and
            // so is not among them.
            for (String vacio : campos) {
                llenar(f[0], "Ana", "ana@correo.mx", "5512345678", "Hola");
                ((EditText) vista(f[0] + vacio)).setText("");
                enviarYEsperarAviso(f[0], "Llene todos los campos");
            }
            // An address without an at sign passes the empty-field check and is stopped by the
            // address check.
            llenar(f[0], "Ana", "ana.correo.mx", "5512345678", "Hola");
            enviarYEsperarAviso(f[0], "Correo no valido");

            // a name of only spaces passes the form and is refused by the server
            llenar(f[0], "   ", "ana@correo.mx", "5512345678", "Hola");
            enviarYEsperarAviso(f[0], "Faltan datos: nombre");

            // The first url is a path the server answers with 404 and no body; the second refuses
            // the connection. Both must end in the same toast.
            for (String url : new String[]{servidor.url() + "nada/", cerrado.url()}) {
                System.setProperty("brarorix.ws.url", url);
                llenar(f[0], "Ana", "ana@correo.mx", "5512345678", "Hola");
                enviarYEsperarAviso(f[0], "Error al enviar");
            }
            // Restores the working server before the next form is opened.
            System.setProperty("brarorix.ws.url", servidor.url());
            main.onBackPressed();
            esperar();
        }
        // None of the refused sends reached the server, whether stopped in the app or refused by
        // the server.
        assertTrue(servidor.correos.isEmpty());
        assertTrue(servidor.tickets.isEmpty());
    }

    /** The answer comes after the user left the form (back arrow), or while the app is in the background. */
    @Test
    public void laRespuestaLlegaTrasSalirOEnSegundoPlano() throws Exception {
        // Grants camera and storage so the ticket form, reached at i = 3, can take its photo.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Class<?>[] secciones = {DesignInfo.class, MobiliarioInfo.class, Capacitacion.class};
        ServidorCatalogo cerrado = ServidorCatalogo.iniciar();
        cerrado.detener();
        // All four rows; the back-arrow rounds run only for the three mail forms.
        for (int i = 0; i < 4; i++) {
            String[] f = FORMULARIOS[i];
            abrirFormulario(f);
            if (f[2] == null) {
                fotoDeCamara();
            } else {
                // the user sends and taps the back arrow at once; the server answers, or is down
                for (String url : new String[]{servidor.url(), cerrado.url()}) {
                    System.setProperty("brarorix.ws.url", url);
                    // Count before sending, so that the wait below can tell when this mail has
                    // arrived.
                    int recibidos = servidor.correos.size();
                    llenar(f[0], "Ana", "ana@correo.mx", "", "Hola");
                    // Both clicks are made directly, with no idling between them, so the reply
                    // arrives only after the form has been left.
                    vista(f[0] + "_imgEnviar").performClick();
                    vista(f[0] + "_atras").performClick();
                    // Runs the back navigation's fragment transaction now, ahead of the reply.
                    main.getSupportFragmentManager().executePendingTransactions();
                    // the answer reaches the main looper after the server has the mail
                    for (int j = 0; j < 100 && url.equals(servidor.url()) && servidor.correos.size() == recibidos; j++) {
                        Thread.sleep(10);
                    }
                    // Then 50 rounds of idling and sleeping, about half a second, let the reply or
                    // the failure run on the main looper. The section must still be the current
                    // screen afterwards.
                    for (int j = 0; j < 50; j++) {
                        esperar();
                        Thread.sleep(10);
                    }
                    assertEquals(secciones[i], actual(main).getClass());
                    // Reopens the form from the section for the next url; all three mail sections
                    // use the capacitacion_lytCorreo id.
                    tocar(vista("capacitacion_lytCorreo"));
                }
                System.setProperty("brarorix.ws.url", servidor.url());
            }
            // the user sends and goes to the home screen; on coming back the sent screen shows
            llenar(f[0], "Ana", "ana@correo.mx", "", "Hola");
            // This send is followed by pause, stop and state save, as when the user goes to the
            // home screen, so the reply is handled while the activity is stopped.
            vista(f[0] + "_imgEnviar").performClick();
            Instrumentation app = ShadowInstrumentation.getInstrumentation();
            app.callActivityOnPause(main);
            app.callActivityOnStop(main);
            app.callActivityOnSaveInstanceState(main, new Bundle());
            // Idles until the current fragment is MensajeEnviado, even though the activity is
            // stopped.
            esperarHasta(MensajeEnviado.class);
            // Coming back to the app, the sent screen must be what shows.
            app.callActivityOnRestart(main);
            app.callActivityOnStart(main);
            app.callActivityOnResume(main);
            esperar();
            assertTrue(main.findViewById(R.id.enviado_textouno).isShown());
            main.onBackPressed();
            esperar();
        }
        // Six mails: each mail form sends once in its back-arrow round and once in its background
        // round, and the closed server records none. The ticket sends only in its background
        // round.
        assertEquals(6, servidor.correos.size());
        assertEquals(1, servidor.tickets.size());
    }

    /**
     * For each section this checks the screen it opens, the dial intent where the section has a
     * number, the privacy notice and its way back, and the menu page that the services screens
     * return to.
     */
    @Test
    public void paginasDeServiciosAvisoDePrivacidadYLlamadas() {
        // section, prefix of its ids, its dial number
        String[][] secciones = {
                {"tecnico", "tecnico", "55 5550 0200"},
                {"capacitacion", "capacitacion", "55 5550 0100"},
                {"especificaciones", "especificaciones", null},
                {"design", "capacitacion", "55550100"},
                {"mobiliario", "capacitacion", "55 5555 0100"}};
        // Index-aligned with secciones: the class expected after opening each section.
        Class<?>[] pantallas = {ServicioTecnico.class, Capacitacion.class, Especificaciones.class, DesignInfo.class, MobiliarioInfo.class};
        for (int i = 0; i < secciones.length; i++) {
            String[] s = secciones[i];
            abrirSeccion(s[0]);
            assertEquals(pantallas[i], actual(main).getClass());
            // Especificaciones has no number, so it gets no dial check.
            if (s[2] != null) {
                tocar(vista(s[1] + "_lytLlamar"));
                Intent marcar = shadowOf(main).getNextStartedActivity();
                assertEquals(Intent.ACTION_DIAL, marcar.getAction());
                // Uri.encode turns each space into %20, so the expected data string is built the
                // way the app encodes the number.
                assertEquals("tel:" + Uri.encode(s[2]), marcar.getDataString());
            }
            tocar(vista(s[1] + "_aviso"));
            assertEquals(AvisoPrivacidad.class, actual(main).getClass());
            tocar(main, R.id.avisoprivacidad_atras);
            assertEquals(pantallas[i], actual(main).getClass());
            // Only the first three rows are services screens with their own back into the services
            // pager.
            if (i < 3) {
                // the services screens' backs return to their own page of the menu
                tocar(vista(s[1] + "_atras"));
                // The pager comes back on page i: 0, 1 and 2 for tecnico, capacitacion and
                // especificaciones, the pages abrirSeccion opened.
                assertEquals(i, ((ViewPager) main.findViewById(R.id.menuservicios_pager)).getCurrentItem());
            }
            // Leaves the screen so the next row starts from the welcome screen.
            main.onBackPressed();
            esperar();
        }
    }

    /**
     * Checks that the photo button depends on permissions, then sends a full ticket with a camera
     * photo and reads back what the server stored and the folio it returned.
     */
    @Test
    public void elTicketSubeLaFotoYMuestraElFolio() throws Exception {
        abrirSeccion("tecnico");
        tocar(main, R.id.tecnico_lytTicket);
        // Permissions have not been granted yet, so the form hides its photo button.
        assertEquals(View.GONE, vista("ticket_cargar").getVisibility());
        tocar(main, R.id.ticket_atras);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tocar(main, R.id.tecnico_lytTicket);
        assertEquals(View.VISIBLE, vista("ticket_cargar").getVisibility());

        File foto = fotoDeCamara();
        llenar("ticket", "Luis Pérez", "luis@correo.mx", "", "Gotea la llave");
        ((Spinner) vista("ticket_spinner")).setSelection(3);
        esperar();
        tocar(main, R.id.ticket_imgEnviar);
        esperarHasta(MensajeEnviado.class);

        Map<String, String> recibido = servidor.tickets.get(0);
        assertEquals("Luis Pérez", recibido.get("nombre"));
        assertEquals("Garantía", recibido.get("asunto"));
        assertEquals("Gotea la llave", recibido.get("mensaje"));
        assertEquals("luis@correo.mx", recibido.get("mail"));
        assertEquals("", recibido.get("telefono"));
        // The server records the uploaded file's name and byte count, which must equal those of
        // the file the camera step wrote.
        assertEquals(foto.getName(), recibido.get("imagen"));
        assertEquals(String.valueOf(foto.length()), recibido.get("imagen_bytes"));
        // The sent screen shows the folio that the server assigned.
        assertEquals("El folio de su ticket es: " + recibido.get("folio"), texto(R.id.enviado_ticket));
        // On a fresh server, the first ticket gets folio 1.
        assertEquals("1", recibido.get("folio"));
        tocar(main, R.id.enviado_atras);
        // Back from the sent screen returns to the technical-service screen, not to the ticket
        // form.
        assertEquals(ServicioTecnico.class, actual(main).getClass());
    }

    /** Camera cancelled, a picker whose provider gives no row, then a gallery photo removed before sending. */
    @Test
    public void fotoDeGaleriaYQuitarla() throws Exception {
        // Grants camera and storage so the ticket form shows its photo button.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        abrirFormulario(FORMULARIOS[3]);
        tocar(vista("ticket_cargar"));
        tocar(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_foto_camara));
        // The camera answers RESULT_CANCELED with no data: no photo is set, the close button stays
        // hidden and the photo button stays shown.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        esperar();
        assertEquals(View.GONE, vista("dialog_foto_close").getVisibility());
        assertEquals(View.VISIBLE, vista("ticket_cargar").getVisibility());

        tocar(vista("ticket_cargar"));
        tocar(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_foto_galeria));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.otra.galeria/imagen/7")));
        // that picker's provider has no row for it: the form stays and its photo can be removed
        esperar();
        tocar(vista("dialog_foto_close"));

        tocar(vista("ticket_cargar"));
        tocar(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_foto_galeria));
        // This time the gallery request is inspected: a chooser wrapping an ACTION_PICK intent.
        ShadowActivity.IntentForResult pedido = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pedido.intent.getAction());
        Intent elegir = pedido.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, elegir.getAction());

        // the picture the user picks is one the media store knows, with its file in _data
        ContentValues imagen = new ContentValues();
        imagen.put(MediaStore.Images.Media.DISPLAY_NAME, "galeria.png");
        imagen.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting into the media store gives a uri whose _data column names a file path; the
        // asset is copied to that path so the pick can be read.
        Uri uri = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imagen);
        try (Cursor fila = main.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            fila.moveToFirst();
            File archivo = new File(fila.getString(0));
            // The path's folders may not exist under the temporary storage yet.
            archivo.getParentFile().mkdirs();
            copiarImagen(archivo);
        }
        shadowOf(main).receiveResult(pedido.intent, Activity.RESULT_OK, new Intent().setData(uri));
        esperar();
        // The picked 64 px asset is now shown in the form, and the photo button hides.
        assertEquals(64, anchoDeLaFoto());
        assertEquals(View.GONE, vista("ticket_cargar").getVisibility());

        tocar(vista("dialog_foto_close"));
        // Removing the photo clears the image and shows the photo button again.
        assertNull(((ImageView) vista("dialog_foto_img")).getDrawable());
        assertEquals(View.VISIBLE, vista("ticket_cargar").getVisibility());
        // the removed photo is not sent: the server asks for one
        llenar("ticket", "Luis", "luis@correo.mx", "", "Gotea la llave");
        // The ticket is sent without a photo, so the server refuses it for the missing image and
        // stores nothing.
        enviarYEsperarAviso("ticket", "Faltan datos: imagen");
        assertTrue(servidor.tickets.isEmpty());
    }

    /** Camera choice of the photo dialog; the camera app writes the picture to the uri it was given. */
    private File fotoDeCamara() throws Exception {
        tocar(vista("ticket_cargar"));
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        tocar(dialogo.findViewById(R.id.dialog_foto_camara));
        // Choosing the camera closes the dialog before the capture intent starts.
        assertTrue(!dialogo.isShowing());
        ShadowActivity.IntentForResult pedido = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.intent.getAction());
        Uri salida = pedido.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri goes through the app's FileProvider authority.
        assertEquals("com.brarorix.app.provider", salida.getAuthority());
        // Plays the camera app's part: the asset is copied to the file named by the uri's last
        // segment, inside the app's folder in external storage, before the result is delivered.
        File foto = copiarImagen(new File(Environment.getExternalStorageDirectory(), "Brarorix/" + salida.getLastPathSegment()));
        // RESULT_OK with null data: the form has to read the picture from the uri it handed out.
        shadowOf(main).receiveResult(pedido.intent, Activity.RESULT_OK, null);
        esperar();
        // The camera photo is shown, the close button is visible and the photo button hides.
        assertEquals(64, anchoDeLaFoto());
        assertEquals(View.VISIBLE, vista("dialog_foto_close").getVisibility());
        assertEquals(View.GONE, vista("ticket_cargar").getVisibility());
        return foto;
    }

    /** Width of the picture the form shows (the 64 px picture the camera or gallery gave it). */
    private int anchoDeLaFoto() {
        // Call this only while a photo is shown; after removal getDrawable returns null.
        return ((BitmapDrawable) ((ImageView) vista("dialog_foto_img")).getDrawable()).getBitmap().getWidth();
    }

    /**
     * Copies the 64 px asset imagenes/azul.png over destino, replacing any earlier file. Returns
     * destino so callers can compare its name and size with what the server stored.
     */
    private File copiarImagen(File destino) throws Exception {
        try (InputStream entrada = main.getAssets().open("imagenes/azul.png")) {
            Files.copy(entrada, destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return destino;
    }

    /**
     * A null seccion marks the ticket row, opened from tecnico's ticket button; the three mail
     * forms share the capacitacion_lytCorreo id.
     */
    private void abrirFormulario(String[] f) {
        abrirSeccion(f[1]);
        tocar(vista(f[2] == null ? "tecnico_lytTicket" : "capacitacion_lytCorreo"));
    }

    /** From the welcome screen through the bottom menu and the pagers, as a user goes. */
    private void abrirSeccion(String seccion) {
        // Each case starts from the welcome screen's bottom menu; only the services sections share
        // one path.
        switch (seccion) {
            case "design":
                tocar(main, R.id.img2);
                // Products page index 1 leads to the designer card.
                tocar(pagina(R.id.menuproductos_pager, 1));
                tocar(main, R.id.subcategoria_card_relative);
                break;
            case "mobiliario":
                tocar(main, R.id.img2);
                tocar(pagina(R.id.menuproductos_pager, 3));
                RecyclerView lista = main.findViewById(R.id.menuMobiliario_recycler);
                // Adapter position 0 is the about card; the recycler must already be laid out for
                // its holder to exist.
                tocar(lista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_name));
                break;
            default:
                tocar(main, R.id.img3);
                // Services pager pages: tecnico 0, capacitacion 1, anything else 2.
                tocar(pagina(R.id.menuservicios_pager, seccion.equals("tecnico") ? 0 : seccion.equals("capacitacion") ? 1 : 2));
        }
    }

    /**
     * Same as Pantallas.pagina, but looks the pager up by id in this test's activity.
     */
    private View pagina(int pager, int posicion) {
        return Pantallas.pagina((ViewPager) main.findViewById(pager), posicion);
    }

    /**
     * Fills the four text fields of the form with id prefix f; an empty string leaves a field
     * blank rather than skipping it.
     */
    private void llenar(String f, String nombre, String correo, String telefono, String mensaje) {
        ((EditText) vista(f + "_nombre")).setText(nombre);
        ((EditText) vista(f + "_email")).setText(correo);
        ((EditText) vista(f + "_telefono")).setText(telefono);
        ((EditText) vista(f + "_mensaje")).setText(mensaje);
        // Only the training form has a subject spinner; position 2 gives the subject expected in
        // FORMULARIOS, and esperar lets the selection take effect.
        if (f.equals("capacitacioncorreo")) {
            ((Spinner) vista(f + "_spinner")).setSelection(2);
            esperar();
        }
    }

    /**
     * Sends the form and waits for the toast, then checks its text with the form prefix as the
     * failure message.
     */
    private void enviarYEsperarAviso(String f, String aviso) throws InterruptedException {
        // Resetting first makes the loop wait for this send's toast, not one left from an earlier
        // send.
        ShadowToast.reset();
        tocar(vista(f + "_imgEnviar"));
        // At most 500 × 10 ms, about five seconds, idling the looper between sleeps so that a
        // server reply can arrive and run.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            esperar();
            Thread.sleep(10);
        }
        assertEquals(f, aviso, ShadowToast.getTextOfLatestToast());
    }

    /** Retrofit delivers its callback on the main looper once the server has answered. */
    private void esperarHasta(Class<?> pantalla) throws InterruptedException {
        // Same five-second bound, idling the main looper until the current fragment is of the
        // given class.
        for (int i = 0; i < 500 && actual(main).getClass() != pantalla; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(pantalla, actual(main).getClass());
    }

    private View vista(String id) {
        // Looks up the id by its name in the app package, so one helper serves every form prefix
        // and suffix.
        return main.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
    }

    private String texto(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
