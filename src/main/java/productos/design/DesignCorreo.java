/*
 * Gathers a contact message for the design section, checks it on the device and posts it
 * asynchronously through the shared Retrofit mail service. onCreateView binds the four inputs and
 * the send image to fields that enviarMensaje and its callback read later, so a send can only
 * follow view creation. An exact "Correo enviado" reply swaps the container for the thank-you
 * screen. The back arrow returns to DesignInfo, whose mail button opens this form, so the two
 * fragments replace each other in the same container.
 */
package productos.design;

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

/**
 * Contact form for the design line; it sends name, message, email and phone through the mail
 * service and clears the fields after any server reply with a body.
 */
public class DesignCorreo extends Fragment {
    /**
     * Assigned once in onCreateView and read again by enviarMensaje and the network callback;
     * telefono is sent with the rest but is never required.
     */
    EditText nombre, mensaje, email, telefono;
    ImageView enviar;

    /**
     * The fragment takes no arguments; DesignInfo's mail button is the caller shown here.
     */
    public static DesignCorreo entrar() {
        return new DesignCorreo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.design_correo, container, false);

        ((TextView) view.findViewById(R.id.designcorreo_titulo)).setTypeface(Fuentes.openSansLight(getContext()));

        nombre = (EditText) view.findViewById(R.id.designcorreo_nombre);
        nombre.setTypeface(Fuentes.openSansLight(getContext()));
        mensaje = (EditText) view.findViewById(R.id.designcorreo_mensaje);
        mensaje.setTypeface(Fuentes.openSansLight(getContext()));
        email = (EditText) view.findViewById(R.id.designcorreo_email);
        email.setTypeface(Fuentes.openSansLight(getContext()));
        telefono = (EditText) view.findViewById(R.id.designcorreo_telefono);
        telefono.setTypeface(Fuentes.openSansLight(getContext()));
        enviar = (ImageView) view.findViewById(R.id.designcorreo_imgEnviar);

        // Back replaces the container with a new DesignInfo instead of popping a back stack, since
        // no transaction in this file adds one.
        view.findViewById(R.id.designcorreo_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, DesignInfo.entrar()).commit();
            }
        });

        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enviarMensaje();
            }
        });
        // IME_ACTION_DONE combined with the raw text class makes the keyboard offer a Done key
        // instead of Enter, while setRawInputType leaves the field's own display settings
        // untouched.
        mensaje.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mensaje.setRawInputType(InputType.TYPE_CLASS_TEXT);

        return view;
    }

    private void enviarMensaje() {

        Log.d("nombre", nombre.getText().toString());
        Log.d("email", email.getText().toString());
        Log.d("mensaje", mensaje.getText().toString());

        // Name, email and message must each be non-empty; the test compares against "" without
        // trimming, so a single space counts as filled, and the phone may be left blank.
        if(nombre.getText().toString().equals("") || email.getText().toString().equals("") || mensaje.getText().toString().equals("")) {
            Toast.makeText(getContext(), "Llene todos los campos", Toast.LENGTH_LONG).show();
        } else {
            // Only an address that passes validarEmail is sent; for example "a@b" is rejected with
            // "Correo no valido" and nothing goes over the network.
            if (validarEmail(email.getText().toString())) {

                Log.e("nombre", nombre.getText().toString());
                Log.e("email", email.getText().toString());
                Log.e("mensaje", mensaje.getText().toString());

                // Arguments are name, section label, message, a fixed numeric code, email and
                // phone; this form differs from MobiliarioCorreo only in label and code (4 here, 3
                // there). enqueue returns at once and the reply comes later through the callback.
                RetroClient.getApiService().setMail(nombre.getText().toString(), "By Designers", mensaje.getText().toString(), 4, email.getText().toString(), telefono.getText().toString()).enqueue(new Callback<RespuestaMail>() {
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

                        // Success is recognised only by this exact text; any other message from
                        // the server is shown verbatim in a toast and the form stays on screen.
                        if (mail.getMessage().equals("Correo enviado")) {
                            // commitAllowingStateLoss lets the swap run even if the reply arrives
                            // after the activity saved its state, where a plain commit would throw
                            // IllegalStateException.
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, MensajeEnviado.entrar("¡Gracias por\ncomunicarte con\nnosotros!", "Nos pondremos en contacto\ncontigo a la brevedad.", "", "design")).commitAllowingStateLoss();
                        } else {
                            Toast.makeText(getContext(), mail.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Fields are cleared on every server reply with a body, success or not,
                        // but kept on a refused reply or a network failure so the user can retry.
                        nombre.setText("");
                        email.setText("");
                        telefono.setText("");
                        mensaje.setText("");
                    }

                    @Override
                    public void onFailure(Call<RespuestaMail> call, Throwable t) {
                        // Covers network and conversion errors; unlike a reply with a body, the
                        // typed fields are left in place.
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
