/*
 * A bottom dialog that follows the creation of a custom word book and offers to learn the book,
 * share it, or build a study group with friends. Its arguments come from newInstance and are read
 * back through the delegate classes. Its per-channel callbacks are set by the caller after
 * construction. Every share path requests an invitation code through the book fission service and
 * stores it in shareCode before opening CustomBookShareCodeDialog2. That dialog's channel
 * callbacks forward a study-group flag and the stored code to this dialog's callbacks. A failed
 * request shows a toast and dismisses, and each button click sends one tracking event.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlin.properties.ReadWriteProperty
import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.v2.book.BookStyleIds
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookCustomBookTipDialogBinding
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import tracking.analytics.Tracker
import click.SafeClickListener

/**
 * Build it through newInstance, because the argument delegates cast whatever the bundle holds
 * under their property names and fail when a key is absent.
 */
class CustomBookTipDialog : DialogFragment() {

    /**
     * Assigned in onCreateView just before initView runs, and every click handler reads it, so
     * nothing may touch it before the view is created.
     */
    private lateinit var binding: BizWordsBookCustomBookTipDialogBinding
    /**
     * Share callbacks get true when sharing follows study-group creation and false for a plain
     * book share, plus the stored share code. They are held only in fields, so a recreated
     * instance has none until they are set again, and ?.invoke then does nothing.
     */
    private var xhsShareCallback: ((Boolean, String) -> Unit)? = null
    private var codeShareCallback: ((Boolean, String) -> Unit)? = null
    private var wxFriendShareCallback: ((Boolean, String) -> Unit)? = null
    private var wxShareCallback: ((Boolean, String) -> Unit)? = null
    private var qqShareCallback: ((Boolean, String) -> Unit)? = null
    /**
     * Receives the bookId argument when either learn button is tapped.
     */
    private var bookLearnCallback: ((String) -> Unit)? = null

    /**
     * Set in the success branches of the invitation code requests, which run before any share
     * dialog is shown. The !! in the share callbacks relies on that order.
     */
    private var shareCode: String? = null

    /**
     * Each delegate looks up the bundle key equal to the property name, so these names must stay
     * identical to the keys that newInstance writes. The values are read from the bundle on every
     * access, not cached.
     */
    private val haveStudyGroup by HaveStudyGroupArgDelegate(this)
    private val bookId by BookIdArgDelegate(this)
    private val bookName by BookNameArgDelegate(this)

