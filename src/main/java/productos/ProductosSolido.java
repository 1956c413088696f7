/*
 * Full-screen, portrait-only activity that loads the "url" extra into a JavaScript-enabled
 * WebView, scaled up by 1.2. A non-cancelable spinner stays up until a page finishes loading, and
 * Back walks the WebView's history before closing the activity.
 */
package productos;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarorix.app.R;

public class ProductosSolido extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        setContentView(R.layout.productos_solido);

        final ProgressDialog progreso = new ProgressDialog(this);
        progreso.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progreso.setMessage("Cargando...");
        progreso.setCancelable(false);
        progreso.show();

        // The extra is read with getSerializable and cast to String, which matches the String put
        // by Productos.
        String url=(String)getIntent().getExtras().getSerializable("url");
        webView = (WebView) findViewById(R.id.productos_webView);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Scaling the view by 1.2 on both axes enlarges the rendered page beyond the screen edges
        // rather than changing its zoom.
        webView.setScaleX((float)1.2);
        webView.setScaleY((float)1.2);
        webView.loadUrl(url);
        // Replaces the plain client set above. Its onPageFinished dismisses the spinner, and it
        // also keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progreso.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed whenever it is pressed: it goes one step back in page history, or
        // finishes the activity once there is no history left.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
