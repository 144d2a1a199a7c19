/*
 * Binds the new-study activity layout, a ConstraintLayout root holding detail, read, spell, word
 * pad, spell word, drawing board, summary and status views, plus a toolbar, skip text, cache
 * progress bar, preload frame and shelter view. bind looks up fourteen children in a fixed order,
 * each nested inside the previous success, and constructs the binding only when all are present.
 * inflate creates the tree, optionally attaches it to the given parent, and then binds. getRoot
 * returns the root, which is also exposed as llWrapper.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ui.view.DetailView;
import com.solvilix.bay.biz.words.v2.study.ui.view.ReadView;
import com.solvilix.bay.biz.words.v2.study.ui.view.StudyStatusView;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.SpellView;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.SpellWordPadView;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.SpellWordView;
import com.solvilix.bay.biz.words.v2.study.ui.view.summary.SummaryView;
import com.solvilix.biz.wg.base.drawing.DrawingBoardView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyActivityNewStudyBinding implements ViewBinding {

    @NonNull
    public final ProgressBar cacheProgressBar;

    @NonNull
    public final DetailView detailView;

    @NonNull
    public final DrawingBoardView drawingBoardView;

    @NonNull
    public final FrameLayout fragmentPreloadWeb;

    /**
     * A LinearLayout child found by lookup, unlike llWrapper, which is the root itself.
     */
    @NonNull
    public final LinearLayout llToolbar;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout llWrapper;

    @NonNull
    public final ReadView readView;

    /**
     * Private and reachable only through getRoot(), which narrows the return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so bind accepts any widget carrying shelter_view without a cast.
     */
    @NonNull
    public final View shelterView;

    @NonNull
    public final SpellView spellView;

    @NonNull
    public final SpellWordPadView spellWordPadView;

    @NonNull
    public final SpellWordView spellWordView;

    @NonNull
    public final StudyStatusView studyStatusView;

    @NonNull
    public final SummaryView summaryView;

    @NonNull
    public final Toolbar toolbarWhite;

    @NonNull
    public final TextView tvSkip;

    private BizWordsStudyActivityNewStudyBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar cacheProgressBar, @NonNull DetailView detailView, @NonNull DrawingBoardView drawingBoardView, @NonNull FrameLayout fragmentPreloadWeb, @NonNull LinearLayout llToolbar, @NonNull ConstraintLayout llWrapper, @NonNull ReadView readView, @NonNull View shelterView, @NonNull SpellView spellView, @NonNull SpellWordPadView spellWordPadView, @NonNull SpellWordView spellWordView, @NonNull StudyStatusView studyStatusView, @NonNull SummaryView summaryView, @NonNull Toolbar toolbarWhite, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.cacheProgressBar = cacheProgressBar;
        this.detailView = detailView;
        this.drawingBoardView = drawingBoardView;
        this.fragmentPreloadWeb = fragmentPreloadWeb;
        this.llToolbar = llToolbar;
        this.llWrapper = llWrapper;
        this.readView = readView;
        this.shelterView = shelterView;
        this.spellView = spellView;
        this.spellWordPadView = spellWordPadView;
        this.spellWordView = spellWordView;
        this.studyStatusView = studyStatusView;
        this.summaryView = summaryView;
        this.toolbarWhite = toolbarWhite;
        this.tvSkip = tvSkip;
    }

    @NonNull
    public static BizWordsStudyActivityNewStudyBinding bind(@NonNull View view) {
        // Each lookup reassigns id before searching, so when the chain breaks, id still holds the
        // missing view's id and the throw reports it. For example, if everything up to
        // spell_word_view resolves but study_status_view is absent, the message names
        // study_status_view.
        int id = ViewIds.cacheProgressBar;
        // Each result is cast to the declared field type, so a view with a matching id but a
        // different class throws ClassCastException, not the missing-view exception.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = ViewIds.detail_view;
            DetailView detailView = (DetailView) ViewBindings.findChildViewById(view, id);
            if (detailView != null) {
                id = ViewIds.drawingBoardView;
                DrawingBoardView drawingBoardView = (DrawingBoardView) ViewBindings.findChildViewById(view, id);
                if (drawingBoardView != null) {
                    id = ViewIds.fragment_preload_web;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = ViewIds.ll_toolbar;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        // Inside this branch the root is cast to ConstraintLayout without a
                        // lookup. A root of another type therefore throws ClassCastException only
                        // after the first five lookups have succeeded.
                        if (linearLayout != null) {
                            // The root layout doubles as the wrapper layout.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            id = ViewIds.read_view;
                            ReadView readView = (ReadView) ViewBindings.findChildViewById(view, id);
                            if (readView != null) {
                                id = ViewIds.shelter_view;
                                View shelterView = ViewBindings.findChildViewById(view, id);
                                if (shelterView != null) {
                                    id = ViewIds.spell_view;
                                    SpellView spellView = (SpellView) ViewBindings.findChildViewById(view, id);
                                    if (spellView != null) {
                                        id = ViewIds.spell_word_pad_view;
                                        SpellWordPadView spellWordPadView = (SpellWordPadView) ViewBindings.findChildViewById(view, id);
                                        if (spellWordPadView != null) {
                                            id = ViewIds.spell_word_view;
                                            SpellWordView spellWordView = (SpellWordView) ViewBindings.findChildViewById(view, id);
                                            if (spellWordView != null) {
                                                id = ViewIds.study_status_view;
                                                StudyStatusView studyStatusView = (StudyStatusView) ViewBindings.findChildViewById(view, id);
                                                if (studyStatusView != null) {
                                                    id = ViewIds.summary_view;
                                                    SummaryView summaryView = (SummaryView) ViewBindings.findChildViewById(view, id);
                                                    if (summaryView != null) {
                                                        id = ViewIds.toolbar_white;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                        if (toolbar != null) {
                                                            id = ViewIds.tv_skip;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                            // tv_skip is the last of the fourteen lookups, and
                                                            // only when it is found is the binding built.
                                                            if (textView != null) {
                                                                // Argument order must match the constructor. The
                                                                // root is passed first as rootView and again in
                                                                // seventh position as llWrapper, and a swap between
                                                                // same-typed slots, such as the two ConstraintLayout
                                                                // ones, would still compile.
                                                                return new BizWordsStudyActivityNewStudyBinding(constraintLayout, progressBar, detailView, drawingBoardView, frameLayout, linearLayout, constraintLayout, readView, shelterView, spellView, spellWordPadView, spellWordView, studyStatusView, summaryView, toolbar, textView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the innermost success returns.
        // getResourceName turns the remembered id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BizWordsStudyActivityNewStudyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so nothing is attached and the root's layout_ attributes get no
        // parent-generated params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BizWordsStudyActivityNewStudyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent, if any, only supplies layout params. The flag then
        // decides whether addView attaches the view, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(WordStudyLayoutIds.biz_words_study_activity_new_study, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
