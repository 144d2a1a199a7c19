package com.solvilix.biz.ralrevio.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import ralrevio.RalreVioHelper;

/**
 * Stand-in for the hot-patch engine's debug screen: the engine is not part of this build, so the
 * screen only tells whether hot load is on, which it never is here.
 */
public class TinkerDebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(RalreVioHelper.isRalreVioEnabled(this) ? "热更新：已开启" : "热更新：未开启，没有加载补丁");
        setContentView(text);
    }
}
