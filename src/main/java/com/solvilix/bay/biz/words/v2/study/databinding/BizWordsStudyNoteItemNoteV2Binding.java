/*
 * Inflates or binds the biz_words_study_note_item_note_v2 layout, whose root is a
 * ConstraintLayout, and exposes sixteen of its descendants as public final fields. Besides
 * platform widgets these include BorderLayout, ImageNoteLayout, SelectableTextView and a
 * ConstraintLayout Group. The inflate overloads only create the view tree and hand its root to
 * bind. bind looks up every child in a fixed order, stops at the first one missing and throws, so
 * a returned binding never holds a null field. The binding stores references only; text,
 * visibility and listeners are set by whoever uses the fields.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectableTextView;
import com.solvilix.bay.biz.words.v2.widget.view.ImageNoteLayout;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyNoteItemNoteV2Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BorderLayout containerExamine;

  @NonNull
  public final LinearLayout containerOfficial;

  @NonNull
  public final BorderLayout containerOtherShare;

  @NonNull
  public final BorderLayout containerRemark;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references. It
   * draws nothing itself, yet bind still requires it to be present with this id.
   */
  @NonNull
  public final Group groupOtherShare;

  /**
   * A custom view class; bind casts to exactly this type, so the layout must declare
   * ImageNoteLayout or a subclass at this id.
   */
  @NonNull
  public final ImageNoteLayout imageNoteLayout;

  @NonNull
  public final ImageView ivNoteMenu;

  @NonNull
  public final ImageView ivNoteStar;

  @NonNull
  public final TextView tvExamine;

  @NonNull
  public final TextView tvNoteAuthor;

  @NonNull
  public final TextView tvNoteAuthorV2;

  /**
   * Typed as SelectableTextView rather than TextView, so the layout must use that class or a
   * subclass for tv_note_content.
   */
  @NonNull
  public final SelectableTextView tvNoteContent;

  @NonNull
  public final TextView tvOfficial;

  @NonNull
  public final TextView tvOfficialType;

  @NonNull
  public final TextView tvOtherShare;

  @NonNull
  public final TextView tvRemark;

  private BizWordsStudyNoteItemNoteV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BorderLayout containerExamine, @NonNull LinearLayout containerOfficial,
      @NonNull BorderLayout containerOtherShare, @NonNull BorderLayout containerRemark,
      @NonNull Group groupOtherShare, @NonNull ImageNoteLayout imageNoteLayout,
      @NonNull ImageView ivNoteMenu, @NonNull ImageView ivNoteStar, @NonNull TextView tvExamine,
      @NonNull TextView tvNoteAuthor, @NonNull TextView tvNoteAuthorV2,
      @NonNull SelectableTextView tvNoteContent, @NonNull TextView tvOfficial,
      @NonNull TextView tvOfficialType, @NonNull TextView tvOtherShare, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.containerExamine = containerExamine;
    this.containerOfficial = containerOfficial;
    this.containerOtherShare = containerOtherShare;
    this.containerRemark = containerRemark;
    this.groupOtherShare = groupOtherShare;
    this.imageNoteLayout = imageNoteLayout;
    this.ivNoteMenu = ivNoteMenu;
    this.ivNoteStar = ivNoteStar;
    this.tvExamine = tvExamine;
    this.tvNoteAuthor = tvNoteAuthor;
    this.tvNoteAuthorV2 = tvNoteAuthorV2;
    this.tvNoteContent = tvNoteContent;
    this.tvOfficial = tvOfficial;
    this.tvOfficialType = tvOfficialType;
    this.tvOtherShare = tvOtherShare;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyNoteItemNoteV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root belongs to no hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyNoteItemNoteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching during inflation would return parent and
    // hand bind the wrong view to cast, so attachment happens separately below.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_note_item_note_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyNoteItemNoteV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break from any of the sixteen checks leaves id
    // naming the failed view. For example, with tv_note_content missing, the first eleven lookups
    // succeed, the last four are skipped and the exception reports tv_note_content.
    missingId: {
      id = ViewIds.container_examine;
      BorderLayout containerExamine = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerExamine == null) {
        break missingId;
      }

      id = ViewIds.container_official;
      LinearLayout containerOfficial = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerOfficial == null) {
        break missingId;
      }

      id = ViewIds.container_other_share;
      BorderLayout containerOtherShare = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerOtherShare == null) {
        break missingId;
      }

      id = ViewIds.container_remark;
      BorderLayout containerRemark = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerRemark == null) {
        break missingId;
      }

      id = ViewIds.group_other_share;
      // The Group is located like any other child; if it is missing or of another class, bind
      // aborts just as it would for a missing widget.
      Group groupOtherShare = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupOtherShare == null) {
        break missingId;
      }

      id = ViewIds.image_note_layout;
      ImageNoteLayout imageNoteLayout = (ImageNoteLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageNoteLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_note_menu;
      ImageView ivNoteMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoteMenu == null) {
        break missingId;
      }

      id = ViewIds.iv_note_star;
      ImageView ivNoteStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoteStar == null) {
        break missingId;
      }

      id = ViewIds.tv_examine;
      TextView tvExamine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExamine == null) {
        break missingId;
      }

      id = ViewIds.tv_note_author;
      TextView tvNoteAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_note_author_v2;
      TextView tvNoteAuthorV2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteAuthorV2 == null) {
        break missingId;
      }

      id = ViewIds.tv_note_content;
      // A plain TextView at this id would pass the lookup but fail this cast with
      // ClassCastException rather than the NullPointerException below.
      SelectableTextView tvNoteContent = (SelectableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteContent == null) {
        break missingId;
      }

      id = ViewIds.tv_official;
      TextView tvOfficial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = ViewIds.tv_official_type;
      TextView tvOfficialType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialType == null) {
        break missingId;
      }

      id = ViewIds.tv_other_share;
      TextView tvOtherShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherShare == null) {
        break missingId;
      }

      id = ViewIds.tv_remark;
      TextView tvRemark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // This is the only place the constructor is called, and only after all sixteen checks pass;
      // the root cast requires a ConstraintLayout.
      return new BizWordsStudyNoteItemNoteV2Binding((ConstraintLayout) rootView, containerExamine,
          containerOfficial, containerOtherShare, containerRemark, groupOtherShare,
          imageNoteLayout, ivNoteMenu, ivNoteStar, tvExamine, tvNoteAuthor, tvNoteAuthorV2,
          tvNoteContent, tvOfficial, tvOfficialType, tvOtherShare, tvRemark);
    }
    // Reached solely by break; the message uses the resource name of the id that failed, not its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
