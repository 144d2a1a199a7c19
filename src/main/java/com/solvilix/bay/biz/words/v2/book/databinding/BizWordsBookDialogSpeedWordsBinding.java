/*
 * Gives typed, non-null references to the views of one dialog layout, so callers need no id
 * lookups or casts of their own. The one-argument inflate forwards to the three-argument inflate.
 * That inflates the layout resource, optionally adds the new root to a parent, and passes the root
 * to bind. bind finds 41 child views by id, in a fixed order, and builds the binding only if every
 * one is present. Otherwise it throws at the first missing id. The root FrameLayout is held twice:
 * privately, returned by getRoot, and as the public dialogContent field.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.view.BouncingDotsLoadingView;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

/**
 * Instances exist only after a full successful bind, so every public field holds a real view. The
 * fields are final, so each binding stays tied to the one view tree it was built from. To use a
 * different tree, bind it again and get a new instance.
 */
public final class BizWordsBookDialogSpeedWordsBinding implements ViewBinding {
  /**
   * This is the same object that bind also stores in dialogContent. getRoot returns it through the
   * ViewBinding interface.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The declared field type must match the class of the view with this id in the layout. bind
   * assigns the lookup result to a local of the same type, so a mismatch fails with a cast error
   * during bind rather than later.
   */
  @NonNull
  public final BouncingDotsLoadingView avSpeedOtherBookWordsFiltering;

  @NonNull
  public final LottieAnimationView avSpeedOtherBookWordsSuccess;

  /**
   * The four BorderLayout fields below are each looked up separately by their own id. They are
   * independent references, not one list, so adding or removing an option needs a new field,
   * constructor parameter and lookup.
   */
  @NonNull
  public final BorderLayout blSimple;

  @NonNull
  public final BorderLayout blSimpleV2;

  @NonNull
  public final BorderLayout blTest;

  @NonNull
  public final BorderLayout blTestV2;

  @NonNull
  public final AppCompatTextView btnSpeedChooseTypeCancel;

  @NonNull
  public final AppCompatTextView btnSpeedChooseTypeConfirm;

  @NonNull
  public final AppCompatTextView btnSpeedNoWords;

  @NonNull
  public final AppCompatTextView btnSpeedOnlyOneBook;

  @NonNull
  public final AppCompatTextView btnSpeedOnlyOneBookCancel;

  @NonNull
  public final AppCompatTextView btnSpeedOtherBookWordsCancel;

  @NonNull
  public final AppCompatTextView btnSpeedOtherBookWordsConfirm;

  @NonNull
  public final AppCompatTextView btnSpeedOtherBookWordsSuccess;

  /**
   * This is not found by id. bind fills it by casting the root itself, so it and getRoot() refer
   * to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout dialogContent;

  @NonNull
  public final AppCompatImageView ivSimpleSelected;

  @NonNull
  public final AppCompatImageView ivSimpleV2Selected;

  @NonNull
  public final AppCompatImageView ivTestSelected;

  @NonNull
  public final AppCompatImageView ivTestV2Selected;

  @NonNull
  public final LinearLayoutCompat llChooseTypeOptions;

  @NonNull
  public final LinearLayoutCompat llChooseTypeOptionsV2;

  @NonNull
  public final LinearLayoutCompat llSpeedChooseType;

  @NonNull
  public final LinearLayoutCompat llSpeedNoWords;

  @NonNull
  public final LinearLayoutCompat llSpeedOnlyOneBook;

  @NonNull
  public final LinearLayoutCompat llSpeedOtherBookWords;

  @NonNull
  public final LinearLayoutCompat llSpeedOtherBookWordsFiltering;

  @NonNull
  public final LinearLayoutCompat llSpeedOtherBookWordsSuccess;

  /**
   * This is declared as a plain TextView while most text fields are AppCompatTextView. Any
   * TextView subclass with this id binds, but code using it gets only the TextView API.
   */
  @NonNull
  public final TextView tvChooseTypeSimpleOption;

  @NonNull
  public final AppCompatTextView tvChooseTypeTitle;

  @NonNull
  public final AppCompatTextView tvNoWordsSubtitle;

  @NonNull
  public final AppCompatTextView tvNoWordsTitle;

