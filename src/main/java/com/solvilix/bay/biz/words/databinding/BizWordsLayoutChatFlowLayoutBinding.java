/*
 * Binds the chat flow layout, whose FrameLayout root also serves as containerChatFlow and holds a
 * question container, a finish button and a scroll view. inflate builds the tree detached,
 * optionally adds it to the parent, then calls bind. bind checks the three descendants in order
 * and throws on the first absent one.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutChatFlowLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerChatFlow;

  @NonNull
  public final LinearLayout containerQuestion;

  @NonNull
  public final Button finishMigrate;

  @NonNull
  public final ScrollView scrollView;

  private BizWordsLayoutChatFlowLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerChatFlow, @NonNull LinearLayout containerQuestion,
      @NonNull Button finishMigrate, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.containerChatFlow = containerChatFlow;
    this.containerQuestion = containerQuestion;
    this.finishMigrate = finishMigrate;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutChatFlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutChatFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_chat_flow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutChatFlowLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id below.
    int id;
    missingId: {
      // The root itself stands in for containerChatFlow, so it is cast rather than looked up. id
      // is not yet assigned here, but no break can happen before the next assignment, so the
      // report below always has a value.
      FrameLayout containerChatFlow = (FrameLayout) rootView;

      id = WordsViewIds.container_question;
      LinearLayout containerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (containerQuestion == null) {
        break missingId;
      }

      id = WordsViewIds.finish_migrate;
      Button finishMigrate = ViewBindings.findChildViewById(rootView, id);
      if (finishMigrate == null) {
        break missingId;
      }

      // The same scroll_view id is bound as a NestedScrollView in the profile card binding; the
      // ScrollView type here holds only for this layout.
      id = WordsViewIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new BizWordsLayoutChatFlowLayoutBinding((FrameLayout) rootView, containerChatFlow,
          containerQuestion, finishMigrate, scrollView);
    }
    // id names whichever of container_question, finish_migrate or scroll_view was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
