/*
 * Wraps the inflated profile welcome layout so callers reach its welcome message container, role
 * list and role title through typed fields instead of repeated lookups. Both inflate overloads end
 * in bind, which resolves each child id in turn and either builds the binding or throws, naming
 * the first missing view. The root must be a FrameLayout for the final cast to succeed.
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

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.lorvalia.v3.ProfileMessageLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyProfileWelcomeV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProfileMessageLayout containerWelcomeMessage;

  @NonNull
  public final RecyclerView profileRoleRv;

  @NonNull
  public final TextView profileRoleTitle;

  private BizWordsStudyProfileWelcomeV2Binding(@NonNull FrameLayout rootView,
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
  public static BizWordsStudyProfileWelcomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes from the XML are not turned into
    // layout parameters for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyProfileWelcomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attaching is done
    // separately below, so when attachToParent is true the parent must not be null or addView
    // throws.
    View root = inflater.inflate(WordsLayoutIds.biz_words_study_profile_welcome_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyProfileWelcomeV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup searches the descendants of rootView. The first absent view breaks out of the
    // block with id still set to that view's id, so the error below names exactly that view. For
    // example, a layout lacking profile_role_rv stops there and never looks up profile_role_title.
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

      return new BizWordsStudyProfileWelcomeV2Binding((FrameLayout) rootView,
          containerWelcomeMessage, profileRoleRv, profileRoleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
