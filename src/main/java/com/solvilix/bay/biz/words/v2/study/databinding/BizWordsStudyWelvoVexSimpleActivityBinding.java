/*
 * Binds the simple list layout that inflate takes from
 * biz_words_study_quick_learn_simple_activity: a back image, a LoadingRecyclerView, a toolbar and
 * a title under a ConstraintLayout root. inflate creates the tree and hands its root to bind, or
 * bind is called on an existing tree. bind looks up the four views in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyWelvoVexSimpleActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Same object as root, which bind passes in both constructor positions.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * LoadingRecyclerView is the project's own list class; bind's cast requires the layout to
   * declare that class or a subclass under rv_simple_word_list.
   */
  @NonNull
  public final LoadingRecyclerView rvSimpleWordList;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BizWordsStudyWelvoVexSimpleActivityBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout rootView,
      @NonNull LoadingRecyclerView rvSimpleWordList, @NonNull Toolbar toolbarWhite,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.rootView = rootView;
    this.rvSimpleWordList = rvSimpleWordList;
    this.toolbarWhite = toolbarWhite;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BizWordsStudyWelvoVexSimpleActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWelvoVexSimpleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_quick_learn_simple_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWelvoVexSimpleActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivBack == null) {
        break missingId;
      }

      // Casting here, after iv_back is found, means a root of another type throws
      // ClassCastException only when iv_back exists; a missing iv_back is reported first.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = ViewIds.rv_simple_word_list;
      LoadingRecyclerView rvSimpleWordList = ((LoadingRecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (rvSimpleWordList == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ((Toolbar) ViewBindings.findChildViewById(rootView, id));
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvTitle == null) {
        break missingId;
      }

      return new BizWordsStudyWelvoVexSimpleActivityBinding((ConstraintLayout) rootView, ivBack,
          rootView1, rvSimpleWordList, toolbarWhite, tvTitle);
    }
    // For example, if iv_back and rv_simple_word_list are found but toolbar_white is not, id holds
    // ViewIds.toolbar_white here, and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
