/*
 * Builds the about-us screen by adding a header view and then a footer view into a LinearLayout
 * container from the layout, both full width and wrap-content height; only the header gets a top
 * margin.
 */
package com.solvilix.biz.app.sdk.about;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvilix.biz.common.BizActivity;

import item.AboutUsItem;

import resid.IdLayout;
import app.resid.IdRes2;

import app.resources.DimenRes;

import aboutus.AboutUsFooterView;
import aboutus.AboutUsHeaderView;

/**
 * <p> 关于我们 </p>
 */
public class AboutUsActivity extends BizActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(IdLayout.biz_app_sdk_activity_about_us);
    LinearLayout aboutUsContainer = findViewById(IdRes2.layout_about_us_container);
    // The margin8 dimension in whole pixels, used only for the header's top margin.
    int v_8dp = getResources().getDimensionPixelSize(DimenRes.margin8);

    AboutUsItem headerView = new AboutUsHeaderView(this);
    LinearLayout.LayoutParams headerLayoutParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    headerLayoutParams.topMargin = v_8dp;
    headerView.getView().setLayoutParams(headerLayoutParams);
    aboutUsContainer.addView(headerView.getView());

    // Added after the header, so it comes next in the container's child order; its params carry no
    // margins.
    AboutUsItem footerView = new AboutUsFooterView(this);
    LinearLayout.LayoutParams footerLayoutParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    footerView.getView().setLayoutParams(footerLayoutParams);
    aboutUsContainer.addView(footerView.getView());
  }
}
