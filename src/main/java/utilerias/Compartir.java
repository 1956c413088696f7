package utilerias;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares a link as plain text through the system chooser.
 */
public class Compartir {

    /**
     * url is sent as the whole text body of the share.
     */
    public void share(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // A chooser makes the user pick an app every time, even if a default is set.
        Intent chooser = Intent.createChooser(intent, "Compartir");
        // Outside an Activity the chooser needs its own task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
