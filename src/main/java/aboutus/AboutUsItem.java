/*
 * Base for a settings row: a padded text title that runs the subclass's onClick when tapped.
 * getView builds the TextView lazily on its first call and keeps it, so padding, text and listener
 * are set once and later calls return the same view. start opens another screen from the owning
 * activity.
 */
package aboutus;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.view3.ViewProvider;

/**
 * One row of the settings screen: its title, and what a tap does.
 */
public abstract class AboutUsItem implements ViewProvider {

    protected final Activity activity;
    private final String mTitle;
    private TextView mView;

    protected AboutUsItem(Activity activity, String title) {
        this.activity = activity;
        mTitle = title;
    }

    @Override
    public View getView() {
        if (mView == null) {
            mView = new TextView(activity);
            // 16dp converted to pixels and rounded: at density 2.5 this is 40.
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    activity.getResources().getDisplayMetrics()));
            mView.setPadding(padding, padding, padding, padding);
            mView.setGravity(Gravity.CENTER_VERTICAL);
            mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mView.setText(mTitle);
            mView.setOnClickListener(v -> onClick());
        }
        return mView;
    }

    protected void start(Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    protected abstract void onClick();
}
