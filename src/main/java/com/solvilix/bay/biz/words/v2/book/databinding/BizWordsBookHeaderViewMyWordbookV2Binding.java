/*
 * Wraps one inflated header layout, a LinearLayout root with many required children, in an object
 * whose final fields give typed access to each child without further lookups. Callers either use
 * inflate, which expands the layout resource, optionally adds it to a parent and hands the root to
 * bind, or call bind directly on a view they already have. bind looks up every child id under the
 * root in a fixed order and builds the instance only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id. Once built, the object only holds references
 * and keeps no other state.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;
import com.solvilix.ui.cview.HorizontalProgressView;
import com.solvilix.ui.cview.iv.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that accepts any binding can reach this header through getRoot
 * alone.
 */
public final class BizWordsBookHeaderViewMyWordbookV2Binding implements ViewBinding {
  /**
   * The view bind received; bind casts it to LinearLayout, so the layout's top-level element must
   * be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by bl_edit_words; blEditWordsDisable is a separate view with its own id, so both
   * must exist in the layout.
   */
  @NonNull
  public final TextView blEditWords;

  @NonNull
  public final TextView blEditWordsDisable;

  @NonNull
  public final TextView blLexicon;

  @NonNull
  public final TextView bookStore;

  /**
   * Bound from the id fl_quick_learn; the field name and the id name differ, so search by id when
   * tracing this view in the layout.
   */
  @NonNull
  public final FrameLayout flWelvoVex;

  /**
   * ImageView here is the imported com.solvilix.ui.cview.iv.ImageView, not the platform class, so
   * the view at iv_current_book must be that type or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView ivCurrentBook;

  /**
   * Written fully qualified because the simple name ImageView is taken by the import; this field
   * accepts any platform ImageView and is bound from iv_new_quick_learn.
   */
  @NonNull
  public final android.widget.ImageView ivNewWelvoVex;

  @NonNull
  public final android.widget.ImageView ivSpeed;

  @NonNull
  public final LinearLayout llFilterUnit;

  /**
   * Declared ConstraintLayout although it shares the ll prefix with the LinearLayout fields; the
   * declared type, not the name, decides what the layout must contain.
   */
  @NonNull
  public final ConstraintLayout llMode;

  @NonNull
  public final LinearLayout llRelearn;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final ConstraintLayout llTaskContent;

  @NonNull
  public final LinearLayout llTaskContentContainer;

  @NonNull
  public final LinearLayout llTaskPlan;

  @NonNull
  public final LinearLayout llTaskUnit;

  @NonNull
  public final LinearLayout llWordProgress;

  /**
   * Custom WordsSwitch type; a plain switch at switch_intelligent would fail the cast in bind.
   */
  @NonNull
  public final WordsSwitch switchIntelligent;

  /**
   * AppCompatTextView, unlike the other text fields, so callers get AppCompat methods on it
   * without casting.
   */
  @NonNull
  public final AppCompatTextView tvAdjustTask;

  @NonNull
  public final TextView tvCurrentBookDesc;

  @NonNull
  public final TextView tvCurrentBookName;

  @NonNull
  public final TextView tvModeTip;

  @NonNull
  public final TextView tvNewWord;

  /**
   * Bound from tv_new_word_tip; tvNewPelmeLioUnit, tvReviewPelmeLio, tvReviewPelmeLioUnit and
   * tvTaskPelmeLio likewise come from ids ending in _tip or _tip_unit, so match by id when editing
   * the layout.
   */
  @NonNull
  public final TextView tvNewPelmeLio;

  @NonNull
  public final TextView tvNewPelmeLioUnit;

  @NonNull
  public final TextView tvNewWordUnit;

  @NonNull
  public final TextView tvProportion;

  @NonNull
  public final TextView tvProportionTip;

  @NonNull
  public final TextView tvReviewWord;

  @NonNull
  public final TextView tvReviewPelmeLio;

