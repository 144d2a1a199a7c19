/*
 * Binds the listen-rights layout to typed view references. inflate builds the layout from
 * LexiconLayoutIds and hands its root to bind. bind looks up seven required child views by id in a
 * fixed order and creates the holder only when every lookup succeeds. The first absent view stops
 * the chain with a NullPointerException that names its resource. On success the root and all
 * children sit in final fields, so callers read them directly and nothing is looked up again.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: the private constructor assigns each field exactly once, so instances come
 * only from bind, directly or through inflate.
 */
public final class BizWordsLexiconListenRightsViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind obtains it by casting the passed view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerInUse;

    @NonNull
    public final RelativeLayout containerNoRights;

    @NonNull
    public final ImageView ivCoinsUnlock;

    @NonNull
    public final ImageView ivVipUnlock;

    @NonNull
    public final TextView tvCoinsRenew;

    @NonNull
    public final TextView tvDueDate;

    @NonNull
    public final FrameLayout viewRenewVip;

    /**
     * Only stores the already-resolved views; all null checks happen in bind before this runs.
     */
    private BizWordsLexiconListenRightsViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerInUse, @NonNull RelativeLayout containerNoRights,
            @NonNull ImageView ivCoinsUnlock, @NonNull ImageView ivVipUnlock,
            @NonNull TextView tvCoinsRenew, @NonNull TextView tvDueDate,
            @NonNull FrameLayout viewRenewVip) {
        this.rootView = rootView;
        this.containerInUse = containerInUse;
        this.containerNoRights = containerNoRights;
        this.ivCoinsUnlock = ivCoinsUnlock;
        this.ivVipUnlock = ivVipUnlock;
        this.tvCoinsRenew = tvCoinsRenew;
        this.tvDueDate = tvDueDate;
        this.viewRenewVip = viewRenewVip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent, so the inflater has no container against which to resolve the
     * root's layout parameters.
     */
    @NonNull
    public static BizWordsLexiconListenRightsViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconListenRightsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root rather than the
        // parent; parent is used only to resolve layout parameters, and attaching happens
        // explicitly below.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_listen_rights_view, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is already attached at this point when requested, so a missing child makes bind
        // throw after the view has been added to parent.
        return bind(root);
    }

    @NonNull
    public static BizWordsLexiconListenRightsViewBinding bind(@NonNull View rootView) {
        // Holds the id looked up last, so a missing view can be reported by name.
        int id = ViewIds.container_in_use;
        // Each later lookup runs only if the previous one returned non-null; the cast requires
        // container_in_use to be declared as a LinearLayout.
        LinearLayout containerInUse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (containerInUse != null) {
            id = ViewIds.container_no_rights;
            RelativeLayout containerNoRights = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerNoRights != null) {
                id = ViewIds.iv_coins_unlock;
                ImageView ivCoinsUnlock = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivCoinsUnlock != null) {
                    id = ViewIds.iv_vip_unlock;
                    ImageView ivVipUnlock = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivVipUnlock != null) {
                        id = ViewIds.tv_coins_renew;
                        TextView tvCoinsRenew = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvCoinsRenew != null) {
                            id = ViewIds.tv_due_date;
                            TextView tvDueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvDueDate != null) {
                                id = ViewIds.view_renew_vip;
                                FrameLayout viewRenewVip = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (viewRenewVip != null) {
                                    // Reached only when all seven lookups succeeded; the root is
                                    // cast to LinearLayout only here, so a missing child is
                                    // reported before a wrong root type could surface.
                                    return new BizWordsLexiconListenRightsViewBinding((LinearLayout) rootView,
                                            containerInUse, containerNoRights, ivCoinsUnlock, ivVipUnlock,
                                            tvCoinsRenew, tvDueDate, viewRenewVip);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control falls through to here from whichever check failed. For example, if tv_due_date
        // is absent, id still holds ViewIds.tv_due_date, and the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
