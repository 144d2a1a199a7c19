/*
 * Shows a non-cancelable dialog with an enter button and a know button. Either button records
 * through YoungModeHelper.markPromptShown that the prompt was shown, then dismisses the dialog.
 * The enter button also calls EnterListener.onEnter before dismissing. Every click is tracked.
 */
package words.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import app.resources.StyleResources;
import ui.YoungModeHelper;

public class EnterYoungDialog extends Dialog implements View.OnClickListener {

    private EnterListener listener;
    private TextView tvEnter;
    private TextView tvKnow;

    public EnterYoungDialog(@NonNull Context context) {
        super(context, StyleResources.SolvilixBase_Dialog_NoTitle);
        // Back presses and outside taps are ignored, so only the two buttons end the dialog from
        // inside it.
        setCancelable(false);
        setContentView(WordsLayoutIds.biz_words_dialog_enter_young);
        bindViews();
    }

    private void bindViews() {
        tvEnter = findViewById(WordsViewIds.tv_enter);
        tvKnow = findViewById(WordsViewIds.tv_know);
        tvEnter.setOnClickListener(this);
        tvKnow.setOnClickListener(this);
    }

    public void setListener(EnterListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a listener, neither button records the prompt or dismisses; the click is only
        // tracked.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == WordsViewIds.tv_enter) {
            YoungModeHelper.markPromptShown(getContext());
            // onEnter runs before dismiss, so the listener is called while the dialog is still
            // showing.
            listener.onEnter();
            dismiss();
        } else if (v.getId() == WordsViewIds.tv_know) {
            YoungModeHelper.markPromptShown(getContext());
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface EnterListener {
        void onEnter();
    }
}
