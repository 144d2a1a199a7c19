/*
 * Default ResultHandlerProvider. Its factory gives every activity a handler that ignores all
 * calls, so result events, attached callbacks, reset and release have no effect.
 */
package app.result;

import android.app.Activity;
import android.content.Intent;

public class DefaultResultProvider implements ResultHandlerProvider {
    public static class DefaultResultHandlerFactory implements ResultHandlerFactory {

        @Override
        public ActivityResultHandler create(Activity activity) {
            // A new handler is returned on each call, and the activity argument is not used.
            return new NoOpResultHandler();
        }
    }

    public static class NoOpResultHandler implements ActivityResultHandler {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void reset() {
        }

        @Override
        public void attach(Callback callback) {
        }

        @Override
        public void release() {
        }
    }

    @Override
    public ResultHandlerFactory createFactory() {
        return new DefaultResultHandlerFactory();
    }
}
