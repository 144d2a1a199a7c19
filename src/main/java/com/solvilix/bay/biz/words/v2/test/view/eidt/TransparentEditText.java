/*
 * An edit field that takes focus and keyboard input but draws nothing. It has no background and no
 * cursor, and onDraw skips the superclass, so even its text stays invisible while it still holds
 * and reports that text.
 */
package com.solvilix.bay.biz.words.v2.test.view.eidt;

import android.content.Context;
import android.graphics.Canvas;
import android.text.method.MovementMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class TransparentEditText extends AppCompatEditText {

    public TransparentEditText(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setCursorVisible(false);
        setBackground(null);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public TransparentEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TransparentEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected MovementMethod getDefaultMovementMethod() {
        // Returning null gives the field no default movement method, so it does no caret
        // navigation or scrolling of its own.
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不绘制任何内容
    }
}
