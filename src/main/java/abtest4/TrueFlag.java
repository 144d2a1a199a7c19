/*
 * A flag check that ignores its context and always returns true.
 */
package abtest4;

import android.content.Context;

public class TrueFlag {
    public static Boolean isEnabled(Context c){
        return true;
    }
}
