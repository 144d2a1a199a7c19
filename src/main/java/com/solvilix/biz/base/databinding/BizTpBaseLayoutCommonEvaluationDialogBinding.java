/*
 * Finds the evaluation dialog's six child views by id and holds them, with the layout's root, for
 * the dialog's code. inflate never lets the inflater attach the root; it adds the root to the
 * parent itself only when asked, then hands it to bind. bind looks the ids up one after another
 * and throws at the first one it can't find, naming that id, so a binding never holds a null view.
 */
package com.solvilix.biz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.biz.base.dialog.evaluation.EvaluationRatingBar;

import app.res4.ResourceIds;

/** Binds the evaluation dialog: title, star bar, choice title, divider, remark input and commit button. */
public final class BizTpBaseLayoutCommonEvaluationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EvaluationRatingBar commonEvaluationRatingBar;

  @NonNull
  public final TextView evaluationDialogBtnCommit;

  @NonNull
  public final TextView evaluationDialogChoiceDescription;

  @NonNull
  public final View evaluationDialogDivider;

  @NonNull
  public final TextView evaluationDialogTvTitle;

  @NonNull
  public final EditText evaluationUserInput;

  private BizTpBaseLayoutCommonEvaluationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EvaluationRatingBar commonEvaluationRatingBar, @NonNull TextView evaluationDialogBtnCommit,
      @NonNull TextView evaluationDialogChoiceDescription, @NonNull View evaluationDialogDivider,
      @NonNull TextView evaluationDialogTvTitle, @NonNull EditText evaluationUserInput) {
    this.rootView = rootView;
    this.commonEvaluationRatingBar = commonEvaluationRatingBar;
    this.evaluationDialogBtnCommit = evaluationDialogBtnCommit;
    this.evaluationDialogChoiceDescription = evaluationDialogChoiceDescription;
    this.evaluationDialogDivider = evaluationDialogDivider;
    this.evaluationDialogTvTitle = evaluationDialogTvTitle;
    this.evaluationUserInput = evaluationUserInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizTpBaseLayoutCommonEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizTpBaseLayoutCommonEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and bind
    // needs that root. When attachToParent is set, the parent must not be null.
    View root = inflater.inflate(com.solvilix.kaoyan.R.layout.biz_tp_base_layout_common_evaluation_dialog, parent, false);
    if (attachToParent) {
      // The root is added here, after inflating, so the returned binding still wraps the layout's
      // root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizTpBaseLayoutCommonEvaluationDialogBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block: each break jumps past the return to the throw below. Only when all six
    // lookups succeed does control reach the return.
    missingId: {
      id = ResourceIds.common_evaluation_rating_bar;
      EvaluationRatingBar commonEvaluationRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (commonEvaluationRatingBar == null) {
        break missingId;
      }
      id = ResourceIds.evaluation_dialog_btn_commit;
      TextView evaluationDialogBtnCommit = ViewBindings.findChildViewById(rootView, id);
      if (evaluationDialogBtnCommit == null) {
        break missingId;
      }
      id = ResourceIds.evaluation_dialog_choice_description;
      TextView evaluationDialogChoiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (evaluationDialogChoiceDescription == null) {
        break missingId;
      }
      id = ResourceIds.evaluation_dialog_divider;
      View evaluationDialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (evaluationDialogDivider == null) {
        break missingId;
      }
      id = ResourceIds.evaluation_dialog_tv_title;
      TextView evaluationDialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluationDialogTvTitle == null) {
        break missingId;
      }
      id = ResourceIds.evaluation_user_input;
      EditText evaluationUserInput = ViewBindings.findChildViewById(rootView, id);
      if (evaluationUserInput == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a LinearLayout, the type that getRoot returns.
      return new BizTpBaseLayoutCommonEvaluationDialogBinding((LinearLayout) rootView, commonEvaluationRatingBar,
          evaluationDialogBtnCommit, evaluationDialogChoiceDescription, evaluationDialogDivider,
          evaluationDialogTvTitle, evaluationUserInput);
    }
    // getResourceName gives the full "package:type/entry" name, for example one ending in
    // "id/evaluation_user_input", so the message names the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
