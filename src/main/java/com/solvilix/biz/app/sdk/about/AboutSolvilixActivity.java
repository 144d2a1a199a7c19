package com.solvilix.biz.app.sdk.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.glide.GlideHelper;

import resid.IdLayout;
import app.resid.IdRes2;

import util.DensityUtils;

import icp.IcpNumberLookup;

import java.util.Calendar;

/**
 * <p>
 * 关于页面
 */

public class AboutSolvilixActivity extends BizActivity {
    /**
     * Set once in onCreate and read by the bind and add methods below.
     */
    private ImageView logoView;
    private TextView appNameView;
    private TextView sloganView;
    private TextView versionView;
    private TextView icpView;
    private LinearLayout openSourceContainer;
    private TextView copyrightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, which search this content view.
        setContentView(IdLayout.biz_app_sdk_activity_about_solvilix);
        logoView = (ImageView) findViewById(IdRes2.iv_logo);
        appNameView = (TextView) findViewById(IdRes2.tv_app_name);
        sloganView = (TextView) findViewById(IdRes2.tv_app_slogan);
        versionView = (TextView) findViewById(IdRes2.tv_app_version);
        icpView = (TextView) findViewById(IdRes2.tv_icp);
        openSourceContainer = (LinearLayout) findViewById(IdRes2.layout_open_source_list);
        copyrightView = (TextView)findViewById(IdRes2.tv_copyright);
        // Runs only after every view field is assigned; each of these three steps writes into one
        // or more of them.
        bindAppInfo();
        addOpenSourceLibraries();
        bindCopyright();
    }

    /**
     * Reads versionName from this app's own PackageInfo; any exception is printed and an empty
     * string is returned, so the version line is left blank instead of the screen failing.
     */
    private String getVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Five known package names get a fixed name, slogan and logo; any other package uses the
     * branding from AboutConfigProvider if it has one.
     */
    private void bindAppInfo() {
        String packageName = getPackageName();
        String appName = null;
        String appSlogan = null;
        String logoUrl = null;

        if (TextUtils.equals(packageName, "com.solvilix.sentence")) {
            appName = "星河单词英语版";
            appSlogan = "学英语背单词的好方法都在这里";
            logoUrl = "https://media-image1.cdn.example/storage_media_image/vmwfdr/c18862091caa6266a24624fd2765e4f2.463b56e59f8d9629e3c83ce25b984363.png?x-oss-process=image/format,jpg/quality,q_80";
        } else if (TextUtils.equals(packageName, "com.solvilix.news")) {
            appName = "星河阅读";
            appSlogan = "用英语读懂世界";
            logoUrl = "https://static.cdn.example/cdn/public/images/logo-read.png";
        } else if (TextUtils.equals(packageName, "com.solvilix.listen")) {
            appName = "星河听力";
            appSlogan = "英语听懂为止";
            logoUrl = "https://static.cdn.example/cdn/public/images/logo-listen.png";
        } else if (TextUtils.equals(packageName, "com.solvilix.speak")) {
            appName = "星河口语";
            appSlogan = "听得懂，说得出";
            logoUrl = "https://static.cdn.example/cdn/public/images/logo-speak.png";
        } else if (TextUtils.equals(packageName, "com.codetime")) {
            appName = "星河编程";
            appSlogan = "带你打开编程世界的大门";
            logoUrl = "https://media-image1.cdn.example/storage_media_image/vryjyo/7d848e1ed4a9cc0cfafc2ccab2868c66.f8965bd33d568c08aac5aecfa18535b6.png?x-oss-process=image/format,jpg/quality,q_80";
        } else {
            AboutConfigProvider provider = AboutConfigProvider.instance;
            if (provider.hasBranding()) {
                AboutConfigProvider.AboutBranding aboutBranding = provider.getBranding();
                appName = aboutBranding.getAppName();
                appSlogan = aboutBranding.getSlogan();
                logoUrl = aboutBranding.getLogoUrl();
            }
        }

        String versionName = getVersionName();

        // The logo gets 8dp rounded corners, converted to pixels for this device's density.
        GlideHelper.withDefaults(Glide.with(this))
                .url(logoUrl)
                .radius(DensityUtils.dp2px(this, 8.0F))
                .into(logoView)
                .start();

        appNameView.setText(appName);
        sloganView.setText(appSlogan);
        versionView.setText(versionName);
        // The ICP number is looked up by package name independently of the branding above, so it
        // is set even when the fallback branch finds nothing.
        icpView.setText(IcpNumberLookup.getIcpNumber(getPackageName()));
    }

    /**
     * The end year comes from the device clock each time the screen is created, giving a range
     * that starts at a fixed year and ends at the current one.
     */
    private void bindCopyright() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String copyright = "Copyright 2009-" + year + " xinghe.example. All rights reserved.";
        copyrightView.setText(copyright);
    }

    /**
     * One row per library, added in this order, so the list on screen follows the call order.
     */
    private void addOpenSourceLibraries() {
        addOpenSourceLibrary("rxjava", "https://github.com/ReactiveX/RxJava");
        addOpenSourceLibrary("retrofit", "https://github.com/square/retrofit");
        addOpenSourceLibrary("rxlifecycle", "https://github.com/trello/RxLifecycle");
        addOpenSourceLibrary("glide", "https://github.com/bumptech/glide");
        addOpenSourceLibrary("butterknife", "https://github.com/JakeWharton/butterknife");
        addOpenSourceLibrary("gson", "https://github.com/google/gson");
        addOpenSourceLibrary("eventbus", "https://github.com/greenrobot/EventBus");
        addOpenSourceLibrary("tinker", "https://github.com/Tencent/tinker");
        addOpenSourceLibrary("react-native", "https://github.com/facebook/react-native");
    }

    /**
     * Inflates with attachToRoot false so the row gets layout params from the container, then
     * appends it explicitly at the end.
     */
    private void addOpenSourceLibrary(String libraryName, final String url) {
        View v = LayoutInflater.from(this).inflate(IdLayout.biz_app_sdk_layout_about_solvilix_link_item,
                openSourceContainer, false);
        TextView tvLibName = (TextView) v.findViewById(IdRes2.tv_lib_name);
        tvLibName.setText(libraryName);

        TextView tvLibLink = (TextView) v.findViewById(IdRes2.tv_lib_link);
        tvLibLink.setText(url);
        tvLibLink.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // url is final so the anonymous listener can capture it; the link opens through an
                // ACTION_VIEW intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                // Records the click for analytics after the intent is started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        openSourceContainer.addView(v);
    }
}
