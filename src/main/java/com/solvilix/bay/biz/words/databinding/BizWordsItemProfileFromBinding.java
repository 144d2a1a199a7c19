/*
 * Binds the profile-from item, a FrameLayout root containing an avatar image, a btn LinearLayout
 * and a title text view. Unlike the card variant, btn here is a separate descendant looked up by
 * ID rather than the root. bind checks avatar, btn and title in that order and throws with the
 * name of the first one missing.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsItemProfileFromBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final TextView title;

  private BizWordsItemProfileFromBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout btn, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btn = btn;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemProfileFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemProfileFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned rather than the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_profile_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemProfileFromBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for reporting: if both avatar and title are absent, the message names
      // avatar.
      id = WordsViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The btn lookup is typed as LinearLayout, so a view with this ID of another type throws
      // ClassCastException at assignment rather than breaking.
      id = WordsViewIds.btn;
      LinearLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = WordsViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed.
      return new BizWordsItemProfileFromBinding((FrameLayout) rootView, avatar, btn, title);
    }
    // id still holds the constant whose lookup returned null, and its resource name goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
