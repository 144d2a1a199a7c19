/*
 * Inflates or wraps the spelling layout and exposes its FrameLayout root together with two
 * required children, a SpellWordView and a SpellWordPadView, as typed fields. Both inflate
 * overloads end in bind, which searches the root for each child, casts it, and throws a
 * NullPointerException naming the first id it cannot find. The root itself also fills
 * viewSpellContent, so getRoot and viewSpellContent return the same view.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.test.spell.view.SpellWordPadView;
import com.solvilix.bay.biz.words.v2.test.spell.view.SpellWordView;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestLayoutTodayTestViewSpellV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpellWordView spellWordView;

  @NonNull
  public final SpellWordPadView spellWordViewPad;

  @NonNull
  public final FrameLayout viewSpellContent;

  private BizWordsTestLayoutTodayTestViewSpellV2Binding(@NonNull FrameLayout rootView,
      @NonNull SpellWordView spellWordView, @NonNull SpellWordPadView spellWordViewPad,
      @NonNull FrameLayout viewSpellContent) {
    this.rootView = rootView;
    this.spellWordView = spellWordView;
    this.spellWordViewPad = spellWordViewPad;
    this.viewSpellContent = viewSpellContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestLayoutTodayTestViewSpellV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the view is built detached, and the inflater has no container from which to
    // create layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLayoutTodayTestViewSpellV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not passed to the inflater, so the inflater returns the layout's own
    // root. addView then attaches it on request, which means bind always receives the root and
    // never the parent.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_layout_today_test_view_spell_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLayoutTodayTestViewSpellV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookup order sets which id is reported: if both children are missing, the message names
      // spell_word_view.
      id = ViewIds.spell_word_view;
      SpellWordView spellWordView = (SpellWordView) ViewBindings.findChildViewById(rootView, id);
      if (spellWordView == null) {
        break missingId;
      }

      id = ViewIds.spell_word_view_pad;
      SpellWordPadView spellWordViewPad = (SpellWordPadView) ViewBindings.findChildViewById(rootView, id);
      if (spellWordViewPad == null) {
        break missingId;
      }

      // This step needs no search because the root is simply cast. A root that is not a
      // FrameLayout fails here with ClassCastException rather than with the missing-view
      // exception.
      FrameLayout viewSpellContent = (FrameLayout) rootView;

      return new BizWordsTestLayoutTodayTestViewSpellV2Binding((FrameLayout) rootView,
          spellWordView, spellWordViewPad, viewSpellContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
