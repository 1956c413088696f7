package utilerias;

import android.support.v4.app.Fragment;

import com.brarorix.app.MainActivity;
import com.brarorix.app.R;

/**
 * Base fragment whose hooks describe its menu entry. Subclasses override them.
 */
public class TemplateFragment extends Fragment {

    /** Se instancia un template*/
    public static TemplateFragment createInstance() {
        TemplateFragment templateFragment = new TemplateFragment();

        return templateFragment;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /** Nos regresa el Activity principal */
    protected MainActivity getMainActivity() {
        // This is null when the fragment is not attached, and the cast fails under any activity
        // other than MainActivity.
        return (MainActivity) getActivity();
    }

    public boolean endsWithSeparator() { return false; }

    public int getIconResourceId() {
        // -1 stands for no icon.
        return -1;
    }

    /** Regresa el titulo del Fragment; por defecto, vacio */
    public int getTitleResourceId() {
        return R.string.empty_menu_item;
    }

    /** Regresa un estado del Fragment -No implementado - */
    public boolean startsWithSeparator() { return false; }

}
