/*
 * Factory whose creator ignores the activity and type string and returns a handler whose methods
 * do nothing. Callers can therefore use the ActivityHandler contract without null checks when no
 * real handler exists.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class NoopHandlerFactory implements ActivityHandlerFactory {
    @Override
    @NonNull
    public ActivityHandlerFactory.HandlerCreator getCreator() {
        // A fresh creator is built on every call; it holds no state.
        return new NoopHandlerCreator();
    }

    public static class NoopHandlerCreator implements ActivityHandlerFactory.HandlerCreator {
        @Override
        @NonNull
        public ActivityHandler create(Activity activity, String type) {
            // A new handler is returned per call, so instances are never shared between
            // activities.
            return new NoopActivityHandler();
        }
    }

    public static class NoopActivityHandler implements ActivityHandler {
        @Override
        public void setCallback(ActivityHandler.HandlerCallback callback) {
        }

        @Override
        public void onCreate(Bundle bundle) {
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
        }

        @Override
        public boolean onBackPressed() {
            // False reports the back press as not handled by this handler.
            return false;
        }

        @Override
        public void bindInfo(ItemInfo itemInfo) {
        }

        @Override
        public void release() {
        }
    }
}
