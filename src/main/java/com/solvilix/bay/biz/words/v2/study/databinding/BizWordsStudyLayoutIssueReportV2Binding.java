/*
 * Gives typed access to a LinearLayout-rooted layout that holds a form container, an indicator
 * image, a title container, a CancelableRadioGroup and seven CancelableRadioButton views. Both
 * inflate paths lead to bind, which resolves each child by id in a fixed order. It either returns
 * a fully populated binding or throws on the first absent view.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.misc.issue.CancelableRadioButton;
import com.solvilix.biz.misc.issue.CancelableRadioGroup;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutIssueReportV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, after the cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CancelableRadioButton cyberBullying;

  @NonNull
  public final CancelableRadioButton cyberBullyingYoung;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final CancelableRadioButton illegal;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final CancelableRadioButton minor;

  @NonNull
  public final CancelableRadioButton other;

  @NonNull
  public final CancelableRadioGroup radioGroup;

  @NonNull
  public final CancelableRadioButton spam;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final CancelableRadioButton vioAndPorn;

  /**
   * Only bind calls this constructor, and only after each of the eleven views was found, so no
   * field is ever null.
   */
  private BizWordsStudyLayoutIssueReportV2Binding(@NonNull LinearLayout rootView,
      @NonNull CancelableRadioButton cyberBullying, @NonNull CancelableRadioButton cyberBullyingYoung,
      @NonNull LinearLayout formContainer, @NonNull CancelableRadioButton illegal,
      @NonNull ImageView indicator, @NonNull CancelableRadioButton minor,
      @NonNull CancelableRadioButton other, @NonNull CancelableRadioGroup radioGroup,
      @NonNull CancelableRadioButton spam, @NonNull FrameLayout titleContainer,
      @NonNull CancelableRadioButton vioAndPorn) {
    this.rootView = rootView;
    this.cyberBullying = cyberBullying;
    this.cyberBullyingYoung = cyberBullyingYoung;
    this.formContainer = formContainer;
    this.illegal = illegal;
    this.indicator = indicator;
    this.minor = minor;
    this.other = other;
    this.radioGroup = radioGroup;
    this.spam = spam;
    this.titleContainer = titleContainer;
    this.vioAndPorn = vioAndPorn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutIssueReportV2Binding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block, and id still holds that lookup's id for the
    // error message. cyber_bullying is checked first, so it is the one reported when several views
    // are absent.
    missingId: {
      id = ViewIds.cyber_bullying;
      // The search covers views below rootView but not rootView itself.
      CancelableRadioButton cyberBullying = ViewBindings.findChildViewById(rootView, id);
      if (cyberBullying == null) {
        break missingId;
      }

      id = ViewIds.cyber_bullying_young;
      CancelableRadioButton cyberBullyingYoung = ViewBindings.findChildViewById(rootView, id);
      if (cyberBullyingYoung == null) {
        break missingId;
      }

      id = ViewIds.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = ViewIds.illegal;
      CancelableRadioButton illegal = ViewBindings.findChildViewById(rootView, id);
      if (illegal == null) {
        break missingId;
      }

      id = ViewIds.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.minor;
      CancelableRadioButton minor = ViewBindings.findChildViewById(rootView, id);
      if (minor == null) {
        break missingId;
      }

      id = ViewIds.other;
      CancelableRadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = ViewIds.radio_group;
      CancelableRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.spam;
      CancelableRadioButton spam = ViewBindings.findChildViewById(rootView, id);
      if (spam == null) {
        break missingId;
      }

      id = ViewIds.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.vio_and_porn;
      CancelableRadioButton vioAndPorn = ViewBindings.findChildViewById(rootView, id);
      if (vioAndPorn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new BizWordsStudyLayoutIssueReportV2Binding((LinearLayout) rootView,
          cyberBullying, cyberBullyingYoung, formContainer, illegal, indicator, minor, other,
          radioGroup, spam, titleContainer, vioAndPorn);
    }
    // For example, a layout lacking only spam reaches here with id equal to ViewIds.spam.
    // getResourceName turns that into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsStudyLayoutIssueReportV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root carries no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutIssueReportV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment disabled keeps root as the inflated view rather than the parent.
    // The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_issue_report_v2, parent, false);
    // Passing true with a null parent fails here before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent.
    return bind(root);
  }
}
