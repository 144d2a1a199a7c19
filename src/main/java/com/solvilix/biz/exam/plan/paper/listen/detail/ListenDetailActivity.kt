/*
 * Shows one listening section at a time, with an audio player component and a bottom component
 * that switches between sections. The launch intent carries parallel lists of section ids and
 * titles plus a start position. onCreate picks the entry at that position, builds both components,
 * and fetches the section, which bindSection renders into both. Switching sections from the bottom
 * component resets the player, loads the new section under a progress dialog and starts its audio
 * playlist before rendering it. The player is resumed on every start, paused on stop only after
 * the original-text page was opened, and paused on destroy.
 */
package com.solvilix.biz.exam.plan.paper.listen.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.solvilix.biz.base.ktx.bindLifecycle
import com.solvilix.biz.base.ktx.subscribeBy
import com.solvilix.biz.base.media.audio.player.AudioPlayerManager
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.api.ExamPlanApiFactory
import com.solvilix.biz.exam.plan.common.api.model.ListenSection
import com.solvilix.biz.exam.plan.common.api.model.ListenSectionMapper
import com.solvilix.biz.exam.plan.paper.listen.detail.mapper.AudioSectionMapper
import com.solvilix.biz.exam.plan.paper.listen.detail.mapper.BottomSectionMapper
import com.solvilix.biz.exam.plan.paper.listen.detail.components.audio.AudioPlayerComponent
import com.solvilix.biz.exam.plan.paper.listen.detail.components.bottom.BottomComponent
import com.solvilix.biz.exam.plan.web.ExamPlanWebViewListener
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.ui.cview.indicator.IndicatorFailureListener
import rx.Observable
import java.util.Locale
import android.view.View
import com.solvilix.biz.common.cview.IndicatorWrapper

/**
 * 听力 section 切换列表 + 音频播放
 */
class ListenDetailActivity : BizActivity() {

    /**
     * These getters call findViewById on every access, so they only return views after
     * setContentView has run in onCreate.
     */
    private val indicator_wrapper: IndicatorWrapper get() = findViewById(R.id.indicator_wrapper)
    private val detail_bottom_view_root: View get() = findViewById(R.id.detail_bottom_view_root)
    private val detail_audio_view_root: View get() = findViewById(R.id.detail_audio_view_root)

    /**
     * Assigned in setupComponents; onStart, onStop and onDestroy read mCmpAudioPlayer, so it must
     * be set before those callbacks run.
     */
    private lateinit var mCmpAudioPlayer: AudioPlayerComponent
    private lateinit var mCmpBottom: BottomComponent
    /**
     * Set only when the original-text page is opened; onStop pauses the player and clears it, so a
     * stop for any other reason leaves playback alone.
     */
    private var shouldResumePlayback: Boolean = false
    /**
     * Assigned only in onCreate from the launch position; the retry listener reloads this id.
     */
    private var sectionId: String = ""

    companion object ListenDetailLauncher {
        // SectionIdList, TitleList, position
        internal const val KEY_SECTION_IDS = "key_section_ids"
        internal const val KEY_TITLE_LIST = "key_title_list"
        internal const val KEY_SECTION_POSITION = "key_section_position"

        /**
         * position indexes both lists, so sectionIds and titleList must be parallel. Both are cast
         * to ArrayList, so callers must pass ArrayList instances.
         */
        fun createIntent(context: Context, sectionIds: List<String>, titleList: List<String>, position: Int): Intent {
            MethodTrace.enter(6057)
            val intent = Intent(context, ListenDetailActivity::class.java)
            intent.putStringArrayListExtra(KEY_SECTION_IDS, sectionIds as ArrayList<String>)
            intent.putStringArrayListExtra(KEY_TITLE_LIST, titleList as ArrayList<String>)
            intent.putExtra(KEY_SECTION_POSITION, position)
            MethodTrace.exit(6057)
            return intent
        }
    }

    override fun findToolbarById(): Toolbar {
        MethodTrace.enter(6086)
        val toolbar: Toolbar = findViewById(R.id.toolbar_white)
        MethodTrace.exit(6086)
        return toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(6087)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_exam_plan_activity_listen_detail)

