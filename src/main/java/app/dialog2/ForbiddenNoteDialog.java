/*
 * Shows a note dialog that can't be cancelled, whose text may carry tappable links and which
 * closes only through its confirm view. The constructor inflates the layout through the parent
 * class, then binds views and wires the click handler. Because of that order, setContent works as
 * soon as the dialog is constructed.
 */
package app.dialog2;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import app.resources.DimenRes;

import ui.dialog.NightModeDialog;

public class ForbiddenNoteDialog extends NightModeDialog {
    private TextView contentView;
    private View confirmView;

    public ForbiddenNoteDialog(@NonNull Context context) {
        super(context, WordsLayoutIds.biz_words_dialog_note_forbidden);
        initDialog();
    }

    private void bindViews() {
        contentView = (TextView) findViewById(WordsViewIds.tv_content);
        confirmView = findViewById(WordsViewIds.layout_confirm);
    }

    private void initDialog() {
        bindViews();
        // Back presses and outside touches do nothing, so the confirm view is the only way to
        // close the dialog.
        setCancelable(false);
        setCoverCornerRadius(getContext().getResources().getDimension(DimenRes.width4));
        confirmView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                // The click is reported to analytics after the dismiss call.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setContent(CharSequence text) {
        contentView.setText(text);
        // Without LinkMovementMethod, clickable spans in the text would show but would not respond
        // to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
