/*
 * Runs a spoken-word test screen: it shows a vocabulary word with its phonetics and its first
 * grouped definition, records the learner saying it through UniSoundRecordManager, then shows a
 * score icon and a next button. The flow moves through three stages. renderAnswers starts an
 * evaluation, the recorder's onStart callback enters Recording and starts a ten-second countdown,
 * a speaker tap or the timer's end enters Scoring, and onResult or onError enters After. initView
 * must run before any other method, because it creates the binding, recorder, player and dialog
 * that all other members use. The answer listener is told about speak start, end, result and
 * error.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.audio3.AudioSource
import app.audio6.SoundFactory
import app.audiotext.AudioTextCache
import app.ui.WordsTestResources
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.solvilix.bay.biz.words.v2.base.hivoice.UniSoundRecordManager
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestViewSpeakVocabBinding
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.view.WordsTestView.SpeakAnswerListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.words.test.TestSession
import study.timer.WordsAudioPlayer
import tracking.analytics.Tracker
import words.widget.res.WordsWidgetColors

/**
 * isTrialMode is used only to build the paid-feature dialog. Whether the user is VIP is tracked
 * separately through setInteractive.
 */
class SpeakTestView(private val isTrialMode: Boolean) : WordsTestView {
    private lateinit var binding: BizWordsTestViewSpeakVocabBinding
    private var answerListener: SpeakAnswerListener? = null
    /**
     * Set by "see answer" and cleared by a speaker tap or the countdown's end. While it is true,
     * onResult shows 0 and does not change the stage.
     */
    private var isSkipped = false   // 是否跳过
    private var isVip = false
    private lateinit var speakTrialVipDialog: SpeakTrialVipDialog
    /**
     * Starts at 1 and is post-incremented by each renderAnswers call. After the first question it
     * holds 2, which is the value onResult checks before reporting the first score level.
     */
    private var answerCount = 1 // 答题次数
    /**
     * Kept so that onRequestPermissionsResult can restart evaluation for the same word. When it is
     * null, an empty string is passed.
     */
    private var currentVocab: VocabApi.VocabData? = null

    private lateinit var context: Context // 作为 uniSoundRecordManager 的 context

    // ---------------------------- 状态管理 ----------------------------
    
    /** 当前测试状态 */
    private var stage: TestStage = TestStage.Recording
    /** 是否有音标显示 */
    private var hasIpa = false
    
    enum class TestStage {
        Recording,  // 录音中：显示录音动画、倒计时
        Scoring,    // 评分中：停止录音、显示评分中提示
        After       // 评分完成：显示下一步按钮
    }

    // ---------------------------- 语音评测 ----------------------------

    /** 语音评测管理器 */
    private lateinit var uniSoundRecordManager: UniSoundRecordManager

    /** 倒计时计时器 */
    private var countDownTimer: CountDownTimer? = null

    // ---------------------------- 播放（读词） ----------------------------
    /** 单词发音播放器 */
    private lateinit var wordsAudioPlayer: WordsAudioPlayer
    /** 播放按钮图标绑定助手 */
    private lateinit var audioImageBindManager: AudioImageBindHelper
    /** 当前单词的读词资源 */
    private var audioImage: AudioSource? = null
    /** 读词资源工厂 */
    private lateinit var readViewHelper: SoundFactory
    
    /**
     * 音标格式化：加 "/" 包围
     * 如果为空返回空字符串
     * ipa -> "/ipa/"
     */
    private fun formatIpa(ipa: String?) = if (ipa.isNullOrEmpty()) "" else "/$ipa/"

    // ---------------------------- 工具方法 ----------------------------
    
    /**
     * 隐藏 Lottie 动画
     */
    private fun hideAnimation(anim: LottieAnimationView) {
        anim.visibility = View.INVISIBLE
        anim.cancelAnimation()
    }
    
    /** 创建并加载音频图片播放资源 */
    private fun loadAudioImage(vocab: VocabApi.VocabData) {
        // The tag combines a fixed prefix with the vocab id, for example "read_view_42" for id 42,
        // so each word gets its own resource key.
        audioImage =
            SoundFactory.fromVocabData(getView().context, vocab, "read_view_${vocab.id}")
        bindAudioImage()
    }

