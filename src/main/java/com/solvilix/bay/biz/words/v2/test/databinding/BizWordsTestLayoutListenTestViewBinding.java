/*
 * Wraps the listen-test layout and gives typed references to its answer view, next container and
 * label, scroll view and listen vocab widget. Either inflate overload leads to bind, which checks
 * the required children in a fixed order and throws on the first one that is absent, so an
 * incomplete layout never yields a half-filled binding. The LinearLayout root is held twice: as
 * the private root that getRoot() returns and as the public rootView field.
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
import com.solvilix.bay.biz.words.v2.test.view.ListenVocabView;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

@SuppressWarnings("all")
public final class BizWordsTestLayoutListenTestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AnswerViewV2 answerViewV2;

  @NonNull
  public final LinearLayout containerNext;

  /**
   * Same object as root; public so callers can reach the root through a field as well as through
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ListenVocabView vocabWidget;

  private BizWordsTestLayoutListenTestViewBinding(@NonNull LinearLayout root,
      @NonNull AnswerViewV2 answerViewV2, @NonNull LinearLayout containerNext,
      @NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvNext, @NonNull ListenVocabView vocabWidget) {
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
  public static BizWordsTestLayoutListenTestViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLayoutListenTestViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below does it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_layout_listen_test_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLayoutListenTestViewBinding bind(@NonNull View rootView) {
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

      // No lookup is needed because this entry is the root itself; the cast sits between lookups,
      // so a root of the wrong type throws ClassCastException only after answer_view_v2 and
      // container_next were found.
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
      ListenVocabView vocabWidget = ViewBindings.findChildViewById(rootView, id);
      if (vocabWidget == null) {
        break missingId;
      }

      return new BizWordsTestLayoutListenTestViewBinding((LinearLayout) rootView, answerViewV2,
          containerNext, rootView_, scrollView, tvNext, vocabWidget);
    }
    // id names whichever lookup broke out: if only vocab_widget is absent, the four earlier views
    // are found and the message reports vocab_widget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
