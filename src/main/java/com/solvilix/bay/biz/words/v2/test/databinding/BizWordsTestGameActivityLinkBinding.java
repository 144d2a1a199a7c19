/*
 * Holds typed references to the views of the link game screen layout, whose root must be a
 * FrameLayout. The inflate overloads create the layout and pass its root to bind. bind resolves
 * each child by id in a fixed order, binds one included sub-layout through its own binding class,
 * and only then builds the instance. The first absent view stops the lookups and ends in a
 * NullPointerException naming that view's resource, so a binding never exists with a null field;
 * after construction the references are final and never refreshed.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view.LinkGameFxView;
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view.LinkGameProgressView;
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view.LinkGameSwitchView;
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view.LinkGameWallLayout;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

public final class BizWordsTestGameActivityLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGame;

  /**
   * Same object as the root: bind casts rootView itself rather than looking it up.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * A nested binding for an included layout, built in bind from the view found under
   * layout_switch_confirm; its own fields come from that class's bind.
   */
  @NonNull
  public final BizWordsTestGameSwitchConfirmBinding layoutSwitchConfirm;

  @NonNull
  public final LinearLayoutCompat llSettingsPanel;

  @NonNull
  public final LinearLayoutCompat llVerPill;

  @NonNull
  public final LinearLayoutCompat llVerTip;

  @NonNull
  public final NestedScrollView svBoard;

  @NonNull
  public final LinkGameSwitchView swSfx;

  @NonNull
  public final LinkGameSwitchView swVoice;

  @NonNull
  public final AppCompatTextView tvCombo;

  @NonNull
  public final AppCompatTextView tvPerfect;

  @NonNull
  public final AppCompatTextView tvPerfectBlur;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvSwitchClassic;

  @NonNull
  public final AppCompatTextView tvTipClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvToast;

  @NonNull
  public final LinkGameFxView vFx;

  @NonNull
  public final LinkGameProgressView vProgress;

  @NonNull
  public final View vSettingsDismiss;

  @NonNull
  public final View vSettingsDivider;

  @NonNull
  public final LinkGameWallLayout vWall;

  /**
   * Private so every instance comes through bind, which has already checked each argument; the
   * constructor only stores them.
   */
  private BizWordsTestGameActivityLinkBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clGame, @NonNull FrameLayout flRoot,
      @NonNull AppCompatImageView ivBack,
      @NonNull BizWordsTestGameSwitchConfirmBinding layoutSwitchConfirm,
      @NonNull LinearLayoutCompat llSettingsPanel, @NonNull LinearLayoutCompat llVerPill,
      @NonNull LinearLayoutCompat llVerTip, @NonNull NestedScrollView svBoard,
      @NonNull LinkGameSwitchView swSfx, @NonNull LinkGameSwitchView swVoice,
      @NonNull AppCompatTextView tvCombo, @NonNull AppCompatTextView tvPerfect,
      @NonNull AppCompatTextView tvPerfectBlur, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvSwitchClassic, @NonNull AppCompatTextView tvTipClose,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvToast,
      @NonNull LinkGameFxView vFx, @NonNull LinkGameProgressView vProgress,
      @NonNull View vSettingsDismiss, @NonNull View vSettingsDivider,
      @NonNull LinkGameWallLayout vWall) {
    this.rootView = rootView;
    this.clGame = clGame;
    this.flRoot = flRoot;
    this.ivBack = ivBack;
    this.layoutSwitchConfirm = layoutSwitchConfirm;
    this.llSettingsPanel = llSettingsPanel;
    this.llVerPill = llVerPill;
    this.llVerTip = llVerTip;
    this.svBoard = svBoard;
    this.swSfx = swSfx;
    this.swVoice = swVoice;
    this.tvCombo = tvCombo;
    this.tvPerfect = tvPerfect;
    this.tvPerfectBlur = tvPerfectBlur;
    this.tvSubtitle = tvSubtitle;
    this.tvSwitchClassic = tvSwitchClassic;
    this.tvTipClose = tvTipClose;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
    this.vFx = vFx;
    this.vProgress = vProgress;
    this.vSettingsDismiss = vSettingsDismiss;
    this.vSettingsDivider = vSettingsDivider;
    this.vWall = vWall;
  }

  /**
   * Returns the FrameLayout type so callers get the root without casting; it is the same object as
   * flRoot.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestGameActivityLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and attachToParent false, which leaves the caller
    // to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestGameActivityLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; parent still supplies layout params for
    // the root, and attaching is done by hand below, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_game_activity_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing view throws after addView
    // has already put the root into parent.
    return bind(root);
  }

  @NonNull
  public static BizWordsTestGameActivityLinkBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in "id".
    int id;
    missingId: {
      id = ViewIds.cl_game;
      // findChildViewById searches below rootView, and its result is cast to the declared type on
      // assignment, so a view with this id but another class fails with ClassCastException instead
      // of the missing-view message.
      ConstraintLayout clGame = ViewBindings.findChildViewById(rootView, id);
      if (clGame == null) {
        break missingId;
      }

      // This cast happens after the cl_game lookup, so a root that is not a FrameLayout fails with
      // ClassCastException only once cl_game has been found.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.layout_switch_confirm;
      View layoutSwitchConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchConfirm == null) {
        break missingId;
      }
      // The included view is wrapped right away; any exception thrown by the nested bind leaves
      // this method before the later ids are checked.
      BizWordsTestGameSwitchConfirmBinding binding_layoutSwitchConfirm = BizWordsTestGameSwitchConfirmBinding.bind(layoutSwitchConfirm);

      id = ViewIds.ll_settings_panel;
      LinearLayoutCompat llSettingsPanel = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsPanel == null) {
        break missingId;
      }

      id = ViewIds.ll_ver_pill;
      LinearLayoutCompat llVerPill = ViewBindings.findChildViewById(rootView, id);
      if (llVerPill == null) {
        break missingId;
      }

      id = ViewIds.ll_ver_tip;
      LinearLayoutCompat llVerTip = ViewBindings.findChildViewById(rootView, id);
      if (llVerTip == null) {
        break missingId;
      }

      id = ViewIds.sv_board;
      NestedScrollView svBoard = ViewBindings.findChildViewById(rootView, id);
      if (svBoard == null) {
        break missingId;
      }

      id = ViewIds.sw_sfx;
      LinkGameSwitchView swSfx = ViewBindings.findChildViewById(rootView, id);
      if (swSfx == null) {
        break missingId;
      }

      id = ViewIds.sw_voice;
      LinkGameSwitchView swVoice = ViewBindings.findChildViewById(rootView, id);
      if (swVoice == null) {
        break missingId;
      }

      id = ViewIds.tv_combo;
      AppCompatTextView tvCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvCombo == null) {
        break missingId;
      }

      // Worked case: if tv_perfect is absent, the break leaves id set to ViewIds.tv_perfect and
      // every later lookup is skipped, so the message below names that resource; ids checked
      // earlier, such as tv_combo, are known to exist.
      id = ViewIds.tv_perfect;
      AppCompatTextView tvPerfect = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfect == null) {
        break missingId;
      }

      id = ViewIds.tv_perfect_blur;
      AppCompatTextView tvPerfectBlur = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfectBlur == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_switch_classic;
      AppCompatTextView tvSwitchClassic = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchClassic == null) {
        break missingId;
      }

      id = ViewIds.tv_tip_close;
      AppCompatTextView tvTipClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTipClose == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_toast;
      AppCompatTextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = ViewIds.v_fx;
      LinkGameFxView vFx = ViewBindings.findChildViewById(rootView, id);
      if (vFx == null) {
        break missingId;
      }

      id = ViewIds.v_progress;
      LinkGameProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = ViewIds.v_settings_dismiss;
      // Plain View variables accept any view class with the id, so these two lookups fail only
      // when the id is absent.
      View vSettingsDismiss = ViewBindings.findChildViewById(rootView, id);
      if (vSettingsDismiss == null) {
        break missingId;
      }

      id = ViewIds.v_settings_divider;
      View vSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSettingsDivider == null) {
        break missingId;
      }

      id = ViewIds.v_wall;
      LinkGameWallLayout vWall = ViewBindings.findChildViewById(rootView, id);
      if (vWall == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again here, and
      // the flRoot cast has already shown it is a FrameLayout.
      return new BizWordsTestGameActivityLinkBinding((FrameLayout) rootView, clGame, flRoot, ivBack,
          binding_layoutSwitchConfirm, llSettingsPanel, llVerPill, llVerTip, svBoard, swSfx, swVoice,
          tvCombo, tvPerfect, tvPerfectBlur, tvSubtitle, tvSwitchClassic, tvTipClose, tvTitle,
          tvToast, vFx, vProgress, vSettingsDismiss, vSettingsDivider, vWall);
    }
    // This runs only after a break, since the block otherwise returns; getResourceName turns the
    // saved id into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
