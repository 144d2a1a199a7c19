/*
 * A flag check that ignores its context and always returns false.
 */
package abtest4;

import android.content.Context;

public class FalseFlag {
    public static Boolean isDisabled(Context c){
        return false;
    }
}
