/*
 * Binds the identity item layout. Its LinearLayout root doubles as the btn reference and holds an
 * icon image and a name text view. bind takes btn from the root before any lookup, then requires
 * iv_icon and tv_name beneath it. It throws a message naming the first one that is absent.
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

public final class BizWordsItemIdentityNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private BizWordsItemIdentityNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btn, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemIdentityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemIdentityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root. parent must be non-null
    // whenever attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_identity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemIdentityNewBinding bind(@NonNull View rootView) {
    // The root view itself serves as the button
    LinearLayout btn = (LinearLayout) rootView;

    // The btn cast above runs outside this block. A root that is not a LinearLayout therefore
    // fails with ClassCastException before any child is checked.
    int id;
    missingId: {
      id = WordsViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = WordsViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // btn and the first argument are the same object, so getRoot() and btn return one view.
      return new BizWordsItemIdentityNewBinding((LinearLayout) rootView, btn, ivIcon, tvName);
    }
    // Reached only on a failed lookup, with id set to iv_icon or tv_name, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