    companion object {
        // Arguments are kept by the fragment framework across recreation, unlike the callback
        // fields, which the caller has to set again.
        fun newInstance(haveStudyGroup: Boolean, bookId: String, bookName: String): CustomBookTipDialog {
            return CustomBookTipDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("haveStudyGroup", haveStudyGroup)
                    putString("bookId", bookId)
                    putString("bookName", bookName)
                }
            }
        }
    }

    /**
     * The setters only store the lambda, and a later call replaces an earlier one. They must be
     * called before the user taps a button, or that tap reaches no listener.
     */
    fun setOnBookLearn(onBookLearn: (String) -> Unit) {
        bookLearnCallback = onBookLearn
    }

    fun setOnCodeShare(onCodeShare: (Boolean, String) -> Unit) {
        codeShareCallback = onCodeShare
    }

    fun setOnQQShare(onQQShare: (Boolean, String) -> Unit) {
        qqShareCallback = onQQShare
    }

    fun setOnWxFriendShare(onWxFriendShare: (Boolean, String) -> Unit) {
        wxFriendShareCallback = onWxFriendShare
    }

    fun setOnWxShare(onWxShare: (Boolean, String) -> Unit) {
        wxShareCallback = onWxShare
    }

    fun setOnXhsShare(onXhsShare: (Boolean, String) -> Unit) {
        xhsShareCallback = onXhsShare
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frame is removed here and the window is sized in onStart, so the look comes from the
        // style resource plus that layout.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            BookStyleIds.BookBottomSheetDialog
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the DialogFragment attaches the returned root itself.
        binding = BizWordsBookCustomBookTipDialogBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        // Exactly one of the two containers is visible. For example, haveStudyGroup = true shows
        // llHasStudyGroup and hides llNoStudyGroup.
        if (haveStudyGroup) {
            binding.llHasStudyGroup.isVisible = true
            binding.llNoStudyGroup.isVisible = false
        } else {
            binding.llHasStudyGroup.isVisible = false
            binding.llNoStudyGroup.isVisible = true
        }

        // Opens the introduction article and records the click. The tracking call does not wait
        // for the article to open.
        binding.tvIntroduce.setOnClickListener {
            openShareArticle()
            trackInviteClick("「什么是长期战队」")
        }

        binding.tvTitle.text = "成功创建《${bookName}》"
        binding.blWithFriends.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // Fetches a code first, then creates the study group, then requests a code again.
                // The share dialog reads shareCode, replaced by the result of this second request.
                fetchCode {
                    BookFissionApiService
                        .getInstance(requireContext())
                        .createStudyGroup(
                            BookFissionApi.CreateStudyGroupBody(
                                name = bookName,
                                withBookId = bookId
                            )
                        )
                        .subscribeKt(requireContext(), {
                            // createStudyGroup reports success through a plain callback, so a
                            // coroutine is launched to collect the second code request.
                            // flowOn(Dispatchers.IO) moves only the upstream work to IO, while
                            // collection runs on the lifecycle scope's dispatcher.
                            lifecycleScope.launch {
                                BookFissionApiService
                                    .getInstance(requireContext())
                                    .createInvitationCodeKt(bookId)
                                    .flowOn(Dispatchers.IO)
                                    .bayCollect(requireContext(), {
                                        shareCode = it.code
                                        // Every forwarded call on this path passes true, which
                                        // marks a share made after study-group creation.
                                        CustomBookShareCodeDialog2.newInstance()
                                            .apply {
                                                setXhsShareCallback {
                                                    xhsShareCallback?.invoke(true, shareCode!!)
                                                }
                                                setCodeShareCallback {
                                                    codeShareCallback?.invoke(true, shareCode!!)
                                                }
                                                setWxShareCallback {
                                                    wxShareCallback?.invoke(true, shareCode!!)
                                                }
                                                setWxFriendShareCallback {
                                                    wxFriendShareCallback?.invoke(true, shareCode!!)
                                                }
                                                setQqShareCallback {
                                                    qqShareCallback?.invoke(true, shareCode!!)
                                                }
                                            }
                                            .show(
                                                parentFragmentManager,
                                                "CustomBookShareDialog"
                                            )
                                    }, {
                                        // A failed second code request ends the whole flow. The
                                        // user sees a toast and this dialog closes, even though
                                        // the study group was already created.
                                        Toast.makeText(
                                            requireContext(), "生成分享码失败", Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        dismiss()
                                    })
                            }
                        }, {
                            // A failed createStudyGroup shows the same code-failure toast text and
                            // also closes the dialog.
                            Toast.makeText(
                                requireContext(), "生成分享码失败", Toast.LENGTH_SHORT
                            )
                                .show()
                            dismiss()
                        })
                }
                // Tracking runs as soon as the tap happens, before any request has finished, so
                // the event is sent whatever the outcome.
                trackInviteClick("和好友组队一起学")
            }
        })
        // Same steps as blShareBook below: one code request, then the share dialog. Each channel
        // forwards false because no study group is involved.
        binding.blShareBookV2.setOnClickListener {
            fetchCode {
                CustomBookShareCodeDialog2.newInstance()
                    .apply {
                        setXhsShareCallback {
                            xhsShareCallback?.invoke(false, shareCode!!)
                        }
                        setCodeShareCallback {
                            codeShareCallback?.invoke(false, shareCode!!)
                        }
                        setWxShareCallback {
                            wxShareCallback?.invoke(false, shareCode!!)
                        }
                        setWxFriendShareCallback {
                            wxFriendShareCallback?.invoke(false, shareCode!!)
                        }
                        setQqShareCallback {
                            qqShareCallback?.invoke(false, shareCode!!)
                        }
                    }
                    .show(
                        parentFragmentManager,
                        "CustomBookShareDialog"
                    )
            }
            trackInviteClick("分享单词书")
        }
        // blLearn and blLearnV2 do the same thing and differ only in the tracked button name. The
        // callback runs before dismiss, so it gets bookId while this fragment is still attached.
        binding.blLearn.setOnClickListener {
            bookLearnCallback?.invoke(bookId)
            dismiss()
            trackInviteClick("我先学")
        }
        binding.blLearnV2.setOnClickListener {
            bookLearnCallback?.invoke(bookId)
            dismiss()
            trackInviteClick("学习此书")
        }

        binding.blShareBook.setOnClickListener {
            fetchCode {
                CustomBookShareCodeDialog2.newInstance()
                    .apply {
                        setXhsShareCallback {
                            xhsShareCallback?.invoke(false, shareCode!!)
                        }
                        setCodeShareCallback {
                            codeShareCallback?.invoke(false, shareCode!!)
                        }
                        setWxShareCallback {
                            wxShareCallback?.invoke(false, shareCode!!)
                        }
                        setWxFriendShareCallback {
                            wxFriendShareCallback?.invoke(false, shareCode!!)
                        }
                        setQqShareCallback {
                            qqShareCallback?.invoke(false, shareCode!!)
                        }
                    }
                    .show(
                        parentFragmentManager,
                        "CustomBookShareDialog"
                    )
            }
            trackInviteClick("分享单词书")
        }

        // Closes without calling any callback, so the caller learns of it only through the
        // fragment's own dismissal.
        binding.ivClose.setOnClickListener {
            dismiss()
            trackInviteClick("取消")
        }
    }

    /**
     * Each call sends a fresh createInvitationCodeKt request for bookId. On success it overwrites
     * shareCode and then runs success. On failure it shows a toast, dismisses this dialog and
     * never runs success. The job belongs to lifecycleScope, so destroying the fragment cancels
     * it.
     */
    private fun fetchCode(success: () -> Unit) {
        lifecycleScope.launch {
            BookFissionApiService
                .getInstance(requireContext())
                .createInvitationCodeKt(bookId)
                .flowOn(Dispatchers.IO)
                .bayCollect(requireContext(), {
                    shareCode = it.code
                    success.invoke()
                }, {
                    Toast.makeText(
                        requireContext(), "生成分享码失败", Toast.LENGTH_SHORT
                    )
                        .show()
                    dismiss()
                })
        }
    }

    /**
     * Builds a web-page intent that names DefaultWebViewListener as its listener class, then
     * starts it from the fragment's context.
     */
    private fun openShareArticle() {
        val intent = WebIntentBuilder(requireContext())
            .url("https://web.example/cms/articles/vkyvp?source=ARTICLE_SHARE")
            .listener(DefaultWebViewListener::class.java)
            .build()
        requireContext().startActivity(intent)
    }

    /**
     * Every button shares one event name and is told apart only by the button_name parameter.
     */
    private fun trackInviteClick(buttonName: String) {
        Tracker.getDefault()
            .newEvent("wordsapp_CustomWordbook_inviteclick")
            .param("button_name", buttonName)
            .send()
    }

    // Reads and writes the fragment argument named after the delegated property.
    private class BookIdArgDelegate(
        private val owner: CustomBookTipDialog

    ) : ReadWriteProperty<Any?, String> {

        /**
         * A missing bundle is replaced with an empty one so that requireArguments does not throw.
         * A missing key still yields null, and casting null to the non-null String then fails.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): String {
            if (owner.arguments == null) {
                owner.arguments = Bundle()
            }
            return owner.requireArguments()[property.name] as String
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            if (owner.arguments == null) {
                owner.arguments = Bundle()
            }
            // bundleOf builds a one-entry bundle, and putAll copies that entry under the property
            // name, replacing any value already there.
            owner.requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    /**
     * Same logic as BookIdArgDelegate, applied to the bookName key.
     */
    private class BookNameArgDelegate(
        private val owner: CustomBookTipDialog
    ) : ReadWriteProperty<Any?, String> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): String {
            if (owner.arguments == null) {
                owner.arguments = Bundle()
            }
            return owner.requireArguments()[property.name] as String
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            if (owner.arguments == null) {
                owner.arguments = Bundle()
            }
            owner.requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    /**
     * Same logic for a Boolean. The value comes from putBoolean in newInstance, so it casts to
     * Boolean only when that key was written.
     */
    private class HaveStudyGroupArgDelegate(
        private val owner: CustomBookTipDialog

    ) : ReadWriteProperty<Any?, Boolean> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
            if (owner.arguments == null) {
                owner.arguments = Bundle()
            }
            return owner.requireArguments()[property.name] as Boolean
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            if (owner.arguments == null) {
                owner.arguments = Bundle()
            }
            owner.requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists once the dialog is started, and the ?. calls skip this when there is
        // no dialog. It stretches to full width, wraps its content height and sits at the bottom
        // of the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }
}
