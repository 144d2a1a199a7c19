/*
 * Wraps the read-Chinese test layout and hands out typed references to its answer view, next
 * container and label, scroll view and CnVocabView widget. Both inflate overloads funnel into
 * bind, which resolves each required child in a fixed order and stops with an exception at the
 * first absent one, so a binding either holds every view or is never created. The LinearLayout
 * root is stored both as the private root that getRoot() returns and as the public rootView field.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.test.view.AnswerViewV2;
import com.solvilix.bay.biz.words.v2.test.view.CnVocabView;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

@SuppressWarnings("all")
public final class BizWordsTestLayoutReadCnTestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AnswerViewV2 answerViewV2;

  @NonNull
  public final LinearLayout containerNext;

  /**
   * Refers to the same LinearLayout as root, so it can be read as a field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final CnVocabView vocabWidget;

  private BizWordsTestLayoutReadCnTestViewBinding(@NonNull LinearLayout root,
      @NonNull AnswerViewV2 answerViewV2, @NonNull LinearLayout containerNext,
      @NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvNext, @NonNull CnVocabView vocabWidget) {
    this.root = root;
    this.answerViewV2 = answerViewV2;
    this.containerNext = containerNext;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvNext = tvNext;
    this.vocabWidget = vocabWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BizWordsTestLayoutReadCnTestViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no layout params from a container, and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLayoutReadCnTestViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the branch below adds the view instead, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_layout_read_cn_test_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLayoutReadCnTestViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.answer_view_v2;
      AnswerViewV2 answerViewV2 = ViewBindings.findChildViewById(rootView, id);
      if (answerViewV2 == null) {
        break missingId;
      }

      id = ViewIds.container_next;
      LinearLayout containerNext = ViewBindings.findChildViewById(rootView, id);
      if (containerNext == null) {
        break missingId;
      }

      // The rootView entry is the root, so it is cast rather than looked up; a root that is not a
      // LinearLayout throws ClassCastException after the first two lookups have succeeded.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ViewIds.vocab_widget;
      // Typed as CnVocabView, so a view with this id of another class fails the assignment with
      // ClassCastException instead of breaking out.
      CnVocabView vocabWidget = ViewBindings.findChildViewById(rootView, id);
      if (vocabWidget == null) {
        break missingId;
      }

      return new BizWordsTestLayoutReadCnTestViewBinding((LinearLayout) rootView, answerViewV2,
          containerNext, rootView_, scrollView, tvNext, vocabWidget);
    }
    // Only reached by break, with id left at the failed lookup; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
