/*
 * Binds the vocabulary-report layout, which has a listen section and a read section with parallel
 * views: a wrapper, a button container and button text, a has-data container, and count, date and
 * empty-state text views, plus a history-test container. inflate creates the layout and hands its
 * root to bind. bind resolves fifteen children in a fixed order and throws on the first one
 * absent, so a returned holder has every field set. getRoot returns the LinearLayout root.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Provides access to all views using view binding.
 */
public final class BizWordsViewReportVocabBinding implements ViewBinding {
    /**
     * Exposed through getRoot. It is kept private while the child fields are public.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Listen and read views come in matching pairs (wrap, btn, has-data, btn text, count, date,
     * empty), so a change to one side usually needs the mirrored change on the other.
     */
    @NonNull
    public final LinearLayout listenWrap;

    @NonNull
    public final LinearLayout lvHistoryTest;

    @NonNull
    public final LinearLayout lvListenBtn;

    @NonNull
    public final LinearLayout lvListenHasData;

    @NonNull
    public final LinearLayout lvReadBtn;

    @NonNull
    public final LinearLayout lvReadHasData;

    @NonNull
    public final LinearLayout readWrap;

    @NonNull
    public final TextView tvListenBtn;

    @NonNull
    public final TextView tvListenCount;

    @NonNull
    public final TextView tvListenDate;

    @NonNull
    public final TextView tvListenEmpty;

    @NonNull
    public final TextView tvReadBtn;

    @NonNull
    public final TextView tvReadCount;

    @NonNull
    public final TextView tvReadDate;

    @NonNull
    public final TextView tvReadEmpty;

    /**
     * Private. bind is the only caller, and it reaches this only after all fifteen lookups return
     * non-null views.
     */
    private BizWordsViewReportVocabBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout listenWrap, @NonNull LinearLayout lvHistoryTest,
            @NonNull LinearLayout lvListenBtn, @NonNull LinearLayout lvListenHasData,
            @NonNull LinearLayout lvReadBtn, @NonNull LinearLayout lvReadHasData,
            @NonNull LinearLayout readWrap, @NonNull TextView tvListenBtn,
            @NonNull TextView tvListenCount, @NonNull TextView tvListenDate,
            @NonNull TextView tvListenEmpty, @NonNull TextView tvReadBtn,
            @NonNull TextView tvReadCount, @NonNull TextView tvReadDate,
            @NonNull TextView tvReadEmpty) {
        this.rootView = rootView;
        this.listenWrap = listenWrap;
        this.lvHistoryTest = lvHistoryTest;
        this.lvListenBtn = lvListenBtn;
        this.lvListenHasData = lvListenHasData;
        this.lvReadBtn = lvReadBtn;
        this.lvReadHasData = lvReadHasData;
        this.readWrap = readWrap;
        this.tvListenBtn = tvListenBtn;
        this.tvListenCount = tvListenCount;
        this.tvListenDate = tvListenDate;
        this.tvListenEmpty = tvListenEmpty;
        this.tvReadBtn = tvReadBtn;
        this.tvReadCount = tvReadCount;
        this.tvReadDate = tvReadDate;
        this.tvReadEmpty = tvReadEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsViewReportVocabBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching, leaving the root without layout
        // parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsViewReportVocabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself.
        // Attaching, when requested, happens separately below.
        View root = inflater.inflate(WordsLayoutIds.biz_words_view_report_vocab, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsViewReportVocabBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one shared failure path. Each failed check breaks out with id
        // still set to the id just tried.
        missingId: {
            // Lookup order is listen_wrap, lv_history_test, lv_listen_btn, lv_listen_has_data,
            // lv_read_btn, lv_read_has_data, read_wrap, then the eight text views from
            // tv_listen_btn to tv_read_empty. For example, if lv_listen_btn and tv_read_date are
            // both absent, the error names lv_listen_btn because it is checked first.
            id = WordsViewIds.listen_wrap;
            LinearLayout listenWrap = ViewBindings.findChildViewById(rootView, id);
            if (listenWrap == null) {
                break missingId;
            }

            id = WordsViewIds.lv_history_test;
            LinearLayout lvHistoryTest = ViewBindings.findChildViewById(rootView, id);
            if (lvHistoryTest == null) {
                break missingId;
            }

            id = WordsViewIds.lv_listen_btn;
            LinearLayout lvListenBtn = ViewBindings.findChildViewById(rootView, id);
            if (lvListenBtn == null) {
                break missingId;
            }

            id = WordsViewIds.lv_listen_has_data;
            LinearLayout lvListenHasData = ViewBindings.findChildViewById(rootView, id);
            if (lvListenHasData == null) {
                break missingId;
            }

            id = WordsViewIds.lv_read_btn;
            LinearLayout lvReadBtn = ViewBindings.findChildViewById(rootView, id);
            if (lvReadBtn == null) {
                break missingId;
            }

            id = WordsViewIds.lv_read_has_data;
            LinearLayout lvReadHasData = ViewBindings.findChildViewById(rootView, id);
            if (lvReadHasData == null) {
                break missingId;
            }

            // read_wrap is checked after the lv_ containers, not beside listen_wrap, so its
            // absence is reported only if all earlier containers are present.
            id = WordsViewIds.read_wrap;
            LinearLayout readWrap = ViewBindings.findChildViewById(rootView, id);
            if (readWrap == null) {
                break missingId;
            }

            // The text views follow the containers. Each one is checked only after every
            // LinearLayout child has been found.
            id = WordsViewIds.tv_listen_btn;
            TextView tvListenBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvListenBtn == null) {
                break missingId;
            }

            id = WordsViewIds.tv_listen_count;
            TextView tvListenCount = ViewBindings.findChildViewById(rootView, id);
            if (tvListenCount == null) {
                break missingId;
            }

            id = WordsViewIds.tv_listen_date;
            TextView tvListenDate = ViewBindings.findChildViewById(rootView, id);
            if (tvListenDate == null) {
                break missingId;
            }

            id = WordsViewIds.tv_listen_empty;
            TextView tvListenEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvListenEmpty == null) {
                break missingId;
            }

            id = WordsViewIds.tv_read_btn;
            TextView tvReadBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvReadBtn == null) {
                break missingId;
            }

            id = WordsViewIds.tv_read_count;
            TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReadCount == null) {
                break missingId;
            }

            id = WordsViewIds.tv_read_date;
            TextView tvReadDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReadDate == null) {
                break missingId;
            }

            id = WordsViewIds.tv_read_empty;
            TextView tvReadEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvReadEmpty == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here. Any other root type raises ClassCastException
            // instead of the missing-view error.
            return new BizWordsViewReportVocabBinding((LinearLayout) rootView, listenWrap,
                    lvHistoryTest, lvListenBtn, lvListenHasData, lvReadBtn, lvReadHasData, readWrap,
                    tvListenBtn, tvListenCount, tvListenDate, tvListenEmpty, tvReadBtn,
                    tvReadCount, tvReadDate, tvReadEmpty);
        }
        // Converts the failing id to its resource name, so the exception message identifies
        // exactly which of the fifteen views was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
