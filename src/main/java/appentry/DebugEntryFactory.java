/*
 * Builds a padded TextView for the debug screen that shows the signed-in user's id, or a notice
 * that nobody is signed in.
 */
package appentry;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvilix.biz.common.UserUtils;

/**
 * The debug screen's entry that shows who is signed in.
 */
public final class DebugEntryFactory {

    private DebugEntryFactory() {
    }

    public static View createEntry(Context context) {
        TextView entry = new TextView(context);
        // Converts 16 dp to pixels; at a density of 2.75 this gives 44.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        entry.setPadding(padding, padding, padding, padding);
        // The user id is read only when someone is signed in.
        entry.setText(UserUtils.isLogin(context) ? "user id: " + UserUtils.getUserId(context) : "not signed in");
        return entry;
    }
}
