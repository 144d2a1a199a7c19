/*
 * Turns touches on this layout into seek, brightness and volume values and reports them to up to
 * five optional listeners. Every touch is taken from the children and fed to a GestureDetector.
 * The first scroll of a drag picks a mode, later scrolls recompute the value from the total drag
 * distance, and the up or cancel event ends the mode. The player sets the three values and their
 * maximums, drags change the values, and every value is clamped to 0 through its max. A long
 * press, when enabled, blocks dragging until the finger lifts.
 */
package com.solvilix.tools.media.widget.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The touch layer over a video. A horizontal drag seeks (the full width is the whole position range), a vertical
 * drag on the left half sets the brightness and on the right half the volume (the full height is the whole
 * range); taps, double taps and (when enabled) long presses are reported too. The values run from 0 to their max,
 * which the player sets. Each listener style of the players is served: GestureListener, Listener, OnGestureListener
 * and the long-press listeners.
 */
public class GestureFrameLayout extends FrameLayout {

    /**
     * This is the mode of the drag under way, and MODE_NONE between gestures. onScroll chooses it
     * once per drag, and finishGesture clears it.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_POSITION = 1;
    private static final int MODE_BRIGHTNESS = 2;
    private static final int MODE_VOLUME = 3;

    private final GestureDetector detector;

    /**
     * Brightness and volume maximums default to 100, but the position max starts at 0. Until
     * setPositionMax is called, every seek therefore clamps to 0.
     */
    private int brightMax = 100;
    private int brightness;
    private int volumeMax = 100;
    private int volume;
    private int positionMax;
    private int position;

    private boolean longPressEnabled;
    private boolean longPressing;
    private int mode = MODE_NONE;
    /**
     * This holds the value of the current mode when its drag began. Each drag step adds the total
     * offset to it, not to the previous step's value, so rounding errors do not accumulate.
     */
    private int startValue;

    private GestureListener gestureListener;
    private Listener listener;
    private OnGestureListener onGestureListener;
    private LongPressListener longPressListener;
    private OnLongPressListener onLongPressListener;

    public GestureFrameLayout(Context context) {
        this(context, null);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new GestureDetector(context, new DetectorListener());
        // The detector's long press starts disabled, and setIsLongPressEnabled turns it on.
        detector.setIsLongpressEnabled(false);
    }

    /**
     * Changing a maximum does not re-clamp the current value. A value above a lowered max stays
     * until the next set or drag.
     */
    public void setBrightMax(int max) {
        brightMax = max;
    }

    public int getBrightMax() {
        return brightMax;
    }

    /**
     * The value is clamped against the current max, so set the max first. For example,
     * setBrightness(150) with the default max of 100 stores 100.
     */
    public void setBrightness(int value) {
        brightness = clamp(value, brightMax);
    }

    public int getBrightness() {
        return brightness;
    }

    public void setVolumeMax(int max) {
        volumeMax = max;
    }

    public int getVolumeMax() {
        return volumeMax;
    }

    public void setVolume(int value) {
        volume = clamp(value, volumeMax);
    }

    public int getVolume() {
        return volume;
    }

    public void setPositionMax(int max) {
        positionMax = max;
    }

    public int getPositionMax() {
        return positionMax;
    }

    /**
     * While positionMax is still 0, this stores 0 for any value.
     */
    public void setPosition(int value) {
        position = clamp(value, positionMax);
    }

    public int getPosition() {
        return position;
    }

    /**
     * The setting is kept in two places. The detector's setting decides whether long presses are
     * reported at all, and the flag is checked again in onLongPress.
     */
    public void setIsLongPressEnabled(boolean enabled) {
        longPressEnabled = enabled;
        detector.setIsLongpressEnabled(enabled);
    }

    /**
     * Each setter replaces only the listener of its own style. All styles set at the same time are
     * called side by side.
     */
    public void setListener(GestureListener listener) {
        gestureListener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setListener(OnGestureListener listener) {
        onGestureListener = listener;
    }

    public void setLongPressListener(LongPressListener listener) {
        longPressListener = listener;
    }

    public void setLongPressListener(OnLongPressListener listener) {
        onLongPressListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always returning true means every touch, including the down, is taken from the children
        // and delivered to onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so scroll and tap callbacks for this event happen before the
        // gesture is closed below.
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            finishGesture();
        }
        // Returning true keeps the rest of the touch, through the up, coming to this view.
        return true;
    }

