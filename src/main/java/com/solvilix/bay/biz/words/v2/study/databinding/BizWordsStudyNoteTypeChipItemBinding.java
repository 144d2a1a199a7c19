/*
 * Wraps the chip item layout in an object with typed references to its two images, its text and
 * its root, where the root is itself one of the exposed views. Both inflate overloads go through
 * bind. bind looks up the three child views by id and throws with the resource name of the first
 * one that is missing.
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

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyNoteTypeChipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chipCheck;

  @NonNull
  public final ImageView chipHandle;

  /**
   * The same object as rootView: bind casts the root to LinearLayout for this field instead of
   * looking it up by id.
   */
  @NonNull
  public final LinearLayout chipRoot;

  @NonNull
  public final TextView chipText;

  private BizWordsStudyNoteTypeChipItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chipCheck, @NonNull ImageView chipHandle, @NonNull LinearLayout chipRoot,
      @NonNull TextView chipText) {
    this.rootView = rootView;
    this.chipCheck = chipCheck;
    this.chipHandle = chipHandle;
    this.chipRoot = chipRoot;
    this.chipText = chipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyNoteTypeChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyNoteTypeChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the chip root itself. Attaching,
    // when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_note_type_chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyNoteTypeChipItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id naming the view that was sought. For example, if
    // chip_check is found but chip_handle is not, id is left at ViewIds.chip_handle and chip_text
    // is never searched for.
    missingId: {
      id = ViewIds.chip_check;
      ImageView chipCheck = ViewBindings.findChildViewById(rootView, id);
      if (chipCheck == null) {
        break missingId;
      }

      id = ViewIds.chip_handle;
      ImageView chipHandle = ViewBindings.findChildViewById(rootView, id);
      if (chipHandle == null) {
        break missingId;
      }

      // This step cannot fail, so it records no id. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      LinearLayout chipRoot = (LinearLayout) rootView;

      id = ViewIds.chip_text;
      TextView chipText = ViewBindings.findChildViewById(rootView, id);
      if (chipText == null) {
        break missingId;
      }

      return new BizWordsStudyNoteTypeChipItemBinding((LinearLayout) rootView, chipCheck, chipHandle,
          chipRoot, chipText);
    }
    // Reached only after a break, so the message names the missing child's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
