/*
 * Shows a bottom-sheet list of the user's word books and lets the user add one word, given by
 * vocabId, to any book or remove it from one. The caller creates the dialog with newInstance and
 * must call setUserCollectionBooks before the view is built. onCreateView then runs initView to
 * wire the buttons and updateBookList to render the books and load the learning settings into
 * local fields. Each book tap changes the row at once, calls the model, and undoes the change if
 * the call fails. Toggling auto-collect and each successful add send the current settings back
 * through updateLastSelectSettings.
 */
package com.solvilix.bay.biz.words.v2.study.favorite.dialog

import tracking.analytics.Tracker
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import renderer.BookItem
import renderer.QuickLearnAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.v2.base.cas.CasApi
import com.solvilix.bay.biz.words.v2.base.cas.CasManager
import com.solvilix.bay.biz.words.v2.study.R
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyFavoriteBookDialogBinding
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeBookModel
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi
import com.solvilix.bay.biz.words.v2.study.favorite.FavoriteBookManager
import com.solvilix.bay.biz.words.v2.study.favorite.view.FavoriteBookRender
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import util.common.DateUtils
import prefs.PrefsHelper
import kotlin.Pair
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 生词本列表弹框
 */
class CustomizeFavoriteDialog : DialogFragment() {

    /**
     * The view model is scoped to this dialog fragment, so it lasts as long as the dialog does.
     */
    private val bookModel by viewModels<CustomizeBookModel>()
    /**
     * Reads the "vocabId" entry that newInstance puts in the arguments bundle, using
     * ArgumentDelegate. If the entry is missing, the cast to String fails at first access.
     */
    private val vocabId: String by ArgumentDelegate()

    private lateinit var binding: BizWordsStudyFavoriteBookDialogBinding
    private lateinit var adapter: QuickLearnAdapter

    /**
     * Set from the count that FavoriteBookRender returns. It goes up by one when an add succeeds
     * and down by one when a delete succeeds.
     */
    private var favoriteCount = 0
    /**
     * Only updateBookList sets this, and only in the VIP branch. The create button's click
     * listener checks it first.
     */
    private var createLimitReached = false
    /**
     * This field and the next two mirror the server learning settings. applyLearningSettings fills
     * them, and updateLastSelectSettings sends all three back.
     */
    private var autoCollect = false
    private var lastAddedBookType = 0
    private var currentBookType = 0

    /**
     * Must be set through setUserCollectionBooks before onCreateView. The field is not stored in
     * the arguments bundle, so a fragment that the system recreates starts without it.
     */
    private lateinit var userCollectionBooks: CustomizeBookModel.CustomizeBookInfo

    companion object {

        /**
         * 打开生词本弹框
         * @param vocabId 需要加入生词本的单词id
         */
        fun newInstance(vocabId: String): CustomizeFavoriteDialog {
            // Puts the word id in the arguments bundle under "vocabId", which is the property name
            // that ArgumentDelegate looks up.
            val dialog = CustomizeFavoriteDialog()
            dialog.arguments = bundleOf(
                "vocabId" to vocabId
            )
            return dialog
        }

        /**
         * 获取最后收藏的生词本信息，包括生词本名称和生词本类型
         */
        fun getLastBookInfo(context: Context): Pair<String, Int> {
            // Both keys end with the user id, so each account keeps its own last book. The given
            // defaults are returned when nothing has been saved yet.
            val userId = UserUtils.getUserId(context)
            val bookName: String =
                PrefsHelper.getString(
                    context,
                    "key_save_to_last_book_name" + userId,
                    ""
                )
            val bookType: Int =
                PrefsHelper.getInt(
                    context,
                    "key_save_to_last_book_type" + userId,
                    0
                )
            return bookName to bookType
        }

        /**
         * Writes the same two per-user keys that getLastBookInfo reads.
         */
        fun saveLastBook(context: Context, bookName: String, bookType: Int) {
            val userId = UserUtils.getUserId(context)
            PrefsHelper.putString(
                context,
                "key_save_to_last_book_name" + userId,
                bookName
            )
            PrefsHelper.putInt(
                context,
                "key_save_to_last_book_type" + userId,
                bookType
            )
        }

    }

    fun setFavoriteCallback(favoriteCallback: FavoriteBookManager.FavoriteCallback?) {
    }

    fun setUserCollectionBooks(userCollectionBooks: CustomizeBookModel.CustomizeBookInfo) {
        this.userCollectionBooks = userCollectionBooks
    }

