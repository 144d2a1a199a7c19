/*
 * Shows a full-screen image of keyboard shortcuts over the window of a given view. The popup and
 * its image view are built lazily on the first show and then reused, so dismiss does nothing and
 * isShowing returns false until then. Any touch, inside or outside the image, closes it.
 */
package com.solvilix.bay.biz.words.v2.study.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import app.res5.StudyDrawableIds;

import com.solvilix.biz.common.glide.GlideHelper;

public class KeyboardShortcutPopup {

    private final Context context;
    private final View anchorView;
    private PopupWindow popupWindow;
    private ImageView imageView;

    public KeyboardShortcutPopup(View view) {
        this.anchorView = view.getRootView();
        this.context = view.getContext();
    }

    private void createPopup() {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);

        popupWindow = new PopupWindow(imageView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        //这个必须设置，否则点击非popupwindow区域无法关闭popupwindow
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(),
                (Bitmap) null));
        // Any touch on the popup dismisses it and is consumed, so the image itself takes no input.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

        // The image is loaded once, when the popup is built, not on each show.
        GlideHelper.wrap(Glide.with(context))
                .load(StudyDrawableIds.biz_words_study_pic_keyboard_shortcuts)
                .into(imageView)
                .start();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    public void show() {
        if (popupWindow == null) {
            createPopup();
        }

        // Side padding is recomputed on every show from the current root width: a 1080-pixel root
        // gives 108 pixels on each side.
        int margin = (int)(anchorView.getWidth() * 0.1f);
        imageView.setPadding(margin, 0, margin, 0);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }
}
