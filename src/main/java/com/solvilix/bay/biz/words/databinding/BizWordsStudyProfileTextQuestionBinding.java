/*
 * Binds the study-profile text question layout: a FrameLayout root with a ProfileMessageLayout
 * message container, a RecyclerView named rv and a title TextView. inflate creates the tree and
 * hands it to bind. bind finds the three views by id in field order, throws naming the first
 * missing one, and otherwise builds a holder whose fields are all non-null.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.lorvalia.v3.ProfileMessageLayout;

public final class BizWordsStudyProfileTextQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProfileMessageLayout containerMessage;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  private BizWordsStudyProfileTextQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull ProfileMessageLayout containerMessage, @NonNull RecyclerView rv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.containerMessage = containerMessage;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyProfileTextQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyProfileTextQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned for bind. Attaching, when asked, is done with
    // addView and needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_study_profile_text_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyProfileTextQuestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported by name if it is missing.
    int id;
    // Each missing view breaks straight to the throw. If container_message is absent, rv and title
    // are never looked up.
    missingId: {
      id = WordsViewIds.container_message;
      ProfileMessageLayout containerMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerMessage == null) {
        break missingId;
      }

      id = WordsViewIds.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = WordsViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root type throws ClassCastException after
      // all lookups have succeeded.
      return new BizWordsStudyProfileTextQuestionBinding((FrameLayout) rootView, containerMessage,
          rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
