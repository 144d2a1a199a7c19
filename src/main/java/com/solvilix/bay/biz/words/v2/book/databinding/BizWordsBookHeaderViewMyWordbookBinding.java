/*
 * Gives typed access to the header of the my-wordbook view: a LinearLayout root with fifteen child
 * views of image, text, layout, progress and plain view types. inflate never lets the inflater
 * attach the layout itself and hands the result to bind. bind resolves every child by id in
 * declaration order, stops at the first one absent, and throws with its resource name. The private
 * constructor runs only when all fifteen are found, so every public field is non-null once a
 * binding exists.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.HorizontalProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 我的词书 header_view 对应的 ViewBinding 类
 */
public final class BizWordsBookHeaderViewMyWordbookBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts whatever view it receives to LinearLayout, so the layout
   * must keep a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSpeed;

  @NonNull
  public final RelativeLayout containerCurrentCard;

  /**
   * Typed as the custom ImageView class from com.solvilix.ui.cview.iv, so it is not
   * interchangeable with the android.widget.ImageView fields around it.
   */
  @NonNull
  public final com.solvilix.ui.cview.iv.ImageView ivCurrentBook;

  @NonNull
  public final ImageView ivTaskNumEdit;

  /**
   * A TextView despite its prefix, matching the TextView cast bind applies to iv_title.
   */
  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final ImageView ivUserDeskPlus;

  @NonNull
  public final TextView tvCurrentBookName;

  @NonNull
  public final TextView tvRelearn;

  @NonNull
  public final TextView tvSelectBook;

  @NonNull
  public final TextView tvTaskProgress;

  /**
   * Filled from the view with id tv_task_word_tip rather than an id that mirrors the field name.
   * Renaming that id in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final TextView tvTaskPelmeLio;

  @NonNull
  public final TextView tvUserDesk;

  @NonNull
  public final TextView tvWordProgress;

  /**
   * Held as a plain View because bind applies no cast to it, so the layout may use any view class
   * under v_user_dest_hot_area.
   */
  @NonNull
  public final View vUserDestHotArea;

  /**
   * Cast to HorizontalProgressView from com.solvilix.ui.cview in bind, so the layout must declare
   * that class or a subclass under word_book_progress.
   */
  @NonNull
  public final HorizontalProgressView wordBookProgress;

  private BizWordsBookHeaderViewMyWordbookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSpeed, @NonNull RelativeLayout containerCurrentCard,
      @NonNull com.solvilix.ui.cview.iv.ImageView ivCurrentBook, @NonNull ImageView ivTaskNumEdit,
      @NonNull TextView ivTitle, @NonNull ImageView ivUserDeskPlus,
      @NonNull TextView tvCurrentBookName, @NonNull TextView tvRelearn,
      @NonNull TextView tvSelectBook, @NonNull TextView tvTaskProgress,
      @NonNull TextView tvTaskPelmeLio, @NonNull TextView tvUserDesk,
      @NonNull TextView tvWordProgress, @NonNull View vUserDestHotArea,
      @NonNull HorizontalProgressView wordBookProgress) {
    this.rootView = rootView;
    this.btnSpeed = btnSpeed;
    this.containerCurrentCard = containerCurrentCard;
    this.ivCurrentBook = ivCurrentBook;
    this.ivTaskNumEdit = ivTaskNumEdit;
    this.ivTitle = ivTitle;
    this.ivUserDeskPlus = ivUserDeskPlus;
    this.tvCurrentBookName = tvCurrentBookName;
    this.tvRelearn = tvRelearn;
    this.tvSelectBook = tvSelectBook;
    this.tvTaskProgress = tvTaskProgress;
    this.tvTaskPelmeLio = tvTaskPelmeLio;
    this.tvUserDesk = tvUserDesk;
    this.tvWordProgress = tvWordProgress;
    this.vUserDestHotArea = vUserDestHotArea;
    this.wordBookProgress = wordBookProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookHeaderViewMyWordbookBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookHeaderViewMyWordbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params for the root, while false defers
    // attaching to the explicit addView below. A null parent with attachToParent true fails at
    // that addView.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_header_view_my_wordbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookHeaderViewMyWordbookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is stored in id before its lookup, so after a break id holds exactly the failing
    // lookup. For example, with tv_relearn and word_book_progress both missing, the exception
    // names tv_relearn because it is checked first.
    missingId: {
      id = WordBookViewIds.btn_speed;
      ImageView btnSpeed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = WordBookViewIds.container_current_card;
      RelativeLayout containerCurrentCard = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerCurrentCard == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_current_book;
      // This casts to com.solvilix.ui.cview.iv.ImageView, not android.widget.ImageView, so the
      // layout must declare that class under this id or the cast throws ClassCastException.
      com.solvilix.ui.cview.iv.ImageView ivCurrentBook =
          (com.solvilix.ui.cview.iv.ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentBook == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_task_num_edit;
      ImageView ivTaskNumEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTaskNumEdit == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_title;
      TextView ivTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_user_desk_plus;
      ImageView ivUserDeskPlus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserDeskPlus == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_current_book_name;
      TextView tvCurrentBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBookName == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_relearn;
      TextView tvRelearn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelearn == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_select_book;
      TextView tvSelectBook = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBook == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_task_progress;
      TextView tvTaskProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_task_word_tip;
      TextView tvTaskPelmeLio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPelmeLio == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_user_desk;
      TextView tvUserDesk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesk == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_word_progress;
      TextView tvWordProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordProgress == null) {
        break missingId;
      }

      id = WordBookViewIds.v_user_dest_hot_area;
      View vUserDestHotArea = ViewBindings.findChildViewById(rootView, id);
      if (vUserDestHotArea == null) {
        break missingId;
      }

      id = WordBookViewIds.word_book_progress;
      HorizontalProgressView wordBookProgress = (HorizontalProgressView) ViewBindings.findChildViewById(rootView, id);
      if (wordBookProgress == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found. A wrong root type therefore
      // surfaces as ClassCastException rather than as the missing-view exception.
      return new BizWordsBookHeaderViewMyWordbookBinding((LinearLayout) rootView, btnSpeed,
          containerCurrentCard, ivCurrentBook, ivTaskNumEdit, ivTitle, ivUserDeskPlus,
          tvCurrentBookName, tvRelearn, tvSelectBook, tvTaskProgress, tvTaskPelmeLio, tvUserDesk,
          tvWordProgress, vUserDestHotArea, wordBookProgress);
    }
    // Reached only through a break. getResourceName expands the int id into its full resource
    // name, or throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
