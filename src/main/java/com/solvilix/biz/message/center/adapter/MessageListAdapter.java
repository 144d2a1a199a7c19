/*
 * Shows the message center's list in two kinds of row. A row's view type comes from its ListItem:
 * type 1 inflates the "no messages" layout, and any other type inflates a message row whose holder
 * fills in the time, title, plain text and unread dot. The list is replaced through setData and
 * extended through addData. A tap on a row is passed to the ItemClickListener with the row's
 * current position.
 */
package com.solvilix.biz.message.center.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.biz.message.center.adapter.item.MessageItem;
import com.solvilix.biz.message.common.utils.MessageTimeUtil;
import com.solvilix.biz.op.R;
import com.solvilix.ui.cview.rv.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center's rows: a {@link MessageItem} shows its time, title, text and an unread dot;
 * any other item is the "no messages" row.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type that picks the empty layout; an item of this type gets the empty row even if it is
     * a MessageItem.
     */
    static final int TYPE_EMPTY = 1;

    private final LayoutInflater inflater;
    /**
     * Backing list for every row; getData hands out this same list, so changes made through it
     * reach no notify call.
     */
    private final List<ListItem> data = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public MessageListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Copies the items in and redraws every row; the caller's list is not kept.
     */
    public void setData(List<ListItem> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addData(List<ListItem> items) {
        // Index of the first new row, taken before the add; with 20 rows and 5 new ones, rows 20
        // to 24 are announced as inserted.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public List<ListItem> getData() {
        return data;
    }

    public ListItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Empty rows need no holder class of their own, because nothing is bound to them.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(
                    inflater.inflate(R.layout.biz_message_item_message_center_empty, parent, false)) {
            };
        }
        return new MessageHolder(inflater.inflate(R.layout.biz_message_item_message_center, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = data.get(position);
        // Binds only a message row that holds a MessageItem; empty rows keep their layout as
        // inflated.
        if (holder instanceof MessageHolder && item instanceof MessageItem) {
            ((MessageHolder) holder).bind((MessageItem) item);
        }
    }

    private class MessageHolder extends RecyclerView.ViewHolder {
        private final TextView time;
        private final TextView title;
        private final TextView content;
        private final View unread;

        MessageHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_message_center_item_time);
            title = itemView.findViewById(R.id.tv_message_center_item_title);
            content = itemView.findViewById(R.id.tv_message_center_item_content);
            unread = itemView.findViewById(R.id.v_message_center_item_unread);
            // The listener is read when the tap happens, so one set after the rows were built
            // still gets the taps.
            itemView.setOnClickListener(v -> {
                // The position is read at tap time; it is NO_POSITION while the row is being
                // removed or its place is not laid out yet, and such taps are dropped.
                int position = getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position);
                }
            });
        }

        void bind(MessageItem item) {
            // An empty or missing time shows nothing; otherwise MessageTimeUtil gives, for
            // example, "HH:mm" for a message from today.
            time.setText(TextUtils.isEmpty(item.createdAt) ? "" : MessageTimeUtil.format(item.createdAt));
            title.setText(item.title);
            // The HTML is turned into plain text for the one-line preview, and the surrounding
            // whitespace is trimmed.
            content.setText(TextUtils.isEmpty(item.contentHtml) ? "" : Html.fromHtml(item.contentHtml).toString().trim());
            // A status of 0 shows the dot; any other status hides it and frees its space.
            unread.setVisibility(item.isUnread() ? View.VISIBLE : View.GONE);
        }
    }
}
