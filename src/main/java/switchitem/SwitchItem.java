/*
 * Builds a settings row in code: a horizontal LinearLayout holding a title that fills the free
 * width, followed by a SwitchCompat. setModel pushes a title and state into the views. The
 * switch's own change listener forwards each new state to whichever listener is set at that
 * moment.
 */
package switchitem;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.view3.ViewProvider;

/**
 * A settings row: a title and a switch. Every change of the switch reaches the listener, a
 * {@link #setModel} that changes it too (the caller tells the two apart).
 */
public class SwitchItem implements ViewProvider {

    public interface OnCheckedChangedListener {
        void onCheckedChanged(boolean isOn);
    }

    public static class Model {
        final String title;
        final boolean checked;

        public Model(String title, boolean checked) {
            this.title = title;
            this.checked = checked;
        }
    }

    private final LinearLayout root;
    private final TextView titleView;
    private final SwitchCompat switchView;
    @Nullable
    private OnCheckedChangedListener listener;

    public SwitchItem(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are in dp scaled by screen density; at density 3, the 16 dp padding is 48 px and
        // the 52 dp minimum height is 156 px.
        int padding = (int) (16 * density);
        root.setPadding(padding, 0, padding, 0);
        root.setMinimumHeight((int) (52 * density));
        titleView = new TextView(context);
        titleView.setTextSize(16);
        // Width 0 with weight 1 gives the title all the width the switch leaves, so the switch
        // sits at the right end.
        root.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        switchView = new SwitchCompat(context);
        root.addView(switchView);
        // The field is read at each change, so a listener set or cleared after construction takes
        // effect; with none set, changes are ignored.
        switchView.setOnCheckedChangeListener((button, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(isChecked);
            }
        });
    }

    public void setModel(Model model) {
        titleView.setText(model.title);
        // The listener fires only when this state differs from the switch's current one.
        switchView.setChecked(model.checked);
    }

    public void setOnCheckedChangedListener(@Nullable OnCheckedChangedListener listener) {
        this.listener = listener;
    }

    public SwitchCompat getSwitchView() {
        return switchView;
    }

    @Override
    public View getView() {
        return root;
    }
}
