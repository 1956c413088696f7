/*
 * Lets a user write to the furniture section: it checks the typed fields, sends them in the
 * background through the shared Retrofit mail service and reacts to the reply. Views are bound to
 * fields in onCreateView; enviarMensaje and the callback it registers reuse them after the view
 * exists. Apart from the label "Mobiliario", the code 3 and the tag "mobiliario", the flow matches
 * DesignCorreo. The back arrow leads to MobiliarioInfo, which is also where this form is opened.
 */
package productos.menu_mobiliario;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarorix.app.R;

import modelos.RespuestaMail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import servicios.MensajeEnviado;

import utilerias.Fuentes;
import utilerias.RetroClient;

public class MobiliarioCorreo extends Fragment {
    /**
     * Filled in onCreateView and read later by enviarMensaje and the reply callback; telefono
     * travels with the message but is optional.
     */
    EditText nombre, mensaje, email, telefono;
    ImageView enviar;

    /**
     * No arguments are stored, so each instance starts with a fresh layout.
     */
    public static MobiliarioCorreo entrar() {
        return new MobiliarioCorreo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobiliario_correo, container, false);

        ((TextView) view.findViewById(R.id.mobiliariocorreo_titulo)).setTypeface(Fuentes.openSansLight(getContext()));

        nombre = (EditText) view.findViewById(R.id.mobiliariocorreo_nombre);
        nombre.setTypeface(Fuentes.openSansLight(getContext()));
        mensaje = (EditText) view.findViewById(R.id.mobiliariocorreo_mensaje);
        mensaje.setTypeface(Fuentes.openSansLight(getContext()));
        email = (EditText) view.findViewById(R.id.mobiliariocorreo_email);
        email.setTypeface(Fuentes.openSansLight(getContext()));
        telefono = (EditText) view.findViewById(R.id.mobiliariocorreo_telefono);
        telefono.setTypeface(Fuentes.openSansLight(getContext()));
        enviar = (ImageView) view.findViewById(R.id.mobiliariocorreo_imgEnviar);

        // Going back builds a new MobiliarioInfo in the same container instead of popping a back
        // stack.
        view.findViewById(R.id.mobiliariocorreo_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, MobiliarioInfo.entrar()).commit();
            }
        });

        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enviarMensaje();
            }
        });
        // Done action plus raw text class: the keyboard shows Done rather than a newline key, and
        // setRawInputType does not change how the field itself displays text.
        mensaje.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mensaje.setRawInputType(InputType.TYPE_CLASS_TEXT);

        return view;
    }

    private void enviarMensaje() {

        Log.d("nombre", nombre.getText().toString());
        Log.d("email", email.getText().toString());
        Log.d("mensaje", mensaje.getText().toString());

        // Empty name, email or message stops the send with a toast; the check is against "" with
        // no trimming, so whitespace counts as content, and the phone is never checked.
        if (nombre.getText().toString().equals("") || email.getText().toString().equals("") || mensaje.getText().toString().equals("")) {
            Toast.makeText(getContext(), "Llene todos los campos", Toast.LENGTH_LONG).show();
        } else {
            // The address must pass validarEmail; for example "user@host" fails and only a toast
            // is shown.
            if (validarEmail(email.getText().toString())) {

                Log.e("nombre", nombre.getText().toString());
                Log.e("email", email.getText().toString());
                Log.e("mensaje", mensaje.getText().toString());

                // Sends name, the label "Mobiliario", message, code 3, email and phone in that
                // order; the call is queued and this method returns before any reply.
                RetroClient.getApiService().setMail(nombre.getText().toString(), "Mobiliario", mensaje.getText().toString(), 3, email.getText().toString(), telefono.getText().toString()).enqueue(new Callback<RespuestaMail>() {
                    @Override
                    public void onResponse(Call<RespuestaMail> call, Response<RespuestaMail> response) {
                        // Nothing is shown once the user has left the form.
                        if (!isAdded()) {
                            return;
                        }
                        // A non-2xx reply has no body and is shown as a failure.
                        RespuestaMail mail = response.body();
                        if (mail == null) {
                            Toast.makeText(getContext(), "Error al enviar", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Only the exact text "Correo enviado" opens the thank-you screen; other
                        // replies have their message shown as a toast.
                        if (mail.getMessage().equals("Correo enviado")) {
                            // commitAllowingStateLoss is used because the reply can arrive after
                            // the activity saved its state, when commit would throw.
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, MensajeEnviado.entrar("¡Gracias por\ncomunicarte con\nnosotros!", "Nos pondremos en contacto\ncontigo a la brevedad.", "", "mobiliario")).commitAllowingStateLoss();
                        } else {
                            Toast.makeText(getContext(), mail.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Clearing happens after every reply with a body, not after a refused
                        // reply or a network failure.
                        nombre.setText("");
                        email.setText("");
                        telefono.setText("");
                        mensaje.setText("");
                    }

                    @Override
                    public void onFailure(Call<RespuestaMail> call, Throwable t) {
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getContext(), "Error al enviar", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Toast.makeText(getContext(), "Correo no valido", Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean validarEmail(String correo) {
       return Patterns.EMAIL_ADDRESS.matcher(correo).matches();
    }
}
