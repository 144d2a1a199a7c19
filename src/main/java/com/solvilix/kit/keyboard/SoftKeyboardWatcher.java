package com.solvilix.kit.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the soft keyboard of a screen through the layout of its root view: when the visible part of the window
 * is more than {@link #MIN_KEYBOARD_RATIO} of the screen shorter than the root, the keyboard is open, with that
 * height. Listeners hear each change once.
 */
public class SoftKeyboardWatcher {

    static final float MIN_KEYBOARD_RATIO = 0.15f;

    private final View rootView;
    private final List<SoftKeyboardStateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean opened;

    public SoftKeyboardWatcher(Activity activity, View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check();
            }
        });
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    void check() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        boolean nowOpened = screenHeight > 0 && keyboardHeight > screenHeight * MIN_KEYBOARD_RATIO;
        if (nowOpened == opened) {
            return;
        }
        opened = nowOpened;
        for (SoftKeyboardStateListener listener : listeners) {
            if (nowOpened) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            } else {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int height);

        void onSoftKeyboardClosed();
    }
}