    /**
     * First ends a running long press. Then, if a drag mode is set, it reports the final value for
     * that mode, resets the mode and sends the general end callbacks.
     */
    private void finishGesture() {
        if (longPressing) {
            longPressing = false;
            if (longPressListener != null) {
                longPressListener.onLongPressEnd();
            }
            if (onLongPressListener != null) {
                onLongPressListener.onLongPressEnd(this);
            }
        }
        // No drag happened, so a plain tap or long press sends no drag end callbacks.
        if (mode == MODE_NONE) {
            return;
        }
        switch (mode) {
            case MODE_POSITION:
                if (gestureListener != null) {
                    gestureListener.onPositionEnd(this, position);
                }
                if (listener != null) {
                    listener.onProgressEnd(this, position);
                }
                if (onGestureListener != null) {
                    onGestureListener.onSeekFinished(this, position);
                }
                break;
            // Brightness end goes only to OnGestureListener and volume end only to
            // GestureListener, matching the end methods each interface declares. Listener gets an
            // end value only for seeking.
            case MODE_BRIGHTNESS:
                if (onGestureListener != null) {
                    onGestureListener.onBrightnessIdle(this, brightness);
                }
                break;
            case MODE_VOLUME:
                if (gestureListener != null) {
                    gestureListener.onVolumeEnd(this, volume);
                }
                break;
            default:
                break;
        }
        // The mode is reset so that the next drag chooses its mode afresh.
        mode = MODE_NONE;
        if (listener != null) {
            listener.onGestureEnd(this);
        }
        if (onGestureListener != null) {
            onGestureListener.onGestureIdle(this);
        }
        if (longPressListener != null) {
            longPressListener.onSwipeEnd();
        }
    }

    /**
     * Called once per drag, from its first scroll. It sets the mode, sends the general start
     * callbacks, then records the start value and sends the start callbacks for that mode.
     */
    private void startGesture(int newMode) {
        mode = newMode;
        if (gestureListener != null) {
            gestureListener.onGestureStart(this);
        }
        if (longPressListener != null) {
            longPressListener.onSwipeStart();
        }
        switch (newMode) {
            case MODE_POSITION:
                startValue = position;
                if (gestureListener != null) {
                    gestureListener.onPositionStart(this, position);
                }
                if (listener != null) {
                    listener.onProgressStart(this, position);
                }
                break;
            case MODE_BRIGHTNESS:
                startValue = brightness;
                if (gestureListener != null) {
                    gestureListener.onBrightnessStart(this);
                }
                if (listener != null) {
                    listener.onBrightnessStart(this);
                }
                break;
            // The default branch handles MODE_VOLUME, the only other mode passed in. Here only
            // Listener hears of the start.
            default:
                startValue = volume;
                if (listener != null) {
                    listener.onVolumeStart(this, volume);
                }
                break;
        }
    }

    private void onDrag(float dx, float dy) {
        if (mode == MODE_POSITION) {
            // Using a width of at least 1 avoids dividing by zero before the view has been laid
            // out.
            int width = Math.max(getWidth(), 1);
            // The full width maps to positionMax. For example, with width 1000, positionMax 60000
            // and a start of 10000, dx 250 gives 10000 + 15000 = 25000, while dx -500 gives
            // -20000, which clamps to 0.
            position = clamp(startValue + Math.round(dx / width * positionMax), positionMax);
            if (gestureListener != null) {
                gestureListener.onPositionChanged(this, position, true);
            }
            if (listener != null) {
                listener.onProgressChanged(this, position, true);
            }
            if (onGestureListener != null) {
                onGestureListener.onSeekProgress(this, position, true);
            }
        } else if (mode == MODE_BRIGHTNESS) {
            int height = Math.max(getHeight(), 1);
            // dy is negated so that dragging up raises the value. For example, with height 800,
            // brightMax 100 and a start of 40, dy -200 gives 40 + 25 = 65.
            brightness = clamp(startValue + Math.round(-dy / height * brightMax), brightMax);
            if (gestureListener != null) {
                gestureListener.onBrightnessChanged(this, brightness, true);
            }
            if (listener != null) {
                listener.onBrightnessChanged(this, brightness, true);
            }
            if (onGestureListener != null) {
                onGestureListener.onBrightnessChanged(this, brightness, true);
            }
        } else if (mode == MODE_VOLUME) {
            int height = Math.max(getHeight(), 1);
            // Volume follows the same rule as brightness, scaled by volumeMax.
            volume = clamp(startValue + Math.round(-dy / height * volumeMax), volumeMax);
            if (gestureListener != null) {
                gestureListener.onVolumeChanged(this, volume, true);
            }
            if (listener != null) {
                listener.onVolumeChanged(this, volume, true);
            }
            if (onGestureListener != null) {
                onGestureListener.onVolumeChanged(this, volume, true);
            }
        }
    }

    private static int clamp(int value, int max) {
        // Keeps the value within 0 and max, and treats a negative max as 0. For example,
        // clamp(120, 100) = 100, clamp(-5, 100) = 0 and clamp(5, -1) = 0.
        return Math.max(0, Math.min(value, Math.max(max, 0)));
    }

