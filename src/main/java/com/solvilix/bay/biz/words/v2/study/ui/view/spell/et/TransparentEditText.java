/*
 * Edit text that can still take focus and key input but draws nothing. The cursor is hidden, the
 * background is removed and onDraw is empty, so its text never appears on screen.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.spell.et;

import android.content.Context;
import android.graphics.Canvas;
import android.text.method.MovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class TransparentEditText extends AppCompatEditText {
    public TransparentEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        setCursorVisible(false);
        setBackground(null);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public TransparentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TransparentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {

    }

    /**
     * Returning null leaves the view without a movement method, so arrow keys and taps do not move
     * a cursor or scroll through its text.
     */
    @Override
    protected MovementMethod getDefaultMovementMethod() {
        return  null;
    }
}
