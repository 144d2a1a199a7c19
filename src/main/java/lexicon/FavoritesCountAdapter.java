/*
 * Adapter for a horizontal strip of count cells, each one fifth of the parent's width, with a
 * single selected cell tracked for accessibility. selectPosition updates the content descriptions
 * of the selected cell directly on its live view. For this it uses the RecyclerView stored in
 * onAttachedToRecyclerView, so it needs the adapter to be attached. onBindViewHolder keeps
 * selectedView pointing at whichever view currently shows the selected position.
 */
package lexicon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import org.jetbrains.annotations.NotNull;

public class FavoritesCountAdapter extends RecyclerView.Adapter<FavoritesCountAdapter.CountViewHolder> {
    private final Context context;
    private final List<CountItem> items;
    private RecyclerView recyclerView;
    private View selectedView;
    /**
     * -1 means nothing is selected yet.
     */
    private int selectedPosition = -1;

    public FavoritesCountAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @NotNull
    @Override
    public CountViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_item_favorits_count, parent, false);
        CountViewHolder holder = new CountViewHolder(view);
        // Five cells fill the parent's width. For example, a parent 500 px wide gives 100 px
        // cells.
        holder.itemView.getLayoutParams().width = parent.getMeasuredWidth() / 5;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull final CountViewHolder holder, final int position) {
        holder.countText.setText(items.get(position).count);
        boolean selected = position == selectedPosition;
        holder.itemView.setContentDescription(buildDescription(position, selected));
        // A recycled view that now shows another position is dropped as selectedView, so
        // selectPosition never rewrites a view that is showing a different item.
        if (selected) {
            selectedView = holder.itemView;
        } else if (holder.itemView == selectedView) {
            selectedView = null;
        }
    }

    public void setItems(List<CountItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        // The bounds check guards against a selection that points past a list that setItems has
        // since shortened.
        if (selectedView != null && selectedPosition != -1 && selectedPosition < items.size()) {
            selectedView.setContentDescription(buildDescription(selectedPosition, false));
        }
        selectedPosition = position;
        // findViewByPosition returns null for an off-screen row. In that case the selected
        // description is applied later, when onBindViewHolder binds that position.
        selectedView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (selectedView != null) {
            selectedView.setContentDescription(buildDescription(position, true));
            // The focus event makes accessibility services announce the new description.
            selectedView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private String buildDescription(int position, boolean selected) {
        return (selected ? "已选中" : "") + items.get(position).count + "个";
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

    static class CountViewHolder extends RecyclerView.ViewHolder {
        public TextView countText;

        public CountViewHolder(View itemView) {
            super(itemView);
            this.countText = itemView.findViewById(ViewIds.tv_count);
        }
    }

    public static class CountItem {
        public String count;
    }
}