    /** 显示当前单词的学习信息 */
    private fun bindVocab(vocab: VocabApi.VocabData) {
        currentVocab = vocab
        loadAudioImage(vocab)

        // 显示单词
        binding.tvWord.text = vocab.word

        // 显示音标
        val ipaUk = vocab.sound.ipaUk
        val ipaUs = vocab.sound.ipaUs
        updateIpa(ipaUk, ipaUs)

        // 显示释义
        val senses = vocab.senses
        // Only the first group is displayed. If there are no senses, the group list is empty and
        // the sense row is made invisible instead.
        val groups = groupSenses(senses)
        if (groups.isNotEmpty()) {
            val first = groups.first()
            binding.tvSensePos.text = first.first
            binding.tvSenseCn.text = first.second
            binding.llSense.visibility = View.VISIBLE
        } else {
            binding.llSense.visibility = View.INVISIBLE
        }
    }
    
    /**
     * 设置音频图片到音频图标，然后点击时可以播放发音
     */
    private fun bindAudioImage() {
        audioImage?.let {
            audioImageBindManager.bindImage(it, binding.ivAudio)
        }
    }

    /**
     * Groups senses by part of speech and joins their Chinese definitions with a full-width "；". A
     * LinkedHashMap keeps the order in which each part of speech first appears, and senses with
     * examples are inserted before those without. Example: A(n., no example), B(v., example),
     * C(n., example) gives [("v", "B"), ("n", "C；A")]. Empty input returns an empty list.
     */
    private fun groupSenses(
        senses: List<VocabApi.SenseData>,
    ): ArrayList<Pair<String, String>> {
        val result = ArrayList<Pair<String, String>>()
        if (senses.isNotEmpty()) {
            val listMap: MutableMap<String, MutableList<VocabApi.SenseData>> = LinkedHashMap()
            // sort words with examples first.
            val senseWithExamples = ArrayList<VocabApi.SenseData>()
            val senseWithoutExamples = ArrayList<VocabApi.SenseData>()
            for (data in senses) {
                // A sense counts as having examples only when extExampleIds is non-null and
                // non-empty. Every other sense goes to the second list.
                if (data.extExampleIds != null && data.extExampleIds.isNotEmpty()) senseWithExamples.add(data)
                else senseWithoutExamples.add(data)
            }

            var posSenses: MutableList<VocabApi.SenseData>?
            // 按词性分组发音释义数据进行 Map 处理
            for (data in senseWithExamples) {
                // Either fetches the list for this part of speech or creates and registers it, so
                // senses with the same pos share one list.
                posSenses = listMap[data.pos]
                if (posSenses == null) {
                    posSenses = ArrayList<VocabApi.SenseData>()
                    listMap[data.pos] = posSenses
                }
                posSenses.add(data)
            }
            for (data in senseWithoutExamples) {
                posSenses = listMap[data.pos]
                if (posSenses == null) {
                    posSenses = ArrayList<VocabApi.SenseData>()
                    listMap[data.pos] = posSenses
                }
                posSenses.add(data)
            }


            // 合并词性相同的发音释义数据
            for (entry in listMap.entries) {
                val pos = entry.key
                val list = entry.value
                val definitions = StringBuilder()
                for (i in list.indices) {
                    definitions.append(list[i].definitionCn)
                    // Adds the separator between entries only, so one sense yields its definition
                    // alone and three yield "a；b；c".
                    if (i < list.size - 1) {
                        definitions.append("；")
                    }
                }

                result.add(Pair(pos, definitions.toString()))
            }
        }
        return result
    }

    /**
     * 处理"查看释义"逻辑
     */
    private fun onSeeAnswerClick(view: View) {
        // Skipping tells the listener the speak phase ended, clears the recording UI, and stops
        // the countdown so that onFinish cannot trigger scoring later.
        answerListener?.onSpeakEnd()
        // 结束录音的所有动画
        resetRecordViews()
        // 停止倒计时
        countDownTimer?.cancel()
        countDownTimer = null
        // 标记为跳过：评测结果按 0 分展示
        isSkipped = true
        // 停止评测
        uniSoundRecordManager.stopRecording()
    }

    /**
     * "下一步"逻辑,用户已经知道了答案
     */
    private fun onNextClick(view: View) {
        // Hides the recording animation and cancels any countdown before the listener moves on to
        // the next question.
        stopRecordingAnimation()
        answerListener?.onSpeakStart()
    }
    
    /**
     * 播放单词发音
     */
    private fun onPlayAudioClick(view: View) {
        playAudio("speakTestView_play_audio")
    }
    
    /**
     * 点击喇叭图标：结束录音并评分
     */
    private fun onSpeakerClick(view: View) {
        // An explicit tap means a real attempt, so any earlier skip flag is cleared before
        // scoring.
        isSkipped = false
        stopRecordingAndScore()
    }

