/*
 * Holds typed references to the views of one quick-word list item whose root is a FrameLayout.
 * Callers get an instance in one of two ways: through inflate, which builds the item layout and
 * then delegates to bind, or through bind on a view that was already inflated. bind resolves every
 * child by ID before the private constructor runs, so a returned object has all its non-null
 * fields set. A missing child instead ends in a NullPointerException naming that ID. The fields
 * are final, so the binding keeps pointing at the same views for as long as it is held.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyQuickWordItemBinding implements ViewBinding {
  /**
   * The root view passed to bind, kept private and reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so any view class under audio_hot_area is accepted without a cast.
   */
  @NonNull
  public final View audioHotArea;

  @NonNull
  public final FrameLayout blFavorite;

  @NonNull
  public final FrameLayout blSimple;

  /**
   * bind casts the found child to BorderLayout, so the layout must use that class under
   * bl_word_index.
   */
  @NonNull
  public final BorderLayout blWordIndex;

  @NonNull
  public final LinearLayoutCompat cardContent;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout detailHotArea;

  @NonNull
  public final AppCompatImageView ivDetailArrow;

  @NonNull
  public final AppCompatImageView ivSelectIcon;

  @NonNull
  public final AppCompatImageView ivStar;

  /**
   * Like linePassWord below, typed as a plain View, so the lookup never fails on class, only on
   * absence.
   */
  @NonNull
  public final View linePassAll;

  @NonNull
  public final View linePassWord;

  @NonNull
  public final View senseHotArea;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final AppCompatTextView tvPhonetic;

  @NonNull
  public final AppCompatTextView tvSense1;

  @NonNull
  public final AppCompatTextView tvSense2;

  @NonNull
  public final AppCompatTextView tvSensePart1;

  @NonNull
  public final AppCompatTextView tvSensePart2;

  @NonNull
  public final AppCompatTextView tvWord;

  @NonNull
  public final AppCompatTextView tvWordIndex;

  @NonNull
  public final FrameLayout viewShadow;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Many parameters share a type (several FrameLayout and AppCompatTextView), so a swapped
   * argument in the call from bind would still compile; keep the two orders matched.
   */
  private BizWordsStudyQuickWordItemBinding(@NonNull FrameLayout rootView,
      @NonNull View audioHotArea, @NonNull FrameLayout blFavorite,
      @NonNull FrameLayout blSimple, @NonNull BorderLayout blWordIndex,
      @NonNull LinearLayoutCompat cardContent, @NonNull ConstraintLayout clContent,
      @NonNull FrameLayout detailHotArea, @NonNull AppCompatImageView ivDetailArrow,
      @NonNull AppCompatImageView ivSelectIcon, @NonNull AppCompatImageView ivStar,
      @NonNull View linePassAll, @NonNull View linePassWord, @NonNull View senseHotArea,
      @NonNull TextView tvDelete, @NonNull TextView tvFavorite, @NonNull AppCompatTextView tvPhonetic,
      @NonNull AppCompatTextView tvSense1, @NonNull AppCompatTextView tvSense2,
      @NonNull AppCompatTextView tvSensePart1, @NonNull AppCompatTextView tvSensePart2,
      @NonNull AppCompatTextView tvWord, @NonNull AppCompatTextView tvWordIndex,
      @NonNull FrameLayout viewShadow) {
    this.rootView = rootView;
    this.audioHotArea = audioHotArea;
    this.blFavorite = blFavorite;
    this.blSimple = blSimple;
    this.blWordIndex = blWordIndex;
    this.cardContent = cardContent;
    this.clContent = clContent;
    this.detailHotArea = detailHotArea;
    this.ivDetailArrow = ivDetailArrow;
    this.ivSelectIcon = ivSelectIcon;
    this.ivStar = ivStar;
    this.linePassAll = linePassAll;
    this.linePassWord = linePassWord;
    this.senseHotArea = senseHotArea;
    this.tvDelete = tvDelete;
    this.tvFavorite = tvFavorite;
    this.tvPhonetic = tvPhonetic;
    this.tvSense1 = tvSense1;
    this.tvSense2 = tvSense2;
    this.tvSensePart1 = tvSensePart1;
    this.tvSensePart2 = tvSensePart2;
    this.tvWord = tvWord;
    this.tvWordIndex = tvWordIndex;
    this.viewShadow = viewShadow;
  }

  /**
   * Returns the same FrameLayout given to bind, a narrower type than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the item root gets no layout parameters from a container at inflation
   * time.
   */
  @NonNull
  public static BizWordsStudyQuickWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static BizWordsStudyQuickWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only supplies layout parameters for the root.
    // The add is done explicitly below, and the inflated root rather than the parent is what bind
    // receives.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_quick_word_item, parent, false);
    // bind searches only under root, so adding it to parent first does not change which children
    // are found.
    if (attachToParent) {
      parent.addView(root);
    }
    // All checks on the children happen in bind; inflate adds none of its own.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout that contains all 23 required children. A missing
   * child gives a NullPointerException, and a root of another type gives a ClassCastException at
   * construction.
   */
  @NonNull
  public static BizWordsStudyQuickWordItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set just before each lookup, so when a break leaves this block it still holds the ID
    // that failed, and the code after the block reads it.
    missingId: {
      id = ViewIds.audio_hot_area;
      View audioHotArea = ViewBindings.findChildViewById(rootView, id);
      if (audioHotArea == null) {
        break missingId;
      }

      id = ViewIds.bl_favorite;
      // findChildViewById returns whatever view has this ID, and assigning it to FrameLayout casts
      // it. A child with the right ID but the wrong class therefore throws ClassCastException here
      // instead of breaking out.
      FrameLayout blFavorite = ViewBindings.findChildViewById(rootView, id);
      if (blFavorite == null) {
        break missingId;
      }

      id = ViewIds.bl_simple;
      FrameLayout blSimple = ViewBindings.findChildViewById(rootView, id);
      if (blSimple == null) {
        break missingId;
      }

      id = ViewIds.bl_word_index;
      BorderLayout blWordIndex = ViewBindings.findChildViewById(rootView, id);
      if (blWordIndex == null) {
        break missingId;
      }

      id = ViewIds.card_content;
      LinearLayoutCompat cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = ViewIds.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.detail_hot_area;
      FrameLayout detailHotArea = ViewBindings.findChildViewById(rootView, id);
      if (detailHotArea == null) {
        break missingId;
      }

      id = ViewIds.iv_detail_arrow;
      AppCompatImageView ivDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_select_icon;
      AppCompatImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_star;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = ViewIds.line_pass_all;
      View linePassAll = ViewBindings.findChildViewById(rootView, id);
      if (linePassAll == null) {
        break missingId;
      }

      id = ViewIds.line_pass_word;
      View linePassWord = ViewBindings.findChildViewById(rootView, id);
      if (linePassWord == null) {
        break missingId;
      }

      id = ViewIds.sense_hot_area;
      View senseHotArea = ViewBindings.findChildViewById(rootView, id);
      if (senseHotArea == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = ViewIds.tv_phonetic;
      AppCompatTextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_1;
      AppCompatTextView tvSense1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSense1 == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_2;
      AppCompatTextView tvSense2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSense2 == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_part_1;
      AppCompatTextView tvSensePart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSensePart1 == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_part_2;
      AppCompatTextView tvSensePart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSensePart2 == null) {
        break missingId;
      }

      // Lookups run in field order. If both tv_word and view_shadow are absent, the break at
      // tv_word fires first and the message names only tv_word.
      id = ViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = ViewIds.tv_word_index;
      AppCompatTextView tvWordIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvWordIndex == null) {
        break missingId;
      }

      id = ViewIds.view_shadow;
      FrameLayout viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. Casting rootView to FrameLayout is the first
      // check on the root's own type.
      return new BizWordsStudyQuickWordItemBinding((FrameLayout) rootView, audioHotArea, blFavorite,
          blSimple, blWordIndex, cardContent, clContent, detailHotArea, ivDetailArrow, ivSelectIcon,
          ivStar, linePassAll, linePassWord, senseHotArea, tvDelete, tvFavorite, tvPhonetic,
          tvSense1, tvSense2, tvSensePart1, tvSensePart2, tvWord, tvWordIndex, viewShadow);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // so the message shows a readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException even though nothing was dereferenced;
    // getMessage carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
