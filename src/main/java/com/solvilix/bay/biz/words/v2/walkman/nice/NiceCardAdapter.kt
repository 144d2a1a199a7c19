/*
 * Adapter for a looping card carousel: setCards pads the list with copies of its last and first
 * cards, positions in the padded list map back to real indices, and each holder binds one card
 * with its 1-based index and the total for accessibility. The pad width is initialPosition clamped
 * to the card count, and getCardIndex reads the current value, so setInitialPosition must come
 * before setCards for the two to agree.
 */
package com.solvilix.bay.biz.words.v2.walkman.nice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds

class NiceCardAdapter : RecyclerView.Adapter<NiceCardAdapter.CardViewHolder>() {

    private val cards = mutableListOf<NiceCardData>()
    private val displayedCards = mutableListOf<NiceCardData>()
    private var initialPosition = 1

    /**
     * With cards [A, B, C] and initialPosition 1 the displayed list becomes [C, A, B, C, A]; an
     * empty input leaves nothing displayed.
     */
    fun setCards(newCards: List<NiceCardData>) {
        cards.clear()
        cards.addAll(newCards)
        displayedCards.clear()
        if (cards.isNotEmpty()) {
            // 首尾各补 offset 张卡片，用于循环滑动
            val offset = initialPosition.coerceIn(0, cards.size)
            displayedCards.addAll(cards.subList(cards.size - offset, cards.size))
            displayedCards.addAll(cards)
            displayedCards.addAll(cards.subList(0, offset))
        }
        notifyDataSetChanged()
    }

    fun getCards(): List<NiceCardData> = cards

    fun getInitialPosition(): Int = initialPosition

    fun setInitialPosition(position: Int) {
        initialPosition = position
    }

    fun getCardCount(): Int = cards.size

    // 将列表位置换算为真实卡片下标
    fun getCardIndex(position: Int): Int {
        val count = cards.size
        // Subtracts the pad, then wraps through a double modulo so negative results stay in range:
        // position 0 in [C, A, B, C, A] gives ((0 - 1) % 3 + 3) % 3 = 2, which is C.
        return if (count == 0) 0 else ((position - initialPosition.coerceIn(0, count)) % count + count) % count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(WalkmanLayoutIds.biz_words_walkman_item_nice_card, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        if (displayedCards.isNotEmpty()) {
            holder.bind(displayedCards[position], getCardIndex(position), cards.size)
        }
    }

    override fun getItemCount(): Int = displayedCards.size

    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val bgImage: ImageView = itemView.findViewById(WalkmanViewIds.iv_bg)
        private val titleView: TextView = itemView.findViewById(WalkmanViewIds.tv_title)
        private val descView: TextView = itemView.findViewById(WalkmanViewIds.tv_desc)

        fun bind(card: NiceCardData, index: Int, total: Int) {
            titleView.text = card.title
            descView.text = card.des
            // Clears any image left on a recycled view when the card has no background.
            card.bgRes?.let { bgImage.setImageResource(it) } ?: bgImage.setImageDrawable(null)
            itemView.contentDescription = "${card.title}，第 ${index + 1} 项，共 $total 项。${card.des}"
            itemView.isFocusable = true
            itemView.setOnClickListener { card.onClick?.invoke(card.type) }
        }
    }
}
