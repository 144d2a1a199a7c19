/*
 * Shows a bottom-anchored dialog that guides the user to grant a permission. It has a close button
 * and a button that opens the MIUI security center's permission editor for this app. While the
 * dialog is started, an observer on the host AppCompatActivity's lifecycle checks
 * ShortcutPermission.getPermissionResult on each resume and dismisses the dialog once the result
 * is PERMISSION_GRANTED, so coming back from the settings screen closes it. The observer is
 * registered in onStart and removed in onStop. Hosts that are not an AppCompatActivity get no
 * automatic dismissal.
 */
package com.solvilix.kaoyan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.solvilix.kaoyan.R;

public class PermissionGuideDialog extends Dialog {

    private final Activity activity;

    /**
     * Adding this observer to a lifecycle that is already RESUMED delivers onResume at once, so a
     * permission that is already granted dismisses the dialog as soon as it starts.
     */
    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            if (ShortcutPermission.getPermissionResult(activity) == PackageManager.PERMISSION_GRANTED) {
                dismiss();
            }
        }
    };

    public PermissionGuideDialog(@NonNull Activity activity) {
        // Uses the app's no-title dialog style, so only the inflated layout is shown.
        super(activity, R.style.SolvilixBase_Dialog_NoTitle);
        this.activity = activity;
    }

    // Opens the MIUI permission editor for this app's package
    private void openPermissionSettings() {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"));
        // Tells the permission editor which package to show, so it opens on this app's entry.
        intent.putExtra("extra_pkgname", activity.getPackageName());
        activity.startActivity(intent);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onGotoSettingClick(View view) {
        openPermissionSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_widget_permission);
        Window window = getWindow();
        if (window != null) {
            // Full width with wrapped height, together with bottom gravity, makes the dialog sit
            // like a sheet along the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.btn_goto_setting).setOnClickListener(this::onGotoSettingClick);
        AppCompatImageView ivGuide = findViewById(R.id.iv_guide);
        // Glide is bound to the activity, so the guide image load follows the activity's lifecycle
        // rather than the dialog's.
        com.bumptech.glide.Glide.with(activity).load(R.drawable.widget_permission_guide).into(ivGuide);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an AppCompatActivity exposes the lifecycle used here, so other activities skip
        // registration.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().removeObserver(lifecycleObserver);
        }
    }
}
