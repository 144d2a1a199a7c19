/*
 * Builds the settings screen from a fixed, ordered list of view providers and adds each provider's
 * view to one container. The order of the add calls is the order on screen. The feedback and
 * footer items get a top margin before they are added. The footer is also kept in its own field so
 * onDestroy can unsubscribe its Rx Subscription.
 */
package com.solvilix.kaoyan.settings;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import aboutus.AboutUsItem;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.kaoyan.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import settingentry.DisplaySettingItem;
import settingentry.GeneralSettingItem;
import settingextra.ExtraSettingItem;
import settingitem.AudioSaver;
import settingitem.DetailSettingItem;
import settingitem.EntrySettingItem;
import settingitem.FooterSettingItem;
import settingitem.PrimarySettingItem;
import settingoption.OptionSettingItem;

import settingentry.WordErrorBinder;
import settingentry.KeyboardUtils;

import app.view3.ViewProvider;

public class SettingActivity extends BizActivity {

    /**
     * Held for the activity's lifetime and cleared in onDestroy.
     */
    private List<ViewProvider> settingItems;
    /**
     * Kept apart from the list because onDestroy needs its Subscription.
     */
    private FooterSettingItem footerItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ViewGroup cont = findViewById(R.id.id_layout_settings_container);
        // Converted to pixels once here and used as the top gap above the feedback item and the
        // footer.
        int margin8 = getResources().getDimensionPixelSize(R.dimen.margin8);
        //add item

        settingItems = new ArrayList<>();
        settingItems.add(new KeyboardUtils(this));
        settingItems.add(new PrimarySettingItem(this));
        settingItems.add(new ExtraSettingItem(this));
        settingItems.add(new OptionSettingItem(this));

        // WordErrorBinder is used through its AboutUsItem type; its layout params are set before
        // the view is added, so the container applies the top margin when it adds the view.
        AboutUsItem feedbackItem = new WordErrorBinder(this);
        LinearLayout.LayoutParams feedbackParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        feedbackParams.topMargin = margin8;
        feedbackItem.getView().setLayoutParams(feedbackParams);
        settingItems.add(feedbackItem);

        settingItems.add(new GeneralSettingItem(this));
        settingItems.add(new DetailSettingItem(this));
        settingItems.add(new EntrySettingItem(this));
        settingItems.add(new DisplaySettingItem(this));
        settingItems.add(new AudioSaver(this));
        footerItem = new FooterSettingItem(this);
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.topMargin = margin8;
        footerItem.getView().setLayoutParams(footerParams);
        settingItems.add(footerItem);

        // Views are added in list order, so moving an add call above moves that item on screen;
        // null entries are skipped.
        for (ViewProvider item : settingItems) {
            if (null != item)
                cont.addView(item.getView());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // footerItem is assigned in onCreate, so this depends on onCreate having run. The
        // subscription is unsubscribed only when it exists and is still active.
        Subscription subscription = footerItem.getSubscription();
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        settingItems.clear();
    }
}