    /**
     * 初始化读词组件
     */
    private fun initRecordManager(context: Context) {
        // Must be created before renderAnswers or onRequestPermissionsResult call isProcessing or
        // startEvaluate on it.
        uniSoundRecordManager = UniSoundRecordManager()
        uniSoundRecordManager.prepare(context)
        // 设置回调
        uniSoundRecordManager.callback = object : UniSoundRecordManager.UniSoundCallback {
            override fun onResult(result: UniSoundRecordManager.EvaluateResult) {
                // 已跳过：按 0 分展示
                if (isSkipped) {
                    showScore(0f)
                    return
                }
                showScore(result.score)
                applyStage(TestStage.After)
                // 上报第一题的评分等级
                if (answerCount == 2) {
                    // Maps the score to a level label. For example, 75 falls in 70 to 89.99, while
                    // a value outside 0 to 100 reaches the else branch.
                    val score = result.score
                    val scoreLevelStr = when (score) {
                        in 0f..69.99f   -> "不正确"
                        in 70f..89.99f  -> "勉强通过"
                        in 90f..100f    -> "完全正确"
                        else            -> "不正确"
                    }
                    Tracker.getInstance().event("wordsapp_WordsSpeakTest_FirstGetLevel")
                        .param("score_level", scoreLevelStr) // 第一次朗读答案等级
                        .track()
                }
            }

            // Errors move the screen to After with a 0 score, so the next button still appears and
            // the test can continue.
            override fun onError(errorMessage: String) {
                // 错误也按 0 分展示
                showScore(0f)
                applyStage(TestStage.After)
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            }

            override fun onPermissionDenied() {
                Toast.makeText(context, "请先打开录音权限", Toast.LENGTH_SHORT).show()
            }

            // The Recording UI, countdown and animation start only once the recorder reports it
            // has started, not when evaluation is requested.
            override fun onStart() {
                // 录音开始时切到"录音中"UI
                applyStage(TestStage.Recording)
                startCountdownTimer()
                showRecordAnimation(binding.lavSpeaker)
            }
        }


    }

    // ---------------------------- 播放 ----------------------------

    /**
     * 播放当前词的发音
     * @param trace 播放来源标记
     */
    private fun playAudio(trace: String) {
        // Does nothing until loadAudioImage has produced a resource for the current word.
        val resource = audioImage ?: return
        wordsAudioPlayer.play(trace, resource)
    }

    /** 停止录音动画 */
    private fun stopRecordingAnimation() {
        // 停止倒计时
        countDownTimer?.cancel()
        countDownTimer = null
        // Cancelling the Lottie animation along with hiding it stops the infinite repeat set in
        // showRecordAnimation.
        hideAnimation(binding.lavSpeaker)
    }

    // ---------------------------- View 显示/状态 ----------------------------

    /**
     * 显示评分结果图标
     * @param score 评测分数
     */
    private fun showScore(score: Float) {
        binding.ivAudio.visibility = View.VISIBLE
        binding.tvIpa.visibility = if (hasIpa) View.VISIBLE else View.INVISIBLE
        // 隐藏所有评分图标
        binding.groupScoreIvs.visibility = View.INVISIBLE

        // The bands are tested in order and only one branch runs. Below 70 the error icon shakes
        // and the word and phonetics turn to the warning color. From 70 up, a good or excellent
        // icon pops in. For example, 0 from a skip or error gives the shaking icon.
        when {
            score in 0f..69.99f -> {
                answerListener?.onSpeakError()
                // 0-69.99分
                binding.ivGoalEmm.visibility = View.VISIBLE
                // 错误时播放摇晃动画
                shakeView(binding.ivGoalEmm)
               binding.tvWord.setTextColor(
                   ContextCompat.getColor(
                       getView().context,
                       WordsTestResources.biz_words_test_color_FF8E4C_D97941
                   )
               )
                binding.tvIpa.setTextColor(
                    ContextCompat.getColor(
                        getView().context,
                        WordsTestResources.biz_words_test_color_FF8E4C_D97941
                    )
                )
            }

            score in 70f..84.99f -> {
                answerListener?.onSpeakResult()
                // 70-84.99分
                binding.ivGoalGood.visibility = View.VISIBLE
                // 播放弹出动画
                popInView(binding.ivGoalGood)
            }

            score in 85f..100f -> {
                answerListener?.onSpeakResult()
                // 85-100分
                binding.ivGoalExcellent.visibility = View.VISIBLE
                // 播放弹出动画
                popInView(binding.ivGoalExcellent)
            }
        }
    }
    
