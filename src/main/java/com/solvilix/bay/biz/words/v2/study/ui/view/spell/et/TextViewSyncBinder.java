/*
 * Mirrors text between two text views so that an edit to either one is copied into the other, with
 * the caret moved to the end. A single counter shared by the two watchers stops the copy from
 * bouncing back. When the second view gains focus, focus is passed to the first.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.spell.et;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public class TextViewSyncBinder {
    public static void bindTwoWay(TextView textView, TextView editText) {
        // Shared by both watchers. It is 0 when a change comes from outside and 1 while a copy
        // made by the other watcher is being delivered.
        AtomicInteger counter = new AtomicInteger(0);
        // TextView update by EditText
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing into editText finds the counter at 0, sets it to 1 and copies
                // the text into textView. textView's watcher then finds 1, resets it to 0 and
                // returns, so nothing is written back.
                if (counter.get() >= 1) {
                    counter.set(0);
                    return;
                } else {
                    counter.incrementAndGet();
                }
                textView.setText(s.toString());
                CharSequence text = textView.getText();
                // The caret is set only when the target holds Editable text. A plain, non-editable
                // TextView skips this step.
                if (text instanceof Editable) {
                    Selection.setSelection((Editable) text, text.length());
                }
            }
        });
        // EditText update by TextView
        textView.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (counter.get() >= 1) {
                    counter.set(0);
                    return;
                } else {
                    counter.incrementAndGet();
                }
                editText.setText(s.toString());
                CharSequence text = editText.getText();
                if (text instanceof Editable) {
                    Selection.setSelection((Editable) text, text.length());
                }
            }
        });
        // Any time editText takes focus, the focus goes to textView, so textView is the one that
        // keeps input focus.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textView.requestFocus();
                }
            }
        });
    }
}
