/*
 * Binds the portrait note dialog layout: a LinearLayout root with a close ImageView, a copy area
 * LinearLayout, a title TextView and a NoteTracePreviewView. Both inflate overloads end in bind,
 * which resolves the four children in order and throws on the first absent one, so a returned
 * holder never has a null field. The holder carries only the final view references.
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

public final class BizWgDialogPortraitNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPortraitNoteClose;

  @NonNull
  public final LinearLayout layoutPortraitCopy;

  @NonNull
  public final TextView tvPortraitNoteTitle;

  @NonNull
  public final NoteTracePreviewView vPortraitNotePreview;

  private BizWgDialogPortraitNoteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPortraitNoteClose, @NonNull LinearLayout layoutPortraitCopy,
      @NonNull TextView tvPortraitNoteTitle, @NonNull NoteTracePreviewView vPortraitNotePreview) {
    this.rootView = rootView;
    this.ivPortraitNoteClose = ivPortraitNoteClose;
    this.layoutPortraitCopy = layoutPortraitCopy;
    this.tvPortraitNoteTitle = tvPortraitNoteTitle;
    this.vPortraitNotePreview = vPortraitNotePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgDialogPortraitNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgDialogPortraitNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater create matching layout params;
    // attaching is then handled by addView under the caller's flag.
    View root = inflater.inflate(LayoutRes2.biz_wg_dialog_portrait_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgDialogPortraitNoteBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Since id is set just before each lookup, it still holds the failing id when the block is
    // left. A layout with the close icon but no layout_portrait_copy reports that id, and the
    // title and preview are not looked up.
    missingId: {
      id = ViewIds.iv_portrait_note_close;
      ImageView ivPortraitNoteClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitNoteClose == null) {
        break missingId;
      }

      id = ViewIds.layout_portrait_copy;
      LinearLayout layoutPortraitCopy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPortraitCopy == null) {
        break missingId;
      }

      id = ViewIds.tv_portrait_note_title;
      TextView tvPortraitNoteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitNoteTitle == null) {
        break missingId;
      }

      id = ViewIds.v_portrait_note_preview;
      // The cast requires the view under v_portrait_note_preview to be a NoteTracePreviewView; any
      // other class throws ClassCastException rather than the missing-view error.
      NoteTracePreviewView vPortraitNotePreview =
          (NoteTracePreviewView) ViewBindings.findChildViewById(rootView, id);
      if (vPortraitNotePreview == null) {
        break missingId;
      }

      return new BizWgDialogPortraitNoteBinding((LinearLayout) rootView, ivPortraitNoteClose,
          layoutPortraitCopy, tvPortraitNoteTitle, vPortraitNotePreview);
    }
    // The numeric id is resolved to its resource name so the exception tells which layout child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
