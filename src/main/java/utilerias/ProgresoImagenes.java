/*
 * AsyncTask that shows a non-cancelable horizontal progress dialog, runs its background step, then
 * dismisses the dialog and starts MainActivity. onPreExecute and onPostExecute run on the UI
 * thread before and after doInBackground, which returns true without publishing progress.
 */
package utilerias;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brarorix.app.MainActivity;

public class ProgresoImagenes extends AsyncTask<String, Integer, Boolean> {

    private ProgressDialog progressDialog = null;

    Bitmap map = null;
    String url = "http://catalogo.example/repository/";
    Context mContext;


    public ProgresoImagenes(Context context) {
        mContext= context;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Actualizando datos, por favor espere.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();


    }

    @Override
    protected Boolean doInBackground(String... params) {


        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int valor = values[0];
        // values[0] is treated as a percentage because the dialog's maximum is 100; a value of 50
        // fills half the bar.
        progressDialog.setProgress(valor);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        progressDialog.dismiss();
        mContext.startActivity(new Intent(mContext, MainActivity.class));

    }

}