    private fun initView() {
        // itemAnimator is set to null so that the frequent updateItem calls made by a toggle
        // redraw the row without a change animation.
        adapter = QuickLearnAdapter(requireContext())
        binding.rvWordBooks.adapter = adapter
        binding.rvWordBooks.layoutManager = LinearLayoutManager(requireContext())
        binding.rvWordBooks.itemAnimator = null
        binding.btnCreateWordBook.setOnClickListener {
            // The limit check runs before any network request. Its flag comes from the VIP branch
            // of updateBookList.
            if (createLimitReached) {
                Toast.makeText(requireContext(), "最多只能创建5个自定义生词本", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The block runs only if the remote switch allows it. It closes this dialog, then
            // shows the create dialog on parentFragmentManager with the same vocabId.
            checkUgcAndRun("创建生词本") {
                // 进入创建生词本流程
                dismiss()
                val dialog = CreateFavoriteBookDialog.newInstance()
                dialog.setVocabId(vocabId)
                dialog.show(parentFragmentManager, "CreateFavoriteBookDialog")
                Tracker.getInstance().newEvent("wordsapp_CustomNewWordsNotebookClick")
                    .put("btn_name", "新建")
                    .track()
            }
        }

        binding.btnBuyVip.setOnClickListener {
            // 打开购买会员页面
            val intent = WebIntentBuilder(requireContext())
                .setWebViewListener(DefaultWebViewListener::class.java)
                .setUrl("https://web.wordsapp.example/words/app/vip?utm_source=FunctionPage&utm_medium=CustomNewWordsNotebook&utm_term=amplify&utm_content=wordsvip&utm_campaign=wordsapp_wordsvip&_channel_track_key=CHANNEL_TRACK_KEY")
                .build()
            // This dialog stays open while the web page is showing.
            requireContext().startActivity(intent)

            Tracker.getInstance().newEvent("wordsapp_CustomNewWordsNotebookBuy")
                .track()
        }

        // Each tap flips the flag and its icon, then sends the settings. The tracking event fires
        // only when the flag is turned on.
        binding.ivAutoCollect.setOnClickListener {
            if (autoCollect) {
                binding.ivAutoCollect.setImageResource(R.drawable.biz_words_study_select_gray)
                autoCollect = false
            } else {
                binding.ivAutoCollect.setImageResource(R.drawable.biz_words_study_select_green)
                autoCollect = true

                Tracker.getInstance().newEvent("wordsapp_CustomNewWordsNotebookClick")
                    .put("btn_name", "自动收藏至上次添加单词的生词本")
                    .track()
            }
            updateLastSelectSettings()
        }
    }

    /**
     * 根据会员状态和生词本数量刷新按钮与列表
     */
    private fun updateBookList() {
        // For VIP users the buy button is hidden. At six or more books the create button is only
        // dimmed and stays clickable, and its listener shows the toast. For other users, two or
        // more books swap the create button for the buy button. For example, one book shows
        // create, and two books show buy.
        if (userCollectionBooks.vipStatus.status == "WITHIN_PERIOD") {
            binding.btnBuyVip.isVisible = false
            if (userCollectionBooks.userCollectionBooks.size >= 6) {
                createLimitReached = true
                binding.btnCreateWordBook.alpha = 0.5f
            } else {
                createLimitReached = false
                binding.btnCreateWordBook.alpha = 1.0f
            }
        } else {
            if (userCollectionBooks.userCollectionBooks.size >= 2) {
                binding.btnCreateWordBook.isVisible = false
                binding.btnBuyVip.isVisible = true
            } else {
                binding.btnCreateWordBook.isVisible = true
                binding.btnBuyVip.isVisible = false
            }
        }

        // Returns the row items paired with a count. The adapter is cleared and refilled from
        // position 0, so a repeated call does not duplicate rows.
        val pair = FavoriteBookRender.toBookItems(
            userCollectionBooks,
            itemFavoriteClickListener
        )
        favoriteCount = pair.second
        adapter.clearItems()
        adapter.insertItems(0, pair.first)

        // Runs after the list is filled, so the auto-collect icon matches the settings that came
        // with this book data.
        applyLearningSettings(userCollectionBooks.learningSettings)
    }

    private fun applyLearningSettings(settings: CustomizeFavoriteApi.UserLearningSettings) {
        // Replaces the local values with the server values. Any earlier local toggle is
        // overwritten.
        autoCollect = settings.autoUseLastAddedBookType
        currentBookType = settings.currentBookType
        lastAddedBookType = settings.lastAddedBookType
        if (autoCollect) {
            binding.ivAutoCollect.setImageResource(R.drawable.biz_words_study_select_green)
        } else {
            binding.ivAutoCollect.setImageResource(R.drawable.biz_words_study_select_gray)
        }
    }

    private fun updateLastSelectSettings() {
        // Sends the three current values. The success and failure results are both ignored.
        bookModel.updateLastSelectSettings(
            requireContext(),
            autoCollect,
            currentBookType,
            lastAddedBookType,
            { result ->
                // do nothing
            },
            { t ->
                // do nothing
            }
        )
    }

    // 单词本勾选回调
    private val itemFavoriteClickListener: (BookItem) -> Unit =
        { data ->
            val favoriteBookItem = data as FavoriteBookRender.BookItemData

            val wasFavorite = favoriteBookItem.isFavorite
            if (!wasFavorite) {
                // Optimistic add: the row shows as checked before the request. For example, a book
                // with totalCount 10 shows checked at once and reads 11 if the request succeeds.
                // If it fails, the row goes back to unchecked and the count stays at 10.
                favoriteBookItem.isFavorite = true
                adapter.updateItem(favoriteBookItem)

                bookModel.postWordToFavorites(
                    requireContext(),
                    favoriteBookItem.bookType,
                    vocabId,
                    {
                        // Set before updateLastSelectSettings so that the saved last-added type is
                        // this book's type.
                        lastAddedBookType = favoriteBookItem.bookType
                        resetFavoriteCallback()
                        favoriteCount++
                        // 更新最后一次收藏的记录
                        updateLastSelectSettings()
                        // 刷新列表
                        favoriteBookItem.totalCount++
                        adapter.updateItem(favoriteBookItem)
                    },
                    {
                        // Restores the state from before the tap. totalCount and favoriteCount
                        // were never changed, so they need no rollback.
                        favoriteBookItem.isFavorite = false
                        adapter.updateItem(favoriteBookItem)
                        resetFavoriteCallback()
                    }
                )
            } else {
                // Optimistic removal. This path does not change lastAddedBookType and does not
                // send the settings.
                favoriteBookItem.isFavorite = false
                adapter.updateItem(favoriteBookItem)

                bookModel.deleteWordFromFavorites(
                    requireContext(),
                    favoriteBookItem.bookType,
                    vocabId,
                    {
                        resetFavoriteCallback()
                        // 刷新列表
                        favoriteCount--
                        favoriteBookItem.totalCount--
                        adapter.updateItem(favoriteBookItem)
                    },
                    {
                        // Re-checks the row after a failed delete. The counts are changed only on
                        // success, so they stay as they were.
                        favoriteBookItem.isFavorite = true
                        adapter.updateItem(favoriteBookItem)
                        resetFavoriteCallback()
                    }
                )
            }
        }

    /**
     * Fetches the custom-book switch. A status of 0 runs onAllowed, and any other status shows the
     * deny message instead. A request error shows a generic network toast, and the action does not
     * run.
     */
    private fun checkUgcAndRun(actionName: String, onAllowed: () -> Unit) {
        CasManager.getInstance(requireContext())
            .getCustomBookSwitch()
            .subscribeKt(requireContext(), { ugc ->
                if (ugc.status != 0) {
                    Toast.makeText(requireContext(), buildUgcDenyMessage(ugc, actionName), Toast.LENGTH_SHORT).show()
                    return@subscribeKt
                }
                onAllowed()
            }, {
                Toast.makeText(requireContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
            })
    }

    private fun buildUgcDenyMessage(ugc: CasApi.UgcSwitch, actionName: String): String {
        // A missing or empty end time, or one that fails to parse, leaves time as null. The
        // message then has no time, so "创建生词本" becomes "系统维护中，暂不支持创建生词本".
        val endTime = ugc.adviseDenyTimePeriod?.endTime
        val time = if (!TextUtils.isEmpty(endTime)) {
            try {
                // Converts the server's "yyyy-MM-dd HH:mm:ss" text into the shorter month, day and
                // time form used inside the message.
                DateUtils.convertDateFormat(endTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日HH:mm")
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val timeRange = if (TextUtils.isEmpty(time)) "系统维护中，暂不支持" else "系统维护中，预计" + time + "可"
        return timeRange + actionName
    }

    private fun resetFavoriteCallback() {
    }

    /**
     * Stores and reads each delegated property under its own name in the fragment's arguments. It
     * creates an empty bundle first, so it works on a fragment that has no arguments yet.
     */
    private class ArgumentDelegate : ReadWriteProperty<Fragment, String> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            return thisRef.requireArguments()[property.name] as String
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            thisRef.requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog with the theme that onCreate set through setStyle. onCreate runs
        // before onCreateDialog, so that theme is already in place.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BizWordsStudyFavoriteBookDialogBinding.inflate(inflater, container, false)

        // Without book data the dialog closes itself. It still returns the inflated root, because
        // onCreateView must return a view. dismissAllowingStateLoss is used so the dismiss works
        // even after state has been saved.
        if (!::userCollectionBooks.isInitialized) {
            dismissAllowingStateLoss()
            return binding.root
        }

        initView()
        updateBookList()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is looked up in onStart, after the dialog has its content. It opens
        // fully expanded, and skipCollapsed makes a downward drag dismiss the sheet instead of
        // stopping at a collapsed height.
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
    }

}
