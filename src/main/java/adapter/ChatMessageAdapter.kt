/*
 * Keeps an in-memory list of chat message models and binds each one to a row built in code. Each
 * row is a vertical LinearLayout with a title line of nickname and time, then the message text on
 * the model's bubble background. append adds to the end, prepend adds to the front and replaceAll
 * swaps the whole list, and each tells RecyclerView which range changed.
 */
package adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.biz.broadcast.detail.components.chatroom.adapter.VModelMessage

/** The live room's chat list, oldest message first: each row shows the sender and time above the text in its bubble. */
class ChatMessageAdapter : RecyclerView.Adapter<ChatMessageAdapter.Holder>() {
    private val items = mutableListOf<VModelMessage>()

    class Holder(val row: LinearLayout, val title: TextView, val content: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // These paddings are raw pixels, not dp, so rows look tighter on denser screens.
            setPadding(24, 12, 24, 12)
        }
        val title = TextView(parent.context).also { row.addView(it) }
        val content = TextView(parent.context).apply { setPadding(16, 8, 16, 8) }.also { row.addView(it) }
        return Holder(row, title, content)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = "${item.nickNameLabel}  ${item.timeLabel}"
        holder.content.text = item.msgContent
        holder.content.background = item.bubbleBgDrawable
    }

    override fun getItemCount() = items.size

    fun append(messages: List<VModelMessage>) {
        items.addAll(messages)
        // The new block starts at the old size: with 10 items and 3 appended, size becomes 13 and
        // the inserted range starts at position 10.
        notifyItemRangeInserted(items.size - messages.size, messages.size)
    }

    fun prepend(messages: List<VModelMessage>) {
        items.addAll(0, messages)
        // Every earlier row shifts down by the count inserted at position 0, and the range notice
        // tells RecyclerView so.
        notifyItemRangeInserted(0, messages.size)
    }

    fun replaceAll(messages: List<VModelMessage>) {
        items.clear()
        items.addAll(messages)
        // The new list may differ at any position, so every row is rebound.
        notifyDataSetChanged()
    }
}