  @NonNull
  public final AppCompatTextView tvOnlyOneBookSubtitle;

  @NonNull
  public final AppCompatTextView tvOnlyOneBookTitle;

  @NonNull
  public final AppCompatTextView tvOtherBookCountContent;

  @NonNull
  public final AppCompatTextView tvOtherBookFilteringTitle;

  @NonNull
  public final AppCompatTextView tvOtherBookSpeedDaysContent;

  @NonNull
  public final AppCompatTextView tvOtherBookSuccessTitle;

  @NonNull
  public final AppCompatTextView tvOtherBookTitle;

  @NonNull
  public final TextView tvSimpleV2Subtitle;

  @NonNull
  public final TextView tvSimpleV2Title;

  @NonNull
  public final AppCompatTextView tvSpeedOtherBookWordsSuccessContent;

  /**
   * This is typed as View, so the lookup accepts any view class that carries the v_divider id.
   */
  @NonNull
  public final View vDivider;

  /**
   * The constructor is private, so bind is the only way to create an instance. It stores each
   * argument unchanged and does no null checks of its own; the non-null guarantee comes from
   * bind's early exits. Its parameter order must match the argument order of the call in bind
   * exactly, because many parameters share a type and a swap would still compile.
   */
  private BizWordsBookDialogSpeedWordsBinding(@NonNull FrameLayout rootView,
      @NonNull BouncingDotsLoadingView avSpeedOtherBookWordsFiltering,
      @NonNull LottieAnimationView avSpeedOtherBookWordsSuccess,
      @NonNull BorderLayout blSimple, @NonNull BorderLayout blSimpleV2,
      @NonNull BorderLayout blTest, @NonNull BorderLayout blTestV2,
      @NonNull AppCompatTextView btnSpeedChooseTypeCancel,
      @NonNull AppCompatTextView btnSpeedChooseTypeConfirm,
      @NonNull AppCompatTextView btnSpeedNoWords,
      @NonNull AppCompatTextView btnSpeedOnlyOneBook,
      @NonNull AppCompatTextView btnSpeedOnlyOneBookCancel,
      @NonNull AppCompatTextView btnSpeedOtherBookWordsCancel,
      @NonNull AppCompatTextView btnSpeedOtherBookWordsConfirm,
      @NonNull AppCompatTextView btnSpeedOtherBookWordsSuccess,
      @NonNull FrameLayout dialogContent, @NonNull AppCompatImageView ivSimpleSelected,
      @NonNull AppCompatImageView ivSimpleV2Selected,
      @NonNull AppCompatImageView ivTestSelected,
      @NonNull AppCompatImageView ivTestV2Selected,
      @NonNull LinearLayoutCompat llChooseTypeOptions,
      @NonNull LinearLayoutCompat llChooseTypeOptionsV2,
      @NonNull LinearLayoutCompat llSpeedChooseType,
      @NonNull LinearLayoutCompat llSpeedNoWords,
      @NonNull LinearLayoutCompat llSpeedOnlyOneBook,
      @NonNull LinearLayoutCompat llSpeedOtherBookWords,
      @NonNull LinearLayoutCompat llSpeedOtherBookWordsFiltering,
      @NonNull LinearLayoutCompat llSpeedOtherBookWordsSuccess,
      @NonNull TextView tvChooseTypeSimpleOption, @NonNull AppCompatTextView tvChooseTypeTitle,
      @NonNull AppCompatTextView tvNoWordsSubtitle, @NonNull AppCompatTextView tvNoWordsTitle,
      @NonNull AppCompatTextView tvOnlyOneBookSubtitle,
      @NonNull AppCompatTextView tvOnlyOneBookTitle,
      @NonNull AppCompatTextView tvOtherBookCountContent,
      @NonNull AppCompatTextView tvOtherBookFilteringTitle,
      @NonNull AppCompatTextView tvOtherBookSpeedDaysContent,
      @NonNull AppCompatTextView tvOtherBookSuccessTitle,
      @NonNull AppCompatTextView tvOtherBookTitle, @NonNull TextView tvSimpleV2Subtitle,
      @NonNull TextView tvSimpleV2Title,
      @NonNull AppCompatTextView tvSpeedOtherBookWordsSuccessContent, @NonNull View vDivider) {
    this.rootView = rootView;
    this.avSpeedOtherBookWordsFiltering = avSpeedOtherBookWordsFiltering;
    this.avSpeedOtherBookWordsSuccess = avSpeedOtherBookWordsSuccess;
    this.blSimple = blSimple;
    this.blSimpleV2 = blSimpleV2;
    this.blTest = blTest;
    this.blTestV2 = blTestV2;
    this.btnSpeedChooseTypeCancel = btnSpeedChooseTypeCancel;
    this.btnSpeedChooseTypeConfirm = btnSpeedChooseTypeConfirm;
    this.btnSpeedNoWords = btnSpeedNoWords;
    this.btnSpeedOnlyOneBook = btnSpeedOnlyOneBook;
    this.btnSpeedOnlyOneBookCancel = btnSpeedOnlyOneBookCancel;
    this.btnSpeedOtherBookWordsCancel = btnSpeedOtherBookWordsCancel;
    this.btnSpeedOtherBookWordsConfirm = btnSpeedOtherBookWordsConfirm;
    this.btnSpeedOtherBookWordsSuccess = btnSpeedOtherBookWordsSuccess;
    this.dialogContent = dialogContent;
    this.ivSimpleSelected = ivSimpleSelected;
    this.ivSimpleV2Selected = ivSimpleV2Selected;
    this.ivTestSelected = ivTestSelected;
    this.ivTestV2Selected = ivTestV2Selected;
    this.llChooseTypeOptions = llChooseTypeOptions;
    this.llChooseTypeOptionsV2 = llChooseTypeOptionsV2;
    this.llSpeedChooseType = llSpeedChooseType;
    this.llSpeedNoWords = llSpeedNoWords;
    this.llSpeedOnlyOneBook = llSpeedOnlyOneBook;
    this.llSpeedOtherBookWords = llSpeedOtherBookWords;
    this.llSpeedOtherBookWordsFiltering = llSpeedOtherBookWordsFiltering;
    this.llSpeedOtherBookWordsSuccess = llSpeedOtherBookWordsSuccess;
    this.tvChooseTypeSimpleOption = tvChooseTypeSimpleOption;
    this.tvChooseTypeTitle = tvChooseTypeTitle;
    this.tvNoWordsSubtitle = tvNoWordsSubtitle;
    this.tvNoWordsTitle = tvNoWordsTitle;
    this.tvOnlyOneBookSubtitle = tvOnlyOneBookSubtitle;
    this.tvOnlyOneBookTitle = tvOnlyOneBookTitle;
    this.tvOtherBookCountContent = tvOtherBookCountContent;
    this.tvOtherBookFilteringTitle = tvOtherBookFilteringTitle;
    this.tvOtherBookSpeedDaysContent = tvOtherBookSpeedDaysContent;
    this.tvOtherBookSuccessTitle = tvOtherBookSuccessTitle;
    this.tvOtherBookTitle = tvOtherBookTitle;
    this.tvSimpleV2Subtitle = tvSimpleV2Subtitle;
    this.tvSimpleV2Title = tvSimpleV2Title;
    this.tvSpeedOtherBookWordsSuccessContent = tvSpeedOtherBookWordsSuccessContent;
    this.vDivider = vDivider;
  }

