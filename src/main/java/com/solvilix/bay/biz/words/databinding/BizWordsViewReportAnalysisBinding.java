/*
 * Binds the report-analysis layout: a LinearLayout wrapper plus two text views for listening and
 * reading results. Callers go through inflate, which creates the layout and delegates to bind, or
 * call bind on a root they already hold. bind resolves each child in turn and stops at the first
 * absent one, throwing with that view's resource name. A returned holder therefore always has all
 * three children and a LinearLayout root.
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
public final class BizWordsViewReportAnalysisBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout analysisWrap;

    @NonNull
    public final TextView tvAnalysisListen;

    @NonNull
    public final TextView tvAnalysisRead;

    /**
     * Private, and only called once every child has been found, which keeps the NonNull
     * annotations true.
     */
    private BizWordsViewReportAnalysisBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout analysisWrap, @NonNull TextView tvAnalysisListen,
            @NonNull TextView tvAnalysisRead) {
        this.rootView = rootView;
        this.analysisWrap = analysisWrap;
        this.tvAnalysisListen = tvAnalysisListen;
        this.tvAnalysisRead = tvAnalysisRead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsViewReportAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form equal to inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsViewReportAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent fixed at false means the returned root is always the
        // inflated layout itself rather than the parent. That is why bind receives a view it can
        // cast to LinearLayout.
        View root = inflater.inflate(WordsLayoutIds.biz_words_view_report_analysis, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsViewReportAnalysisBinding bind(@NonNull View rootView) {
        int id;
        // The order is analysis_wrap, tv_analysis_listen, tv_analysis_read. If the wrapper is
        // missing, the error reports analysis_wrap even when the text views are also missing.
        missingId: {
            id = WordsViewIds.analysis_wrap;
            LinearLayout analysisWrap = ViewBindings.findChildViewById(rootView, id);
            if (analysisWrap == null) {
                break missingId;
            }

            id = WordsViewIds.tv_analysis_listen;
            TextView tvAnalysisListen = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalysisListen == null) {
                break missingId;
            }

            id = WordsViewIds.tv_analysis_read;
            TextView tvAnalysisRead = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalysisRead == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException.
            return new BizWordsViewReportAnalysisBinding((LinearLayout) rootView, analysisWrap,
                    tvAnalysisListen, tvAnalysisRead);
        }
        // The resource name replaces the bare integer in the message, so the failing view can be
        // identified from the log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
