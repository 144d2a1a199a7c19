/*
 * Binds review-only picker rows, each showing a review word count, and gives every row an
 * accessibility description that says whether it is highlighted. Holder taps reach the listener
 * given to setListener, and the caller then marks the chosen row with highlightPosition.
 * selectedView follows whichever on-screen view currently shows the highlighted position, so its
 * description can be reset when the highlight moves. Binds keep that reference in step as views
 * are recycled. highlightPosition reads the layout manager through the stored RecyclerView, so it
 * needs the adapter attached.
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

public class ReviewPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View selectedView;
    /**
     * -1 means no row is highlighted, so every bind writes the unselected description until
     * highlightPosition runs.
     */
    private int selectedPosition = -1;
    private PickerSelectionListener listener;
    private final List<PickerItem> reviewItems;
    private RecyclerView recyclerView;

    //复习Adapter
    public ReviewPickerAdapter(List<PickerItem> reviewItems) {
        this.reviewItems = reviewItems;
    }

    private String buildDescription(int position, boolean selected) {
        // Selected and unselected text differ only by the leading prefix; the count comes from the
        // item at this position.
        return (selected ? "已选中" : "") + "复习" + reviewItems.get(position).reviewWordCount + "个";
    }

    public void setListener(PickerSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Drops the list reference once detached; onAttachedToRecyclerView sets it again.
        this.recyclerView = null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void highlightPosition(int position) {
        //撤销上一个的无障碍
        if (selectedView != null && selectedPosition != -1) {
            // Uses the old selectedPosition to put the previous view back to its plain text before
            // the highlight moves.
            selectedView.setContentDescription(buildDescription(selectedPosition, false));
        }
        selectedPosition = position;
        // findViewByPosition returns null for an off-screen row. Then only selectedPosition
        // changes, and the row's next bind sets selectedView and the selected text, without
        // sending the focus event.
        selectedView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (selectedView != null) {
            //无障碍提示用户，当前选中项是什么
            selectedView.setContentDescription(buildDescription(position, true));
            selectedView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public int getItemCount() {
        return reviewItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
        viewHolder.reviewWordsText.setText(String.valueOf(reviewItems.get(position).reviewWordCount));
        boolean selected = position == selectedPosition;
        holder.itemView.setContentDescription(buildDescription(position, selected));
        if (selected) {
            // Binding the highlighted position makes this view the one to reset on the next
            // highlight change.
            selectedView = holder.itemView;
        } else if (holder.itemView == selectedView) {
            selectedView = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(BookLayoutIds.biz_words_book_view_recycler_picker_item_review_only, parent, false);
        // Reads the listener field at click time, so a listener set after the holders exist still
        // receives taps.
        ReviewViewHolder holder = new ReviewViewHolder(view, new PickerSelectionListener() {
            @Override
            public void onItemSelected(int position) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
        // Gives each row 1/getMaxColumns of the parent's measured height, matching
        // PickerItemDecoration and PickerScrollListener, so the parent must already be measured.
        holder.itemView.getLayoutParams().height = (parent.getMeasuredHeight() / LayoutMode.instance.getMaxColumns());

        return holder;
    }


    public static class ReviewViewHolder extends RecyclerView.ViewHolder {

        public ReviewViewHolder(View itemView, PickerSelectionListener listener) {
            super(itemView);
            reviewWordsText = itemView.findViewById(WordBookViewIds.review_words);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        // Can pass -1 when the holder has no adapter position;
                        // PickerScrollListener returns early on negative positions.
                        listener.onItemSelected(getAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public TextView reviewWordsText;

    }
}
