/*
 * Inflates or binds the biz_words_study_note_empty_note_v2 layout: a LinearLayout root holding one
 * required TextView with id tv_empty_note. inflate delegates to bind. bind returns the binding
 * only when that TextView is found and otherwise throws a NullPointerException carrying the
 * missing ID's resource name.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyNoteEmptyNoteV2Binding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyNote;

  private BizWordsStudyNoteEmptyNoteV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyNote) {
    this.rootView = rootView;
    this.tvEmptyNote = tvEmptyNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyNoteEmptyNoteV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyNoteEmptyNoteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind needs; with
    // attachToParent true, a null parent makes addView fail.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_note_empty_note_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyNoteEmptyNoteV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_empty_note;
      // The cast requires the view with this id to be a TextView or a subclass; any other type
      // raises ClassCastException, not the missing-view error.
      TextView tvEmptyNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNote == null) {
        break missingId;
      }

      return new BizWordsStudyNoteEmptyNoteV2Binding((LinearLayout) rootView, tvEmptyNote);
    }
    // Runs only after the break, when id still holds tv_empty_note; getResourceName turns it into
    // its full "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