        if (intent != null) {
            // position defaults to 0 when the extra is absent; for example, position 2 selects the
            // third title and the third id.
            val position = requireNotNull(intent).getIntExtra(KEY_SECTION_POSITION, 0)
            val titleList = requireNotNull(intent).getStringArrayListExtra(KEY_TITLE_LIST)
            val sectionIds = requireNotNull(intent).getStringArrayListExtra(KEY_SECTION_IDS)
            title = titleList[position]
            sectionId = sectionIds[position]
            // Components are built before the first fetch because bindSection renders into them,
            // and the failure listener is installed first so a failed load can be retried.
            setupComponents(position, titleList, sectionIds)
            setupFailureHandler()
            fetchListeningSectionData(sectionId)
        }
        MethodTrace.exit(6087)
    }

    /**
     * Initial load path: the indicator covers the page while loading. On success it is hidden and
     * the section is bound; on error the failure state appears, and its retry calls this method
     * again.
     */
    private fun fetchListeningSectionData(sectionId: String) {
        MethodTrace.enter(6088)
        indicator_wrapper.showLoading()
        listeningSectionObservable(sectionId)
            .bindLifecycle(this)
            .subscribeBy({ listenSection ->
                indicator_wrapper.hideIndicator()
                bindSection(listenSection)
            }, { error ->
                indicator_wrapper.showFailure()
                ErrorHandler.handle(error)
            })
        MethodTrace.exit(6088)
    }

    /**
     * Section-switch path: a progress dialog is used instead of the indicator. The map step runs
     * before the subscriber, builds a one-item playlist pairing the mapped model with the
     * section's audio URLs, and starts it. Exceptions from that step are swallowed, so the section
     * still renders. Both outcomes dismiss the dialog.
     */
    private fun fetchListeningNextSectionData(sectionId: String) {
        MethodTrace.enter(6089)
        this.showProgressDialog()
        listeningSectionObservable(sectionId)
            .map { listenSection ->
                try {
                    val model = ListenSectionMapper.map(listenSection)
                    val playList = listOf(model to listenSection.audioUrls)
                    AudioPlayerManager.AudioPlaylistStarter.start(this@ListenDetailActivity, playList, "ListenDetailActivity", "exam_plan")
                } catch (e: Exception) {
                    // errors while registering the audio are ignored
                }
                // The section is passed through unchanged, so the subscriber binds the same data
                // that was used for the playlist.
                listenSection
            }
            .bindLifecycle(this)
            .subscribeBy({ listenSection ->
                this@ListenDetailActivity.dismissProgressDialog()
                bindSection(listenSection)
            }, { error ->
                this@ListenDetailActivity.dismissProgressDialog()
                ErrorHandler.handle(error)
            })
        MethodTrace.exit(6089)
    }

    /**
     * Shared by both load paths; returns the API observable for the given id.
     */
    private fun listeningSectionObservable(sectionId: String): Observable<ListenSection> {
        MethodTrace.enter(6090)
        val observable = ExamPlanApiFactory
            .get(this)
            .fetchListeningSection(sectionId)
        MethodTrace.exit(6090)
        return observable
    }

    private fun bindSection(listenSection: ListenSection) {
        MethodTrace.enter(6091)
        // Each mapper turns the same section into the render model its component expects.
        mCmpAudioPlayer.render(AudioSectionMapper.map(listenSection))
        mCmpBottom.render(BottomSectionMapper.map(listenSection))
        MethodTrace.exit(6091)
    }

    private fun setupFailureHandler() {
        MethodTrace.enter(6092)
        indicator_wrapper.setOnHandleFailureListener(object : IndicatorFailureListener {
            override fun onTryAgain() {
                MethodTrace.enter(6075)
                fetchListeningSectionData(sectionId)
                MethodTrace.exit(6075)
            }
        })
        MethodTrace.exit(6092)
    }

    private fun setupComponents(currentPosition: Int, titleList: ArrayList<String>, sectionIds: ArrayList<String>) {
        MethodTrace.enter(6093)
        mCmpAudioPlayer = AudioPlayerComponent(this, detail_audio_view_root)
        mCmpBottom = BottomComponent(this, detail_bottom_view_root, currentPosition, sectionIds, titleList) {
            onSectionChanged { sectionId: String, titleLabel: String ->
                this@ListenDetailActivity.title = titleLabel
                // The title comes straight from the bottom component's label, and the player is
                // reset before the new section is requested.
                mCmpAudioPlayer.reset()
                fetchListeningNextSectionData(sectionId)
            }
            onOriginalTextClick { originalTextIds: String ->
                shouldResumePlayback = true
                startActivity(WebIntentBuilder(this@ListenDetailActivity)
                    .url("https://web.example/tp-camp/exam-assistant/section-page?text_ids=%s".format(Locale.US, originalTextIds))
                    .listener(ExamPlanWebViewListener::class.java)
                    .build())
            }
        }
        MethodTrace.exit(6093)
    }

    override fun onStart() {
        MethodTrace.enter(6094)
        super.onStart()
        // Runs on every start, including the return from the original-text page.
        mCmpAudioPlayer.resume()
        MethodTrace.exit(6094)
    }

    override fun onStop() {
        MethodTrace.enter(6095)
        super.onStop()
        if (shouldResumePlayback) {
            mCmpAudioPlayer.pause()
            shouldResumePlayback = false
        }
        MethodTrace.exit(6095)
    }

    override fun onDestroy() {
        MethodTrace.enter(6096)
        super.onDestroy()
        // Pauses regardless of shouldResumePlayback.
        mCmpAudioPlayer.pause()
        MethodTrace.exit(6096)
    }
}
