/*
 * An ArrayAdapter for strings that restyles the TextView built by the base class. The closed
 * spinner view and the dropdown rows both get the Open Sans Light typeface from Fuentes. Only the
 * closed view is enlarged, to 21 scaled pixels.
 */
package utilerias;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {
    public SpinnerAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the constructor's resource to be a layout whose root is a TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(Fuentes.openSansLight(getContext()));
        view.setTextSize(21);
        return view;

    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTypeface(Fuentes.openSansLight(getContext()));
        return view;

    }

}
