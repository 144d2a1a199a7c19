/*
 * Shows a list of strings, one per row, each in a single TextView. The adapter inflates the row
 * layout, and the inner holder binds the string. An optional text size set through setTextSize
 * applies to every row on its next bind.
 */
package spell.sense

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.ViewIds
import app.ui.WordsTestLayoutIds
import com.solvilix.base.android.BaseListAdapter

class SenseListAdapter(context: Context) :
    BaseListAdapter<BaseListAdapter.ErrorListener, String>(context) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Null keeps the size defined by the layout; once set, the value is in pixels.
     */
    private var textSize: Float? = null
    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = inflater.inflate(
            WordsTestLayoutIds.biz_words_test_item_spell_sense,
            parent,
            false
        )
        return SenseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseListAdapter<*, *>.ViewHolder, position: Int) {
        if (holder is SenseViewHolder) {
            val item = items[position]
            holder.bind(item)
        }
    }

    /**
     * Rebinds every row with notifyDataSetChanged, so rows already on screen pick up the new size.
     */
    fun setTextSize(size: Float) {
        textSize = size
        notifyDataSetChanged()
    }

    private inner class SenseViewHolder(itemView: View) : ViewHolder(itemView) {

        fun bind(data: String) {
            (itemView.findViewById(ViewIds.tv_sense) as TextView).also {
                it.text = data
                // Applied only when a size has been set, so rows otherwise keep the layout's
                // default.
                textSize?.let { size -> it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size) }
            }

        }
    }


}
