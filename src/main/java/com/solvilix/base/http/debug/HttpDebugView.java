/*
 * Builds a settings panel for HTTP debugging: a switch that stores the debug flag through
 * HttpDebugUtil and shows or hides the option area, and a confirm button that saves the two base
 * URLs typed into the text fields. The saved state lives in HttpDebugUtil; the view reads it once,
 * when it is built.
 */
package com.solvilix.base.http.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.solvilix.base.http.HttpDebugUtil;

import app.resources.IdRes2;
import app.resources.LayoutRes2;

@Deprecated
public class HttpDebugView {

    /**
     * Inflates without a parent, so the caller must attach the returned view. Both listeners
     * capture the given context and use it for every store call and for the toast.
     */
    public static View getDebugView(final Context context) {
        View debugView = LayoutInflater.from(context).inflate(LayoutRes2.biz_http_debug_view, null, false);
        final boolean isOn = HttpDebugUtil.isOn(context);
        final View httpContainer = debugView.findViewById(IdRes2.http_debug_option_container);
        final EditText etApiBaseUrl = (EditText) debugView.findViewById(IdRes2.api_base_url);
        final EditText etApiV3BaseUrl = (EditText) debugView.findViewById(IdRes2.apiv3_base_url);
        SwitchCompat switchCompat = (SwitchCompat) debugView.findViewById(IdRes2.http_debug_switch);
        // The switch is set before the listener below is added, so restoring the saved state does
        // not write it back to the store.
        switchCompat.setChecked(isOn);
        httpContainer.setVisibility(isOn ? View.VISIBLE : View.GONE);
        switchCompat.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            HttpDebugUtil.setDebugStatus(context, true);
                            httpContainer.setVisibility(View.VISIBLE);
                        } else {
                            HttpDebugUtil.setDebugStatus(context, false);
                            httpContainer.setVisibility(View.GONE);
                        }
                    }
                });
        debugView.findViewById(IdRes2.http_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String apiBaseUrl = etApiBaseUrl.getText().toString();
                String apiV3BaseUrl = etApiV3BaseUrl.getText().toString();

                // Both fields are saved exactly as typed, including empty text; no URL check is
                // done here.
                HttpDebugUtil.setApiBaseUrl(context, apiBaseUrl);
                HttpDebugUtil.setApiV3BaseUrl(context, apiV3BaseUrl);
                Toast.makeText(context, " 设置成功", Toast.LENGTH_SHORT).show();
            }
        });
        return debugView;
    }

}
