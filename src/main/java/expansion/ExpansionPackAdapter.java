/*
 * Shows the purchasable packs in a RecyclerView, flags the ones the coin balance cannot cover, and
 * lets the user pick one affordable pack. The balance is captured once in the constructor, which
 * also tells the listener when no pack fits it. Each bind of the selected, affordable row reports
 * that pack's id. A tap on an affordable row moves selectedPosition and redraws the whole list, so
 * the selection callback comes from the next bind rather than from the click itself.
 */
package expansion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import words.widget.res.WordsWidgetLayoutIds;
import words.widget.res.WordsWidgetViewIds;

public class ExpansionPackAdapter extends RecyclerView.Adapter<ExpansionPackAdapter.PackViewHolder> {

    private final ExpansionListener listener;
    /**
     * Starts at row 0, so the first row is shown selected and reported on its first bind when its
     * price fits the balance. If the first pack costs too much, nothing is selected until a tap.
     */
    private int selectedPosition = 0;
    /**
     * Fixed for the adapter's lifetime; every affordability check reads this value, so a changed
     * balance needs a new adapter.
     */
    private final int coinBalance;
    private final Context context;
    private final List<ExpansionPack> items;

    public ExpansionPackAdapter(Context context, List<ExpansionPack> items, int coinBalance, ExpansionListener listener) {
        this.context = context;
        this.listener = listener;
        this.coinBalance = coinBalance;
        this.items = items;
        //noAffordablePack callback
        notifyIfNoneAffordable();
    }

    /**
     * Checks every pack, and any price at or below the balance clears the flag, so a price equal
     * to the balance counts as affordable. An empty list leaves the flag true and fires
     * onNoAffordablePack. Because this runs in the constructor, the listener hears it before the
     * adapter can be attached to a list.
     */
    private void notifyIfNoneAffordable() {
        boolean noAffordablePack = true;
        for (ExpansionPack pack : items) {
            if (pack.price <= coinBalance) {
                noAffordablePack = false;
            }
        }
        if (noAffordablePack && listener != null) {
            listener.onNoAffordablePack();
        }
    }

    /**
     * don't call notifyDataSetChanged or computeDiff in bind method.
     *
     * @param holder   PackViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(@NonNull PackViewHolder holder, int position) {
        ExpansionPack pack = items.get(position);
        holder.goodsText.setText(pack.goodsName);
        holder.coinsText.setText(pack.price + "贝壳");

        //select
        if (selectedPosition == position && coinBalance >= pack.price) {
            // Both conditions must hold: with selectedPosition 0 and a first pack priced 50
            // against a balance of 30, row 0 stays unselected and no callback fires. The callback
            // repeats on every rebind of this row, for example after scrolling it back or after
            // notifyDataSetChanged.
            holder.selectIcon.setSelected(true);
            if (listener != null) {
                listener.onPackSelected(pack.packId);
            }
        } else {
            holder.selectIcon.setSelected(false);
        }
        //tip
        if (pack.price > coinBalance) {
            // The tip appears only when the price is strictly above the balance, the same boundary
            // used by notifyIfNoneAffordable and the click handler.
            holder.tipText.setVisibility(View.VISIBLE);
        } else {
            holder.tipText.setVisibility(View.GONE);
        }
        // A fresh click listener is set on every bind and captures this pack. The position is read
        // from the holder at click time, not from the bound position, so it stays current if rows
        // have moved.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (pack.price <= coinBalance) {
                    //change position, select event
                    selectedPosition = holder.getAbsoluteAdapterPosition();
                    // Rebinding every row clears the selected state on the old row, and
                    // onBindViewHolder then reports the new row through onPackSelected.
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public PackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row its layout params;
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(WordsWidgetLayoutIds.biz_words_widget_layout_expansion_pack_pay_item,
                parent, false);
        return new PackViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 扩展包
     */
    public static class ExpansionPack {
        public String packId;
        public int price;
        public String goodsName;

        public ExpansionPack(String packId, int price, String goodsName) {
            this.packId = packId;
            this.price = price;
            this.goodsName = goodsName;
        }
    }

    public interface ExpansionListener {

        void onPackSelected(String packId);

        void onNoAffordablePack();
    }

    /**
     * Looks up the row's views once, so binds only set their content.
     */
    static class PackViewHolder extends RecyclerView.ViewHolder {

        View container;
        TextView goodsText;
        TextView coinsText;
        TextView tipText;
        ImageView selectIcon;

        public PackViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(WordsWidgetViewIds.container);
            goodsText = itemView.findViewById(WordsWidgetViewIds.tv_goods);
            coinsText = itemView.findViewById(WordsWidgetViewIds.tv_coins);
            tipText = itemView.findViewById(WordsWidgetViewIds.tv_tip_poor);
            selectIcon = itemView.findViewById(WordsWidgetViewIds.iv_select_status);
        }
    }
}
