/*
 * Full-screen, portrait-only player that streams a video to a VideoView with standard media
 * controls. The video's address is a fixed repository base followed by the "url" extra. A
 * non-cancelable spinner covers the screen until the player is prepared or reports an error.
 */
package productos;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brarorix.app.R;

public class ProductosVideo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        setContentView(R.layout.productos_video);

        final ProgressDialog progreso = new ProgressDialog(this);
        progreso.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progreso.setMessage("Cargando...");
        progreso.setCancelable(false);
        // Not cancelable; onPrepared or a load error dismisses it.
        progreso.show();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);

        final VideoView mVideoView = (VideoView) findViewById(R.id.myVideo);
        // The extra is read with getSerializable and cast to String, matching the String that
        // Productos.reproducirVideo puts.
        String url=(String)getIntent().getExtras().getSerializable("url");
        // The extra is a path relative to the fixed base: "demo.mp4" becomes the base followed by
        // demo.mp4.
        Uri uri = Uri.parse("http://catalogo-videos.example/repository/"+url);
        Log.e("Video",String.valueOf(uri));

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer vMp) {
                progreso.dismiss();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer vMp, int what, int extra) {
                progreso.dismiss();
                // Returning false leaves VideoView's default error handling in place, which shows
                // its error dialog after the spinner closes.
                return false;
            }
        });

        mVideoView.setVideoURI(uri);

        MediaController mediaController = new MediaController(this);
        // Anchoring to the VideoView positions the playback controls over the video.
        mediaController.setAnchorView(mVideoView);
        // Asociar el MediaController para VideoView
        mVideoView.setMediaController(mediaController);
        // Calling start before preparation finishes is allowed; VideoView begins playback once the
        // stream is prepared.
        mVideoView.start();
    }
}
