/*
 * Binds the report-error screen's layout to typed view references. inflate creates the view tree
 * from the walkman report-error layout, and bind looks up every required child by id before
 * handing them all to the private constructor. The binding holds views only and no state of its
 * own. Callers read its public final fields, such as the four radio items, their EditText inputs
 * and input-count labels, and use getRoot as the content view. A binding either has every view or
 * is never built, because bind throws as soon as one id is absent.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem;

/**
 * Instances exist only through inflate or bind, because the constructor is private, and each field
 * is set once and never reassigned.
 */
public final class BizWordsWalkmanActivityReportErrorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BorderLayout containerInputCnAudioError;

  @NonNull
  public final BorderLayout containerInputExampleAudioError;

  @NonNull
  public final BorderLayout containerInputOtherError;

  /**
   * Filled from the view with id container_input_word_audio_error, so the RenlaVio names in this
   * class pair with the word_audio ids in the layout; the same holds for etRenlaVioError,
   * radioItemRenlaVioError and tvRenlaVioErrorInputCount.
   */
  @NonNull
  public final BorderLayout containerInputRenlaVioError;

  @NonNull
  public final EditText etCnAudioError;

  @NonNull
  public final EditText etExampleAudioError;

  @NonNull
  public final EditText etOtherError;

  @NonNull
  public final EditText etRenlaVioError;

  @NonNull
  public final BorderLayout layoutSubmit;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * Typed as WordsRadioGroup; the four radio items are looked up separately from rootView, not
   * through this group.
   */
  @NonNull
  public final WordsRadioGroup radioGroup;

  @NonNull
  public final WordsRadioItem radioItemCnAudioError;

  @NonNull
  public final WordsRadioItem radioItemExampleAudioError;

  @NonNull
  public final WordsRadioItem radioItemOtherError;

  @NonNull
  public final WordsRadioItem radioItemRenlaVioError;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * The constructor and bind both take the count labels in declared field order, with
   * tvRenlaVioErrorInputCount coming last, after tvTip and tvWord rather than beside the other
   * counts.
   */
  @NonNull
  public final TextView tvCnAudioErrorInputCount;

  @NonNull
  public final TextView tvExampleAudioErrorInputCount;

  @NonNull
  public final TextView tvOtherErrorInputCount;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvRenlaVioErrorInputCount;

  /**
   * Stores each argument unchanged. Arguments are positional and many share a type, so swapping
   * two BorderLayout, EditText or TextView arguments would still compile but bind the wrong views
   * to the fields.
   */
  private BizWordsWalkmanActivityReportErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull BorderLayout containerInputCnAudioError,
      @NonNull BorderLayout containerInputExampleAudioError,
      @NonNull BorderLayout containerInputOtherError,
      @NonNull BorderLayout containerInputRenlaVioError, @NonNull EditText etCnAudioError,
      @NonNull EditText etExampleAudioError, @NonNull EditText etOtherError,
      @NonNull EditText etRenlaVioError, @NonNull BorderLayout layoutSubmit, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull WordsRadioGroup radioGroup, @NonNull WordsRadioItem radioItemCnAudioError,
      @NonNull WordsRadioItem radioItemExampleAudioError,
      @NonNull WordsRadioItem radioItemOtherError,
      @NonNull WordsRadioItem radioItemRenlaVioError, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvCnAudioErrorInputCount,
      @NonNull TextView tvExampleAudioErrorInputCount,
      @NonNull TextView tvOtherErrorInputCount, @NonNull TextView tvTip, @NonNull TextView tvWord,
      @NonNull TextView tvRenlaVioErrorInputCount) {
    this.rootView = rootView;
    this.containerInputCnAudioError = containerInputCnAudioError;
    this.containerInputExampleAudioError = containerInputExampleAudioError;
    this.containerInputOtherError = containerInputOtherError;
    this.containerInputRenlaVioError = containerInputRenlaVioError;
    this.etCnAudioError = etCnAudioError;
    this.etExampleAudioError = etExampleAudioError;
    this.etOtherError = etOtherError;
    this.etRenlaVioError = etRenlaVioError;
    this.layoutSubmit = layoutSubmit;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.radioGroup = radioGroup;
    this.radioItemCnAudioError = radioItemCnAudioError;
    this.radioItemExampleAudioError = radioItemExampleAudioError;
    this.radioItemOtherError = radioItemOtherError;
    this.radioItemRenlaVioError = radioItemRenlaVioError;
    this.scrollView = scrollView;
    this.toolbarWhite = toolbarWhite;
    this.tvCnAudioErrorInputCount = tvCnAudioErrorInputCount;
    this.tvExampleAudioErrorInputCount = tvExampleAudioErrorInputCount;
    this.tvOtherErrorInputCount = tvOtherErrorInputCount;
    this.tvTip = tvTip;
    this.tvWord = tvWord;
    this.tvRenlaVioErrorInputCount = tvRenlaVioErrorInputCount;
  }

  /**
   * Returns the ConstraintLayout that bind received, the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static BizWordsWalkmanActivityReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater still uses parent to build layout params for
   * the root, then attaches by hand only when asked; attachToParent true requires a non-null
   * parent because parent.addView is called on it.
   */
  @NonNull
  public static BizWordsWalkmanActivityReportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_report_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as one supplied from outside.
    return bind(root);
  }

  /**
   * Accepts a view tree already inflated from this layout. rootView must be a ConstraintLayout, or
   * the final cast throws ClassCastException, and every listed id must be found under it.
   */
  @NonNull
  public static BizWordsWalkmanActivityReportErrorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below and skips the
    // constructor; reaching the return means all 26 lookups succeeded.
    missingId: {
      id = WalkmanViewIds.container_input_cn_audio_error;
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to the declared type, so a view with the right id but another class fails with
      // ClassCastException rather than returning null.
      BorderLayout containerInputCnAudioError = ViewBindings.findChildViewById(rootView, id);
      if (containerInputCnAudioError == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_input_example_audio_error;
      BorderLayout containerInputExampleAudioError = ViewBindings.findChildViewById(rootView, id);
      if (containerInputExampleAudioError == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_input_other_error;
      BorderLayout containerInputOtherError = ViewBindings.findChildViewById(rootView, id);
      if (containerInputOtherError == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_input_word_audio_error;
      BorderLayout containerInputRenlaVioError = ViewBindings.findChildViewById(rootView, id);
      if (containerInputRenlaVioError == null) {
        break missingId;
      }

      id = WalkmanViewIds.et_cn_audio_error;
      EditText etCnAudioError = ViewBindings.findChildViewById(rootView, id);
      if (etCnAudioError == null) {
        break missingId;
      }

      id = WalkmanViewIds.et_example_audio_error;
      EditText etExampleAudioError = ViewBindings.findChildViewById(rootView, id);
      if (etExampleAudioError == null) {
        break missingId;
      }

      id = WalkmanViewIds.et_other_error;
      EditText etOtherError = ViewBindings.findChildViewById(rootView, id);
      if (etOtherError == null) {
        break missingId;
      }

      id = WalkmanViewIds.et_word_audio_error;
      EditText etRenlaVioError = ViewBindings.findChildViewById(rootView, id);
      if (etRenlaVioError == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_submit;
      BorderLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = WalkmanViewIds.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = WalkmanViewIds.line_4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = WalkmanViewIds.radio_group;
      WordsRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = WalkmanViewIds.radio_item_cn_audio_error;
      WordsRadioItem radioItemCnAudioError = ViewBindings.findChildViewById(rootView, id);
      if (radioItemCnAudioError == null) {
        break missingId;
      }

      id = WalkmanViewIds.radio_item_example_audio_error;
      WordsRadioItem radioItemExampleAudioError = ViewBindings.findChildViewById(rootView, id);
      if (radioItemExampleAudioError == null) {
        break missingId;
      }

      id = WalkmanViewIds.radio_item_other_error;
      WordsRadioItem radioItemOtherError = ViewBindings.findChildViewById(rootView, id);
      if (radioItemOtherError == null) {
        break missingId;
      }

      id = WalkmanViewIds.radio_item_word_audio_error;
      WordsRadioItem radioItemRenlaVioError = ViewBindings.findChildViewById(rootView, id);
      if (radioItemRenlaVioError == null) {
        break missingId;
      }

      id = WalkmanViewIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = WalkmanViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_cn_audio_error_input_count;
      TextView tvCnAudioErrorInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCnAudioErrorInputCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_example_audio_error_input_count;
      TextView tvExampleAudioErrorInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleAudioErrorInputCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_other_error_input_count;
      TextView tvOtherErrorInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherErrorInputCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_word_audio_error_input_count;
      TextView tvRenlaVioErrorInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRenlaVioErrorInputCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and the cast of rootView
      // happens only here, after every child was found.
      return new BizWordsWalkmanActivityReportErrorBinding((ConstraintLayout) rootView,
          containerInputCnAudioError, containerInputExampleAudioError, containerInputOtherError,
          containerInputRenlaVioError, etCnAudioError, etExampleAudioError, etOtherError,
          etRenlaVioError, layoutSubmit, line1, line2, line3, line4, radioGroup,
          radioItemCnAudioError, radioItemExampleAudioError, radioItemOtherError,
          radioItemRenlaVioError, scrollView, toolbarWhite, tvCnAudioErrorInputCount,
          tvExampleAudioErrorInputCount, tvOtherErrorInputCount, tvTip, tvWord,
          tvRenlaVioErrorInputCount);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name, and it throws
    // Resources.NotFoundException itself if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException that carries the resource name, so the failure names the
    // required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