    /**
     * 隐藏录音相关View
     * 延迟显示下一步按钮
     */
    private fun resetRecordViews() {
        // Paints the word and phonetics in the same warning color used for low scores, then hides
        // every recording control.
        binding.tvWord.setTextColor(
            ContextCompat.getColor(
                getView().context,
                WordsTestResources.biz_words_test_color_FF8E4C_D97941
            )
        )
     binding.tvIpa.setTextColor(
           ContextCompat.getColor(
                getView().context,
                WordsTestResources.biz_words_test_color_FF8E4C_D97941
            )
     )
        // The next button is not shown here but after the 500 ms delay posted below.
        binding.tvRecorderTime.visibility = View.INVISIBLE
        binding.lavSpeaker.visibility = View.INVISIBLE
        binding.tvSpeakerTip.visibility = View.INVISIBLE
        binding.tvSeeAnswer.visibility = View.INVISIBLE
        binding.ivSpeaker.visibility = View.INVISIBLE

        // 显示音频图标热区
        binding.audioHotArea.visibility = View.VISIBLE

        // 延迟 500ms 后显示下一步按钮
        binding.root.postDelayed({
            showNextButton()
        }, 500)
    }

    /**
     * 显示"下一步"按钮
     */
    private fun showNextButton() {
        binding.btnNext.visibility = View.VISIBLE
    }
    
    /**
     * 隐藏"正在评分"文本并显示下一步按钮
     */
    private fun hideScoreAndShowNext() {
        // The After stage only hides the scoring text. The score icon itself is set by showScore
        // in the callback.
        binding.tvScoreIng.visibility = View.INVISIBLE
        // 延迟 500ms 后显示下一步按钮
        binding.root.postDelayed({
            showNextButtonDelayed()
        }, 500)
    }
    
    /**
     * 延迟后显示下一步按钮
     */
    private fun showNextButtonDelayed() {
        binding.btnNext.visibility = View.VISIBLE
    }
    
    /**
     * 录音中状态
     */
    private fun showRecordingState() {
        binding.tvSpeakerTip.visibility = View.INVISIBLE

        // UI 复位
        binding.tvWord.setTextColor(
            ContextCompat.getColor(
                getView().context,
                WordsTestResources.biz_words_test_color_E0000000_E5FFFFFF
            )
        )
        binding.tvIpa.setTextColor(
            ContextCompat.getColor(
                getView().context,
                WordsWidgetColors.biz_words_widget_color_666666_cccccc
            )
        )
        binding.groupScoreIvs.visibility = View.INVISIBLE
        binding.tvScoreIng.visibility = View.INVISIBLE

        // 显示小喇叭 + "查看释义"
        binding.ivSpeaker.visibility = View.VISIBLE
        binding.tvSeeAnswer.visibility = View.VISIBLE

       // Recording hides the next button so that a new question cannot be skipped by tapping a
       // stale button.
       binding.btnNext.visibility = View.INVISIBLE  // 隐藏下一步

        // 隐藏音频图标热区
        binding.audioHotArea.visibility = View.INVISIBLE

        // 显示倒计时与录音动画
        binding.tvRecorderTime.visibility = View.VISIBLE
        binding.lavSpeaker.visibility = View.VISIBLE
    }
    
    /**
     * 评分中状态
     */
    private fun showScoringState() {
        binding.ivAudio.visibility = View.VISIBLE
        binding.tvIpa.visibility = if (hasIpa) View.VISIBLE else View.INVISIBLE

        // 隐藏倒计时
        binding.tvRecorderTime.visibility = View.INVISIBLE

        // 隐藏录音动画
        binding.lavSpeaker.visibility = View.INVISIBLE

        // 隐藏小喇叭 + "查看释义"
        binding.tvSeeAnswer.visibility = View.INVISIBLE
        binding.ivSpeaker.visibility = View.INVISIBLE

        // 显示音频图标热区
        binding.audioHotArea.visibility = View.VISIBLE

        // 显示"正在评分"
        binding.tvScoreIng.visibility = View.VISIBLE
    }

    /**
     * This is the only place where stage changes. Each stage maps to exactly one view-update
     * method.
     */
    private fun applyStage(newStage: TestStage) {
        stage = newStage
        when (newStage) {
            TestStage.Recording -> showRecordingState()
            TestStage.Scoring   -> showScoringState()
            TestStage.After     -> hideScoreAndShowNext()
        }
    }
        
