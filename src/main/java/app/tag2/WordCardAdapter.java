/*
 * Adapter for a RecyclerView of word cards that runs in one of two modes, chosen by the selectable
 * flag: a banner card with an icon and a name, or an avatar card with a shadow that marks the
 * selected card. All binding is done in the payload overload of onBindViewHolder. A full bind
 * loads the images and sets the click handler. A partial bind, triggered by selectPosition's
 * empty-string payload, refreshes only the selection look and the content description. A click
 * first updates the selection and then reports the position to the listener.
 */
package app.tag2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsDrawableIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import java.util.ArrayList;
import java.util.List;

public class WordCardAdapter extends RecyclerView.Adapter<WordCardAdapter.CardViewHolder> {
    private final Context context;
    private final List<CardItem> items;
    /**
     * -1 means no card is selected. The value is kept across setItems, so a selection can outlive
     * a list change.
     */
    private int selectedPosition = -1;
    private final boolean selectable;
    private final int itemLayoutId;
    private OnItemSelectedListener listener;

    public WordCardAdapter(Context context) {
        this(context, false);
    }

    public WordCardAdapter(Context context, boolean selectable) {
        this.context = context;
        this.items = new ArrayList<>();
        this.selectable = selectable;
        // The layout is fixed at construction, so every holder this adapter creates uses the same
        // layout whatever the viewType.
        this.itemLayoutId = selectable ? WordsLayoutIds.biz_words_item_identity_new : WordsLayoutIds.biz_words_item_user_identity;
    }

    /**
     * Handles clicks in the selectable mode. The position is read from the holder at click time,
     * not captured at bind time, so it stays correct after items move.
     */
    @SensorsDataInstrumented
    private void onItemClicked(CardViewHolder viewHolder, View view) {
        selectPosition(viewHolder.getAbsoluteAdapterPosition());
        if (listener != null) {
            listener.onItemSelected(viewHolder.getAbsoluteAdapterPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Left empty on purpose: RecyclerView routes every bind through the payload overload below,
     * which does all the work.
     */
    @Override
    public void onBindViewHolder(@NonNull final CardViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull final CardViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // In the selectable layout the icon and name views are null-checked, because findViewById
        // gives null when the inflated layout lacks them. The background and description are then
        // set on every bind.
        if (selectable) {
            CardItem item = items.get(position);
            if (payloads.isEmpty()) {
                if (holder.iconImage != null) {
                    Glide.with(context)
                            .load(item.bannerUrl)
                            .into(holder.iconImage);
                }
                if (holder.nameText != null) {
                    holder.nameText.setText(item.label);
                }
                // The listener is attached only on full binds. Payload binds reuse the holder,
                // which already has it.
                holder.cardRoot.setOnClickListener(view -> onItemClicked(holder, view));
            }
            if (selectedPosition == position) {
                holder.cardRoot.setBackgroundResource(WordsDrawableIds.biz_words_profile_role_new_bg_selected);
            } else {
                holder.cardRoot.setBackgroundResource(WordsDrawableIds.biz_words_profile_role_new_bg_normal);
            }
            // The selected card gets a selected prefix in front of its label, so screen readers
            // can announce the state.
            holder.cardRoot.setContentDescription(position == selectedPosition ? "已选中" + item.label : item.label);
            return;
        }
        // In the non-selectable layout cardImage and shadowImage are used without null checks, so
        // that layout must contain iv_card and iv_shadow.
        if (payloads.isEmpty()) {
            Glide.with(context)
                    .load(items.get(position).avatarUrl)
                    .placeholder(WordsDrawableIds.biz_words_image_user_profile_identity_placeholder)
                    .into(holder.cardImage);

            holder.cardRoot.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    selectPosition(holder.getAbsoluteAdapterPosition());
                    if (listener != null) {
                        listener.onItemSelected(holder.getAbsoluteAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // In the non-selectable layout the shadow marks the selection. It is set on full and
        // payload binds alike, so a recycled holder never keeps another card's shadow.
        if (selectedPosition != position) {
            holder.shadowImage.setVisibility(View.GONE);
        } else {
            holder.shadowImage.setVisibility(View.VISIBLE);
        }
        holder.cardImage.setContentDescription(position == selectedPosition ? "已选中" + items.get(position).label : items.get(position).label);
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Repeating the current selection does nothing. Otherwise the old and new rows each get a
     * non-null payload, which leads to a partial bind. For example, moving the selection from 2 to
     * 5 rebinds row 2 as unselected and row 5 as selected.
     */
    public void selectPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        int previousPosition = selectedPosition;
        selectedPosition = position;
        // The old row is skipped while it is -1, because no earlier selection exists to redraw.
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition, "");
        }
        notifyItemChanged(selectedPosition, "");
    }

    /**
     * Copies the given entries into the adapter's own list and refreshes every row.
     */
    public void setItems(List<CardItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public static class CardItem {
        public String avatarUrl;
        public String bannerUrl;
        public String label;
    }

    /**
     * Holds the views of both layouts. Views missing from the current layout stay null.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        public View cardRoot;
        public ImageView cardImage;
        public ImageView shadowImage;
        public ImageView iconImage;
        public TextView nameText;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cardRoot = itemView;
            this.cardImage = itemView.findViewById(WordsViewIds.iv_card);
            this.shadowImage = itemView.findViewById(WordsViewIds.iv_shadow);
            this.iconImage = itemView.findViewById(WordsViewIds.iv_icon);
            this.nameText = itemView.findViewById(WordsViewIds.tv_name);
        }
    }
}
