/*
 * Shows book tags in two three-column grids and opens the next page for the tag the user taps.
 * onCreate inflates the layout, builds both adapters and then requests all tags. The response is
 * split by tagType into the hot and normal lists, and each list feeds its adapter. A tap stores
 * the tag in mSelectedTag and calls openNextPage, which logs the tag name and opens either the
 * book store or the recommendation page, depending on the tag id.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.solvilix.base.android.BaseListAdapter
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityBooktagBinding
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivity
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import navigation.BackPressHandler
import app.tags.TagCheckerAlt
import app.tags.TagCheckerPrimary
import app.tracking.KaoyanTracking

class BookTagActivity : WgActivity() {

    private lateinit var mBinding: BizWordsBookActivityBooktagBinding

    private lateinit var mHotAdapter: BookTagAdapter
    private lateinit var mNormalAdapter: BookTagAdapter

    /**
     * Click positions index these lists directly, so each list must stay in the same order as the
     * items its adapter was given.
     */
    private val hotTags = ArrayList<BookTag>()
    private val normalTags = ArrayList<BookTag>()

    /**
     * Only a click listener sets this, just before openNextPage reads it; reading it before any
     * tap throws because it is lateinit.
     */
    private lateinit var mSelectedTag: BookTag

    override fun findToolbarById(): Toolbar {
        return findViewById(WordBookViewIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsBookActivityBooktagBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The adapters must exist before fetchTags runs, because bindTags writes to them when the
        // response arrives.
        setupAdapters()
        fetchTags()
    }

    private fun setupAdapters() {
        mHotAdapter = BookTagAdapter(this)
        mNormalAdapter = BookTagAdapter(this)


        mBinding.rvHotTags.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvHotTags.adapter = mHotAdapter
        mHotAdapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mSelectedTag = hotTags[position]
                openNextPage()
            }
        })

        mBinding.rvNormalTags.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvNormalTags.adapter = mNormalAdapter
        mNormalAdapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mSelectedTag = normalTags[position]
                openNextPage()
            }
        })
    }

    private fun fetchTags() {
        showProgressDialog()

        val observable = PrileVikService.getInstance(this).getAllTags()
        // Both the success and the error callbacks dismiss the progress dialog, so a failed
        // request leaves the grids empty without leaving the dialog shown.
        observable.bindLifecycle(this).subscribeWithCallbacks(this, { data ->
            bindTags(data)
            dismissProgressDialog()
        }, {
            dismissProgressDialog()
        })
    }

    private fun bindTags(data: PrileVikInnerApi.GetAllTagsData) {
        // Items with tagType 3 go to the hot list and items with 4 to the normal list; any other
        // type is dropped, so a response with neither type leaves both grids empty.
        for (item in data.objects) {
            if (item.tagType == 3) {
                val tag = BookTag(item.id, item.name, item.tagType)
                hotTags.add(tag)
                continue
            }
            if (item.tagType == 4) {
                val tag = BookTag(item.id, item.name, item.tagType)
                normalTags.add(tag)
                continue
            }
        }
        mHotAdapter.setData(BookTagMapper.toTagItems(hotTags, this))
        mNormalAdapter.setData(BookTagMapper.toTagItems(normalTags, this))
    }

    override fun onBackPressed() {
        // The shared back-press handler runs first, and then the superclass does its own back
        // handling.
        BackPressHandler.handle(this)
        super.onBackPressed()
    }

    private fun openNextPage() {
        val tag = mSelectedTag
        KaoyanTracking.trackMelroRiaSkip(tag.name)
        // A tag id that none of the three checkers accepts opens the book store; an id that any
        // checker accepts opens the recommendation question page with the id and name.
        if (!TagCheckerAlt.isAltTag(tag.id) &&
                !TagCheckerPrimary.isSecondaryTag(tag.id) &&
                !TagCheckerPrimary.isPrimaryTag(tag.id)) {
            val intent = BookStoreActivity.newIntent(this, tag.id, true, null)
            startActivity(intent)
        } else {
            val intent = RecommendQuestionActivity.createRouterIntent(this, tag.id, tag.name, true)
            startActivity(intent)
        }
    }
}
