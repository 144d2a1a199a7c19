/*
 * Takes the view it is given as an EditText and passes every change of its text to the one
 * listener that is set. Callers give it a hint, turn input on or off, and read back the text
 * without surrounding spaces.
 */
package com.solvilix.biz.misc.issue;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The text field of an issue section, where the user describes the problem.
 */
public class IssueInputArea {

    public interface OnTextChangedListener {
        void onTextChanged(IssueInputArea area, CharSequence s);
    }

    private final EditText editText;
    private OnTextChangedListener listener;

    public IssueInputArea(View container) {
        // The container must itself be an EditText, or this cast throws a ClassCastException.
        editText = (EditText) container;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes made before a listener is set, or after it is set to null, are not
                // reported.
                if (listener != null) {
                    listener.onTextChanged(IssueInputArea.this, s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /** The field takes text only while enabled, that is once an option is picked. */
    public void setInputEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }

    public String getText() {
        // The text is trimmed, so a field holding only spaces reads as empty.
        return editText.getText().toString().trim();
    }
}
