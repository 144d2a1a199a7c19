/*
 * Shows a non-cancelable dialog from a fixed layout with a disable text and a close icon. A tap on
 * the disable text calls DisableListener.onDisable. A tap on the close icon dismisses the dialog.
 * Every click is passed to SensorsData tracking, including when no listener is set.
 */
package words.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import app.resources.StyleResources;

public class DisableYoungDialog extends Dialog implements View.OnClickListener {

    private DisableListener listener;
    private TextView tvDisable;
    private ImageView ivClose;

    public DisableYoungDialog(@NonNull Context context) {
        super(context, StyleResources.SolvilixBase_Dialog_NoTitle);
        // Back presses and outside taps leave the dialog open, so the close icon is the in-dialog
        // way to leave.
        setCancelable(false);
        setContentView(WordsLayoutIds.biz_words_dialog_disable_young);
        bindViews();
    }

    private void bindViews() {
        tvDisable = findViewById(WordsViewIds.tv_disable);
        ivClose = findViewById(WordsViewIds.iv_close);
        tvDisable.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    public void setListener(DisableListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener, a click is only tracked, so even the close icon does not dismiss until
        // setListener has been called.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == WordsViewIds.tv_disable) {
            // This branch does not dismiss, so the dialog stays showing unless the listener closes
            // it.
            listener.onDisable();
        } else if (v.getId() == WordsViewIds.iv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface DisableListener {
        void onDisable();
    }
}
