/*
 * Turns the note panel layout into an object holding typed, non-null references to its header, its
 * settings controls, its note list, and its hint and title texts. Both inflate overloads end in
 * bind, and bind can also wrap a root that was inflated elsewhere. bind resolves every child by id
 * before construction, so a binding only exists when all seven views were found. The object keeps
 * no state beyond these final references.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyNotePanelUpgradeBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; every child lookup in bind searches beneath this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerHeader;

  @NonNull
  public final ImageView ivTitleSetting;

  @NonNull
  public final LinearLayout llSettingPref;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvSettingPref;

  private BizWordsStudyNotePanelUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerHeader, @NonNull ImageView ivTitleSetting,
      @NonNull LinearLayout llSettingPref, @NonNull RecyclerView rvNotes,
      @NonNull TextView tvEmptyHint, @NonNull TextView tvNoteTitle,
      @NonNull TextView tvSettingPref) {
    this.rootView = rootView;
    this.containerHeader = containerHeader;
    this.ivTitleSetting = ivTitleSetting;
    this.llSettingPref = llSettingPref;
    this.rvNotes = rvNotes;
    this.tvEmptyHint = tvEmptyHint;
    this.tvNoteTitle = tvNoteTitle;
    this.tvSettingPref = tvSettingPref;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyNotePanelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyNotePanelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. With
    // attachToRoot false, the inflater returns the new root instead of the parent, and bind needs
    // that root.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_note_panel_upgrade, parent, false);
    // When attachToParent is true, the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the required children in a fixed order and builds the binding only if all of them
   * are found. Each lookup's result is cast to the declared field type, so a view of another class
   * under the same id throws ClassCastException. rootView must also be a LinearLayout.
   */
  @NonNull
  public static BizWordsStudyNotePanelUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves the block with id still holding the id it was searching for. For
    // example, if rv_notes is absent, the first three lookups succeed, id stays at
    // ViewIds.rv_notes, and the code below reports that name.
    missingId: {
      id = ViewIds.container_header;
      LinearLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = ViewIds.iv_title_setting;
      ImageView ivTitleSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleSetting == null) {
        break missingId;
      }

      id = ViewIds.ll_setting_pref;
      LinearLayout llSettingPref = ViewBindings.findChildViewById(rootView, id);
      if (llSettingPref == null) {
        break missingId;
      }

      id = ViewIds.rv_notes;
      RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = ViewIds.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_setting_pref;
      TextView tvSettingPref = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPref == null) {
        break missingId;
      }

      return new BizWordsStudyNotePanelUpgradeBinding((LinearLayout) rootView, containerHeader,
          ivTitleSetting, llSettingPref, rvNotes, tvEmptyHint, tvNoteTitle, tvSettingPref);
    }
    // Only reached after a break, so id is the first missing view's id. Turning it into a resource
    // name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
