package com.solvilix.biz.misc.issue;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The free-text field of an issue form (its input_area_container), which tells a listener of each
 * change and is enabled only while the form's choice allows input.
 */
public class IssueInputArea {

    private final EditText editText;
    private OnTextChangedListener listener;

    public IssueInputArea(View container) {
        this.editText = (EditText) container;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setInputEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }

    public interface OnTextChangedListener {
        void onTextChanged(IssueInputArea area, CharSequence s);
    }
}
