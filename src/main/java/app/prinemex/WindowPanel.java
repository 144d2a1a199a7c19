/*
 * Base for a data-bound panel shown in a lazily created DefaultPanelWindow. showData creates the
 * window on first use, stores the data and asks for EXPAND or COLLAPSE. The window reports
 * attribute changes back through notifyAttribute, which passes them to the listener and the
 * subclass hooks. Subclasses supply content views and react to attributes, while background,
 * indicator and offset reach the window only once it exists.
 */
package app.prinemex;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.ws.window.WindowAttribute;

import panelwindow.DefaultPanelWindow;
import panelwindow.PanelWindow;

public abstract class WindowPanel<T> {
    private final Activity activity;

    private PanelWindow window;
    private Drawable background;

    private T data;
    private WindowListener listener;
    /**
     * Read only when the window is created, so a later change does not reach an existing window;
     * showData's parameter of the same name shadows it.
     */
    protected boolean autoExpand = false;


    public WindowPanel(Activity context) {
        this.activity = context;
    }

    public interface WindowListener {

        void onWindowDismiss(WindowPanel<?> dialog);
        void onWindowAttribute(WindowPanel<?> dialog, WindowAttribute attribute);
    }

    private boolean hasWindow() {
        return window != null;
    }

    /**
     * The window must be assigned before setBackground so the cached background is pushed to it;
     * autoExpand is copied only here.
     */
    private void createWindow() {
        window = new DefaultPanelWindow(activity, this);

        if (background != null) {
            setBackground(background);
        }
        window.setAutoExpand(autoExpand);
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup parent);
    protected abstract void onAttributeChanged(@NonNull WindowAttribute attribute, @NonNull T data);
    protected abstract void onDetach();

    protected View onCreateActionBar(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutResources.biz_ws_action_bar, parent, false);
        return view;
    }

    /**
     * DISMISS is always allowed and goes through dismiss; any other attribute sent before the
     * first show throws.
     */
    protected final void sendAttribute(WindowAttribute attribute) {
        if (attribute == WindowAttribute.DISMISS) {
            dismiss();
            return;
        }

        if (data == null) {
            throw new IllegalStateException("dialog has not showed");
        }
        if (hasWindow()) {
            window.setAttribute(attribute);
        }
    }

    /**
     * The drawable is cached so a window created later still gets it.
     */
    protected final void setBackground(Drawable background) {
        this.background = background;
        if (hasWindow()) {
            window.setBackgroundDrawable(background);
        }
    }

    public void setListener(@Nullable WindowListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the background, the color is not cached, so calls before the first show are lost;
     * setPanelOffset behaves the same way.
     */
    protected final void setIndicator(int color) {
        if (hasWindow()) {
            window.setIndicator(color);
        }
    }

    /** Leaves offset pixels free above the panel. */
    protected final void setPanelOffset(int offset) {
        if (hasWindow()) {
            window.setOffset(offset);
        }
    }

    public void show(@NonNull T data) {
        showData(data, false);
    }

    public void showData(@NonNull T dict, boolean autoExpand) {
        if (dict == null) {
            throw new IllegalArgumentException("data can not be null");
        }

        if (!hasWindow()) {
            createWindow();
        }

        data = dict;
        // The autoExpand argument, not the field, picks the attribute: true gives EXPAND, false
        // gives COLLAPSE.
        WindowAttribute attribute = autoExpand ? WindowAttribute.EXPAND : WindowAttribute.COLLAPSE;
        window.setAttribute(attribute);
    }

    public final View createActionBarView(LayoutInflater inflater, ViewGroup parent) {
        return onCreateActionBar(inflater, parent);
    }

    public final View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return onCreateContentView(inflater, parent);
    }

    public void dismiss() {
        // Does nothing before the first show or once the window already reports DISMISS.
        if (isShowing()) {
            window.setAttribute(WindowAttribute.DISMISS);
        }
    }

    /**
     * 状态改变
     */
    public final void notifyAttribute(WindowAttribute attribute) {
        // DISMISS notifies the listener, then calls onDetach; data is not cleared here, so later
        // non-dismiss attributes still reach onAttributeChanged with the last data.
        if (attribute ==  WindowAttribute.DISMISS) {
            if (listener != null) {
                listener.onWindowDismiss(this);
            }

            onDetach();
            return;
        }

        // Attributes arriving before any data was shown are ignored, which keeps the non-null data
        // promised to onAttributeChanged.
        if (data == null) return;

        if (listener != null) {
            listener.onWindowAttribute(this, attribute);
        }
        onAttributeChanged(attribute, data);
    }

    public Context getActivity() {
        return activity;
    }

    public boolean isExpanded() {
        if (!hasWindow()) return false;
        return window.getAttribute() == WindowAttribute.EXPAND;
    }

    public boolean isShowing() {
        if (!hasWindow()) return false;
        return window.getAttribute() != WindowAttribute.DISMISS;
    }
}
