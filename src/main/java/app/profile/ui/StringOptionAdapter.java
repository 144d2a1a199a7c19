/*
 * Single-choice list of plain strings, with the selected row shown through the title TextView's
 * pressed state. A touch that ends on an unselected row, with a listener set, moves the selection,
 * redraws every row and reports the position. The selection can also be set from outside with
 * setSelectedPosition, and getOption reads back the string at a position.
 */
package app.profile.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.R;

import java.util.List;

public class StringOptionAdapter extends RecyclerView.Adapter<StringOptionAdapter.OptionViewHolder> {

    private final Context context;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private final int layoutResId;
    private List<String> options;
    private OptionSelectListener listener;

    public StringOptionAdapter(Context context, @LayoutRes int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public String getOption(int position) {
        return options.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        String option = options.get(position);

        holder.title.setText(option);

        // Returning true for every event takes over press handling, so pressed is set by hand and
        // ACTION_UP leaves the lifted row pressed.
        holder.title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                holder.title.setPressed(MotionEvent.ACTION_CANCEL != action);
                if (MotionEvent.ACTION_UP == action) {
                    if (selectedPosition == position) {
                        return true;
                    }
                    if (listener != null) {
                        selectedPosition = position;
                        // A full redraw rather than single-row updates: for example, with 0
                        // selected, tapping 2 rebinds row 0 unpressed and row 2 pressed, then
                        // reports 2.
                        notifyDataSetChanged();
                        listener.onOptionSelected(position);
                    }
                }
                return true;
            }
        });
        holder.title.setPressed(selectedPosition == position);
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.options == null ? 0 : this.options.size();
    }

    public void setOptions(List<String> options) {
        // The selection is cleared with the list swap so an old index is not applied to new data.
        selectedPosition = RecyclerView.NO_POSITION;
        this.options = options;
        notifyDataSetChanged();
    }

    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 点击监听回调
     */
    public interface OptionSelectListener {
        void onOptionSelected(int position);
    }

    /**
     * Does not call the listener; a value that matches no position simply leaves every row
     * unpressed after the redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * 内部类，定义ViewHolder
     */
    static class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
