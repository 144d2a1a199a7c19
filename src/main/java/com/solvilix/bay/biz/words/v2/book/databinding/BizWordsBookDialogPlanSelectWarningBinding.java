/*
 * Binds the plan-select-warning dialog layout, rooted in a LinearLayout. inflate creates the views
 * and passes the root to bind, which looks up four children by id. bind either returns a binding
 * holding all of them or throws for the first id it cannot find.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookDialogPlanSelectWarningBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned typed by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvHint;

    /**
     * Held as a plain View, so any view class placed under this id satisfies the lookup.
     */
    @NonNull
    public final View verticalSplitLine;

    /**
     * Only bind calls this, after every lookup has returned non-null.
     */
    private BizWordsBookDialogPlanSelectWarningBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvHint,
            @NonNull View verticalSplitLine) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvHint = tvHint;
        this.verticalSplitLine = verticalSplitLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static BizWordsBookDialogPlanSelectWarningBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsBookDialogPlanSelectWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the new root itself, which is what bind
        // must receive.
        View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_plan_select_warning, parent, false);
        // parent must not be null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsBookDialogPlanSelectWarningBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id still set to the failed id. If tvConfirm is missing,
        // tvHint and verticalSplitLine are never searched, and tvConfirm's id is named.
        missingId: {
            id = WordBookViewIds.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = WordBookViewIds.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = WordBookViewIds.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = WordBookViewIds.vertical_split_line;
            View verticalSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (verticalSplitLine == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new BizWordsBookDialogPlanSelectWarningBinding((LinearLayout) rootView, tvCancel,
                    tvConfirm, tvHint, verticalSplitLine);
        }
        // The resource name of the failed id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
