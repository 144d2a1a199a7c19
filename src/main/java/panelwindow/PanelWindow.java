package panelwindow;

import android.graphics.drawable.Drawable;

import com.solvilix.biz.ws.window.WindowAttribute;

/**
 * The window that shows a {@link app.prinemex.WindowPanel}: shown small (COLLAPSE), shown full (EXPAND) or gone
 * (DISMISS). Each change of attribute is handed to the panel.
 */
public interface PanelWindow {

    void setAttribute(WindowAttribute attribute);

    WindowAttribute getAttribute();

    void setAutoExpand(boolean autoExpand);

    void setBackgroundDrawable(Drawable background);

    /** Colours the drag indicator at the top of the panel. */
    void setIndicator(int color);

    /** Leaves offset pixels free above the panel. */
    void setOffset(int offset);
}
