/*
 * Hands out one shared creator that builds a new DouyinShareClient for each activity and state.
 * Every client uses the app key checked in the constructor. The constructor throws
 * IllegalArgumentException for a null or empty key, even though the parameter is marked @NonNull.
 */
package sharing;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.lifecycle.ActivityHandler;
import app.lifecycle.ActivityHandlerFactory;

public class ShareClientProvider implements ActivityHandlerFactory {
    private final String appKey;
    private final ActivityHandlerFactory.HandlerCreator factory = new HandlerFactory();

    public ShareClientProvider(@NonNull String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("appKey is null or empty");
        }

        this.appKey = appKey;
    }

    @NonNull
    @Override
    public ActivityHandlerFactory.HandlerCreator getCreator() {
        return factory;
    }

    /**
     * The class is inner, not static, so create reads the enclosing provider's appKey. Each client
     * it creates registers its own receiver and needs release.
     */
    public class HandlerFactory implements ActivityHandlerFactory.HandlerCreator {
        @NonNull
        @Override
        public ActivityHandler create(Activity activity, String state) {
            return new DouyinShareClient(activity, appKey, state);
        }
    }
}
