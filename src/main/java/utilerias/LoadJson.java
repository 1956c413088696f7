/*
 * Declares an empty Activity subclass that adds no behavior of its own.
 */
package utilerias;

import android.app.Activity;

public class LoadJson extends Activity {
}
