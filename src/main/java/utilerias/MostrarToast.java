/*
 * Shows a short Toast whose content is a custom layout inflated from the given activity, with the
 * activity's iv view passed as the inflation root. The two helpers follow the same steps and
 * differ only in the layout they inflate. Each call creates a new Toast.
 */
package utilerias;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brarorix.app.R;

public class MostrarToast {

    public static void mostrarScroll(Activity activity){
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_scroll, (ViewGroup) activity.findViewById(R.id.iv));

        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public static void mostrarLateral(Activity activity){
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_touch, (ViewGroup) activity.findViewById(R.id.iv));

        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
