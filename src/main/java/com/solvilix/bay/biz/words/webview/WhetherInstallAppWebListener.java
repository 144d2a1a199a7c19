/*
 * Lets page script ask whether an app is installed, through a JavaScript object named
 * wheatherInstallAppObj that is registered when the web view is created. isInstall maps a few
 * short names to fixed package names and otherwise treats its argument as a package name.
 * isAppInstalled answers by checking whether the package manager returns a launch intent for that
 * package.
 */
package com.solvilix.bay.biz.words.webview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import app.activity.lifecycle.ActivityHost;

import webview.WebPageView;

public class WhetherInstallAppWebListener extends WebViewListenerAdapter {
    protected WhetherInstallAppWebListener(ActivityHost activity) {
        super(activity);
    }

    @Override
    public boolean checkNativeCall(String url) {
        // This listener claims no URLs and only adds the script interface.
        return false;
    }

    @Override
    public void onCreate(WebPageView view, @Nullable Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        view.registerJsInterface(new Object() {
            @JavascriptInterface
            public boolean isInstall(String name) {
                // For example, isInstall("speak") checks com.solvilix.speak, while a full package
                // name is checked as given. A null name throws at equals.
                if (name.equals("listen")) {
                    return WhetherInstallAppWebListener.this.isAppInstalled("com.solvilix.listen");
                } else if (name.equals("speak")) {
                    return WhetherInstallAppWebListener.this.isAppInstalled("com.solvilix.speak");
                } else if (name.equals("codetime")) {
                    return WhetherInstallAppWebListener.this.isAppInstalled("com.codetime");
                } else if (name.equals("news")) {
                    return WhetherInstallAppWebListener.this.isAppInstalled("com.solvilix.news");
                } else {
                    return name.equals("school") ? WhetherInstallAppWebListener.this.isAppInstalled("com.solvilix.school") : WhetherInstallAppWebListener.this.isAppInstalled(name);
                }
            }
        }, "wheatherInstallAppObj");
    }

    private boolean isAppInstalled(String packageName) {
        PackageManager manager = this.mWebViewHost.getActivity().getPackageManager();
        // An installed package with no launchable activity also returns null here, so it is
        // reported as not installed.
        Intent checkIntent = manager.getLaunchIntentForPackage(packageName);
        return checkIntent != null;
    }
}