    private class DetectorListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (listener != null) {
                listener.onPlayClicked(GestureFrameLayout.this);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (gestureListener != null) {
                gestureListener.onSingleTap(GestureFrameLayout.this);
            }
            if (onGestureListener != null) {
                onGestureListener.onSingleTap(GestureFrameLayout.this);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Only OnGestureListener hears double taps.
            if (onGestureListener != null) {
                onGestureListener.onDoubleTap(GestureFrameLayout.this);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press is ignored when disabled or once a drag has picked a mode, so a finger
            // that already moved stays a drag.
            if (!longPressEnabled || mode != MODE_NONE) {
                return;
            }
            // This stays set until finishGesture runs on up or cancel. Meanwhile onScroll drops
            // every move.
            longPressing = true;
            if (longPressListener != null) {
                longPressListener.onLongPressStart();
            }
            if (onLongPressListener != null) {
                // The listener receives the position held at this moment.
                onLongPressListener.onLongPressStart(GestureFrameLayout.this, position);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // With no down event to measure from, or during a long press, the move is ignored and
            // no value changes.
            if (e1 == null || longPressing) {
                return false;
            }
            // These are offsets from the down point, not the step distances passed in, so onDrag
            // always works from the whole drag.
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            if (mode == MODE_NONE) {
                // A tie goes to seeking. For example, on a layout 1080 wide, a first scroll of dx
                // 30, dy -10 seeks. A first scroll of dx 5, dy -40 from x 100 sets brightness, and
                // the same scroll from x 700 sets volume.
                if (Math.abs(dx) >= Math.abs(dy)) {
                    startGesture(MODE_POSITION);
                } else if (e1.getX() < getWidth() / 2f) {
                    startGesture(MODE_BRIGHTNESS);
                } else {
                    startGesture(MODE_VOLUME);
                }
            }
            onDrag(dx, dy);
            return true;
        }
    }

    /**
     * Hears drag starts, seeking from start to end, brightness start and change, volume change and
     * end, and confirmed single taps.
     */
    public interface GestureListener {
        void onGestureStart(GestureFrameLayout v);

        void onSingleTap(GestureFrameLayout v);

        void onPositionStart(GestureFrameLayout v, int position);

        void onPositionChanged(GestureFrameLayout v, int position, boolean fromUser);

        void onPositionEnd(GestureFrameLayout v, int position);

        void onBrightnessStart(GestureFrameLayout v);

        void onBrightnessChanged(GestureFrameLayout v, int brightness, boolean fromUser);

        void onVolumeChanged(GestureFrameLayout v, int volume, boolean fromUser);

        void onVolumeEnd(GestureFrameLayout v, int volume);
    }

    /**
     * Hears immediate taps, seeking from start to end, brightness and volume start and change, and
     * the end of every drag.
     */
    public interface Listener {
        void onPlayClicked(GestureFrameLayout layout);

        void onProgressStart(GestureFrameLayout layout, int progress);

        void onProgressChanged(GestureFrameLayout layout, int progress, boolean fromUser);

        void onProgressEnd(GestureFrameLayout layout, int progress);

        void onBrightnessStart(GestureFrameLayout layout);

        void onBrightnessChanged(GestureFrameLayout layout, int value, boolean fromUser);

        void onVolumeStart(GestureFrameLayout layout, int value);

        void onVolumeChanged(GestureFrameLayout layout, int value, boolean fromUser);

        void onGestureEnd(GestureFrameLayout layout);
    }

    /**
     * Hears confirmed single taps, double taps, seek progress and finish, brightness change and
     * idle, volume change, and drag idle.
     */
    public interface OnGestureListener {
        void onSingleTap(GestureFrameLayout layout);

        void onDoubleTap(GestureFrameLayout layout);

        void onSeekProgress(GestureFrameLayout layout, int progress, boolean fromUser);

        void onSeekFinished(GestureFrameLayout layout, int seek);

        void onBrightnessChanged(GestureFrameLayout layout, int value, boolean fromUser);

        void onBrightnessIdle(GestureFrameLayout layout, int value);

        void onVolumeChanged(GestureFrameLayout layout, int value, boolean fromUser);

        void onGestureIdle(GestureFrameLayout layout);
    }

    /**
     * All methods default to empty bodies. The swipe methods bracket every drag, and the
     * long-press methods bracket a long press.
     */
    public interface LongPressListener {
        default void onLongPressStart() {
        }

        default void onLongPressEnd() {
        }

        default void onSwipeStart() {
        }

        default void onSwipeEnd() {
        }
    }

    /**
     * The start call carries the position at the moment of the long press.
     */
    public interface OnLongPressListener {
        void onLongPressStart(GestureFrameLayout layout, int value);

        default void onLongPressEnd(GestureFrameLayout layout) {
        }
    }
}
