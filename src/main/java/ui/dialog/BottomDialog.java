package ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import app.res.ResourceStyles;

public class BottomDialog extends NightModeDialog {

    private boolean draggable = true;
    /**
     * Raw screen Y of the latest ACTION_DOWN, compared on ACTION_UP.
     */
    private float dragStartY;

    public BottomDialog(@NonNull Context context, @LayoutRes int layoutResId) {
        super(context, ResourceStyles.biz_wg_BottomDialogStyle, layoutResId);
    }

    public BottomDialog(@NonNull Context context, @StyleRes int style, @LayoutRes int layoutResId) {
        super(context, style, layoutResId);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Window window = getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the full width and is as
        // tall as its content.
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        // A downward swipe of more than a fifth of the content's height closes a draggable dialog.
        window.getDecorView().setOnTouchListener((v, event) -> {
            if (!draggable) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dragStartY = event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    && event.getRawY() - dragStartY > v.getHeight() / 5f) {
                dismiss();
            }
            // Returning false keeps the event unconsumed, so the decor view's own touch handling
            // still runs.
            return false;
        });
    }

    /**
     * Whether the dialog closes on a downward swipe; on by default.
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public BottomDialog(@NonNull Context context, @NonNull View localView) {
        super(context, ResourceStyles.biz_wg_BottomDialogStyle, localView);
    }
}
