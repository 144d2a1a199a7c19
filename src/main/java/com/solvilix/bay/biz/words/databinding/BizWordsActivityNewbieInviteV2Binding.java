/*
 * Keeps typed references to the views of the biz_words_activity_newbie_invite_v2 layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and hand it to bind. bind
 * looks up twelve required children by WordsViewIds constants, in a fixed order, and constructs
 * the instance only when all of them are present. The first absent id ends binding with an
 * exception naming it. The public llWrapper field and getRoot refer to the same root LinearLayout.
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
 * Created only by bind through the private constructor, with final fields, so its references stay
 * fixed.
 */
public final class BizWordsActivityNewbieInviteV2Binding implements ViewBinding {
    /**
     * Returned by getRoot and identical to llWrapper.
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

    @NonNull
    public final LinearLayout layoutJoin;

    /**
     * The root itself, exposed publicly. bind fills it by cast because findChildViewById searches
     * only beneath the root and would never return it.
     */
    @NonNull
    public final LinearLayout llWrapper;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final Toolbar toolbarWhite;

    @NonNull
    public final TextView tvGiveUp;

    @NonNull
    public final TextView tvJoin;

    /**
     * Assigns the resolved views directly; any null checking has already happened in bind.
     */
    private BizWordsActivityNewbieInviteV2Binding(@NonNull LinearLayout rootView,
            @NonNull Button btnKnown, @NonNull LinearLayout containerReceive,
            @NonNull LinearLayout containerReceiveSuccess,
            @NonNull LinearLayout containerSetTaskSuccess, @NonNull ImageView ivPgCover,
            @NonNull ImageView ivReceiveSuccess, @NonNull LinearLayout layoutJoin,
            @NonNull LinearLayout llWrapper, @NonNull ScrollView svContent,
            @NonNull Toolbar toolbarWhite, @NonNull TextView tvGiveUp, @NonNull TextView tvJoin) {
        this.rootView = rootView;
        this.btnKnown = btnKnown;
        this.containerReceive = containerReceive;
        this.containerReceiveSuccess = containerReceiveSuccess;
        this.containerSetTaskSuccess = containerSetTaskSuccess;
        this.ivPgCover = ivPgCover;
        this.ivReceiveSuccess = ivReceiveSuccess;
        this.layoutJoin = layoutJoin;
        this.llWrapper = llWrapper;
        this.svContent = svContent;
        this.toolbarWhite = toolbarWhite;
        this.tvGiveUp = tvGiveUp;
        this.tvJoin = tvJoin;
    }

    /**
     * Returns the root LinearLayout that a caller attaches.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no LayoutParams are created for the root.
     */
    @NonNull
    public static BizWordsActivityNewbieInviteV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent shapes the root's LayoutParams. attachToParent set to true requires parent
     * to be non-null, because addView is called on it.
     */
    @NonNull
    public static BizWordsActivityNewbieInviteV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the inflated root, which is the view bind expects, instead of
        // the parent.
        View root = inflater.inflate(WordsLayoutIds.biz_words_activity_newbie_invite_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, because it is cast for both rootView and llWrapper. Lookups
     * run in declaration order, and the first one that returns null is reported.
     */
    @NonNull
    public static BizWordsActivityNewbieInviteV2Binding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // Labeled block: any break lands on the error path after it, and only a full set of views
        // reaches the return inside.
        missingId: {
            // id is always set before its lookup, so after a break it names the view that failed.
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

            // Cast after seven lookups have succeeded; a root that is not a LinearLayout throws
            // ClassCastException here instead of the missing-view exception.
            LinearLayout llWrapper = (LinearLayout) rootView;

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

            // Example: if every earlier view is found but tv_give_up is not, id equals
            // WordsViewIds.tv_give_up at the break, and that view's name appears in the message.
            id = WordsViewIds.tv_give_up;
            TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
            if (tvGiveUp == null) {
                break missingId;
            }

            id = WordsViewIds.tv_join;
            TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; rootView is cast again, and it is the
            // same object as llWrapper.
            return new BizWordsActivityNewbieInviteV2Binding((LinearLayout) rootView, btnKnown,
                    containerReceive, containerReceiveSuccess, containerSetTaskSuccess, ivPgCover,
                    ivReceiveSuccess, layoutJoin, llWrapper, svContent, toolbarWhite, tvGiveUp,
                    tvJoin);
        }
        // Gives the resource name of the failing id; an id these resources do not contain makes
        // getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a missing view by throwing, so a binding is never returned with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
