package app.result;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * 对 activity 的扩展机制
 */
public interface ResultHandlerProvider {
    interface ResultHandlerFactory {
        /**
         * 创建一个与 activity 绑定的 result handler
         */
        @NonNull
        ActivityResultHandler create(Activity activity);
    }

    /**
     * Returns a factory that builds one result handler per activity; must not return null.
     */
    @NonNull
    ResultHandlerFactory createFactory();
}
