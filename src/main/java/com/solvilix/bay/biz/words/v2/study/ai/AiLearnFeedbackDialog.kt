/*
 * Shows a bottom-anchored dialog where the user rates an AI answer by picking one of three
 * feedback types, can type text, and submits it to the ask-AI API. newInstance writes the answer
 * id and custom flag into the fragment arguments, and argument delegates read them back. Picking a
 * type stores it in selectedType, restyles the three type views and arms the submit button.
 * Submitting launches a coroutine, and its response handler dismisses the dialog and shows a
 * toast.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonElement
import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyAskAiFeedbackDialogBinding
import com.solvilix.biz.wg.base.http.WgRespException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.solvilix.kaoyan.R

class AiLearnFeedbackDialog : DialogFragment() {
    private lateinit var binding: BizWordsStudyAskAiFeedbackDialogBinding
    /**
     * Looked up in arguments under "answerId", the property name the delegate uses as key; if that
     * key is missing, the delegate's cast throws.
     */
    private val answerId: String by StringArgumentDelegate(this)
    private val isCustom: Boolean by BooleanArgumentDelegate(this)
    /**
     * One shared drawable instance goes to whichever type view is chosen, while the other two each
     * get a freshly loaded item drawable.
     */
    private val unselectedBackground = GradientSpinnerDrawable()
    /**
     * -1 means no type chosen yet; the click listeners only ever set 1, 2 or 3, and that number is
     * sent as the feedback type.
     */
    private var selectedType = -1
    /**
     * Lazy because requireContext only works once the fragment is attached, not at construction.
     */
    private val apiService by lazy { AskAiApiService.getOrCreate(requireContext()) }

    companion object {
        fun newInstance(answerId: String, isCustom: Boolean): DialogFragment {
            val fragment = AiLearnFeedbackDialog()
            fragment.arguments = Bundle().apply {
                // These keys must equal the delegated property names, since both delegates look
                // values up by property.name.
                putString("answerId", answerId)
                putBoolean("isCustom", isCustom)
            }
            return fragment
        }
    }

    private fun bindClickListeners() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvFeedbackType1.setOnClickListener {
            selectFeedbackType(1)
        }
        binding.tvFeedbackType2.setOnClickListener {
            selectFeedbackType(2)
        }
        binding.tvFeedbackType3.setOnClickListener {
            selectFeedbackType(3)
        }
    }

    /**
     * Example: type 2 puts unselectedBackground on the second view and the item drawable on views
     * 1 and 3; a value outside 1–3 would still update selectedType and the button but change no
     * background.
     */
    private fun selectFeedbackType(type: Int) {
        this.selectedType = type
        updateSubmitButton()
        when (type) {
            1 -> {
                binding.tvFeedbackType1.setBackgroundDrawable(unselectedBackground)
                binding.tvFeedbackType2.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.biz_words_study_bg_ask_ai_item))
                binding.tvFeedbackType3.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.biz_words_study_bg_ask_ai_item))
            }
            2 -> {
                binding.tvFeedbackType1.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.biz_words_study_bg_ask_ai_item))
                binding.tvFeedbackType2.setBackgroundDrawable(unselectedBackground)
                binding.tvFeedbackType3.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.biz_words_study_bg_ask_ai_item))
            }
            3 -> {
                binding.tvFeedbackType1.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.biz_words_study_bg_ask_ai_item))
                binding.tvFeedbackType2.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.biz_words_study_bg_ask_ai_item))
                binding.tvFeedbackType3.setBackgroundDrawable(unselectedBackground)
            }
        }
    }

    /**
     * Alpha shows whether submit is active; with a type chosen, a click sends feedback, otherwise
     * the listener is replaced by one that does nothing.
     */
    private fun updateSubmitButton() {
        if (selectedType != -1) {
            binding.btnSubmit.alpha = 1f
            binding.btnSubmit.setOnClickListener {
                submitFeedback()
            }
        } else {
            binding.btnSubmit.alpha = 0.5f
            binding.btnSubmit.setOnClickListener { }
        }
    }

    /**
     * Sends the answer id, the current input text (which may be empty), the selected type and the
     * custom flag; the request flow runs on IO, and the handler callbacks run in the
     * lifecycleScope coroutine.
     */
    private fun submitFeedback() {
        lifecycleScope.launch {
            apiService.postFeedbackAiQuestion(AskAiApi.FeedbackAiQuestionBody(
                answerId,
                binding.etFeedback.text.toString(),
                selectedType,
                isCustom
            ))
                .flowOn(Dispatchers.IO)
                .bayCollect(
                    respHandler = object: SBRespHandler<JsonElement>() {
                        override fun onSuccess(root: JsonElement?) {
                            dismiss()
                            Toast.makeText(requireContext(), "提交成功", Toast.LENGTH_SHORT).show()
                        }

                        // A WgRespException closes the dialog and shows its message; other errors
                        // keep the dialog and its typed feedback open and show a failure toast.
                        override fun onFailure(e: Throwable?) {
                            if(e is WgRespException){
                                dismiss()
                                Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(requireContext(), "提交失败", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun on401(e: RespException?): Boolean {
                            return false
                        }

                        override fun on427(e: RespException?): Boolean {
                            return false
                        }
                    }
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, to give a frameless dialog with
        // the BottomSheetDialog theme.
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is first assigned here, so the listeners and the submit code can
        // only run after onCreateView.
        binding = BizWordsStudyAskAiFeedbackDialogBinding.inflate(inflater, container, false)
        bindClickListeners()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so its layout is set here: full width, content height,
        // pinned to the bottom, and ADJUST_RESIZE so the keyboard shrinks the window instead of
        // covering the input.
        dialog?.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        }
    }

}
