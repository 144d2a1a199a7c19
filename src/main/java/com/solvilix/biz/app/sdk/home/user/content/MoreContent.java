/*
 * Builds the more section of the mine screen as a grid. Each add method appends one GridItem whose
 * click callback does its own work, then records the click with TabClickTracker under the item's
 * label. Each method returns this for chaining. The feedback and privacy entries delegate their
 * action to a listener supplied by the caller.
 */
package com.solvilix.biz.app.sdk.home.user.content;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solvilix.base.http.SolvilixUserAgent;

import app.market.MarketUtils;
import app.mine.MineDismissListener;
import app.resid.DrawableRes2;
import app.resid.TabClickTracker;

public class MoreContent extends GridMineContent.Builder {

    public MoreContent(Activity activity) {
        super(activity, "更多");
    }

    /**
     * The taobao flag selects the check: isMarketAvailable when true, isMarketInstalled when
     * false. A failed check shows a toast, and tracking runs in both outcomes.
     */
    public MoreContent addRateEntry(final boolean taobao) {
        addItem(new GridMineContent.GridItem("给个好评", DrawableRes2.biz_app_sdk_cell_market_comment, new MineDismissListener() {
            @Override
            public void dismiss() {
                if (taobao ? !MarketUtils.isMarketAvailable(activity) : !MarketUtils.isMarketInstalled(activity)) {
                    Toast.makeText(activity, "抱歉！本地没有安装应用商店，无法评价", Toast.LENGTH_SHORT).show();
                }
                TabClickTracker.trackMineTabItemClick("给个好评", SolvilixUserAgent.get());
            }
        }));
        return this;
    }

    public MoreContent addFeedbackEntry(@NonNull final MineDismissListener listener) {
        addItem(new GridMineContent.GridItem("帮助与客服", DrawableRes2.biz_app_sdk_cell_feedback, new MineDismissListener() {
            @Override
            public void dismiss() {
                listener.dismiss();
                TabClickTracker.trackMineTabItemClick("帮助与客服", SolvilixUserAgent.get());
            }
        }));
        return this;
    }

    public MoreContent addPrivacyEntry(@NonNull final MineDismissListener listener) {
        addItem(new GridMineContent.GridItem("安全和隐私", DrawableRes2.biz_app_sdk_cell_privacy, new MineDismissListener() {
            @Override
            public void dismiss() {
                listener.dismiss();
                TabClickTracker.trackMineTabItemClick("安全和隐私", SolvilixUserAgent.get());
            }
        }));
        return this;
    }


    @Override
    public MoreContent addItem(GridMineContent.GridItem item) {
        // Narrows the return type so chained calls keep access to the MoreContent entry methods.
        return (MoreContent) super.addItem(item);
    }

}
