/*
 * Builds the bottom sheet in code: a message with the normalized time zone above a row of two
 * buttons. Confirm calls the callback and then dismisses, and cancel only dismisses. The callback
 * and zone are plain fields rather than arguments, so a fragment that the system recreates starts
 * with both null.
 */
package dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import widget.animation.TimeZoneNormalizer;

/**
 * Warns, before the time zone changes, that today's check-in is not done yet and that the new
 * zone starts the day anew; "继续" confirms, "取消" only closes.
 */
public class TimeZoneBottomDialogFragment extends BottomSheetDialogFragment {

    public interface Callback {
        void onConfirmed();
    }

    @Nullable
    private Callback callback;
    @Nullable
    private String timeZone;

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    /**
     * Must be set before the view is made: onCreateView reads it once, so a later change leaves
     * the text as it was.
     */
    public void setTimeZone(@Nullable String timeZone) {
        this.timeZone = timeZone;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 16 dp of padding, for example 48 px at density 3.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(requireContext());
        message.setText(String.format("当前时区：%s\n你今天还没有打卡，切换时区后今天的打卡将按新时区计算。",
                TimeZoneNormalizer.normalize(timeZone)));
        root.addView(message);

        LinearLayout buttons = new LinearLayout(requireContext());
        // Gravity.END puts the buttons at the trailing edge, so a right-to-left layout places them
        // on the left.
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(requireContext());
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(requireContext());
        confirm.setText("继续");
        confirm.setOnClickListener(v -> {
            // With no callback set, confirm only closes, just as cancel does.
            if (callback != null) {
                callback.onConfirmed();
            }
            // The dismiss comes after the callback, so the callback runs while the fragment is
            // still shown.
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        return root;
    }
}
