/*
 * Shows a bottom-anchored dialog when the user leaves the book store and walks them through up to
 * three pages in a fixed order: a leave-reason page, a page for typing the book they wanted, and a
 * page linking to an own-book web article. Each page is a ViewState held in a singly linked chain
 * of Node values. onCreate links the chain, may skip the first page, and applies the current page.
 * Page buttons then move `state` forward and apply the new page. All pages share one binding and
 * switch the same three containers, so only the current page's container is visible. Any dismissal
 * sets a preference flag that wasShown reads back.
 */
package bookstore.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookDialogChooseBookBackBinding
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import prefs.PrefsHelper
import abtest3.BbehpcAbTest
import tracking.analytics.Tracker
import ui.dialog.NightModeDialog

@StabilityInferred(parameters = 0)
class BookBackDialog(private val mContext: Context, private val leftSide: Boolean): NightModeDialog(mContext) {

    private val binding = BizWordsBookDialogChooseBookBackBinding.inflate(layoutInflater)
    /**
     * Stays false until onCreate reads the A/B test, so NoBookState must not be applied before
     * that read.
     */
    private var customBookEnabled = false
    /**
     * Starts as a one-node chain with no successor; onCreate appends the later pages before any
     * page can advance.
     */
    private var state: Node<ViewState> = Node(NoBookState())

    /**
     * next is mutable so the chain can be linked after the head node already exists.
     */
    data class Node<T>(
        val data: T,
        var next: Node<T>? = null
    )

    companion object {

        private const val KEY_BACK_DIALOG_SHOW = "book_back_dialog_shown"

        // Returns false until markShown has run once for this preference key.
        fun wasShown(context: Context): Boolean {
            return PrefsHelper.getBoolean(context, KEY_BACK_DIALOG_SHOW, false)
        }

        fun markShown(context: Context) {
            PrefsHelper.putBoolean(context, KEY_BACK_DIALOG_SHOW, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setNightCoverVisible(false)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        customBookEnabled = BbehpcAbTest.isVisible(mContext)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        // Runs on every way the dialog closes, including back press, an outside tap and each
        // explicit dismiss() below, so the flag is set however the user leaves.
        setOnDismissListener {
            markShown(mContext)
        }

        // Pages in order: leave reason -> expected book -> own book
        state.next = Node(ExceptState())
        state.next?.next = Node(OwnerBookState())
        // When not opened from the left side, the head is dropped and the reason page is never
        // shown; the chain then starts at ExceptState.
        if (!leftSide) {
            state = state.next!!
        }
        state.data.apply()

        Tracker.getDefault().newEvent("kaoyan_BookStorePopupView")
            .put("type", if (leftSide) "left" else "botton")
            .track()
    }

    interface ViewState {
        fun apply()
    }

    inner class NoBookState : ViewState {
        override fun apply() = binding.run {
            llBackReason.visibility = View.VISIBLE
            llBookExcept.visibility = View.GONE
            llOwnerBook.visibility = View.GONE

            // With the test on, the button opens a web page and the dialog stays open; with it
            // off, the same button advances to the next page.
            if (customBookEnabled) {
                tvContent.text = "定制我的单词书"
                blNoBook.setOnClickListener {
                    val intent = WebIntentBuilder(mContext)
                        .url("https://web.vocab.example/word-next/ai-custom-book?solvilix_immersive_mode=true")
                        .listener(DefaultWebViewListener::class.java)
                        .build()
                    mContext.startActivity(intent)
                    Tracker.getDefault().newEvent("wordsapp_AIWordListEntryClick")
                        .put("from", "退出书库")
                        .track()
                }
                Tracker.getDefault().newEvent("wordsapp_AIWordListEntryView")
                    .put("from", "退出书库")
                    .track()
            } else {
                tvContent.text = "没找到想背的单词书"
                blNoBook.setOnClickListener {
                    // next is non-null here because NoBookState is only ever the head, which
                    // onCreate always links to ExceptState.
                    state = state.next!!
                    state.data.apply()
                    Tracker.getDefault().newEvent("wordsapp_BookStorePopupClick")
                        .put("type_btn", "没有找到单词书")
                        .track()
                }
            }

            blQuestion.setOnClickListener {
                val intent = WebIntentBuilder(mContext)
                    .url("https://web.vocab.example/words/app/feedback?solvilix_immersive_mode=true")
                    .listener(DefaultWebViewListener::class.java)
                    .build()
                mContext.startActivity(intent)
                Tracker.getDefault().newEvent("kaoyan_BookStorePopupClick")
                    .put("type_btn", "遇到使用问题")
                    .track()
                // The web page is started first and the dialog closed afterwards.
                this@BookBackDialog.dismiss()
            }

            tvCancel.setOnClickListener {
                Tracker.getDefault().newEvent("kaoyan_BookStorePopupClick")
                    .put("type_btn", "暂时离开")
                    .track()
                this@BookBackDialog.dismiss()
            }
        }
    }

    inner class ExceptState : ViewState {
        override fun apply() = binding.run {
            llBackReason.visibility = View.GONE
            llBookExcept.visibility = View.VISIBLE
            llOwnerBook.visibility = View.GONE

            // The watcher keeps the submit button's look and clickability in step with whether the
            // field is empty.
            etBookExcept.addTextChangedListener(SubmitTextWatcher())
            blSubmit.setOnClickListener {
                // Advances only with typed text; if the field is empty (length 0), a click does
                // nothing.
                if (etBookExcept.text?.length ?: 0 > 0) {
                    // Moves to OwnerBookState, the last node, whose next is null, so that page
                    // cannot advance further.
                    state = state.next!!
                    state.data.apply()
                    Tracker.getDefault().newEvent("kaoyan_BookStoreUserSuggestion_Submit")
                        .put("content_detail", "${etBookExcept.text}")
                        .track()
                }
            }

            tvCancelExcept.setOnClickListener {
                this@BookBackDialog.dismiss()
            }
        }
    }

    inner class OwnerBookState : ViewState {
        override fun apply() = binding.run {
            llBackReason.visibility = View.GONE
            llBookExcept.visibility = View.GONE
            llOwnerBook.visibility = View.VISIBLE

            // Opens the article without dismissing, so the dialog is still showing when the user
            // comes back.
            blOwnerBook.setOnClickListener {
                mContext.startActivity(
                    WebIntentBuilder(mContext)
                        .listener(DefaultWebViewListener::class.java)
                        .url("https://web.vocab.example/op/articles/pc/ewitu?solvilix_immersive_mode=true")
                        .build()
                )
            }

            tvCancelOwner.setOnClickListener {
                this@BookBackDialog.dismiss()
            }
        }
    }

    /**
     * Example: typing one character sets alpha 1 and makes submit clickable; deleting it again
     * sets alpha 0.5 and makes it unclickable.
     */
    inner class SubmitTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                binding.blSubmit.alpha = 1f
                binding.blSubmit.isClickable = true
            } else {
                binding.blSubmit.alpha = 0.5f
                binding.blSubmit.isClickable = false
            }
        }

        override fun afterTextChanged(s: Editable) = Unit
    }
}
