/*
 * Binds the study-profile welcome layout: a FrameLayout root with a ProfileMessageLayout welcome
 * container, a RecyclerView and a title TextView. It uses the same ids and field names as the role
 * binding, but inflates biz_words_study_profile_welcome. bind checks only the root type and the
 * three ids, not which layout produced the tree, so any FrameLayout root holding those ids binds
 * here.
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

public final class BizWordsStudyProfileWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProfileMessageLayout containerWelcomeMessage;

  @NonNull
  public final RecyclerView profileRoleRv;

  @NonNull
  public final TextView profileRoleTitle;

  private BizWordsStudyProfileWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull ProfileMessageLayout containerWelcomeMessage, @NonNull RecyclerView profileRoleRv,
      @NonNull TextView profileRoleTitle) {
    this.rootView = rootView;
    this.containerWelcomeMessage = containerWelcomeMessage;
    this.profileRoleRv = profileRoleRv;
    this.profileRoleTitle = profileRoleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyProfileWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyProfileWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than parent. With
    // attachToParent true, the root is added by hand, and parent must be non-null.
    View root = inflater.inflate(WordsLayoutIds.biz_words_study_profile_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyProfileWelcomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported by name if it is missing.
    int id;
    // The views are looked up in field order, and the first missing one ends the search. For
    // example, an absent container_welcome_message is reported even if the other two are missing
    // as well.
    missingId: {
      id = WordsViewIds.container_welcome_message;
      ProfileMessageLayout containerWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerWelcomeMessage == null) {
        break missingId;
      }

      id = WordsViewIds.profile_role_rv;
      RecyclerView profileRoleRv = ViewBindings.findChildViewById(rootView, id);
      if (profileRoleRv == null) {
        break missingId;
      }

      id = WordsViewIds.profile_role_title;
      TextView profileRoleTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileRoleTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root type throws ClassCastException here.
      return new BizWordsStudyProfileWelcomeBinding((FrameLayout) rootView, containerWelcomeMessage,
          profileRoleRv, profileRoleTitle);
    }
    // getResourceName turns the stored int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
