/*
 * Dialog base that wraps every content view in a frame together with a cover view, which is
 * visible when ThemeUtils reports night mode at the moment content is set. Each show registers the
 * dialog in DialogStack once and each dismiss removes it. Constructors that take a layout inflate
 * it and route it through the overriding setContentView. The cover exists only after some content
 * has been set, which setNightCoverVisible and setCoverCornerRadius rely on.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import app.res.LayoutRes2;
import app.res.ResourceStyles;
import app.res.ViewIds;

import com.solvilix.biz.common.utils.ThemeUtils;

public class NightModeDialog extends Dialog {
    /**
     * Kept so that show can make an Activity context the owner activity.
     */
    private Context context;
    private View nightCover;

    public NightModeDialog(@NonNull Context context) {
        super(context, ResourceStyles.SolvilixBase_Dialog_NoTitle);
        // No content is set here, so the cover stays null until setContentView is called.
        this.init(context, null);
    }

    private void init(Context context, View content) {
        this.context = context;
        if (content != null) {
            this.setContentView(content);
        }
    }

    /**
     * Removal happens after the real dismiss, so the stack drops the dialog however dismiss is
     * reached.
     */
    public void dismiss() {
        super.dismiss();
        DialogStack.getInstance().removeDialog(this);
    }

    public void setNightCoverVisible(boolean bl) {
        if (bl) {
            nightCover.setVisibility(View.VISIBLE);
        } else {
            nightCover.setVisibility(View.GONE);
        }
    }

    public void setCoverCornerRadius(float radius) {
        // Replaces the cover's background with a black rectangle of the given corner radius.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#000000"));
        bg.setCornerRadius(radius);
        nightCover.setBackground(bg);
    }

    public void setContentView(int layoutResID) {
        // Routed through the View overload so content set from a layout is wrapped with the cover
        // too.
        this.setContentView(this.getLayoutInflater().inflate(layoutResID, null, false));
    }

    public void show() {
        super.show();
        // Removing first keeps a single entry when show is called again on an already shown
        // dialog.
        DialogStack.getInstance().removeDialog(this);
        DialogStack.getInstance().addDialog(this);
        // Only an Activity context becomes the owner; other contexts leave it unset.
        if (this.context instanceof Activity) {
            this.setOwnerActivity((Activity) this.context);
        }
    }

    public void setContentView(@NonNull View view) {
        // The caller's view is added before the cover, so inside the frame the cover is drawn on
        // top of it.
        View wrapper = this.getLayoutInflater().inflate(LayoutRes2.biz_wg_dialog_night_wrapper, null, false);
        FrameLayout root = wrapper.findViewById(ViewIds.dialog_wrapper_root);
        root.addView(view);
        this.nightCover = this.getLayoutInflater().inflate(LayoutRes2.biz_wg_view_dialog_night_cover, null, false);
        root.addView(this.nightCover);
        // The night-mode check happens only here; a later theme change needs setNightCoverVisible.
        if (!ThemeUtils.isNightMode()) {
            this.nightCover.setVisibility(View.GONE);
        } else {
            this.nightCover.setVisibility(View.VISIBLE);
        }
        // Calls Dialog's own method so this override is not entered again.
        super.setContentView(wrapper);
    }

    public NightModeDialog(@NonNull Context context, @LayoutRes int layoutResId) {
        super(context, ResourceStyles.SolvilixBase_Dialog_NoTitle);
        // Inflated after super() so the inflater carries the dialog's style.
        View content = this.getLayoutInflater().inflate(layoutResId, null, false);
        this.init(context, content);
    }

    public NightModeDialog(@NonNull Context context, @StyleRes int style, @LayoutRes int layoutResId) {
        super(context, style);
        View content = this.getLayoutInflater().inflate(layoutResId, null, false);
        this.init(context, content);
    }

    public NightModeDialog(@NonNull Context context, @StyleRes int style, View content) {
        super(context, style);
        this.init(context, content);
    }
}
