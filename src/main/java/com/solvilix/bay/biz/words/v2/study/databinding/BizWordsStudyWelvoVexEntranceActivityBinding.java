/*
 * Binds the entrance layout that the inflate methods take from the resource
 * biz_words_study_quick_learn_entrance_activity, holding twenty views under a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind, and bind can also be called on a
 * tree that is already inflated. bind looks up each id in a fixed order and ends with a
 * NullPointerException naming the first id it cannot find. Two field names differ from the ids
 * behind them: clWelvoVex comes from cl_quick_learn and groupWelvoVex from group_quick_learn. The
 * root is kept both as the private root and as the public rootView.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.ui.cview.iv.ImageView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyWelvoVexEntranceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * BorderLayout is the project's own layout type; the cast in bind requires the view with id
   * bl_book_desk to be that class or a subclass.
   */
  @NonNull
  public final BorderLayout blBookDesk;

  /**
   * Looked up by the id cl_quick_learn, not an id matching the field name.
   */
  @NonNull
  public final ConstraintLayout clWelvoVex;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of every view it references, so groupEmpty and groupWelvoVex show or hide whole sets of views
   * at once.
   */
  @NonNull
  public final Group groupEmpty;

  /**
   * Looked up by the id group_quick_learn.
   */
  @NonNull
  public final Group groupWelvoVex;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * This is com.solvilix.ui.cview.iv.ImageView, not android.widget.ImageView, so the layout must
   * declare that custom class for the cast in bind to succeed.
   */
  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivEmptyBtn;

  @NonNull
  public final AppCompatImageView ivGotoLearnBtn;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as root, since bind passes the given root in both constructor positions.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvBookName;

  /**
   * The only plain TextView among the text fields, so bind's cast accepts any TextView here, while
   * the other text views must be AppCompatTextView.
   */
  @NonNull
  public final TextView tvCurrentBook;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvEmptyBtn;

  @NonNull
  public final AppCompatTextView tvGotoLearnBtn;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvRound;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BizWordsStudyWelvoVexEntranceActivityBinding(@NonNull ConstraintLayout root,
      @NonNull BorderLayout blBookDesk, @NonNull ConstraintLayout clWelvoVex,
      @NonNull Group groupEmpty, @NonNull Group groupWelvoVex, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivBookCover, @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatImageView ivEmptyBtn, @NonNull AppCompatImageView ivGotoLearnBtn,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbarWhite, @NonNull AppCompatTextView tvBookName,
      @NonNull TextView tvCurrentBook, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvEmptyBtn, @NonNull AppCompatTextView tvGotoLearnBtn,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvRound,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.blBookDesk = blBookDesk;
    this.clWelvoVex = clWelvoVex;
    this.groupEmpty = groupEmpty;
    this.groupWelvoVex = groupWelvoVex;
    this.ivBack = ivBack;
    this.ivBookCover = ivBookCover;
    this.ivEmpty = ivEmpty;
    this.ivEmptyBtn = ivEmptyBtn;
    this.ivGotoLearnBtn = ivGotoLearnBtn;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.toolbarWhite = toolbarWhite;
    this.tvBookName = tvBookName;
    this.tvCurrentBook = tvCurrentBook;
    this.tvEmpty = tvEmpty;
    this.tvEmptyBtn = tvEmptyBtn;
    this.tvGotoLearnBtn = tvGotoLearnBtn;
    this.tvProgress = tvProgress;
    this.tvRound = tvRound;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BizWordsStudyWelvoVexEntranceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's declared layout parameters are not resolved against any
    // container, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWelvoVexEntranceActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root; adding to the parent
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_quick_learn_entrance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWelvoVexEntranceActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups follow the field order, so when several views are missing the error names only the
      // earliest one.
      id = ViewIds.bl_book_desk;
      BorderLayout blBookDesk = ((BorderLayout) ViewBindings.findChildViewById(rootView, id));
      if (blBookDesk == null) {
        break missingId;
      }

      // The id is cl_quick_learn; renaming it in the layout requires changing this line, or bind
      // fails here.
      id = ViewIds.cl_quick_learn;
      ConstraintLayout clWelvoVex = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
      if (clWelvoVex == null) {
        break missingId;
      }

      id = ViewIds.group_empty;
      Group groupEmpty = ((Group) ViewBindings.findChildViewById(rootView, id));
      if (groupEmpty == null) {
        break missingId;
      }

      // The id is group_quick_learn even though the field is groupWelvoVex.
      id = ViewIds.group_quick_learn;
      Group groupWelvoVex = ((Group) ViewBindings.findChildViewById(rootView, id));
      if (groupWelvoVex == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_book_cover;
      ImageView ivBookCover = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivBookCover == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      AppCompatImageView ivEmpty = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_btn;
      AppCompatImageView ivEmptyBtn = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivEmptyBtn == null) {
        break missingId;
      }

      id = ViewIds.iv_goto_learn_btn;
      AppCompatImageView ivGotoLearnBtn = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivGotoLearnBtn == null) {
        break missingId;
      }

      // Unlike the other ids, this one is written in camelCase, so its name in ViewIds is
      // progressBar.
      id = ViewIds.progressBar;
      ProgressBar progressBar = ((ProgressBar) ViewBindings.findChildViewById(rootView, id));
      if (progressBar == null) {
        break missingId;
      }

      // This cast comes after ten successful lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only when those ten views exist; an earlier missing view is
      // reported first.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ((Toolbar) ViewBindings.findChildViewById(rootView, id));
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_book_name;
      AppCompatTextView tvBookName = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvBookName == null) {
        break missingId;
      }

      id = ViewIds.tv_current_book;
      TextView tvCurrentBook = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvCurrentBook == null) {
        break missingId;
      }

      id = ViewIds.tv_empty;
      AppCompatTextView tvEmpty = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_btn;
      AppCompatTextView tvEmptyBtn = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvEmptyBtn == null) {
        break missingId;
      }

      id = ViewIds.tv_goto_learn_btn;
      AppCompatTextView tvGotoLearnBtn = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvGotoLearnBtn == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      AppCompatTextView tvProgress = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_round;
      AppCompatTextView tvRound = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvRound == null) {
        break missingId;
      }

      // tv_title is the last lookup; reaching the constructor means all nineteen child views were
      // found.
      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument is the same root cast again, so root and rootView1 end up as one
      // object.
      return new BizWordsStudyWelvoVexEntranceActivityBinding((ConstraintLayout) rootView,
          blBookDesk, clWelvoVex, groupEmpty, groupWelvoVex, ivBack, ivBookCover, ivEmpty,
          ivEmptyBtn, ivGotoLearnBtn, progressBar, rootView1, toolbarWhite, tvBookName,
          tvCurrentBook, tvEmpty, tvEmptyBtn, tvGotoLearnBtn, tvProgress, tvRound, tvTitle);
    }
    // For example, if every lookup through tv_empty succeeds but tv_empty_btn is absent, id holds
    // ViewIds.tv_empty_btn here, and its full package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
