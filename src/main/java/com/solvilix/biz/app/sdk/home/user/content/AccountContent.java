/*
 * Builds the account section of the mine screen as a grid. Each add method creates one GridItem
 * with a label, an icon and a click callback, then appends it through addItem. Most callbacks open
 * a page in a WebView activity built by WebIntentBuilder with DefaultWebViewListener, then record
 * the click with TabClickTracker. Every add method returns this, so calls chain, and the addItem
 * override only narrows the return type to AccountContent.
 */
package com.solvilix.biz.app.sdk.home.user.content;

import android.app.Activity;
import android.content.Intent;

import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import app.mine.MineDismissListener;
import app.resid.DrawableRes2;
import app.resid.TabClickTracker;

public class AccountContent extends GridMineContent.Builder {

    public AccountContent(Activity activity) {
        super(activity, "我的账户");
    }

    /**
     * Reuses addShellEntry, so the coin page opens first and the click is then tracked under the
     * same label as that entry. The URL carries fixed tracking query parameters.
     */
    public AccountContent addCoinsEntry() {
        return addShellEntry(new MineDismissListener() {
            @Override
            public void dismiss() {
                Intent intent = new WebIntentBuilder(activity)
                        .url("https://web.learnapp.example/reading-next/coins/positions?utm_source=%E3%80%8C%E6%88%91%E7%9A%84%E3%80%8D%E9%A1%B5%E9%9D%A2-%E8%B4%9D%E5%A3%B3&utm_medium=%E8%B4%9D%E5%A3%B3icon&utm_campaign=%E8%B4%9D%E5%A3%B3%E9%A1%B5&_channel_track_key=B2O0VX9U")
                        .webViewListener(DefaultWebViewListener.class)
                        .build();
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Wraps the caller's listener so its action runs before the click is tracked; if the listener
     * throws, tracking is skipped. The listener must be non-null, because it is called on every
     * click.
     */
    public AccountContent addShellEntry(final MineDismissListener listener) {
        GridMineContent.GridItem item = new GridMineContent.GridItem("贝壳", DrawableRes2.biz_app_sdk_cell_coin, new MineDismissListener() {
            @Override
            public void dismiss() {
                listener.dismiss();
                TabClickTracker.trackMineTabItemClick("贝壳", SolvilixUserAgent.get());
            }
        });
        item.setVisibility(2);
        addItem(item);
        return this;
    }

    public AccountContent addCouponEntry() {
        GridMineContent.GridItem item = new GridMineContent.GridItem("优惠券", DrawableRes2.biz_app_sdk_cell_coupon, new MineDismissListener() {
            @Override
            public void dismiss() {
                // startActivity runs before tracking, so a failed launch also skips the tracking
                // call.
                Intent intent = new WebIntentBuilder(activity)
                        .url("https://sa.learnapp.example/t/7v")
                        .webViewListener(DefaultWebViewListener.class)
                        .build();
                activity.startActivity(intent);
                TabClickTracker.trackMineTabItemClick("优惠券", SolvilixUserAgent.get());
            }
        });
        item.setVisibility(2);
        addItem(item);
        return this;
    }

    /**
     * Unlike the coin, coupon and order entries, this item is added without a setVisibility call,
     * so it keeps the GridItem default.
     */
    public AccountContent addCourseEntry() {
        addItem(new GridMineContent.GridItem("我的课程", DrawableRes2.biz_app_sdk_cell_course, new MineDismissListener() {
            @Override
            public void dismiss() {
                Intent intent = new WebIntentBuilder(activity)
                        .url("https://web.learnapp.example/next/courses")
                        .webViewListener(DefaultWebViewListener.class)
                        .build();
                activity.startActivity(intent);
                TabClickTracker.trackMineTabItemClick("我的课程", SolvilixUserAgent.get());
            }
        }));
        return this;
    }

    public AccountContent addOrderEntry() {
        GridMineContent.GridItem item = new GridMineContent.GridItem("订单", DrawableRes2.biz_app_sdk_cell_order, new MineDismissListener() {
            @Override
            public void dismiss() {
                Intent intent = new WebIntentBuilder(activity)
                        .url("https://web.learnapp.example/next/orders")
                        .webViewListener(DefaultWebViewListener.class)
                        .build();
                activity.startActivity(intent);
                // The tracking label differs from the label shown on the grid item, so click
                // reports for this entry use their own name.
                TabClickTracker.trackMineTabItemClick("课程订单", SolvilixUserAgent.get());
            }
        });
        item.setVisibility(2);
        addItem(item);
        return this;
    }

    /**
     * Narrowing the return type keeps chained calls typed as AccountContent, so the entry methods
     * stay reachable after a plain addItem.
     */
    @Override
    public AccountContent addItem(GridMineContent.GridItem item) {
        return (AccountContent) super.addItem(item);
    }

}
