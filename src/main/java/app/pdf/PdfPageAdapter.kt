/*
 * Shows rendered PDF page bitmaps in a list whose final position is a footer instead of a page.
 * getItemViewType gives the last index type 2 and every other index type 1. createItemViewHolder
 * picks the holder from that type, and onBindViewHolder binds either a bitmap or a footer text
 * chosen from the item count. The model at the last index is never drawn as a page.
 */
package app.pdf

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.solvilix.base.android.BaseListAdapter
import com.solvilix.bay.biz.words.WordsLayoutIds
import com.solvilix.bay.biz.words.WordsViewIds

/**
 * PDF 页面预览列表, 最后一项为 Footer.
 */
class PdfPageAdapter(context: Context) :
    BaseListAdapter<BaseListAdapter.Item, PdfPageAdapter.PageModel>(context) {

    /**
     * The bitmap may be null, but every model except the last one must carry one, because page
     * binding dereferences it with !!.
     */
    data class PageModel(val bitmap: Bitmap? = null, private val type: Int = 1) {

        override fun toString(): String {
            return "ViewModel(bitmap=$bitmap, type=$type)"
        }

    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Example: with 11 items, positions 0 to 9 are pages and position 10 is the footer.
        return if (position == items.size - 1) 2 else 1
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): BaseListAdapter<BaseListAdapter.Item, PageModel>.ViewHolder {
        // Any view type other than TYPE_ITEM, such as the 2 used for the last position, gets a
        // footer holder.
        return if (viewType == TYPE_ITEM) PageViewHolder(
            LayoutInflater.from(mContext).inflate(WordsLayoutIds.biz_words_layout_pdf_page_item, parent, false)
        ) else FooterViewHolder(
            LayoutInflater.from(mContext).inflate(WordsLayoutIds.biz_words_item_pdf_footer, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseListAdapter<*, *>.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // 显示 Item.
            val h = holder as PageViewHolder
            val pageModel = items[position]
            // This throws if a page model has a null bitmap.
            h.bindBitmap(pageModel.bitmap!!)

        } else {
            // 显示 Footer.
            val text = if (items.size <= 10) "到底了～" else "最多只能预览10页，请使用其他软件打开～"
            (holder as FooterViewHolder).bindText(text)
        }
    }


    inner class PageViewHolder(itemView: View) : ViewHolder(itemView) {

        fun bindBitmap(bitmap: Bitmap) {
            // 按 A4 纸比例计算 ImageView 尺寸, 竖屏时宽度为屏幕宽, 横屏时高度为屏幕高.
            val dm = mContext.resources.displayMetrics
            val ratio = 1.414  // A4 纸比例.
            val screenW = dm.widthPixels
            val screenH = dm.heightPixels
            // Portrait 1080x1920 gives 1527 high by 1080 wide. Landscape 1920x1080 gives 1080 high
            // by 763 wide. A square screen keeps the full width and height.
            val imageH = if (screenW < screenH) (screenW * ratio).toInt() else screenH
            val imageW = if (screenW > screenH) (screenH / ratio).toInt() else screenW

            // The size is recomputed from the current display metrics and reapplied on every bind.
            itemView.findViewById<ImageView>(WordsViewIds.pdf_page_iv)
                .setLayoutParams(FrameLayout.LayoutParams(imageW, imageH))
            itemView.findViewById<ImageView>(WordsViewIds.pdf_page_iv).setImageBitmap(bitmap)
        }

    }

    inner class FooterViewHolder(itemView: View) : ViewHolder(itemView) {

        fun bindText(text: String) {
            itemView.findViewById<TextView>(WordsViewIds.tv_foot).text = text
        }

    }

    companion object {

        /**
         * Matches the PageModel default type and the value getItemViewType returns for page
         * positions.
         */
        private const val TYPE_ITEM = 1

    }

}
