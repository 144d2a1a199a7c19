/*
 * Binds the entry content layout, a ConstraintLayout root with twenty-three required descendants,
 * to typed public fields. inflate loads the layout detached from any parent, attaches it only on
 * request, and defers to bind. bind looks up each ID in a fixed order and builds the holder only
 * when every lookup succeeds. The first ID that finds no view is turned into its resource name and
 * thrown in a NullPointerException, so a layout lacking any listed view fails at bind time rather
 * than on later field access. Fields are final and set once, in the private constructor.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every field is non-null once an object exists.
 */
public final class BizWordsLayoutK12ModeEntryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerFinishNewCount;

  @NonNull
  public final LinearLayout containerFinishReviewCount;

  @NonNull
  public final LinearLayout containerFinishStatistics;

  /**
   * A ConstraintLayout Group, which is a helper tied to other views by reference rather than a
   * container holding them.
   */
  @NonNull
  public final Group groupBeforeCheckin;

  @NonNull
  public final ImageView ivNewCount;

  @NonNull
  public final ImageView ivReviewCount;

  /**
   * Typed as LinearLayoutCompat, unlike the plain LinearLayout fields. The view with this ID must
   * be of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat layoutBtn;

  @NonNull
  public final LinearLayout layoutOneMoreGroup;

  @NonNull
  public final LinearLayout llBookInfo;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llGotoLexicon;

  @NonNull
  public final LinearLayout llNewCount;

  @NonNull
  public final LinearLayout llProgressInfo;

  @NonNull
  public final LinearLayout llReviewCount;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvFinishNewCount;

  @NonNull
  public final TextView tvFinishReviewCount;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final TextView tvProgressCount;

  @NonNull
  public final TextView tvProgressDec;

  @NonNull
  public final TextView tvReviewCount;

  /**
   * Only bind calls this, passing views it has already checked for null; the argument order
   * matches the field list.
   */
  private BizWordsLayoutK12ModeEntryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerFinishNewCount,
      @NonNull LinearLayout containerFinishReviewCount,
      @NonNull LinearLayout containerFinishStatistics, @NonNull Group groupBeforeCheckin,
      @NonNull ImageView ivNewCount, @NonNull ImageView ivReviewCount,
      @NonNull LinearLayoutCompat layoutBtn, @NonNull LinearLayout layoutOneMoreGroup,
      @NonNull LinearLayout llBookInfo, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llGotoLexicon, @NonNull LinearLayout llNewCount,
      @NonNull LinearLayout llProgressInfo, @NonNull LinearLayout llReviewCount,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvBookName, @NonNull TextView tvBtn,
      @NonNull TextView tvFinishNewCount, @NonNull TextView tvFinishReviewCount,
      @NonNull TextView tvNewCount, @NonNull TextView tvProgressCount,
      @NonNull TextView tvProgressDec, @NonNull TextView tvReviewCount) {
    this.rootView = rootView;
    this.containerFinishNewCount = containerFinishNewCount;
    this.containerFinishReviewCount = containerFinishReviewCount;
    this.containerFinishStatistics = containerFinishStatistics;
    this.groupBeforeCheckin = groupBeforeCheckin;
    this.ivNewCount = ivNewCount;
    this.ivReviewCount = ivReviewCount;
    this.layoutBtn = layoutBtn;
    this.layoutOneMoreGroup = layoutOneMoreGroup;
    this.llBookInfo = llBookInfo;
    this.llBtn = llBtn;
    this.llGotoLexicon = llGotoLexicon;
    this.llNewCount = llNewCount;
    this.llProgressInfo = llProgressInfo;
    this.llReviewCount = llReviewCount;
    this.pbProgress = pbProgress;
    this.tvBookName = tvBookName;
    this.tvBtn = tvBtn;
    this.tvFinishNewCount = tvFinishNewCount;
    this.tvFinishReviewCount = tvFinishReviewCount;
    this.tvNewCount = tvNewCount;
    this.tvProgressCount = tvProgressCount;
    this.tvProgressDec = tvProgressDec;
    this.tvReviewCount = tvReviewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutK12ModeEntryContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutK12ModeEntryContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false, so the returned View is the layout root. parent, if
    // given, only supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_k12_mode_entry_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutK12ModeEntryContentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return inside the block means all twenty-three views were found.
    missingId: {
      id = WordsViewIds.container_finish_new_count;
      // findChildViewById searches the root's child views. A view of the wrong class fails the
      // cast with ClassCastException instead of reaching the null check.
      LinearLayout containerFinishNewCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFinishNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.container_finish_review_count;
      LinearLayout containerFinishReviewCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFinishReviewCount == null) {
        break missingId;
      }

      id = WordsViewIds.container_finish_statistics;
      LinearLayout containerFinishStatistics = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFinishStatistics == null) {
        break missingId;
      }

      id = WordsViewIds.group_before_checkin;
      // Looked up like the other views even though it is a helper, so the layout must declare it
      // with this ID.
      Group groupBeforeCheckin = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBeforeCheckin == null) {
        break missingId;
      }

      id = WordsViewIds.iv_new_count;
      ImageView ivNewCount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.iv_review_count;
      ImageView ivReviewCount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReviewCount == null) {
        break missingId;
      }

      id = WordsViewIds.layout_btn;
      LinearLayoutCompat layoutBtn = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = WordsViewIds.layout_one_more_group;
      LinearLayout layoutOneMoreGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOneMoreGroup == null) {
        break missingId;
      }

      id = WordsViewIds.ll_book_info;
      LinearLayout llBookInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBookInfo == null) {
        break missingId;
      }

      id = WordsViewIds.ll_btn;
      LinearLayout llBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = WordsViewIds.ll_goto_lexicon;
      LinearLayout llGotoLexicon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGotoLexicon == null) {
        break missingId;
      }

      id = WordsViewIds.ll_new_count;
      LinearLayout llNewCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.ll_progress_info;
      LinearLayout llProgressInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProgressInfo == null) {
        break missingId;
      }

      id = WordsViewIds.ll_review_count;
      LinearLayout llReviewCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReviewCount == null) {
        break missingId;
      }

      id = WordsViewIds.pb_progress;
      // This is the fifteenth of the twenty-three lookups. The order matters only for which
      // missing ID gets reported when several are absent.
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = WordsViewIds.tv_book_name;
      TextView tvBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordsViewIds.tv_btn;
      // If tv_btn were missing, the first sixteen lookups succeed, id is left as
      // WordsViewIds.tv_btn on break, and the exception names that resource.
      TextView tvBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = WordsViewIds.tv_finish_new_count;
      TextView tvFinishNewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinishNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_finish_review_count;
      TextView tvFinishReviewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinishReviewCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_new_count;
      TextView tvNewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_progress_count;
      TextView tvProgressCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_progress_dec;
      TextView tvProgressDec = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDec == null) {
        break missingId;
      }

      id = WordsViewIds.tv_review_count;
      // This is the last lookup; when it succeeds, control falls through to the constructor call.
      TextView tvReviewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup. A root of
      // another type therefore fails with ClassCastException only once all children are found.
      return new BizWordsLayoutK12ModeEntryContentBinding((ConstraintLayout) rootView, containerFinishNewCount, containerFinishReviewCount, containerFinishStatistics, groupBeforeCheckin, ivNewCount, ivReviewCount, layoutBtn, layoutOneMoreGroup, llBookInfo, llBtn, llGotoLexicon, llNewCount, llProgressInfo, llReviewCount, pbProgress, tvBookName, tvBtn, tvFinishNewCount, tvFinishReviewCount, tvNewCount, tvProgressCount, tvProgressDec, tvReviewCount);
    }
    // getResourceName turns the integer ID into its package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so a caller cannot tell it apart from
    // other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
