/*
 * Exposes the views of the result screen layout as typed fields. inflate builds the hierarchy from
 * WordsTestLayoutIds.biz_words_test_activity_test_result, optionally adds it to a parent, and
 * passes the root to bind, which can also be used on an existing root. bind looks up eleven
 * children by their ViewIds ids in a fixed order, and throws for the first one it cannot find.
 * When all of them are found, the private constructor stores them along with the root, which must
 * be a RelativeLayout. Two fields use project view types rather than framework widgets.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solvilix.bay.biz.words.v2.test.view.ErrorSummaryView;
import com.solvilix.ui.cview.iv.ImageView;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestActivityTestResultBinding implements ViewBinding {
    /**
     * bind casts the given root to RelativeLayout before storing it here, and getRoot() returns it
     * with that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * A project view type: the layout element for error_summary_view must be an ErrorSummaryView
     * or subclass, otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ErrorSummaryView errorSummaryView;

    /**
     * This is com.solvilix.ui.cview.iv.ImageView, not android.widget.ImageView. Code using it gets
     * that class's API.
     */
    @NonNull
    public final ImageView ivTestAd;

    @NonNull
    public final FrameLayout layoutCtrl;

    @NonNull
    public final LinearLayout layoutCtrlFromTest;

    @NonNull
    public final FrameLayout layoutResult;

    @NonNull
    public final Toolbar toolbarWhite;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvMoreTest1;

    @NonNull
    public final TextView tvMoreTest2;

    @NonNull
    public final TextView tvRatio;

    /**
     * Reachable only from bind, which passes every view after its null check, with the root
     * already cast to RelativeLayout.
     */
    private BizWordsTestActivityTestResultBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout emptyView, @NonNull ErrorSummaryView errorSummaryView,
            @NonNull ImageView ivTestAd, @NonNull FrameLayout layoutCtrl,
            @NonNull LinearLayout layoutCtrlFromTest, @NonNull FrameLayout layoutResult,
            @NonNull Toolbar toolbarWhite, @NonNull TextView tvFinish,
            @NonNull TextView tvMoreTest1, @NonNull TextView tvMoreTest2,
            @NonNull TextView tvRatio) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.errorSummaryView = errorSummaryView;
        this.ivTestAd = ivTestAd;
        this.layoutCtrl = layoutCtrl;
        this.layoutCtrlFromTest = layoutCtrlFromTest;
        this.layoutResult = layoutResult;
        this.toolbarWhite = toolbarWhite;
        this.tvFinish = tvFinish;
        this.tvMoreTest1 = tvMoreTest1;
        this.tvMoreTest2 = tvMoreTest2;
        this.tvRatio = tvRatio;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsTestActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsTestActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns this layout's root, which bind needs; parent
        // only supplies layout params, and passing attachToParent as true with a null parent fails
        // at addView.
        View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_activity_test_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any exception from bind comes after the view has already been added to parent when
        // attachToParent is true.
        return bind(root);
    }

    @NonNull
    public static BizWordsTestActivityTestResultBinding bind(@NonNull View rootView) {
        int id;
        // Each of the 11 lookups breaks out to the throw on a null result, and the return inside
        // the block is reached only when all of them succeed.
        missingId: {
            id = ViewIds.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = ViewIds.error_summary_view;
            ErrorSummaryView errorSummaryView = ViewBindings.findChildViewById(rootView, id);
            if (errorSummaryView == null) {
                break missingId;
            }
            id = ViewIds.iv_test_ad;
            // The lookup result is cast to the project ImageView type, so the element for
            // iv_test_ad must be that class or a subclass, or bind throws ClassCastException.
            ImageView ivTestAd = ViewBindings.findChildViewById(rootView, id);
            if (ivTestAd == null) {
                break missingId;
            }
            id = ViewIds.layout_ctrl;
            FrameLayout layoutCtrl = ViewBindings.findChildViewById(rootView, id);
            if (layoutCtrl == null) {
                break missingId;
            }
            id = ViewIds.layout_ctrl_from_test;
            LinearLayout layoutCtrlFromTest = ViewBindings.findChildViewById(rootView, id);
            if (layoutCtrlFromTest == null) {
                break missingId;
            }
            id = ViewIds.layout_result;
            FrameLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutResult == null) {
                break missingId;
            }
            // toolbar_white is the same ViewIds constant used by the enter-screen binding, so both
            // layouts resolve their toolbar through one shared id.
            id = ViewIds.toolbar_white;
            Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
            if (toolbarWhite == null) {
                break missingId;
            }
            id = ViewIds.tv_finish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }
            id = ViewIds.tv_more_test_1;
            TextView tvMoreTest1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreTest1 == null) {
                break missingId;
            }
            id = ViewIds.tv_more_test_2;
            TextView tvMoreTest2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreTest2 == null) {
                break missingId;
            }
            id = ViewIds.tv_ratio;
            TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvRatio == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root given to bind is not a
            // RelativeLayout, even after every child has been found.
            return new BizWordsTestActivityTestResultBinding((RelativeLayout) rootView, emptyView
                    , errorSummaryView, ivTestAd, layoutCtrl, layoutCtrlFromTest, layoutResult
                    , toolbarWhite, tvFinish, tvMoreTest1, tvMoreTest2, tvRatio);
        }
        // id still holds the lookup that returned null, so the message names only the first
        // missing view; for example, with tv_finish and tv_ratio both absent, only tv_finish is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
