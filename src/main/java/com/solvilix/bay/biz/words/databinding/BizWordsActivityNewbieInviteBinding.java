/*
 * Keeps typed references to the views of the biz_words_activity_newbie_invite layout, whose root
 * is a LinearLayout. Both inflate overloads inflate that layout and pass the result to bind. bind
 * looks up eleven required children in a fixed order and builds the instance only when all are
 * present. A missing one ends binding with an exception that names it, so every public field of a
 * binding points at a real view. No public field exposes the root; callers get it through getRoot.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

/**
 * Built only by bind through the private constructor; its final fields never change afterwards.
 */
public final class BizWordsActivityNewbieInviteBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is filled by casting the view handed to bind, so that view must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnKnown;

    @NonNull
    public final LinearLayout containerReceive;

    @NonNull
    public final LinearLayout containerReceiveSuccess;

    @NonNull
    public final LinearLayout containerSetTaskSuccess;

    @NonNull
    public final ImageView ivPgCover;

    @NonNull
    public final ImageView ivReceiveSuccess;

    /**
     * Typed LinearLayout, so the view under layout_join must be a LinearLayout or its subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout layoutJoin;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final Toolbar toolbarWhite;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvGiveUp;

    /**
     * Stores the views exactly as bind resolved them, without any checks of its own.
     */
    private BizWordsActivityNewbieInviteBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnKnown, @NonNull LinearLayout containerReceive,
            @NonNull LinearLayout containerReceiveSuccess,
            @NonNull LinearLayout containerSetTaskSuccess, @NonNull ImageView ivPgCover,
            @NonNull ImageView ivReceiveSuccess, @NonNull LinearLayout layoutJoin,
            @NonNull ScrollView svContent, @NonNull Toolbar toolbarWhite,
            @NonNull TextView tvDescription, @NonNull TextView tvGiveUp) {
        this.rootView = rootView;
        this.btnKnown = btnKnown;
        this.containerReceive = containerReceive;
        this.containerReceiveSuccess = containerReceiveSuccess;
        this.containerSetTaskSuccess = containerSetTaskSuccess;
        this.ivPgCover = ivPgCover;
        this.ivReceiveSuccess = ivReceiveSuccess;
        this.layoutJoin = layoutJoin;
        this.svContent = svContent;
        this.toolbarWhite = toolbarWhite;
        this.tvDescription = tvDescription;
        this.tvGiveUp = tvGiveUp;
    }

    /**
     * Returns the LinearLayout root, which is the view a caller attaches.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout attributes do not become LayoutParams.
     */
    @NonNull
    public static BizWordsActivityNewbieInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; otherwise addView is called on null.
     */
    @NonNull
    public static BizWordsActivityNewbieInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent.
        View root = inflater.inflate(WordsLayoutIds.biz_words_activity_newbie_invite, parent, false);
        // The root is attached by hand after inflation, keeping the LayoutParams derived from
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the required children beneath rootView and fails fast on the first one that is
     * missing. The root itself is only cast, at the end, so a root of the wrong type is detected
     * after all eleven lookups have passed.
     */
    @NonNull
    public static BizWordsActivityNewbieInviteBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // Leaving the labeled block by break is the only way to reach the error path; success
        // returns from inside it.
        missingId: {
            // id is updated before each lookup so that it identifies the failing view when the
            // block is left.
            id = WordsViewIds.btn_known;
            Button btnKnown = ViewBindings.findChildViewById(rootView, id);
            if (btnKnown == null) {
                break missingId;
            }

            id = WordsViewIds.container_receive;
            LinearLayout containerReceive = ViewBindings.findChildViewById(rootView, id);
            if (containerReceive == null) {
                break missingId;
            }

            id = WordsViewIds.container_receive_success;
            LinearLayout containerReceiveSuccess = ViewBindings.findChildViewById(rootView, id);
            if (containerReceiveSuccess == null) {
                break missingId;
            }

            id = WordsViewIds.container_set_task_success;
            LinearLayout containerSetTaskSuccess = ViewBindings.findChildViewById(rootView, id);
            if (containerSetTaskSuccess == null) {
                break missingId;
            }

            // Example: if btn_known and the three containers are found but iv_pg_cover is absent,
            // id holds WordsViewIds.iv_pg_cover at the break, and that name ends up in the
            // message.
            id = WordsViewIds.iv_pg_cover;
            ImageView ivPgCover = ViewBindings.findChildViewById(rootView, id);
            if (ivPgCover == null) {
                break missingId;
            }

            id = WordsViewIds.iv_receive_success;
            ImageView ivReceiveSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiveSuccess == null) {
                break missingId;
            }

            id = WordsViewIds.layout_join;
            LinearLayout layoutJoin = ViewBindings.findChildViewById(rootView, id);
            if (layoutJoin == null) {
                break missingId;
            }

            id = WordsViewIds.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = WordsViewIds.toolbar_white;
            Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
            if (toolbarWhite == null) {
                break missingId;
            }

            id = WordsViewIds.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = WordsViewIds.tv_give_up;
            TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
            if (tvGiveUp == null) {
                break missingId;
            }

            // The LinearLayout cast happens here, after every lookup has succeeded.
            return new BizWordsActivityNewbieInviteBinding((LinearLayout) rootView, btnKnown,
                    containerReceive, containerReceiveSuccess, containerSetTaskSuccess, ivPgCover,
                    ivReceiveSuccess, layoutJoin, svContent, toolbarWhite, tvDescription, tvGiveUp);
        }
        // Maps the numeric id to its package:type/entry name; getResourceName throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported by throwing, never by returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
