/*
 * Binds picker rows for study plans, each showing a day count and a new-word count, and keeps an
 * accessibility description on every row that names all three counts and marks the highlighted
 * one. Taps go from each holder to the listener set by setListener; the caller then calls
 * highlightPosition, which reaches the on-screen view through the stored RecyclerView and its
 * layout manager. selectedView and selectedPosition together let the previous view's text be reset
 * when the highlight moves, and binds keep selectedView in step as views are recycled.
 * highlightPosition therefore needs the adapter attached.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import java.util.List;

public class WordsBookPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View selectedView;
    /**
     * -1 means nothing is highlighted, so rows bind with the unselected description until
     * highlightPosition is called.
     */
    private int selectedPosition = -1;
    private PickerSelectionListener listener;
    private final List<PickerItem> plans;
    private RecyclerView recyclerView;

    public WordsBookPickerAdapter(List<PickerItem> plans) {
        this.plans = plans;

    }

    private String buildDescription(int position, boolean selected) {
        PickerItem item = plans.get(position);
        // Builds the text from the new-word, review and day counts, in that order, with a prefix
        // only when selected. An item with 20, 40 and 15 reads those three numbers, although the
        // row itself shows only the new-word and day counts.
        return (selected ? "已选中" : "") + "新词" + item.newWordCount + "个，复习" + item.reviewWordCount + "个，预计" + item.dayCount + "天学完";
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears the list reference on detach; the next attach stores it again.
        this.recyclerView = null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setListener(PickerSelectionListener listener) {
        this.listener = listener;
    }

    public void highlightPosition(int position) {
        //撤销上一个的无障碍
        if (selectedView != null && selectedPosition != -1) {
            // Restores the plain text of the previously highlighted view, looked up by the old
            // position, before selectedPosition changes.
            selectedView.setContentDescription(buildDescription(selectedPosition, false));
        }
        selectedPosition = position;
        // Null when the target row is off-screen. The position is still recorded, so that row's
        // next bind marks it selected, though no focus event is sent then.
        selectedView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (selectedView != null) {
            //无障碍提示用户，当前选中项是什么
            selectedView.setContentDescription(buildDescription(position, true));
            selectedView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }


    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DualWordsViewHolder viewHolder = (DualWordsViewHolder) holder;
        viewHolder.daysText.setText(String.valueOf(plans.get(position).dayCount));
        viewHolder.newWordsText.setText(String.valueOf(plans.get(position).newWordCount));
        boolean selected = position == selectedPosition;
        holder.itemView.setContentDescription(buildDescription(position, selected));
        // The view bound to the highlighted position becomes the one highlightPosition will reset
        // later.
        if (selected) {
            selectedView = holder.itemView;
        } else if (holder.itemView == selectedView) {
            selectedView = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(BookLayoutIds.biz_words_book_view_recycler_picker_item_2, parent, false);
        // Forwards to the adapter's current listener at click time, so setListener works even
        // after holders are created.
        DualWordsViewHolder holder = new DualWordsViewHolder(view, new PickerSelectionListener() {
            @Override
            public void onItemSelected(int position) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
        // Sizes each row to the parent's measured height divided by getMaxColumns, the same height
        // PickerItemDecoration and PickerScrollListener assume.
        holder.itemView.getLayoutParams().height = (parent.getMeasuredHeight() / LayoutMode.instance.getMaxColumns());

        return holder;
    }


    public static class DualWordsViewHolder extends RecyclerView.ViewHolder {

        public DualWordsViewHolder(View itemView, PickerSelectionListener listener) {
            super(itemView);
            newWordsText = itemView.findViewById(WordBookViewIds.new_words);
            daysText = itemView.findViewById(WordBookViewIds.days);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition returns -1 when the holder has no position; the
                        // listener receives it unchanged.
                        listener.onItemSelected(getAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public TextView newWordsText;
        public TextView daysText;

    }
}
