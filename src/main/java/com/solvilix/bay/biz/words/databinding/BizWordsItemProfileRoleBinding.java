/*
 * Binds the profile role item, a FrameLayout root containing an avatar image, a btn LinearLayout
 * found by ID, and a title text view. inflate builds the layout and passes the root to bind. bind
 * looks up the three descendants in order and returns a holder of final references, or throws
 * naming the first absent view.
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

public final class BizWordsItemProfileRoleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final TextView title;

  private BizWordsItemProfileRoleBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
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
  public static BizWordsItemProfileRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemProfileRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_profile_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemProfileRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar, btn and title lookups run in constructor order, which decides the reported ID
      // when several are missing.
      id = WordsViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = WordsViewIds.btn;
      // Typed as LinearLayout, so a non-LinearLayout carrying the btn ID throws ClassCastException
      // at assignment instead of breaking to the missing-ID path.
      LinearLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = WordsViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only after all three descendants are found.
      return new BizWordsItemProfileRoleBinding((FrameLayout) rootView, avatar, btn, title);
    }
    // For example, if only title is absent, id equals WordsViewIds.title here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
