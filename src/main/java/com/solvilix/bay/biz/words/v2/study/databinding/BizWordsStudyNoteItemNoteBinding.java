/*
 * Binds the ten required child views of R.layout.biz_words_study_note_item_note, under a
 * LinearLayout root, into public final fields. Either inflate overload inflates the layout and
 * passes the new root to bind. bind looks each view up in a fixed order, stops at the first absent
 * one and throws with its resource name; otherwise it calls the private constructor with all ten.
 * Instances thus never hold a null field.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyNoteItemNoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * BorderLayout comes from a separate UI component package; bind requires the view with this id
     * to be of that class, or the typed assignment there throws ClassCastException.
     */
    @NonNull
    public final BorderLayout containerExamine;

    @NonNull
    public final LinearLayout containerOfficial;

    @NonNull
    public final BorderLayout containerRemark;

    @NonNull
    public final ImageView ivNoteMenu;

    @NonNull
    public final ImageView ivNoteStar;

    @NonNull
    public final TextView tvExamine;

    @NonNull
    public final TextView tvNoteAuthor;

    @NonNull
    public final TextView tvNoteContent;

    @NonNull
    public final TextView tvOfficialType;

    @NonNull
    public final TextView tvRemark;

    /**
     * Argument order must match the assignments and the call in bind; several parameters share the
     * type TextView, so a swap would compile and silently bind the wrong views.
     */
    private BizWordsStudyNoteItemNoteBinding(@NonNull LinearLayout rootView,
            @NonNull BorderLayout containerExamine, @NonNull LinearLayout containerOfficial,
            @NonNull BorderLayout containerRemark, @NonNull ImageView ivNoteMenu,
            @NonNull ImageView ivNoteStar, @NonNull TextView tvExamine,
            @NonNull TextView tvNoteAuthor, @NonNull TextView tvNoteContent,
            @NonNull TextView tvOfficialType, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.containerExamine = containerExamine;
        this.containerOfficial = containerOfficial;
        this.containerRemark = containerRemark;
        this.ivNoteMenu = ivNoteMenu;
        this.ivNoteStar = ivNoteStar;
        this.tvExamine = tvExamine;
        this.tvNoteAuthor = tvNoteAuthor;
        this.tvNoteContent = tvNoteContent;
        this.tvOfficialType = tvOfficialType;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsStudyNoteItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent for layout params only and adds the root itself; a null parent with
     * attachToParent true fails at addView, and the root stays attached if bind then throws.
     */
    @NonNull
    public static BizWordsStudyNoteItemNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.biz_words_study_note_item_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsStudyNoteItemNoteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The statements after this block run only after a break, since a full pass returns inside
        // it. Example: with iv_note_star absent, the first four searches succeed, the exception
        // names iv_note_star's resource, and the last five ids are never searched.
        missingId: {
            id = ViewIds.container_examine;
            BorderLayout containerExamine = ViewBindings.findChildViewById(rootView, id);
            if (containerExamine == null) {
                break missingId;
            }

            id = ViewIds.container_official;
            LinearLayout containerOfficial = ViewBindings.findChildViewById(rootView, id);
            if (containerOfficial == null) {
                break missingId;
            }

            id = ViewIds.container_remark;
            BorderLayout containerRemark = ViewBindings.findChildViewById(rootView, id);
            if (containerRemark == null) {
                break missingId;
            }

            id = ViewIds.iv_note_menu;
            ImageView ivNoteMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivNoteMenu == null) {
                break missingId;
            }

            id = ViewIds.iv_note_star;
            ImageView ivNoteStar = ViewBindings.findChildViewById(rootView, id);
            if (ivNoteStar == null) {
                break missingId;
            }

            id = ViewIds.tv_examine;
            TextView tvExamine = ViewBindings.findChildViewById(rootView, id);
            if (tvExamine == null) {
                break missingId;
            }

            id = ViewIds.tv_note_author;
            TextView tvNoteAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteAuthor == null) {
                break missingId;
            }

            id = ViewIds.tv_note_content;
            TextView tvNoteContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteContent == null) {
                break missingId;
            }

            id = ViewIds.tv_official_type;
            TextView tvOfficialType = ViewBindings.findChildViewById(rootView, id);
            if (tvOfficialType == null) {
                break missingId;
            }

            id = ViewIds.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            // Reached after all ten searches succeed; the root is cast to LinearLayout only now,
            // so a wrong root class surfaces as ClassCastException after the children were found.
            return new BizWordsStudyNoteItemNoteBinding((LinearLayout) rootView, containerExamine,
                    containerOfficial, containerRemark, ivNoteMenu, ivNoteStar, tvExamine,
                    tvNoteAuthor, tvNoteContent, tvOfficialType, tvRemark);
        }
        // getResourceName gives a package:type/entry string for the message and would itself throw
        // Resources.NotFoundException for an id the root's resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
