/*
 * Landscape dialog that previews note strokes, with a close button and a copy area. The
 * constructor passes the layout to the parent, then wires both clicks and sizes the window.
 * Callers attach a copy listener and hand strokes plus the canvas size to showPreview.
 */
package note;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.wg.base.drawing.NoteTracePreviewView;

import app.res.LayoutRes2;
import app.res.ViewIds;

import ui.dialog.NightModeDialog;

import java.util.List;

public class LandscapeNoteDialog extends NightModeDialog {

    private NoteCopyListener listener;

    public LandscapeNoteDialog(@NonNull Context context) {
        super(context, LayoutRes2.biz_wg_dialog_landscape_note);
        bindListeners();
    }

    private void bindListeners() {
        findViewById(ViewIds.iv_landscape_note_close).setOnClickListener(this::onCloseClick);
        findViewById(ViewIds.layout_landscape_copy).setOnClickListener(this::onCopyClick);
        applyLayout();
    }

    private void applyLayout() {
        Window window = getWindow();
        if (window != null) {
            // The window spans the full width, and its height follows the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View wrapper = findViewById(ViewIds.dialog_wrapper_root);
        if (wrapper != null) {
            ViewGroup.LayoutParams params = wrapper.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wrapper.setLayoutParams(params);
        }
        View previewView = findViewById(ViewIds.v_landscape_note_preview);
        // Caps the preview at screen height minus 148dp; for example, 2340px tall at density 3
        // gives 2340-444=1896px. Only a larger fixed height is shrunk; MATCH_PARENT and
        // WRAP_CONTENT are negative, so they pass unchanged.
        int maxHeight = getContext().getResources().getDisplayMetrics().heightPixels - dpToPx(148);
        ViewGroup.LayoutParams params = previewView.getLayoutParams();
        if (params.height > maxHeight) {
            params.height = maxHeight;
            previewView.setLayoutParams(params);
        }
    }

    private int dpToPx(int dp) {
        // The cast truncates, so 148dp at density 2.625 gives 388, not 388.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        // The click is reported to analytics after dismissing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCopyClick(View view) {
        // Without a listener the tap is only tracked, and the dialog is not dismissed in either
        // case.
        if (listener != null) {
            listener.onCopy();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setCopyListener(NoteCopyListener listener) {
        this.listener = listener;
    }

    public void showPreview(List<NoteTrace> strokes, int canvasWidth, int canvasHeight) {
        View previewView = findViewById(ViewIds.v_landscape_note_preview);
        // Strokes are dropped silently if the layout view is not a NoteTracePreviewView.
        if (previewView instanceof NoteTracePreviewView) {
            ((NoteTracePreviewView) previewView).setStrokes(strokes, canvasWidth, canvasHeight);
        }
    }
}
