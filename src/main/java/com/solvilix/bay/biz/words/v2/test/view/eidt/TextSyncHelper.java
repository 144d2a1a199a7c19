/*
 * Keeps two text views showing the same text by copying every finished edit in either one into the
 * other and moving the receiver's caret to the end. The two watchers share one counter to stop the
 * copy from echoing back: a copy raises it to 1, and the setText fires the other view's watcher,
 * which sees 1, resets it to 0 and returns without writing back. Focus that lands on the second
 * view is handed to the first.
 */
package com.solvilix.bay.biz.words.v2.test.view.eidt;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public class TextSyncHelper {
    public static void syncTexts(TextView view, TextView other) {
        final AtomicInteger atomicInteger = new AtomicInteger(0);
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing into view sets the counter to 1 and copies the text into other.
                // Other's watcher then finds 1, resets it to 0 and stops, so the next real edit in
                // either view copies again.
                if (atomicInteger.get() >= 1) {
                    atomicInteger.set(0);
                    return;
                }
                atomicInteger.incrementAndGet();
                other.setText(s.toString());
                CharSequence text = other.getText();
                if (text instanceof Editable) {
                    // The receiver's caret goes to the end of the copied text, because setText
                    // would otherwise reset its position. This only happens when the receiver
                    // holds an Editable buffer.
                    Selection.setSelection((Editable) text, text.length());
                }
            }
        });

        other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (atomicInteger.get() >= 1) {
                    atomicInteger.set(0);
                    return;
                }
                atomicInteger.incrementAndGet();
                view.setText(s.toString());
                CharSequence text = view.getText();
                if (text instanceof Editable) {
                    Selection.setSelection((Editable) text, text.length());
                }
            }
        });

        other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only gaining focus is redirected, and losing it is ignored, so the first
                    // view ends up as the focused one.
                    view.requestFocus();
                }
            }
        });
    }
}