  /**
   * This satisfies ViewBinding. The returned FrameLayout is what a dialog should use as its
   * content view, and it is the same instance as dialogContent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false means the new root is attached nowhere. Any LayoutParams must
   * be set by the caller or the container it is later added to.
   */
  @NonNull
  public static BizWordsBookDialogSpeedWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to calling the three-argument form with no parent. That path cannot reach
    // the addView call, because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDialogSpeedWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when attachToParent is true. This makes
    // inflate return the layout's own root instead of the parent, which bind needs as its
    // argument. A non-null parent is still passed so the root's layout attributes can be turned
    // into LayoutParams for that parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_speed_words, parent, false);
    // The attach step is done by hand after inflation so the root can still be returned. If
    // attachToParent is true but parent is null, the addView call throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result of bind is returned whether or not the root was added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a FrameLayout, because the code casts it. Each child
   * lookup searches only below rootView, so passing a view from a different tree fails at its
   * first absent id.
   */
  @NonNull
  public static BizWordsBookDialogSpeedWordsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // The labeled block has exactly one normal exit, the return at its end. Every break leaves the
    // block with id set to the id that was just missing. That lets the single error path below
    // report it without keeping a separate variable per view.
    missingId: {
      // id is assigned before each lookup, not after, so that a break out of the block sees the
      // value that failed.
      id = WordBookViewIds.av_speed_other_book_words_filtering;
      // findChildViewById is generic and takes its result type from this local variable. A view
      // with the right id but a different class fails here with a cast error, not as a missing
      // view.
      BouncingDotsLoadingView avSpeedOtherBookWordsFiltering = ViewBindings.findChildViewById(rootView, id);
      if (avSpeedOtherBookWordsFiltering == null) {
        break missingId;
      }

      id = WordBookViewIds.av_speed_other_book_words_success;
      LottieAnimationView avSpeedOtherBookWordsSuccess = ViewBindings.findChildViewById(rootView, id);
      if (avSpeedOtherBookWordsSuccess == null) {
        break missingId;
      }

      // Lookups run in the same alphabetical order as the fields, and only the first missing view
      // is reported. For example, if the first ten lookups succeed and
      // btn_speed_only_one_book_cancel is absent, id ends as that value and the remaining 30
      // lookups never run.
      id = WordBookViewIds.bl_simple;
      BorderLayout blSimple = ViewBindings.findChildViewById(rootView, id);
      if (blSimple == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_simple_v2;
      BorderLayout blSimpleV2 = ViewBindings.findChildViewById(rootView, id);
      if (blSimpleV2 == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_test;
      BorderLayout blTest = ViewBindings.findChildViewById(rootView, id);
      if (blTest == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_test_v2;
      BorderLayout blTestV2 = ViewBindings.findChildViewById(rootView, id);
      if (blTestV2 == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_speed_choose_type_cancel;
      AppCompatTextView btnSpeedChooseTypeCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedChooseTypeCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_speed_choose_type_confirm;
      AppCompatTextView btnSpeedChooseTypeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedChooseTypeConfirm == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_speed_no_words;
      AppCompatTextView btnSpeedNoWords = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedNoWords == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_speed_only_one_book;
      AppCompatTextView btnSpeedOnlyOneBook = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedOnlyOneBook == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_speed_only_one_book_cancel;
      AppCompatTextView btnSpeedOnlyOneBookCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedOnlyOneBookCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_speed_other_book_words_cancel;
      AppCompatTextView btnSpeedOtherBookWordsCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedOtherBookWordsCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_speed_other_book_words_confirm;
      AppCompatTextView btnSpeedOtherBookWordsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedOtherBookWordsConfirm == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_speed_other_book_words_success;
      AppCompatTextView btnSpeedOtherBookWordsSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedOtherBookWordsSuccess == null) {
        break missingId;
      }

      // The root is cast directly because the layout's top element is this FrameLayout, not a
      // child. No null check is needed, since rootView is non-null. If the root is some other
      // class, this throws ClassCastException partway through, after the thirteen lookups above
      // have already succeeded.
      FrameLayout dialogContent = (FrameLayout) rootView;

      // From here the lookup sequence continues with no id reassigned for dialogContent. If this
      // lookup fails, id therefore holds iv_simple_selected, not any value tied to the root.
      id = WordBookViewIds.iv_simple_selected;
      AppCompatImageView ivSimpleSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSimpleSelected == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_simple_v2_selected;
      AppCompatImageView ivSimpleV2Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivSimpleV2Selected == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_test_selected;
      AppCompatImageView ivTestSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTestSelected == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_test_v2_selected;
      AppCompatImageView ivTestV2Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivTestV2Selected == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_choose_type_options;
      LinearLayoutCompat llChooseTypeOptions = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTypeOptions == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_choose_type_options_v2;
      LinearLayoutCompat llChooseTypeOptionsV2 = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTypeOptionsV2 == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_speed_choose_type;
      LinearLayoutCompat llSpeedChooseType = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedChooseType == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_speed_no_words;
      LinearLayoutCompat llSpeedNoWords = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedNoWords == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_speed_only_one_book;
      LinearLayoutCompat llSpeedOnlyOneBook = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedOnlyOneBook == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_speed_other_book_words;
      LinearLayoutCompat llSpeedOtherBookWords = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedOtherBookWords == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_speed_other_book_words_filtering;
      LinearLayoutCompat llSpeedOtherBookWordsFiltering = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedOtherBookWordsFiltering == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_speed_other_book_words_success;
      LinearLayoutCompat llSpeedOtherBookWordsSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedOtherBookWordsSuccess == null) {
        break missingId;
      }

      // This lookup is typed TextView, matching its field. It accepts an AppCompatTextView or any
      // other TextView subclass under this id.
      id = WordBookViewIds.tv_choose_type_simple_option;
      TextView tvChooseTypeSimpleOption = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTypeSimpleOption == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_choose_type_title;
      AppCompatTextView tvChooseTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTypeTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_no_words_subtitle;
      AppCompatTextView tvNoWordsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWordsSubtitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_no_words_title;
      AppCompatTextView tvNoWordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWordsTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_only_one_book_subtitle;
      AppCompatTextView tvOnlyOneBookSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyOneBookSubtitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_only_one_book_title;
      AppCompatTextView tvOnlyOneBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyOneBookTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_other_book_count_content;
      AppCompatTextView tvOtherBookCountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherBookCountContent == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_other_book_filtering_title;
      AppCompatTextView tvOtherBookFilteringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherBookFilteringTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_other_book_speed_days_content;
      AppCompatTextView tvOtherBookSpeedDaysContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherBookSpeedDaysContent == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_other_book_success_title;
      AppCompatTextView tvOtherBookSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherBookSuccessTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_other_book_title;
      AppCompatTextView tvOtherBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherBookTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_simple_v2_subtitle;
      TextView tvSimpleV2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleV2Subtitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_simple_v2_title;
      TextView tvSimpleV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleV2Title == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_speed_other_book_words_success_content;
      AppCompatTextView tvSpeedOtherBookWordsSuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedOtherBookWordsSuccessContent == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below proves that all 41 id lookups found a
      // view.
      id = WordBookViewIds.v_divider;
      // Because the local is typed View, this lookup fails only when no descendant carries the id;
      // a class mismatch cannot happen here.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter. Both casts yield the same
      // object, so rootView and dialogContent end up identical.
      return new BizWordsBookDialogSpeedWordsBinding((FrameLayout) rootView,
          avSpeedOtherBookWordsFiltering, avSpeedOtherBookWordsSuccess, blSimple, blSimpleV2,
          blTest, blTestV2, btnSpeedChooseTypeCancel, btnSpeedChooseTypeConfirm, btnSpeedNoWords,
          btnSpeedOnlyOneBook, btnSpeedOnlyOneBookCancel, btnSpeedOtherBookWordsCancel,
          btnSpeedOtherBookWordsConfirm, btnSpeedOtherBookWordsSuccess, dialogContent,
          ivSimpleSelected, ivSimpleV2Selected, ivTestSelected, ivTestV2Selected,
          llChooseTypeOptions, llChooseTypeOptionsV2, llSpeedChooseType, llSpeedNoWords,
          llSpeedOnlyOneBook, llSpeedOtherBookWords, llSpeedOtherBookWordsFiltering,
          llSpeedOtherBookWordsSuccess, tvChooseTypeSimpleOption, tvChooseTypeTitle,
          tvNoWordsSubtitle, tvNoWordsTitle, tvOnlyOneBookSubtitle, tvOnlyOneBookTitle,
          tvOtherBookCountContent, tvOtherBookFilteringTitle, tvOtherBookSpeedDaysContent,
          tvOtherBookSuccessTitle, tvOtherBookTitle, tvSimpleV2Subtitle, tvSimpleV2Title,
          tvSpeedOtherBookWordsSuccessContent, vDivider);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its full
    // resource name, so the message names the view instead of showing a bare integer. If the id
    // has no resource entry, Resources throws NotFoundException here instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the resource
    // name from the line above. Callers that catch this to fall back to another layout should
    // expect this exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
