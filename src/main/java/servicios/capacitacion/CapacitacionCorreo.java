/*
 * Sends a request by email from a form with name, email, phone, message and a subject spinner,
 * using the Retrofit API service. The send button's listener is attached only in onItemSelected,
 * so sending depends on the spinner having reported a selection. Each new selection replaces the
 * listener, so the chosen subject is the one sent. After the required fields and email format
 * pass, setMail is queued asynchronously. Success leads to MensajeEnviado, and other outcomes show
 * a toast.
 */
package servicios.capacitacion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brarorix.app.R;

import java.util.Arrays;

import modelos.RespuestaMail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import servicios.MensajeEnviado;

import utilerias.Fuentes;
import utilerias.RetroClient;
import utilerias.SpinnerAdapter;

public class CapacitacionCorreo extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Kept as fields because the send listener, built later in onItemSelected, reads them.
     */
    EditText nombre, email, mensaje, telefono;
    ImageView enviar;

    public static CapacitacionCorreo entrar() {
        return new CapacitacionCorreo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.capacitacion_correo, container, false);

        TextView titulo = vista.findViewById(R.id.capacitacioncorreo_titulo);
        titulo.setTypeface(Fuentes.openSansLight(getContext()));

        nombre = vista.findViewById(R.id.capacitacioncorreo_nombre);
        nombre.setTypeface(Fuentes.openSansLight(getContext()));

        mensaje = vista.findViewById(R.id.capacitacioncorreo_mensaje);
        mensaje.setTypeface(Fuentes.openSansLight(getContext()));

        email = vista.findViewById(R.id.capacitacioncorreo_email);
        email.setTypeface(Fuentes.openSansLight(getContext()));

        telefono = vista.findViewById(R.id.capacitacioncorreo_telefono);
        telefono.setTypeface(Fuentes.openSansLight(getContext()));

        enviar = vista.findViewById(R.id.capacitacioncorreo_imgEnviar);

        Spinner spinner = vista.findViewById(R.id.capacitacioncorreo_spinner);
        // Subjects come from the spinner_capacitacion string array, and the selected item's text
        // is sent as is.
        ArrayAdapter<String> adapter = new SpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, Arrays.asList(getResources().getStringArray(R.array.spinner_capacitacion)));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        vista.findViewById(R.id.capacitacioncorreo_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, Capacitacion.entrar())
                        .commit();
            }
        });

        // setRawInputType sets plain text without changing how the field displays. Together with
        // IME_ACTION_DONE, the keyboard offers a Done action for the message.
        mensaje.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mensaje.setRawInputType(InputType.TYPE_CLASS_TEXT);
        return vista;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, View view, final int i, long l) {
        android.util.Log.e("Item", adapterView.getItemAtPosition(i).toString());

        // Set here rather than in onCreateView so the handler captures adapterView and i from the
        // latest selection. Until the spinner reports one, this code gives the send image no
        // listener.
        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("nombre",nombre.getText().toString());
                Log.d("email",email.getText().toString());
                Log.d("mensaje",mensaje.getText().toString());

                if (!nombre.getText().toString().equals("") && !email.getText().toString().equals("") && !mensaje.getText().toString().equals("")) {
                    if (validarEmail(email.getText().toString())) {
                        Log.e("nombre", nombre.getText().toString());
                        Log.e("email", email.getText().toString());
                        Log.e("mensaje", mensaje.getText().toString());

                        // Arguments follow setMail's order: name, selected subject, message, the
                        // constant 1, email and phone. enqueue runs the call asynchronously, so
                        // the callbacks may arrive after the user has left.
                        RetroClient.getApiService().setMail(nombre.getText().toString(), adapterView.getItemAtPosition(i).toString(), mensaje.getText().toString(), 1, email.getText().toString(), telefono.getText().toString()).enqueue(
                                new Callback<RespuestaMail>() {
                                    @Override
                                    public void onResponse(Call<RespuestaMail> call, Response<RespuestaMail> response) {
                                        // Nothing is shown once the user has left the form.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        RespuestaMail respuesta = response.body();

                                        // Respuestas de error del servidor no traen cuerpo
                                        if (respuesta == null) {
                                            Toast.makeText(getContext(), "Error al enviar", Toast.LENGTH_LONG).show();
                                            return;
                                        }

                                        // Only the exact text "Correo enviado" counts as success.
                                        // Any other server message is shown as a toast.
                                        if (respuesta.getMessage().equals("Correo enviado")) {
                                            // commitAllowingStateLoss is used because this
                                            // callback can arrive after the activity has saved its
                                            // state, when a plain commit would throw
                                            // IllegalStateException.
                                            getActivity().getSupportFragmentManager().beginTransaction()
                                                    .replace(R.id.container, MensajeEnviado.entrar("¡Gracias por\ncomunicarte con\nnosotros!", "Nos pondremos en contacto\ncontigo a la brevedad.", "", "capacitacion"))
                                                    .commitAllowingStateLoss();
                                        } else {
                                            Toast.makeText(getContext(), respuesta.getMessage(), Toast.LENGTH_LONG).show();
                                        }

                                        // Fields are cleared after a success or a server-reported
                                        // message. They are kept when the body is null, and
                                        // onFailure never clears them.
                                        nombre.setText("");
                                        email.setText("");
                                        telefono.setText("");
                                        mensaje.setText("");
                                    }

                                    @Override
                                    public void onFailure(Call<RespuestaMail> call, Throwable t) {
                                        // Same guard as onResponse: with the fragment detached
                                        // there is no context for the toast.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        Toast.makeText(getContext(), "Error al enviar", Toast.LENGTH_LONG).show();
                                    }
                                });
                    } else {
                        Toast.makeText(getContext(), "Correo no valido", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Llene todos los campos", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Leaves the last send listener in place, so the previously selected subject is still used.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    private boolean validarEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
