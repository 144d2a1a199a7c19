/*
 * Shows the tab order from ExtContentsStore as a list that can be reordered by dragging, and
 * offers a reset to the default order. The adapter is filled from the stored order when the views
 * are built. Reset writes the default order both to the adapter and back to the store. An applet
 * load started in initViews only triggers a redraw, and its subscription is kept so onDestroy can
 * cancel it.
 */
package com.solvilix.bay.biz.words.speed.setting.subsetting.applet

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import applet.AppletHelper
import com.solvilix.bay.biz.words.R
import com.solvilix.bay.biz.words.databinding.BizWordsActivityAppletContentOrderSettingBinding
import com.solvilix.bay.biz.words.v2.study.setting.ItemMoveCallback
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import ui.words.WordsAdapter
import rx.Subscription
import study.tabs.ExtContentsStore

class AppletContentOrderSettingActivity : WgActivity() {

    private var subscription: Subscription? = null
    private lateinit var binding: BizWordsActivityAppletContentOrderSettingBinding

    override fun findToolbarById(): Toolbar {
        return findViewById(R.id.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsActivityAppletContentOrderSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        val adapter = WordsAdapter(this)
        binding.rvExtContent.adapter = adapter
        binding.rvExtContent.layoutManager = LinearLayoutManager(this)
        // Drag gestures on the list go through ItemMoveCallback, which works on this same adapter.
        val callback: ItemTouchHelper.Callback = ItemMoveCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.rvExtContent)

        val activity = this
        // Reset both shows and saves the default order, so a later loadTabOrder returns it.
        binding.tvReset.setOnClickListener {
            val tabs = ExtContentsStore.defaultTabOrder()
            adapter.setContentKeys(tabs, true)
            ExtContentsStore.saveTabOrder(activity, tabs)
        }
        adapter.setContentKeys(ExtContentsStore.loadTabOrder(this), true)


        // The callback only redraws the rows. The finishing/destroyed check keeps it from touching
        // the adapter once the activity is ending.
        subscription = AppletHelper.loadApplets(this) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        // Unsubscribes before super.onDestroy so a pending applet load stops calling back into
        // this activity, then clears the field.
        val temp = subscription
        if (temp != null && !temp.isUnsubscribed) {
            temp.unsubscribe()
        }
        subscription = null

        super.onDestroy()
    }
}
