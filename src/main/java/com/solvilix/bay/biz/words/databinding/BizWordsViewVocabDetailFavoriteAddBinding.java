/*
 * Binds the favourite-add layout of the vocab detail view, whose RelativeLayout root holds a
 * forget button, its container, an already-added group, and the add and added texts. The inflate
 * overloads hand the inflated root to bind, which resolves five children by id, takes
 * layoutFavorite from the root itself, and builds the holder or throws on the first id absent.
 * getRoot and layoutFavorite return the same instance.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewVocabDetailFavoriteAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final LinearLayout containerForget;

  @NonNull
  public final LinearLayout layoutAlreadyAdd;

  /**
   * Same instance as the root view; bind fills it from the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutFavorite;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAdded;

  private BizWordsViewVocabDetailFavoriteAddBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnForget, @NonNull LinearLayout containerForget,
      @NonNull LinearLayout layoutAlreadyAdd, @NonNull RelativeLayout layoutFavorite,
      @NonNull TextView tvAdd, @NonNull TextView tvAdded) {
    this.rootView = rootView;
    this.btnForget = btnForget;
    this.containerForget = containerForget;
    this.layoutAlreadyAdd = layoutAlreadyAdd;
    this.layoutFavorite = layoutFavorite;
    this.tvAdd = tvAdd;
    this.tvAdded = tvAdded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewVocabDetailFavoriteAddBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewVocabDetailFavoriteAddBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater build layout params for the
    // root. The addView below attaches it when asked, so parent must be non-null then.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_vocab_detail_favorite_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewVocabDetailFavoriteAddBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // Lookups follow field order, and the first null exits the block with id still set to that
    // view. For example, a layout lacking layout_already_add reports that id and never looks for
    // tv_add or tv_added.
    missingId: {
      id = WordsViewIds.btn_forget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = WordsViewIds.container_forget;
      LinearLayout containerForget = ViewBindings.findChildViewById(rootView, id);
      if (containerForget == null) {
        break missingId;
      }

      id = WordsViewIds.layout_already_add;
      LinearLayout layoutAlreadyAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlreadyAdd == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so layoutFavorite is the root cast to
      // RelativeLayout. This cast and the one in the constructor call fail with ClassCastException
      // for another root type.
      RelativeLayout layoutFavorite = (RelativeLayout) rootView;

      id = WordsViewIds.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = WordsViewIds.tv_added;
      TextView tvAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAdded == null) {
        break missingId;
      }

      return new BizWordsViewVocabDetailFavoriteAddBinding((RelativeLayout) rootView, btnForget,
          containerForget, layoutAlreadyAdd, layoutFavorite, tvAdd, tvAdded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