  @NonNull
  public final TextView tvReviewPelmeLioUnit;

  @NonNull
  public final TextView tvReviewWordUnit;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTaskProgress;

  @NonNull
  public final TextView tvTaskPelmeLio;

  @NonNull
  public final TextView tvTip;

  /**
   * Plain View, so any view class can carry v_line1 and v_line1_unit.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine1Unit;

  /**
   * Custom HorizontalProgressView from word_book_progress, the last id bind checks.
   */
  @NonNull
  public final HorizontalProgressView wordBookProgress;

  /**
   * Private, so bind is the only path to an instance and every argument here has already passed
   * its null check.
   */
  private BizWordsBookHeaderViewMyWordbookV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView blEditWords, @NonNull TextView blEditWordsDisable,
      @NonNull TextView blLexicon, @NonNull TextView bookStore, @NonNull FrameLayout flWelvoVex,
      @NonNull ImageView ivCurrentBook, @NonNull android.widget.ImageView ivNewWelvoVex,
      @NonNull android.widget.ImageView ivSpeed, @NonNull LinearLayout llFilterUnit,
      @NonNull ConstraintLayout llMode, @NonNull LinearLayout llRelearn,
      @NonNull LinearLayout llSpeed, @NonNull ConstraintLayout llTaskContent,
      @NonNull LinearLayout llTaskContentContainer, @NonNull LinearLayout llTaskPlan,
      @NonNull LinearLayout llTaskUnit, @NonNull LinearLayout llWordProgress,
      @NonNull WordsSwitch switchIntelligent, @NonNull AppCompatTextView tvAdjustTask,
      @NonNull TextView tvCurrentBookDesc, @NonNull TextView tvCurrentBookName,
      @NonNull TextView tvModeTip, @NonNull TextView tvNewWord, @NonNull TextView tvNewPelmeLio,
      @NonNull TextView tvNewPelmeLioUnit, @NonNull TextView tvNewWordUnit,
      @NonNull TextView tvProportion, @NonNull TextView tvProportionTip,
      @NonNull TextView tvReviewWord, @NonNull TextView tvReviewPelmeLio,
      @NonNull TextView tvReviewPelmeLioUnit, @NonNull TextView tvReviewWordUnit,
      @NonNull TextView tvSpeed, @NonNull TextView tvTaskProgress, @NonNull TextView tvTaskPelmeLio,
      @NonNull TextView tvTip, @NonNull View vLine1, @NonNull View vLine1Unit,
      @NonNull HorizontalProgressView wordBookProgress) {
    // Only stores references; no view is measured, changed or given a listener here, so building a
    // binding has no visible effect on the UI.
    this.rootView = rootView;
    this.blEditWords = blEditWords;
    this.blEditWordsDisable = blEditWordsDisable;
    this.blLexicon = blLexicon;
    this.bookStore = bookStore;
    this.flWelvoVex = flWelvoVex;
    this.ivCurrentBook = ivCurrentBook;
    this.ivNewWelvoVex = ivNewWelvoVex;
    this.ivSpeed = ivSpeed;
    this.llFilterUnit = llFilterUnit;
    this.llMode = llMode;
    this.llRelearn = llRelearn;
    this.llSpeed = llSpeed;
    this.llTaskContent = llTaskContent;
    this.llTaskContentContainer = llTaskContentContainer;
    this.llTaskPlan = llTaskPlan;
    this.llTaskUnit = llTaskUnit;
    this.llWordProgress = llWordProgress;
    this.switchIntelligent = switchIntelligent;
    this.tvAdjustTask = tvAdjustTask;
    this.tvCurrentBookDesc = tvCurrentBookDesc;
    this.tvCurrentBookName = tvCurrentBookName;
    this.tvModeTip = tvModeTip;
    this.tvNewWord = tvNewWord;
    this.tvNewPelmeLio = tvNewPelmeLio;
    this.tvNewPelmeLioUnit = tvNewPelmeLioUnit;
    this.tvNewWordUnit = tvNewWordUnit;
    this.tvProportion = tvProportion;
    this.tvProportionTip = tvProportionTip;
    this.tvReviewWord = tvReviewWord;
    this.tvReviewPelmeLio = tvReviewPelmeLio;
    this.tvReviewPelmeLioUnit = tvReviewPelmeLioUnit;
    this.tvReviewWordUnit = tvReviewWordUnit;
    this.tvSpeed = tvSpeed;
    this.tvTaskProgress = tvTaskProgress;
    this.tvTaskPelmeLio = tvTaskPelmeLio;
    this.tvTip = tvTip;
    this.vLine1 = vLine1;
    this.vLine1Unit = vLine1Unit;
    this.wordBookProgress = wordBookProgress;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast for
   * layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; with no parent,
   * LayoutInflater cannot build layout params from the root's layout_ attributes, so whoever adds
   * the view later supplies them.
   */
  @NonNull
  public static BizWordsBookHeaderViewMyWordbookV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookHeaderViewMyWordbookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params are generated, but always false for attach, because an
    // attaching inflate returns the parent rather than the inflated root, and bind needs the root.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_header_view_my_wordbook_v2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws even though the view is already in
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, inflated here or elsewhere, as long as rootView is a LinearLayout
   * holding every id below.
   */
  @NonNull
  public static BizWordsBookHeaderViewMyWordbookV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one reported in the exception.
    int id;
    // Each break jumps past the return to the resource-name lookup and throw after the block, so
    // leaving the block without returning always means failure.
    missingId: {
      // The order of these checks decides which id is reported when several views are missing; for
      // example, with both tv_tip and v_line1 absent, tv_tip is checked first and is the one
      // named.
      id = WordBookViewIds.bl_edit_words;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own id is never matched.
      TextView blEditWords = ViewBindings.findChildViewById(rootView, id);
      // A null result is the only failure this check catches; a view of the wrong class fails
      // earlier with ClassCastException at the assignment above.
      if (blEditWords == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_edit_words_disable;
      TextView blEditWordsDisable = ViewBindings.findChildViewById(rootView, id);
      if (blEditWordsDisable == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_lexicon;
      TextView blLexicon = ViewBindings.findChildViewById(rootView, id);
      if (blLexicon == null) {
        break missingId;
      }

      id = WordBookViewIds.book_store;
      TextView bookStore = ViewBindings.findChildViewById(rootView, id);
      if (bookStore == null) {
        break missingId;
      }

      // The constructor call at the end matches arguments by position, not by name, so a new
      // lookup must be passed in the same slot as its parameter.
      id = WordBookViewIds.fl_quick_learn;
      FrameLayout flWelvoVex = ViewBindings.findChildViewById(rootView, id);
      if (flWelvoVex == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_current_book;
      ImageView ivCurrentBook = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentBook == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_new_quick_learn;
      android.widget.ImageView ivNewWelvoVex = ViewBindings.findChildViewById(rootView, id);
      if (ivNewWelvoVex == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_speed;
      android.widget.ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_filter_unit;
      LinearLayout llFilterUnit = ViewBindings.findChildViewById(rootView, id);
      if (llFilterUnit == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_mode;
      // If ll_mode names a view that is not a ConstraintLayout, this assignment throws
      // ClassCastException before the null check runs.
      ConstraintLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_relearn;
      LinearLayout llRelearn = ViewBindings.findChildViewById(rootView, id);
      if (llRelearn == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_task_content;
      ConstraintLayout llTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (llTaskContent == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_task_content_container;
      LinearLayout llTaskContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTaskContentContainer == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_task_plan;
      LinearLayout llTaskPlan = ViewBindings.findChildViewById(rootView, id);
      if (llTaskPlan == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_task_unit;
      LinearLayout llTaskUnit = ViewBindings.findChildViewById(rootView, id);
      if (llTaskUnit == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_word_progress;
      LinearLayout llWordProgress = ViewBindings.findChildViewById(rootView, id);
      if (llWordProgress == null) {
        break missingId;
      }

      id = WordBookViewIds.switch_intelligent;
      // The view must be a WordsSwitch or subclass for this assignment to succeed.
      WordsSwitch switchIntelligent = ViewBindings.findChildViewById(rootView, id);
      if (switchIntelligent == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_adjust_task;
      AppCompatTextView tvAdjustTask = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustTask == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_current_book_desc;
      TextView tvCurrentBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBookDesc == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_current_book_name;
      TextView tvCurrentBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBookName == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_mode_tip;
      TextView tvModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTip == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_new_word;
      TextView tvNewWord = ViewBindings.findChildViewById(rootView, id);
      if (tvNewWord == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_new_word_tip;
      TextView tvNewPelmeLio = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPelmeLio == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_new_word_tip_unit;
      TextView tvNewPelmeLioUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPelmeLioUnit == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_new_word_unit;
      TextView tvNewWordUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvNewWordUnit == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_proportion;
      TextView tvProportion = ViewBindings.findChildViewById(rootView, id);
      if (tvProportion == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_proportion_tip;
      TextView tvProportionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProportionTip == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_review_word;
      TextView tvReviewWord = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewWord == null) {
        break missingId;
      }

      // Repeats the new-word pattern for review: the word, tip, tip unit and unit ids are checked
      // in that order.
      id = WordBookViewIds.tv_review_word_tip;
      TextView tvReviewPelmeLio = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewPelmeLio == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_review_word_tip_unit;
      TextView tvReviewPelmeLioUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewPelmeLioUnit == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_review_word_unit;
      TextView tvReviewWordUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewWordUnit == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_task_progress;
      TextView tvTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      // tv_task_word_tip feeds tvTaskPelmeLio; the task text has no unit counterpart among these
      // lookups.
      id = WordBookViewIds.tv_task_word_tip;
      TextView tvTaskPelmeLio = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPelmeLio == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = WordBookViewIds.v_line1;
      // Declared as View, so only absence can fail this lookup, never the class.
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = WordBookViewIds.v_line1_unit;
      View vLine1Unit = ViewBindings.findChildViewById(rootView, id);
      if (vLine1Unit == null) {
        break missingId;
      }

      // Last required lookup; passing it means all 39 children were found.
      id = WordBookViewIds.word_book_progress;
      HorizontalProgressView wordBookProgress = ViewBindings.findChildViewById(rootView, id);
      if (wordBookProgress == null) {
        break missingId;
      }

      // The root cast happens only after all lookups, so a non-LinearLayout root with every child
      // present fails here with ClassCastException rather than with the missing-id error.
      return new BizWordsBookHeaderViewMyWordbookV2Binding((LinearLayout) rootView, blEditWords,
          blEditWordsDisable, blLexicon, bookStore, flWelvoVex, ivCurrentBook, ivNewWelvoVex,
          ivSpeed, llFilterUnit, llMode, llRelearn, llSpeed, llTaskContent, llTaskContentContainer,
          llTaskPlan, llTaskUnit, llWordProgress, switchIntelligent, tvAdjustTask, tvCurrentBookDesc,
          tvCurrentBookName, tvModeTip, tvNewWord, tvNewPelmeLio, tvNewPelmeLioUnit, tvNewWordUnit,
          tvProportion, tvProportionTip, tvReviewWord, tvReviewPelmeLio, tvReviewPelmeLioUnit,
          tvReviewWordUnit, tvSpeed, tvTaskProgress, tvTaskPelmeLio, tvTip, vLine1, vLine1Unit,
          wordBookProgress);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message and throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException rather than a dedicated type, so
    // callers handling this failure must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
