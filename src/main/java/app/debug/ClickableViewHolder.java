/*
 * Pairs a view with a no-argument click callback. Both start null and are only stored and returned
 * here; nothing here connects the listener to the view.
 */
package app.debug;

import android.view.View;

public class ClickableViewHolder {
    private View view;
    private ClickListener listener;

    public ClickListener getListener() {
        return listener;
    }

    public View getView() {
        return view;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setView(View view) {
        this.view = view;
    }

    public interface ClickListener{
        public void onClick();
    }
}
