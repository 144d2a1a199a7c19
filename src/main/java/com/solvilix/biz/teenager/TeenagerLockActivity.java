/*
 * Four single-field boxes feed one password. Typing moves focus to the next box, and a change to
 * the last box submits the joined text to onPasswordEntered, which acts by mode through
 * TeenagerModeHelper. Open mode takes the password twice and enables on a match. Close mode
 * disables and unlock mode unlocks the intent's bizId, both only when TeenagerModeHelper accepts
 * the password. Success sets RESULT_OK and finishes; failure clears the boxes and refocuses the
 * first.
 */
package com.solvilix.biz.teenager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ViewIds;
import com.solvilix.kaoyan.R;

/**
 * The teenager-mode password screen: sets the password to turn the mode on (entered twice), asks
 * for it to turn the mode off, or to unlock one paid feature. The caller learns the outcome from
 * isVerified(resultCode).
 */
public class TeenagerLockActivity extends AppCompatActivity {
    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_HINT = "hint";
    private static final String EXTRA_BIZ_ID = "biz_id";
    private static final int MODE_OPEN = 0;
    private static final int MODE_CLOSE = 1;
    private static final int MODE_UNLOCK = 2;

    /**
     * The password is these boxes' texts joined in order, so its expected length is the array
     * length, four.
     */
    private final EditText[] mDigits = new EditText[4];
    private int mMode;
    /**
     * First entry in open mode; null before it and again after a mismatch, so the next entry
     * starts over.
     */
    private String mFirstPassword;

    public static Intent createOpenIntent(Context context) {
        return new Intent(context, TeenagerLockActivity.class).putExtra(EXTRA_MODE, MODE_OPEN);
    }

    public static Intent createCloseIntent(Context context) {
        return new Intent(context, TeenagerLockActivity.class).putExtra(EXTRA_MODE, MODE_CLOSE);
    }

    public static Intent createIntentUnlockTeenager(Context context, String hint, String bizId) {
        return new Intent(context, TeenagerLockActivity.class)
                .putExtra(EXTRA_MODE, MODE_UNLOCK)
                .putExtra(EXTRA_HINT, hint)
                .putExtra(EXTRA_BIZ_ID, bizId);
    }

    /**
     * Only a verified password sets RESULT_OK; leaving any other way keeps the default cancelled
     * result, which reads as false.
     */
    public static boolean isVerified(int resultCode) {
        return resultCode == Activity.RESULT_OK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_teenager_activity_lock);
        // An intent without a mode asks for the password to turn the mode off.
        mMode = getIntent().getIntExtra(EXTRA_MODE, MODE_CLOSE);
        // Opening while the mode is already on finishes at once with no result, so the caller sees
        // it as not verified.
        if (mMode == MODE_OPEN && TeenagerModeHelper.isTeenagerModeEnabled(this)) {
            finish();
            return;
        }
        int[] ids = {ViewIds.et_teenager_pw_1, ViewIds.et_teenager_pw_2, ViewIds.et_teenager_pw_3, ViewIds.et_teenager_pw_4};
        for (int i = 0; i < ids.length; i++) {
            mDigits[i] = findViewById(ids[i]);
            final int next = i + 1;
            mDigits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // clear() empties every box, which fires this watcher with empty text;
                    // returning here keeps that from moving focus or submitting.
                    if (s.length() == 0) {
                        return;
                    }
                    if (next < mDigits.length) {
                        mDigits[next].requestFocus();
                    } else {
                        // Only the last box submits, whatever the earlier boxes hold.
                        onPasswordEntered(password());
                    }
                }
            });
        }
        boolean unlock = mMode == MODE_UNLOCK;
        findViewById(ViewIds.layout_teenager_lock_header_unlock).setVisibility(unlock ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.layout_teenager_lock_header_pw).setVisibility(unlock ? View.GONE : View.VISIBLE);
        if (unlock) {
            ((TextView) findViewById(ViewIds.tv_teenager_lock_unlock_hint)).setText(getIntent().getStringExtra(EXTRA_HINT));
        }
        showTitle(mMode == MODE_OPEN ? ViewIds.tv_teenager_lock_pw_set : ViewIds.tv_teenager_lock_pw_enter);
    }

    private String password() {
        StringBuilder sb = new StringBuilder();
        for (EditText digit : mDigits) {
            sb.append(digit.getText());
        }
        return sb.toString();
    }

    void onPasswordEntered(String password) {
        // A box left empty shortens the joined text: "1", "", "3", "4" gives "134", which is
        // ignored without clearing.
        if (password.length() != mDigits.length) {
            return;
        }
        boolean verified;
        switch (mMode) {
            case MODE_OPEN:
                // The first entry is only stored; the title switches to the confirm prompt for the
                // second.
                if (mFirstPassword == null) {
                    mFirstPassword = password;
                    showTitle(ViewIds.tv_teenager_lock_pw_confirm);
                    clear();
                    return;
                }
                verified = mFirstPassword.equals(password);
                if (verified) {
                    TeenagerModeHelper.enable(this, password);
                } else {
                    // On a mismatch both entries are discarded and the title returns to the set
                    // prompt.
                    mFirstPassword = null;
                    showTitle(ViewIds.tv_teenager_lock_pw_set);
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                }
                break;
            case MODE_UNLOCK:
                verified = TeenagerModeHelper.unlockBiz(this, getIntent().getStringExtra(EXTRA_BIZ_ID), password);
                break;
            default:
                verified = TeenagerModeHelper.disable(this, password);
                break;
        }
        if (verified) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // Open mode has already shown its own mismatch message, so the wrong-password toast is
            // for close and unlock.
            if (mMode != MODE_OPEN) {
                Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
            }
            clear();
        }
    }

    private void showTitle(int titleId) {
        // Exactly one of the three titles stays visible.
        int[] titles = {ViewIds.tv_teenager_lock_pw_set, ViewIds.tv_teenager_lock_pw_confirm, ViewIds.tv_teenager_lock_pw_enter};
        for (int id : titles) {
            findViewById(id).setVisibility(id == titleId ? View.VISIBLE : View.GONE);
        }
    }

    private void clear() {
        for (EditText digit : mDigits) {
            digit.getText().clear();
        }
        mDigits[0].requestFocus();
    }
}
