/*
 * Builds its whole view tree once in the constructor: a dimmed FrameLayout scrim holding a
 * vertical white sheet with the indicator, then the panel's action bar and content. setAttribute
 * adds the scrim to the activity's content view on the first COLLAPSE or EXPAND, resizes the
 * sheet, removes the scrim on DISMISS and passes each accepted attribute to the panel. The other
 * setters change the sheet's look or position in place. The attribute field starts as DISMISS and
 * is the state the indicator toggle reads.
 */
package panelwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.prinemex.WindowPanel;

import com.solvilix.biz.ws.window.WindowAttribute;

/**
 * A panel over the bottom of the activity's content: an indicator, the panel's action bar and its content. Collapsed
 * it takes half the content's height, expanded all of it; a tap on the dimmed area above dismisses it, and so does
 * a second tap on the indicator when expanded. Before its first attribute it is not attached.
 */
public class DefaultPanelWindow implements PanelWindow {

    private final Activity activity;
    private final WindowPanel<?> panel;
    private final FrameLayout scrim;
    private final LinearLayout sheet;
    private final View indicator;
    private WindowAttribute attribute = WindowAttribute.DISMISS;
    private boolean autoExpand;

    public DefaultPanelWindow(Activity activity, WindowPanel<?> panel) {
        this.activity = activity;
        this.panel = panel;
        scrim = new FrameLayout(activity);
        // ARGB with alpha 0x66, so the content behind shows through darkened.
        scrim.setBackgroundColor(0x66000000);
        scrim.setOnClickListener(v -> setAttribute(WindowAttribute.DISMISS));
        sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // A clickable sheet consumes its own taps, so only taps on the scrim outside it reach the
        // dismiss listener.
        sheet.setClickable(true);
        float density = activity.getResources().getDisplayMetrics().density;
        indicator = new View(activity);
        GradientDrawable bar = new GradientDrawable();
        bar.setCornerRadius(2 * density);
        bar.setColor(Color.LTGRAY);
        indicator.setBackground(bar);
        indicator.setOnClickListener(v -> setAttribute(attribute == WindowAttribute.EXPAND
                ? WindowAttribute.DISMISS : WindowAttribute.EXPAND));
        // Sizes are in dp scaled by density; at density 2 the indicator is 72 by 8 pixels with
        // 16-pixel margins.
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams((int) (36 * density), (int) (4 * density));
        indicatorParams.gravity = Gravity.CENTER_HORIZONTAL;
        indicatorParams.topMargin = indicatorParams.bottomMargin = (int) (8 * density);
        sheet.addView(indicator, indicatorParams);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View actionBar = panel.createActionBarView(inflater, sheet);
        if (actionBar != null) {
            sheet.addView(actionBar);
        }
        View content = panel.createContentView(inflater, sheet);
        if (content != null) {
            // Height 0 with weight 1 lets the content take whatever height the indicator and
            // action bar leave.
            sheet.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        scrim.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
    }

    @Override
    public void setAttribute(WindowAttribute attribute) {
        // With auto-expand on, a request to collapse opens the panel full instead.
        if (attribute == WindowAttribute.COLLAPSE && autoExpand) {
            attribute = WindowAttribute.EXPAND;
        }
        // The same attribute again still reaches the panel, which then shows its new data.
        if (this.attribute == attribute && attribute == WindowAttribute.DISMISS) {
            return;
        }
        this.attribute = attribute;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (attribute == WindowAttribute.DISMISS) {
            root.removeView(scrim);
        } else {
            if (scrim.getParent() == null) {
                root.addView(scrim, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Before the first layout the root's height is 0, so the screen height is used
            // instead; collapsed, a root of 1600 pixels gives a sheet of 800.
            int height = root.getHeight() > 0 ? root.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
            // These are the FrameLayout parameters the constructor gave the sheet; with bottom
            // gravity the half height sits at the bottom.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sheet.getLayoutParams();
            params.height = attribute == WindowAttribute.EXPAND ? ViewGroup.LayoutParams.MATCH_PARENT : height / 2;
            sheet.setLayoutParams(params);
        }
        panel.notifyAttribute(attribute);
    }

    @Override
    public WindowAttribute getAttribute() {
        return attribute;
    }

    @Override
    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // A null background falls back to plain white rather than leaving the sheet transparent.
        sheet.setBackground(background != null ? background : new ColorDrawable(Color.WHITE));
    }

    @Override
    public void setOffset(int offset) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sheet.getLayoutParams();
        params.topMargin = offset;
        sheet.setLayoutParams(params);
    }

    @Override
    public void setIndicator(int color) {
        ((GradientDrawable) indicator.getBackground()).setColor(color);
    }
}
