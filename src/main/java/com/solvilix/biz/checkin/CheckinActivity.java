/*
 * Hosts the check-in web fragment: createIntent puts the channel into the intent, and onCreate
 * passes it to CheckinWebFragment.newInstance inside the container.
 */
package com.solvilix.biz.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.kaoyan.R;

import app.checkin2.CheckinWebFragment;

/**
 * The check-in screen: the check-in web page, opened from the given channel.
 */
public class CheckinActivity extends BizActivity {

    private static final String EXTRA_CHANNEL = "key_checkin_channel";

    public static Intent createIntent(Context context, String channel) {
        Intent intent = new Intent(context, CheckinActivity.class);
        intent.putExtra(EXTRA_CHANNEL, channel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_checkin_activity_checkin);
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // already added, and replacing it again would discard that restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.checkin_container,
                            CheckinWebFragment.newInstance(getIntent().getStringExtra(EXTRA_CHANNEL), null))
                    .commit();
        }
    }
}