    /**
     * 更新音标显示
     * 音标为空时 hide
     */
    private fun updateIpa(ipaUk: String?, ipaUs: String?) {
        // 根据是否有音标决定显示或隐藏
        val hasNoIpa = ipaUk.isNullOrEmpty() && ipaUs.isNullOrEmpty()
        if (hasNoIpa) {
            hasIpa = false
            binding.tvIpa.visibility = View.INVISIBLE
        } else {
            hasIpa = true
            // hasIpa is used again by showScore and showScoringState to decide whether to reshow
            // the phonetics.
            binding.tvIpa.visibility = View.VISIBLE
        }

        // 设置音标文本
        AudioTextCache.bindTexts(binding.tvIpa, formatIpa(ipaUk), formatIpa(ipaUs))
    }
    
    /**
     * 播放单词正确时的弹出动画（放大+淡入）
     * 从小到大弹出上升效果，400ms
     */
    private fun popInView(view: View) {
        // Starts 100 px lower, at 30% scale and fully transparent, then animates back to its
        // normal position, size and opacity over 400 ms.
        view.translationY = 100f
        view.scaleX = 0.3f
        view.scaleY = 0.3f
        view.alpha = 0f
        view.animate()
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(400)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * 播放错误时的摇晃动画
     * 左右摇晃效果，400ms
     */
    private fun shakeView(view: View) {
        // The keyframes swing left and right with shrinking offsets and end at 0, so the view
        // comes back to its original x position.
        val animator = ValueAnimator.ofFloat(0f, -30f, 30f, -20f, 20f, -10f, 10f, 0f)
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val offset = animation.animatedValue as Float
            view.translationX = offset
        }
        animator.start()
    }

    /**
     * 显示录音动画
     * 加载 Lottie 动画, 设置重复播放, 启动动画
     */
    private fun showRecordAnimation(view: LottieAnimationView) {
        // 1.容器可见
        view.visibility = View.VISIBLE
        // 2.Lottie 配置：设置图片资源路径、设置动画文件、设置重复次数、启动动画
        view.imageAssetsFolder = "assets/anim/"
        // The asset folder must match the image paths referenced by the JSON file, or Lottie
        // cannot load the frames.
        view.setAnimation("anim/test_record_anim.json")
        view.repeatCount = LottieDrawable.INFINITE
        view.playAnimation()
    }

    /** 显示付费弹窗 */
    private fun showTrialVipDialog() {
        val context = getView().context
        // The dialog can only be shown from a WgActivity, because it needs that activity's
        // supportFragmentManager. Other contexts show nothing and do not mark the dialog as shown
        // today.
        if (context is WgActivity) {
            speakTrialVipDialog.show(context.supportFragmentManager,
                SpeakTrialVipDialog::class.java.name)
            SpeakTrialVipDialog.setShownToday(context,true)
        }
    }

