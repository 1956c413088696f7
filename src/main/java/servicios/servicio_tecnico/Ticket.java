/*
 * Collects a technical-support ticket and an optional photo, then hands the data to EnviarFoto for
 * upload. onCreateView binds the form and a subject spinner, and it shows the photo label only
 * when both the camera and storage permissions are already granted. The photo dialog leads to the
 * camera (request code 1) or the gallery (request code 2). onActivityResult then fills the shared
 * path and photoURI fields and previews the image. The send button gets its listener only in
 * onItemSelected, so a spinner selection must happen first. That listener validates the fields and
 * passes path, which may be null, as the image.
 */
package servicios.servicio_tecnico;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import utilerias.EnviarFoto;
import utilerias.Fuentes;
import utilerias.SpinnerAdapter;

public class Ticket extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * View state shared across callbacks: path is the file-system path later uploaded, and
     * photoURI is the Uri given to or returned by the camera or gallery.
     */
    View v;
    EditText nombre, mensaje, email, telefono;
    TextView txtImagen;
    ImageView image, imageClose, enviar;
    String path;
    Intent intent;
    Uri photoURI;

    public static Ticket entrar() {
        return new Ticket();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.serviciotecnico_ticket, container, false);
        v.findViewById(R.id.ticket_atras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, ServicioTecnico.entrar()).commit();
            }
        });
        ((TextView) v.findViewById(R.id.ticket_titulo)).setTypeface(Fuentes.openSansLight(getContext()));
        nombre = (EditText) v.findViewById(R.id.ticket_nombre);
        nombre.setTypeface(Fuentes.openSansLight(getContext()));
        mensaje = (EditText) v.findViewById(R.id.ticket_mensaje);
        mensaje.setTypeface(Fuentes.openSansLight(getContext()));
        email = (EditText) v.findViewById(R.id.ticket_email);
        email.setTypeface(Fuentes.openSansLight(getContext()));
        telefono = (EditText) v.findViewById(R.id.ticket_telefono);
        telefono.setTypeface(Fuentes.openSansLight(getContext()));
        txtImagen = (TextView) v.findViewById(R.id.ticket_cargar);
        txtImagen.setTypeface(Fuentes.openSansLight(getContext()));
        enviar = (ImageView) v.findViewById(R.id.ticket_imgEnviar);
        image = (ImageView) v.findViewById(R.id.dialog_foto_img);
        imageClose = (ImageView) v.findViewById(R.id.dialog_foto_close);
        // The close icon stays hidden until a photo has been previewed.
        imageClose.setVisibility(View.GONE);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both fields means the next send uploads no image, because EnviarFoto
                // builds a file part only when path is non-null.
                if (photoURI != null) {
                    photoURI = null;
                }
                if (path != null) {
                    path = null;
                }
                image.setImageResource(0);
                txtImagen.setVisibility(View.VISIBLE);
                imageClose.setVisibility(View.GONE);
            }
        });
        txtImagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, ServicioTecnico.entrar()).commit();
            }
        });

        Spinner spinner = (Spinner) v.findViewById(R.id.ticket_spinner);
        ArrayAdapter<String> adapter = new SpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, Arrays.asList(getResources().getStringArray(R.array.spinner_ticket)));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        // Both permissions are checked but never requested here, so without both grants the photo
        // option never appears.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            txtImagen.setVisibility(View.VISIBLE);
        } else {
            txtImagen.setVisibility(View.GONE);
        }
        // Replaces the listener set above, so tapping the label opens the photo source dialog
        // rather than navigating back.
        txtImagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPhoto();
            }
        });
        // Pairing IME_ACTION_DONE with a raw TYPE_CLASS_TEXT input type keeps the message field's
        // keyboard showing a Done key.
        mensaje.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mensaje.setRawInputType(InputType.TYPE_CLASS_TEXT);
        return v;
    }

    private void dialogPhoto() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fotos, null);
        builder.setView(dialog);
        final AlertDialog dialogo = builder.create();
        // Not cancelable, so the dialog closes only through one of its three buttons.
        dialogo.setCancelable(false);
        dialog.findViewById(R.id.dialog_foto_camara).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tomarFoto();
                dialogo.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_foto_galeria).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seleccionarFoto();
                dialogo.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_foto_aceptar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogo.dismiss();
            }
        });
        dialogo.show();
    }

    public void tomarFoto() {
        File file = null;
        // The pattern gives a 14-digit stamp to the second, so two captures within the same second
        // get the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "Brarorix_" + timeStamp + ".jpg";
        String myDir = Environment.getExternalStorageDirectory().toString();
        File fileF = new File(myDir + "/Brarorix/");
        // mkdir creates only the last directory level, which is enough because the external
        // storage root already exists.
        if (!fileF.exists()) {
            fileF.mkdir();
        }
        file = new File(fileF, imageFileName);
        // path is set before the camera starts because the capture intent returns no path;
        // onActivityResult for request 1 relies on this value.
        path = file.getAbsolutePath();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            photoURI = FileProvider.getUriForFile(getActivity(), "com.brarorix.app.provider", file);
        } else {
            photoURI = Uri.fromFile(file);
        }
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, 1);
    }

    public void seleccionarFoto() {
        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Request code 2 makes onActivityResult take the gallery branch, which reads the chosen
        // image from the returned Intent.
        startActivityForResult(Intent.createChooser(intent, "Selecciona una aplicación"), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result drops path, but photoURI and any earlier preview stay as
        // they were.
        if (resultCode != Activity.RESULT_OK) {
            path = null;
            return;
        }
        if (requestCode == 1) {
            // The camera wrote straight to path, so a media scan is enough to register the new
            // file.
            MediaScannerConnection.scanFile(getContext(),
                    new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.d("Path", path);
                        }
                    });
        } else {
            if (data != null && data.getData() != null) {
                photoURI = data.getData();
                // The picked content Uri is turned into a file path because the upload works from
                // a File; this may yield null if the provider has no DATA column value.
                path = getRealPathFromURI(getContext(), photoURI);
            }
        }
        // The preview decodes from path in both branches. It happens after the request-code
        // branches so that camera and gallery results share one display step.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        image.setImageBitmap(bitmap);
        imageClose.setVisibility(View.VISIBLE);
        txtImagen.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(final AdapterView<?> spinner, View view, final int position, long id) {
        Log.e("Item", spinner.getItemAtPosition(position).toString());
        // Each selection replaces the listener, so the captured position is always the current
        // subject sent as asunto.
        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("nombre", nombre.getText().toString());
                Log.d("email", email.getText().toString());
                Log.d("telefono", telefono.getText().toString());
                Log.d("mensaje", mensaje.getText().toString());
                // Name, email and message are required, while the phone may be empty and is sent
                // as an empty string.
                if (nombre.getText().toString().equals("") || email.getText().toString().equals("") || mensaje.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Llene todos los campos", Toast.LENGTH_LONG).show();
                } else {
                    if (validarEmail(email.getText().toString())) {
                        new EnviarFoto().cargar(path, nombre.getText().toString(), spinner.getItemAtPosition(position).toString(),
                                email.getText().toString(), telefono.getText().toString(), mensaje.getText().toString(), getActivity(), getActivity().getSupportFragmentManager());
                    } else {
                        Toast.makeText(getContext(), "Correo no valido", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> spinner) {

    }

    /**
     * Resolves a media content Uri to the DATA column path. It returns null when the query yields
     * no cursor or no rows, and the finally block closes the cursor on every path.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean validarEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
