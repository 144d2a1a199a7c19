/*
 * Shows PickerItem rows, each sized to one slot of the picker, and tracks one highlighted row for
 * accessibility. A tap on a row reaches the listener through the view holder with the row's
 * adapter position. highlightPosition and onBindViewHolder share selectedView and
 * selectedPosition. Highlighting rewrites the content descriptions of the old and new rows.
 * Binding keeps selectedView on whichever recycled view now shows the selected row. Subclasses
 * change the layout, the description text and what bind fills in.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import java.util.List;

/**
 * Picker adapter whose rows show the new-word count and the days the plan takes, with the same
 * highlight and sizing rules as the other picker adapters.
 */
public class DefaultPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view showing selectedPosition, or null when that row is off screen or its view was
     * recycled for another row.
     */
    private View selectedView;
    /**
     * -1 means no row has been highlighted yet.
     */
    private int selectedPosition = -1;
    private PickerSelectionListener listener;
    protected final List<PickerItem> items;
    /**
     * Set only while the adapter is attached; highlightPosition needs it to find a row's view.
     */
    private RecyclerView recyclerView;

    public DefaultPickerAdapter(List<PickerItem> items) {
        this.items = items;
    }

    protected int getItemLayout() {
        return BookLayoutIds.biz_words_book_view_recycler_picker_item;
    }

    protected String buildDescription(int position, boolean selected) {
        PickerItem item = items.get(position);
        // For 20 new words over 30 days, the text holds 20 and then 30, with the selected prefix
        // in front when the row is selected.
        return (selected ? "已选中" : "") + "新词" + item.newWordCount + "个，预计" + item.dayCount + "天学完";
    }

    protected void bind(PickerViewHolder holder, PickerItem item) {
        holder.newWordsText.setText(String.valueOf(item.newWordCount));
        // A layout may lack the days view, in which case findViewById returns null, so the view is
        // filled only when found.
        if (holder.daysText != null) {
            holder.daysText.setText(String.valueOf(item.dayCount));
        }
    }

    public void setListener(PickerSelectionListener listener) {
        this.listener = listener;
    }

    public void setScrollListener(PickerSelectionListener listener) {
        setListener(listener);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Gives the previously highlighted row its plain description back and announces the new one.
     */
    public void highlightPosition(int position) {
        // The old row is reset only while its position is still inside the list, because
        // buildDescription reads items by index and items.get would throw after the list shrank.
        if (selectedView != null && selectedPosition != -1 && selectedPosition < items.size()) {
            selectedView.setContentDescription(buildDescription(selectedPosition, false));
        }
        selectedPosition = position;
        // Only a row that is currently laid out has a view. An off-screen row gets its selected
        // description later, from onBindViewHolder.
        selectedView = recyclerView == null ? null : recyclerView.getLayoutManager().findViewByPosition(position);
        if (selectedView != null) {
            selectedView.setContentDescription(buildDescription(position, true));
            selectedView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    public void setSelectedPosition(int position) {
        highlightPosition(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind((PickerViewHolder) holder, items.get(position));
        boolean selected = position == selectedPosition;
        holder.itemView.setContentDescription(buildDescription(position, selected));
        // Keeps selectedView on the view now showing the selected row. A recycled view that used
        // to show it is cleared, so highlightPosition won't reset a row that now shows something
        // else.
        if (selected) {
            selectedView = holder.itemView;
        } else if (holder.itemView == selectedView) {
            selectedView = null;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        // The click reads the adapter's listener at tap time, so a listener set after the row was
        // created still gets taps.
        PickerViewHolder holder = new PickerViewHolder(view, position -> {
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
        // Each row fills one slot of the picker, as in the other picker adapters.
        holder.itemView.getLayoutParams().height = parent.getMeasuredHeight() / LayoutMode.instance.getMaxColumns();
        // The height is the parent's measured height divided by getMaxColumns(); for example, 600
        // px over 5 gives 120 px per row. A parent not yet measured gives 0.
        return holder;
    }

    public static class PickerViewHolder extends RecyclerView.ViewHolder {

        public final TextView newWordsText;
        /**
         * Filled by RatioPickerAdapter's bind; null when the layout has no such view.
         */
        public final TextView reviewWordsText;
        public final TextView daysText;

        public PickerViewHolder(View itemView, PickerSelectionListener listener) {
            super(itemView);
            newWordsText = itemView.findViewById(WordBookViewIds.new_words);
            reviewWordsText = itemView.findViewById(WordBookViewIds.review_words);
            daysText = itemView.findViewById(WordBookViewIds.days);
            // getAdapterPosition is read at tap time and can be NO_POSITION (-1) while the adapter
            // is updating.
            itemView.setOnClickListener(v -> listener.onItemSelected(getAdapterPosition()));
        }
    }
}
