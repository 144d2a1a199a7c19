/*
 * RecyclerView adapter that lists dictionary choices for one favorite book inside a bottom dialog.
 * Each row shows an item's name. Tapping a row asks the activity's view model to switch that
 * book's dictionary to the item's id. On success, DictUpdateSuccess dismisses the dialog,
 * refreshes and toasts; on failure, DictUpdateFailure only toasts. The dialog arrives through a
 * Ref.ObjectRef, a mutable holder whose element must be set before a successful update returns,
 * because the success callback dereferences it with !!.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.MyFavoriteBookRender
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi
import com.solvilix.biz.wg.base.dialog.WgBottomDialog
import kotlin.jvm.internal.Ref
import app.lexicon.resource.LexiconLayoutIds

class DictListAdapter(
    private val items: List<CustomizeFavoriteApi.DictItem>,
    private val activity: MyFavoriteBookActivity,
    private val data: MyFavoriteBookRender.MyFavoriteBookData,
    private val dictDialog: Ref.ObjectRef<WgBottomDialog>
) : RecyclerView.Adapter<MyFavoriteBookActivity.DictViewHolder>() {

    override fun onBindViewHolder(holder: MyFavoriteBookActivity.DictViewHolder, position: Int) {
        // RecyclerView passes positions in 0 until items.size, matching what getItemCount reports.
        val item = items[position]
        holder.dictName.text = item.name
        // The listener is replaced on every bind, so a recycled holder always acts on the item it
        // currently shows.
        holder.itemView.setOnClickListener { view ->
            val vm = MyFavoriteBookActivity.getViewModelOf(activity)
            vm.updateCollectionBookDict2(
                activity, data.bookType,
                item.id,
                DictUpdateSuccess(
                    dictDialog = dictDialog,
                    activity = activity
                ),
                DictUpdateFailure(activity)
            )
            // The analytics click hook runs right after the update request is issued; the outcome
            // arrives only through the two callbacks.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyFavoriteBookActivity.DictViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val v = LayoutInflater.from(parent.context)
            .inflate(LexiconLayoutIds.biz_words_lexicon_dict_list_item, parent, false)
        return MyFavoriteBookActivity.DictViewHolder(v)
    }

    /**
     * Equal to items.size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
