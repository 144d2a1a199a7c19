/*
 * Binds the profile-from card item, whose LinearLayout root doubles as btn and contains an avatar
 * image plus title and subtitle text views. bind finds avatar first, takes btn from the root, then
 * finds sub_title and title. It throws with the name of the first missing descendant. Callers
 * reach the root either through getRoot or through btn; both are the same view.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsItemProfileFromCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private BizWordsItemProfileFromCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar, @NonNull LinearLayout btn, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btn = btn;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemProfileFromCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must place and lay out the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemProfileFromCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card root is returned. parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_profile_from_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemProfileFromCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If avatar is missing, the break happens before the btn cast, so the missing-ID message
      // wins over a wrong root type.
      id = WordsViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root view itself serves as the button
      LinearLayout btn = (LinearLayout) rootView;

      // btn comes from the root without a lookup, so it can never be the view named in the
      // exception.
      id = WordsViewIds.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = WordsViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // btn and the first argument are the same object, which a root cast above has already
      // confirmed to be a LinearLayout.
      return new BizWordsItemProfileFromCardBinding((LinearLayout) rootView, avatar, btn, subTitle,
          title);
    }
    // id is avatar, sub_title or title here, whichever lookup first returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
