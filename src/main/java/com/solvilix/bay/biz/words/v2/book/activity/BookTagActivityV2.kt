/*
 * Lists book tags in two four-column grids over a themed background and sends a tapped tag to the
 * book store or to a recommendation page. onCreate inflates the layout, loads the light or dark
 * background through Glide, sets the status bar and title fonts, builds the adapters and only then
 * requests all tags. The response is split by tagType into the hot and normal lists that feed the
 * adapters. A tap stores the tag in mSelectedTag and calls openNextPage, which checks the id
 * against the tag checkers and one literal id before choosing the target screen.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.solvilix.base.android.BaseListAdapter
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityBooktagV2Binding
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivityV2
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.ui.text.FontHelper
import navigation.BackPressHandler
import app.tags.TagCheckerAlt
import app.tags.TagCheckerPrimary
import com.bumptech.glide.request.target.CustomTarget as DrawableTarget
import app.tracking.KaoyanTracking
import com.bumptech.glide.request.transition.Transition
import words.widget.res.WordsWidgetDrawables

class BookTagActivityV2 : WgActivity() {

    private lateinit var mBinding: BizWordsBookActivityBooktagV2Binding

    private lateinit var mHotAdapter: BookTagAdapter
    private lateinit var mNormalAdapter: BookTagAdapter

    /**
     * Click positions index these lists directly, so each list must stay in the same order as the
     * items its adapter was given.
     */
    private val hotTags = ArrayList<BookTag>()
    private val normalTags = ArrayList<BookTag>()

    /**
     * It is lateinit, and only a click listener writes it, right before openNextPage reads it.
     */
    private lateinit var mSelectedTag: BookTag

    override fun findToolbarById(): Toolbar {
        return findViewById(WordBookViewIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsBookActivityBooktagV2Binding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // This must run after setContentView because it looks up ll_wrapper in the inflated
        // layout; before that, findViewById would find no view.
        setupBackground()
        StatusBarUtil.setTranslucentStatus(this)
        setupAdapters()
        setupTypefaces()
        // Fetching comes last so that both adapters exist when bindTags fills them.
        fetchTags()
    }

    private fun setupTypefaces() {
        mBinding.tvTypeTitle.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        mBinding.tvTypeTitle.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        mBinding.tvNormalTag.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
    }

    /**
     * Glide target that sets the drawable as the group's background rather than an image source.
     * Clearing puts the placeholder in its place.
     */
    class BackgroundTarget(private val group: ViewGroup) : DrawableTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            this.group.background = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            this.group.background = placeholder
        }
    }

    /**
     * Dark mode is checked once, when this runs, to pick the drawable; Glide.with(this) ties the
     * load to this activity's lifecycle.
     */
    private fun setupBackground() {
        Glide.with(this)
            .load(if (ThemeUtils.isDarkMode()) WordsWidgetDrawables.biz_words_widget_bg_main_dark
            else WordsWidgetDrawables.biz_words_widget_bg_main)
            .into(BackgroundTarget(findViewById(WordBookViewIds.ll_wrapper)))
    }

    private fun setupAdapters() {
        mHotAdapter = BookTagAdapter(this)
        mNormalAdapter = BookTagAdapter(this)


        mBinding.rvHotTags.layoutManager = GridLayoutManager(this, 4)
        mBinding.rvHotTags.adapter = mHotAdapter
        mHotAdapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mSelectedTag = hotTags[position]
                openNextPage()
            }
        })

        mBinding.rvNormalTags.layoutManager = GridLayoutManager(this, 4)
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
        // Both callbacks dismiss the progress dialog, so an error leaves the grids empty without
        // leaving the dialog shown.
        observable.bindLifecycle(this).subscribeWithCallbacks(this, { data ->
            bindTags(data)
            dismissProgressDialog()
        }, {
            dismissProgressDialog()
        })
    }

    private fun bindTags(data: PrileVikInnerApi.GetAllTagsData) {
        // Items with tagType 3 go to the hot list and items with 4 to the normal list; any other
        // type is skipped, so a response with neither type leaves both grids empty.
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
        BackPressHandler.handle(this)
        super.onBackPressed()
    }

    private fun openNextPage() {
        val tag = mSelectedTag
        KaoyanTracking.trackMelroRiaSkip(tag.name)
        // For example, a tag id that passes none of the three checkers and is not the literal
        // below (compared ignoring case) opens the book store with that id. An id that any checker
        // accepts, or that literal in any letter case, opens RecommendQuestionActivityV2 with the
        // id and name.
        if (!TagCheckerAlt.isAltTag(tag.id) &&
                !TagCheckerPrimary.isSecondaryTag(tag.id) &&
                !TagCheckerPrimary.isPrimaryTag(tag.id) &&
                !tag.id.equals("Odihq", ignoreCase = true)) {
            val intent = BookStoreActivity.newIntent(this, tag.id, true, null)
            startActivity(intent)
        } else {
            val intent = RecommendQuestionActivityV2.launcher.createIntent(this, tag.id, tag.name, true)
            startActivity(intent)
        }
    }
}
