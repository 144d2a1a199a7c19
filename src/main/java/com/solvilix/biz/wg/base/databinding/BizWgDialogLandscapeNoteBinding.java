/*
 * Binds the landscape note dialog: a LinearLayout root with a close ImageView, a copy area
 * LinearLayout, a title TextView and a NoteTracePreviewView preview. The inflate overloads produce
 * the root view and delegate to bind, which checks the four children in declaration order and only
 * then constructs the immutable holder. Callers then reach each view through the public final
 * fields and the root through getRoot.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.drawing.NoteTracePreviewView;

import app.res.LayoutRes2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWgDialogLandscapeNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLandscapeNoteClose;

  @NonNull
  public final LinearLayout layoutLandscapeCopy;

  @NonNull
  public final TextView tvLandscapeNoteTitle;

  @NonNull
  public final NoteTracePreviewView vLandscapeNotePreview;

  private BizWgDialogLandscapeNoteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLandscapeNoteClose, @NonNull LinearLayout layoutLandscapeCopy,
      @NonNull TextView tvLandscapeNoteTitle,
      @NonNull NoteTracePreviewView vLandscapeNotePreview) {
    this.rootView = rootView;
    this.ivLandscapeNoteClose = ivLandscapeNoteClose;
    this.layoutLandscapeCopy = layoutLandscapeCopy;
    this.tvLandscapeNoteTitle = tvLandscapeNoteTitle;
    this.vLandscapeNotePreview = vLandscapeNotePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgDialogLandscapeNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgDialogLandscapeNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root parent-appropriate
    // layout params, and the explicit addView keeps attachment under the attachToParent flag.
    View root = inflater.inflate(LayoutRes2.biz_wg_dialog_landscape_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgDialogLandscapeNoteBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Each id assignment precedes its lookup, so the id left when the block is broken is exactly
    // the child that returned null. A layout missing only the preview view reports
    // v_landscape_note_preview after the first three lookups succeed.
    missingId: {
      id = ViewIds.iv_landscape_note_close;
      ImageView ivLandscapeNoteClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeNoteClose == null) {
        break missingId;
      }

      id = ViewIds.layout_landscape_copy;
      LinearLayout layoutLandscapeCopy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLandscapeCopy == null) {
        break missingId;
      }

      id = ViewIds.tv_landscape_note_title;
      TextView tvLandscapeNoteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLandscapeNoteTitle == null) {
        break missingId;
      }

      id = ViewIds.v_landscape_note_preview;
      // The preview lookup is cast to the custom NoteTracePreviewView, so the layout element with
      // this id must be that class or a subclass.
      NoteTracePreviewView vLandscapeNotePreview =
          (NoteTracePreviewView) ViewBindings.findChildViewById(rootView, id);
      if (vLandscapeNotePreview == null) {
        break missingId;
      }

      return new BizWgDialogLandscapeNoteBinding((LinearLayout) rootView, ivLandscapeNoteClose,
          layoutLandscapeCopy, tvLandscapeNoteTitle, vLandscapeNotePreview);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
