/*
 * Uploads a support ticket as a Retrofit multipart request and reacts to the server's answer.
 * cargar wraps each text field as a part, adds the photo as a file part when a path is given, and
 * shows a blocking progress dialog through cargando. It then enqueues the call. The callbacks
 * dismiss that dialog and either move to the MensajeEnviado confirmation screen or show an error
 * toast.
 */
package utilerias;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brarorix.app.R;

import java.io.File;
import java.util.HashMap;

import modelos.RespuestaTicket;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import servicios.MensajeEnviado;

public class EnviarFoto {

    /**
     * Created by cargando before the call is enqueued, so every callback can dismiss it.
     */
    AlertDialog dialog;
    String idTicket = "";

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }


    @NonNull
    private MultipartBody.Part prepareFilePart(String name, File file) {
        // Wraps the file as a form-data part under the given field name
        RequestBody requestBody = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestBody);
    }

    public void cargar(final String path, final String nombre, final String asunto, final String email, final String telefono, final String mensaje, final Activity activity, final FragmentManager fragmentManager) {

        Log.e("nombre","" + nombre);
        Log.e("asunto","" + asunto);
        Log.e("email","" + email);
        Log.e("telefono","" + telefono);
        Log.e("mensaje","" + mensaje);
        Log.e("imagePath","" + path);

        // A null path gives a null file part, so a ticket without a photo is still sent with only
        // the text fields.
        File file = path == null ? null : new File(path);
        WS ws = RetroClient.getApiService();
        MultipartBody.Part filePart = file == null ? null : prepareFilePart("imagen", file);


        RequestBody nombreFinal = createPartFromString(nombre);
        RequestBody asuntoFinal = createPartFromString(asunto);
        RequestBody mailFinal = createPartFromString(email);
        RequestBody telefonoFinal = createPartFromString(telefono);
        RequestBody mensajeFinal = createPartFromString(mensaje);

        // Keys are the server's form field names; the email goes out under "mail", not "email".
        final HashMap<String, RequestBody> map = new HashMap<>();
        map.put("nombre", nombreFinal);
        map.put("asunto", asuntoFinal);
        map.put("mail", mailFinal);
        map.put("telefono", telefonoFinal);
        map.put("mensaje", mensajeFinal);

        cargando(activity);
        // Retrofit runs these callbacks on the Android main thread, so the dialog, toasts and
        // fragment transaction can be touched directly.
        Call<RespuestaTicket> call = ws.setTicket(map, filePart);
        call.enqueue(new Callback<RespuestaTicket>() {
            @Override
            public void onResponse(Call<RespuestaTicket> call, Response<RespuestaTicket> response) {

                RespuestaTicket respuesta = response.body();
                // An error HTTP status leaves body() null, which is treated like a network
                // failure.
                if (respuesta == null) {
                    dialog.dismiss();
                    Toast.makeText(activity, "Error al enviar", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.e("wa", respuesta.toString() + " sasasa");
                Log.e("Mensaje", respuesta.getMessage());
                Log.e("Status ", respuesta.getStatus() + "");
                Log.e("Id ", respuesta.getId_insertado() + "");
                Log.e("Campo ", "Campo");
                idTicket = respuesta.getId_insertado();
                // Success is decided by this exact server message, not by the status field; any
                // other message is shown to the user as is.
                if (respuesta.getMessage().equals("Datos insertados")) {
                    dialog.dismiss();
                    // commitAllowingStateLoss lets the transaction proceed even if the response
                    // arrives after the activity has saved its state, where a plain commit would
                    // throw.
                    fragmentManager.beginTransaction().replace(R.id.container, MensajeEnviado.entrar("Tu mensaje ha\nsido recibido.", "Daremos seguimiento\na tu solicitud.", "El folio de su ticket es: " + respuesta.getId_insertado(), "ticket")).commitAllowingStateLoss();
                } else {
                    dialog.dismiss();
                    Toast.makeText(activity, respuesta.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RespuestaTicket> call, Throwable t) {
                Log.e("fail", "fail" + t.toString());
                dialog.dismiss();
                Toast.makeText(activity, "Error al enviar", Toast.LENGTH_LONG).show();
                idTicket = "";
            }
        });
    }

    public void cargando(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View progress = LayoutInflater.from(activity).inflate(R.layout.progress_generico, null);
        TextView textView = (TextView) progress.findViewById(R.id.generico_textview);
        ProgressBar progressBar = (ProgressBar) progress.findViewById(R.id.generico_progressbar);
        textView.setTypeface(Fuentes.openSansLight(activity.getApplicationContext()));
        builder.setView(progress);
        dialog = builder.create();
        // Not cancelable, so the user cannot leave the dialog until a callback dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
