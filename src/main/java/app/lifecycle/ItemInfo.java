/*
 * Mutable holder of a required key plus an optional label and detail, passed to
 * ActivityHandler.bindInfo and back through each HandlerCallback event.
 */
package app.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemInfo {
    @NonNull
    public String key;
    @Nullable
    public String label;
    @Nullable
    public String detail;

    public ItemInfo(@NonNull String key, @Nullable String label, @Nullable String detail) {
        this.key = key;
        this.label = label;
        this.detail = detail;
    }
}
