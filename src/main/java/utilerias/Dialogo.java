/*
 * Shows an image from a URL in a full-screen, cancelable dialog. Picasso loads the image with a
 * fallback drawable, and PhotoViewAttacher makes it zoomable.
 */
package utilerias;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.brarorix.app.R;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Dialogo {

    public static void imageDialog(String urlLink, Context context) {
        final Dialog alertDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_image);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.setCancelable(true);
        alertDialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        ImageView img = (ImageView) alertDialog.findViewById(R.id.dialog_img);
        // The same drawable serves as placeholder while loading and as the error image, so a
        // failed load looks like no image rather than an empty area.
        Picasso.with(context).load(urlLink).placeholder(R.drawable.noimagen).error(R.drawable.noimagen).into(img);
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(img);
        // update makes the attacher recompute its bounds for the image set just before it.
        photoViewAttacher.update();
    }
}
