/*
 * Shows the text of the bundled asset version_info.txt in a TextView and closes when the up button
 * is pressed. The asset is read through WordErrorBinder.readText. If opening or reading fails,
 * readText is called with null to get the text shown instead. Menu selections are reported to the
 * Sensors Data tracker on both the home path and the default path.
 */
package com.solvilix.kaoyan.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import assettext.WordErrorBinder;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.kaoyan.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 版本信息显示的界面
 */
public class VersionInfoActivity extends BizActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);
        this.setTitle("版本信息");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView versionInfoView = (TextView) findViewById(R.id.version_info_content);
        String contentText;
        // Try-with-resources closes the asset stream even when readText throws.
        try (InputStream in = getAssets().open("version_info.txt")) {
            contentText = WordErrorBinder.readText(in);
        } catch (IOException e) {
            contentText = WordErrorBinder.readText(null);
        }
        versionInfoView.setText(contentText);
    }

    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the screen and is tracked before returning true, so the superclass never
            // handles it.
            finish();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean ret = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return ret;
    }
}
