/*
 * Binds the study-profile response layout, whose root is itself a ProfileMessageLayout. That root
 * doubles as containerResponseMessage, so getRoot and that field return the same object. Only the
 * message TextView is looked up by id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.lorvalia.v3.ProfileMessageLayout;

public final class BizWordsStudyProfileResponseBinding implements ViewBinding {
  @NonNull
  private final ProfileMessageLayout rootView;

  @NonNull
  public final ProfileMessageLayout containerResponseMessage;

  @NonNull
  public final TextView message;

  private BizWordsStudyProfileResponseBinding(@NonNull ProfileMessageLayout rootView,
      @NonNull ProfileMessageLayout containerResponseMessage, @NonNull TextView message) {
    this.rootView = rootView;
    this.containerResponseMessage = containerResponseMessage;
    this.message = message;
  }

  @Override
  @NonNull
  public ProfileMessageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyProfileResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyProfileResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root. A true attachToParent then adds it
    // to parent by hand and needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_study_profile_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyProfileResponseBinding bind(@NonNull View rootView) {
    // The root view itself is the response message container.
    int id;
    missingId: {
      // The container is obtained by cast rather than by lookup, because
      // ViewBindings.findChildViewById searches only below the root, never the root itself. A root
      // of another type throws ClassCastException here, before any lookup.
      ProfileMessageLayout containerResponseMessage = (ProfileMessageLayout) rootView;

      id = WordsViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new BizWordsStudyProfileResponseBinding((ProfileMessageLayout) rootView,
          containerResponseMessage, message);
    }
    // Only the message lookup can break out of the block, so this exception always names message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