    /**
     * 开始倒计时
     * 最长 10 秒，1 秒更新一次，结束后自动评分
     */
    private fun startCountdownTimer() {
        // Cancels any running timer first, so a repeated onStart never leaves two countdowns
        // calling stopRecordingAndScore.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(10 * 1000L, 1000L) {
            // 每 1000 毫秒回调一次，显示已录音秒数
            @SuppressLint("DefaultLocale", "SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Shows elapsed seconds counting up from 1. For example, with 10000 ms left the
                // label reads "00:01", and with 7000 ms left it reads "00:04".
                val elapsedSeconds = ((10 * 1000L - millisUntilFinished) / 1000).toInt() + 1
                val timeText = String.format("%02d:%02d", 0, elapsedSeconds)
                binding.tvRecorderTime.text = "正在录音，请说出单词 $timeText"
            }
            
            // After ten seconds this takes the same path as a speaker tap and scores the
            // recording.
            override fun onFinish() {
                // 10 秒内未主动评分，直接进入评分流程
                isSkipped = false
                stopRecordingAndScore()
            }
        }.start()
    }
    
    /** 停止录音并进入评分显示 */
    private fun stopRecordingAndScore() {
        // The timer is cancelled and cleared before stopping, so a late onFinish cannot stop the
        // recorder a second time.
        countDownTimer?.cancel()
        countDownTimer = null
        // The score arrives later through the onResult or onError callback, which moves the stage
        // on to After.
        uniSoundRecordManager.stopRecording()
        applyStage(TestStage.Scoring)
    }
    
    /** 处理录音权限申请结果 */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 4096 is handled. Results with an empty grant array are ignored.
        if (requestCode == 4096) {
            // 录音权限请求结果
            if (grantResults.isNotEmpty()) {
                // Only the first grant result is checked.
                val granted = grantResults[0]
                if (granted == PackageManager.PERMISSION_GRANTED) {
                    // 隐藏倒计时
                    binding.llCountdown.visibility = View.GONE
                    // 未在评测时开始评测
                    if (!uniSoundRecordManager.isProcessing()) {
                        // Evaluation is restarted only when none is running, which avoids a second
                        // evaluation if renderAnswers already started one.
                        uniSoundRecordManager.startEvaluate(context, currentVocab?.word ?: "")
                    }
                } else {
                    // 权限被拒绝，关闭 Activity
                    if (context is WgActivity) {
                        (context as WgActivity).finish()
                        Toast.makeText(
                            context,
                            "请前往设置打开录音权限",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    // ---------------------------- WordsTestView 接口实现 ----------------------------
    
    override fun getView(): View = binding.root

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(context: Context, params: TestParams) {
        this.context = context
        // The binding must exist before getView or any helper that touches binding.root is called.
        binding = BizWordsTestViewSpeakVocabBinding.inflate(LayoutInflater.from(context))

        // Closing the dialog finishes the hosting WgActivity. The dialog is therefore a hard stop
        // for the session, not a hint the user can dismiss and continue past.
        speakTrialVipDialog = SpeakTrialVipDialog.newInstance(isTrialMode)
        speakTrialVipDialog.setDismissCallback {
            if (context is WgActivity) {
                context.finish()
            }
        }

        // 初始化读词管理器
        initRecordManager(context)
        // 初始化发音播放器
        wordsAudioPlayer = WordsAudioPlayer.getInstance(context)
        audioImageBindManager = AudioImageBindHelper(wordsAudioPlayer)
        readViewHelper = SoundFactory()
        
        // 点击"查看释义"
        binding.tvSeeAnswer.setOnClickListener { view -> onSeeAnswerClick(view) }
        // 点击"下一步"
        binding.btnNext.setOnClickListener { view -> onNextClick(view) }
        // 点击"音频发音"
        binding.ivAudio.setOnClickListener { view -> onPlayAudioClick(view) }
        // 点击"喇叭图标"
        binding.ivSpeaker.setOnClickListener { view -> onSpeakerClick(view) }
    }
    
    override fun renderAnswers(answerSet: TestSession.TestQuestion) {
        // 初始化为录音状态
        applyStage(TestStage.Recording)
        // 获取词条数据
        val vocab = answerSet.correctChoice.second as VocabApi.VocabData
        // 绑定词条数据到 View，并创建发音播放资源
        bindVocab(vocab)
        
        // 显示根视图
        binding.root.visibility = View.VISIBLE

        // Compares the value before incrementing. The first call compares 1, so the dialog appears
        // from the sixth question on, for non-VIP users.
        if (answerCount++ > 5 && !isVip) {
            showTrialVipDialog()
        }

        // 隐藏倒计时
        binding.llCountdown.visibility = View.GONE
        // 开始评测
        if (!uniSoundRecordManager.isProcessing()) {
            // Starts evaluation of the displayed word. The Recording UI already applied above is
            // reapplied when the recorder's onStart fires.
            uniSoundRecordManager.startEvaluate(context, currentVocab?.word ?: "")
        }

    }
    
    override fun setSpeakAnswerListener(listener: SpeakAnswerListener) {
        this.answerListener = listener
    }
    
    /**
     * View 销毁
     */
    override fun onDestroy() {
        // Releasing the recorder and stopping the timer keeps callbacks from updating the views
        // after destruction.
        uniSoundRecordManager.release()
        stopRecordingAnimation()

        // answerCount - 1 equals the number of questions rendered. For example, three
        // renderAnswers calls report 3.
        Tracker.getInstance().event("wordsapp_WordsSpeakTestQuit")
            .param("test_num", answerCount - 1) // 测试数量
            .track()
    }

    override fun setInteractive(isVipUser: Boolean) {
        isVip = isVipUser
        // Becoming VIP dismisses an open paid-feature dialog. Changing back to non-VIP shows
        // nothing by itself.
        if (isVip) {
            if (speakTrialVipDialog.isDialogShowing()) {
                speakTrialVipDialog.dismiss()
            }
        }
    }

    companion object
}
