/*
 * Supplies a HandlerCreator that builds an ActivityHandler for a given activity and type string;
 * both results are declared non-null.
 */
package app.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityHandlerFactory {
    @NonNull
    ActivityHandlerFactory.HandlerCreator getCreator();

    interface HandlerCreator {
        @NonNull
        ActivityHandler create(Activity activity, String type);
    }
}
