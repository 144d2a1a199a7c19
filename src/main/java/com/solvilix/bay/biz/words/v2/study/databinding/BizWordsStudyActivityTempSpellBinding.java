/*
 * Binds the temporary spelling screen's layout to typed fields. The inflate overloads build the
 * tree from the layout resource and give its root to bind. bind resolves nine children by id in
 * order, casts the root for llWrapper, and only then calls the private constructor. The first
 * child that is absent ends the lookups with a NullPointerException naming its resource, so no
 * partially filled instance is ever returned.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ui.view.spell.SpellWordPadView;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.SpellWordView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyActivityTempSpellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flToast;

  @NonNull
  public final Group groupSpellTip;

  @NonNull
  public final AppCompatImageView ivSpellTip;

  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final SpellWordPadView spellWordPadView;

  @NonNull
  public final SpellWordView spellWordView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvSpellTip;

  @NonNull
  public final AppCompatTextView tvToast;

  @NonNull
  public final View viewSwitchHotArea;

  /**
   * Private so that bind is the only caller; rootView and llWrapper receive the same object.
   */
  private BizWordsStudyActivityTempSpellBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flToast, @NonNull Group groupSpellTip,
      @NonNull AppCompatImageView ivSpellTip, @NonNull ConstraintLayout llWrapper,
      @NonNull SpellWordPadView spellWordPadView, @NonNull SpellWordView spellWordView,
      @NonNull Toolbar toolbarWhite, @NonNull AppCompatTextView tvSpellTip,
      @NonNull AppCompatTextView tvToast, @NonNull View viewSwitchHotArea) {
    this.rootView = rootView;
    this.flToast = flToast;
    this.groupSpellTip = groupSpellTip;
    this.ivSpellTip = ivSpellTip;
    this.llWrapper = llWrapper;
    this.spellWordPadView = spellWordPadView;
    this.spellWordView = spellWordView;
    this.toolbarWhite = toolbarWhite;
    this.tvSpellTip = tvSpellTip;
    this.tvToast = tvToast;
    this.viewSwitchHotArea = viewSwitchHotArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyActivityTempSpellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyActivityTempSpellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; when
    // attachToParent is true it is added by hand, which requires a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_activity_temp_spell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyActivityTempSpellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed check jumps past this block with id left at the lookup that failed. For example, a
    // missing tv_toast leaves id equal to ViewIds.tv_toast, and no later lookups run.
    missingId: {
      id = ViewIds.fl_toast;
      FrameLayout flToast = ViewBindings.findChildViewById(rootView, id);
      if (flToast == null) {
        break missingId;
      }

      id = ViewIds.group_spell_tip;
      // A constraint Group is looked up like any other child, so it must also carry its id in the
      // layout or bind throws.
      Group groupSpellTip = ViewBindings.findChildViewById(rootView, id);
      if (groupSpellTip == null) {
        break missingId;
      }

      id = ViewIds.iv_spell_tip;
      AppCompatImageView ivSpellTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSpellTip == null) {
        break missingId;
      }

      // The root is the wrapper itself, so it is cast rather than searched for; a root of another
      // type raises ClassCastException at this point.
      ConstraintLayout llWrapper = (ConstraintLayout) rootView;

      id = ViewIds.spell_word_pad_view;
      SpellWordPadView spellWordPadView = ViewBindings.findChildViewById(rootView, id);
      if (spellWordPadView == null) {
        break missingId;
      }

      id = ViewIds.spell_word_view;
      SpellWordView spellWordView = ViewBindings.findChildViewById(rootView, id);
      if (spellWordView == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_spell_tip;
      AppCompatTextView tvSpellTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpellTip == null) {
        break missingId;
      }

      id = ViewIds.tv_toast;
      AppCompatTextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = ViewIds.view_switch_hot_area;
      View viewSwitchHotArea = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchHotArea == null) {
        break missingId;
      }

      // Only reached when every lookup found its view, which is what the @NonNull field
      // annotations depend on.
      return new BizWordsStudyActivityTempSpellBinding((ConstraintLayout) rootView, flToast,
          groupSpellTip, ivSpellTip, llWrapper, spellWordPadView, spellWordView, toolbarWhite,
          tvSpellTip, tvToast, viewSwitchHotArea);
    }
    // The message uses the resource's full name, built from the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
