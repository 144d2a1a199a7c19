/*
 * Builds a title-less Dialog from a Builder's settings: the card layout gets the title, icon and
 * close icon, the caller's view is moved into its content frame, and window flags are added when
 * set. show opens the dialog and then calls the listener's onShow, and any dismissal, by the close
 * button or otherwise, reaches onDismiss with the same content view. Each build makes a new
 * dialog.
 */
package com.solvilix.biz.exam.training.common.cview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvilix.biz.exam.training.R;

/**
 * A hint card over the screen: an icon and a title with a close button above the given content
 * view. The listener hears when the card opens and closes.
 */
public class HintPopup {

    public interface HintPopupListener {
        void onShow(View contentView);

        void onDismiss(View contentView);
    }

    private final Dialog dialog;
    private final View contentView;
    private final HintPopupListener listener;

    private HintPopup(final Builder builder) {
        contentView = builder.contentView;
        listener = builder.listener;
        dialog = new Dialog(builder.context);
        // Must come before setContentView below, because the platform rejects feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View card = LayoutInflater.from(builder.context).inflate(R.layout.biz_exam_training_layout_hint_popup, null);
        ((TextView) card.findViewById(R.id.hint_popup_tv_title)).setText(builder.title);
        ((ImageView) card.findViewById(R.id.hint_popup_iv_icon)).setImageDrawable(builder.icon);
        ImageView close = card.findViewById(R.id.hint_popup_iv_close);
        close.setImageDrawable(builder.closeIcon);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A view can have only one parent, so it is detached from any earlier one first, for
        // example from a card built before from the same builder.
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            ((FrameLayout) card.findViewById(R.id.hint_popup_layout_content)).addView(contentView);
        }
        dialog.setContentView(card);
        // Zero means no flags were set, and getWindow can be null, so flags are added only when
        // both checks pass.
        if (builder.flags != 0 && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(builder.flags);
        }
        // As the dismiss listener, it fires for the close button and for any other way the dialog
        // is dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onDismiss(contentView);
                }
            }
        });
    }

    public void show() {
        dialog.show();
        // Called right after show on the caller's thread, not through an OnShowListener.
        if (listener != null) {
            listener.onShow(contentView);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 until setFlags is called; the other fields stay null when unset, which leaves
         * the card's title, icons and content empty and sets no listener.
         */
        private int flags;
        private String title;
        private Drawable icon;
        private Drawable closeIcon;
        private View contentView;
        private HintPopupListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Window flags for the card, such as FLAG_LAYOUT_IN_SCREEN.
         */
        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setCloseIcon(Drawable closeIcon) {
            this.closeIcon = closeIcon;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setListener(HintPopupListener listener) {
            this.listener = listener;
            return this;
        }

        public HintPopup build() {
            return new HintPopup(this);
        }
    }
}
