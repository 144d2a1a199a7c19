/*
 * Wires the book store view's callbacks to model requests and screen launches. setParams stores
 * the tab, tag and source values, then fetchTags shows a progress dialog and loads tabs. The tags
 * inside those tabs are cached by id in tagsById, and later launches read their display names from
 * that cache. The fixedTagId value decides whether the tab dialog or the tag notice is shown. A
 * status coordinator pushes book library statuses to the view; onResume refreshes it and onDetach
 * disposes it.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.mvp.presenter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.book.activity.BookSearchActivity
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.model.BookStoreModelContract
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.view.BookStoreView2
import com.solvilix.bay.biz.words.v2.book.bookstore.status.BookLibraryStatus
import com.solvilix.bay.biz.words.v2.book.bookstore.status.BookLibraryStatusCoordinator
import com.solvilix.bay.biz.words.v2.book.bookstore.view.BookStoreTagsView
import com.solvilix.bay.biz.words.v2.book.helper.BookSelectHelper
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivityV2
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

import mvp.BasePresenter

class BookStorePresenter(mContext: Context) : BasePresenter<BookStoreModelContract, BookStoreView2>(), BookStoreActions {

    val context: Context = mContext

    /**
     * Comes from setParams. When it is null or empty, the show methods fill it from the model's
     * last saved tag id, which a long click on a book item stores.
     */
    private var currentTabId: String? = null
    private var tagId: String? = null
    private var fixedTagId: String? = null
    private var fromSource: Boolean = false

    /**
     * Filled by applyV2Tabs and read to get display names for category launches. The code only
     * writes to it, so tags from earlier fetches stay, and a duplicate id keeps the last tab's
     * data.
     */
    private val tagsById: MutableMap<String, PrileVikApi.TagData> = mutableMapOf()

    /**
     * The cast requires the presenter's context to be a WgActivity; any other Context throws
     * ClassCastException when the presenter is built.
     */
    private val bookSelectHelper: BookSelectHelper = BookSelectHelper(mContext as WgActivity)

    /**
     * The listener forwards each status map straight to the view, so statuses reach the view only
     * while it is attached.
     */
    private val libraryStatusCoordinator: BookLibraryStatusCoordinator =
            BookLibraryStatusCoordinator(mContext, object : BookLibraryStatusCoordinator.StatusListener {
                override fun onStatusesChanged(statuses: Map<String, BookLibraryStatus>) {
                    view.updateBookStatuses(statuses)
                }
            })

    override fun onAttach() {
        view.setOnRefresh {
            context.startActivity(BookSearchActivity.newIntent(context, fromSource))
        }

        view.setOnLoadMore { page, limit, tagId ->
            model.fetchBooksByTag(page, limit, tagId)
        }

        view.setOnLoadBooks { page, limit, tabId, tagId ->
            model.fetchBooksByTagV2(page, limit, tabId, tagId)
        }

        // 加入教材
        view.setOnBookAdded { tagId, book ->
            if (book.id.startsWith("customBook")) {
                // Custom books skip normal selection and open a recommended category instead. For
                // example, "customBookCet4" maps to "zkvse". Any other id that starts with
                // "customBook" uses the else value.
                val defaultCATId = when (book.id) {
                    "customBookPg" -> "bbohes"
                    "customBookCet4" -> "zkvse"
                    "customBookCet6" -> "ksxwl"
                    "customBookAleus" -> "aleus"
                    "customBookOdihq" -> "odihq"
                    else -> "bcyiou"
                }
                // The title is read with !! from tagsById, so the mapped category id must already
                // be cached by an earlier fetchTags.
                context.startActivity(
                        RecommendQuestionActivityV2.launcher.createStrictIntent(context, defaultCATId, tagsById[defaultCATId]!!.name, fromSource)
                )
            } else {
                // the last matching activity wins
                val selected = model.getBookFissionActivities(tagId).lastOrNull { book.id == it.book.id }
                // A matching fission activity's status is fetched before selecting, so the extras
                // carry whether it is completed and its URL. If the fetch fails, no selection
                // happens and only the HTTP error toast may appear.
                if (selected != null) {
                    model.fetchActivityStatus(selected.bookActivityId, { activityStatus ->
                        val extras = Bundle().apply {
                            putBoolean("param_key_unlocked", activityStatus.isCompleted())
                            putString("param_key_url", selected.bookActivityUrl)
                        }
                        bookSelectHelper.selectBookWithExtras(book, fromSource, extras)
                    }, needToastHttpError = true)
                } else {
                    // Without a matching activity, the book is selected without extras.
                    bookSelectHelper.selectBook(book, fromSource)
                }
            }
        }
        // Notifications are loaded before the item is shown. An empty list or a failed request
        // falls back to showBookItem; only a non-empty list shows the notifications.
        view.setOnBookItemClick { tagId, itemView ->
            // 预先获取 Notification 信息
            model.fetchTagNotifications(tagId,
                onSuccess = { data ->
                    if (data.objects.isEmpty()) {
                        view.showBookItem(itemView)
                        return@fetchTagNotifications
                    }
                    view.showTagNotifications(itemView, data)
                },
                onFailure = {
                    view.showBookItem(itemView)
                }
            )
        }

        // Like the custom-book path, this reads the tag's name with !!, so tagId must be in
        // tagsById.
        view.setOnCategoryClick { tagId ->
            context.startActivity(
                RecommendQuestionActivityV2.launcher.createPartialIntent(context, tagId, tagsById[tagId]!!.name, fromSource)
            )
        }

        // The saved id becomes the fallback for currentTabId the next time tags are shown.
        view.setOnBookItemLongClick { tagId ->
            model.saveLastTagId(tagId)
        }
    }

    /**
     * Only the coordinator and the view are released here; bookSelectHelper stays alive until
     * onDestroy.
     */
    override fun onDetach() {
        libraryStatusCoordinator.dispose()
        view.release()
    }

    override fun onResume() {
        libraryStatusCoordinator.refresh()
    }

    override fun onDestroy() {
        bookSelectHelper.dispose()
    }

    private inner class FetchV1TagsSuccess : (PrileVikInnerApi.GetAllTagsData) -> Unit {

        override fun invoke(data: PrileVikInnerApi.GetAllTagsData) {
            view.dismissProgressDialog()
            applyV1Tags(data)
            showBooks()
        }
    }

    private inner class FetchV1TagsError : (Throwable?) -> Unit {

        override fun invoke(error: Throwable?) {
            view.dismissProgressDialog()
        }
    }

    /**
     * The progress dialog shown here is dismissed on both the success and the failure path of
     * fetchV2Tags.
     */
    override fun fetchTags(from: String) {
        view.showProgressDialog()
        fetchV2Tags()
    }

    private fun fetchV2Tags() {
        // On success, the order is dismiss, cache tags, then show. A non-null fixedTagId leads to
        // showTabBooks and the dialog; otherwise showTagBooks shows the notice.
        model.fetchTagsV2(
                onSuccess = { tabs ->
                    view.dismissProgressDialog()
                    applyV2Tabs(tabs)
                    if (fixedTagId != null) {
                        showTabBooks()
                    } else {
                        showTagBooks()
                    }
                },
                onFailure = {
                    view.dismissProgressDialog()
                },
                needToastHttpError = true
        )
    }

    private fun toTagItems(list: List<PrileVikApi.TagData>): MutableList<BookStoreTagsView.TagGroup> {
        val items = mutableListOf<BookStoreTagsView.TagGroup>()
        for (tag in list) {
            val item = BookStoreTagsView.TagGroup()
            item.groupId = tag.id
            item.groupName = tag.name
            item.groupType = tag.tagType
            items.add(item)
        }
        return items
    }

    /**
     * Each tab becomes one group that carries its tags. The group preselects the first tag's id,
     * or a fixed fallback string when the tab has no tags.
     */
    private fun toTabItems(list: List<BookFissionApi.BookTab>): MutableList<BookStoreTagsView.TagGroup> {
        val items = mutableListOf<BookStoreTagsView.TagGroup>()
        for (tab in list) {
            val item = BookStoreTagsView.TagGroup()
            item.groupId = tab.id
            item.groupName = tab.name
            item.tags = tab.tags
            item.selectedTagId = if (tab.tags.isEmpty()) "aaaaa" else tab.tags[0].id
            items.add(item)
        }
        return items
    }

    private fun applyV1Tags(data: PrileVikInnerApi.GetAllTagsData) {
        for (tag in data.objects) {
            tagsById[tag.id] = tag
        }
        moveDefaultTagToFront(data)
        val tagsList = toTagItems(data.objects)
        view.showTags(tagsList)
    }

    /**
     * Flattens every tab's tags into tagsById before the groups reach the view, so category clicks
     * can find names.
     */
    private fun applyV2Tabs(tabs: BookFissionApi.BookTabs) {
        for (item in tabs.objects) {
            for (tag in item.tags) {
                tagsById[tag.id] = tag
            }
        }
        val tagsList = toTabItems(tabs.objects)
        view.showTags(tagsList)
    }

    private fun showBooks() {
        if (TextUtils.isEmpty(currentTabId)) {
            currentTabId = model.getLastTagId()
        }
        if (!TextUtils.isEmpty(currentTabId)) {
            view.showCategory(currentTabId!!)
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. If neither the parameter nor the saved id yields
     * a value, nothing is shown.
     */
    private fun showTagBooks() {
        if (TextUtils.isEmpty(currentTabId)) {
            currentTabId = model.getLastTagId()
        }
        if (!TextUtils.isEmpty(currentTabId)) {
            view.showNotice(currentTabId!!, this.tagId)
        }
    }

    /**
     * Same fallback as showTagBooks, but it opens the dialog with fixedTagId, which the caller
     * checked was non-null.
     */
    private fun showTabBooks() {
        if (TextUtils.isEmpty(currentTabId)) {
            currentTabId = model.getLastTagId()
        }
        if (!TextUtils.isEmpty(currentTabId)) {
            view.showDialog(currentTabId!!, fixedTagId)
        }
    }

    private fun moveDefaultTagToFront(data: PrileVikInnerApi.GetAllTagsData) {
        val defaultTag = data.objects.firstOrNull {
            it.id == "bbohes"
        }
        if (defaultTag != null) {
            data.objects.remove(defaultTag)
            data.objects.add(0, defaultTag)
        }
    }

    /**
     * Shows the empty state without requesting any data.
     */
    override fun refresh() {
        view.showEmptyState()
    }

    /**
     * Only stores the values, so it must run before fetchTags and before the view's callbacks
     * fire, because they read these fields.
     */
    override fun setParams(currentTabId: String?, tagId: String?, fixedTagId: String?, fromSource: Boolean, practiceWithAutoNext: Boolean) {
        this.currentTabId = currentTabId
        this.tagId = tagId
        this.fixedTagId = fixedTagId
        this.fromSource = fromSource
    }
}
