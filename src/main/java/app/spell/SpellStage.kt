/*
 * Runs the spelling question type of a test. setupViews applies the theme, loads a themed
 * background through Glide and finds a view stub. onNextItem inflates that stub and picks the pad
 * or phone spell view. onVocabLoaded, refreshCard, handleKeyDown and the show and hide hooks all
 * use that view. spellWordView is lateinit and assigned only in onNextItem, so those calls must
 * come after it or they throw. refreshCard turns the view's right or wrong results into success or
 * failure on the registered CompletionCallback.
 */
package app.spell

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import app.callback.CompletionCallback
import app.ui.ViewIds
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.spell.view.AbsSpellView
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import provider.CurrentBookProvider
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import settings.AppSettings
import words.widget.res.WordsWidgetDrawables

class SpellStage(activity: WgActivity, params: TestParams) : BaseTestStage(activity, params) {
    /**
     * Stays null until setListener is called; spell results that arrive before then are not
     * reported.
     */
    private var listener: CompletionCallback? = null
    private lateinit var spellStub: ViewStub
    private lateinit var  spellWordView: AbsSpellView

    override fun setListener(listener: CompletionCallback) {
        this.listener = listener
    }

    override fun onVocabLoaded(currentVocabData: VocabApi.VocabData) {
        setDataToView(SpellData(currentVocabData, params.mCollinsEnable, AppSettings.isCollinsCnEnEnable(activity)))
    }

    fun setDataToView(data: SpellData) {
        // Only the vocab part of SpellData is handed to the spell view.
        spellWordView.setData(data.vocabData)
    }

    override fun setupViews() {
        loadBackgroundStorage()
        // Only the stub is looked up here, and inflation waits until onNextItem.
        spellStub = activity.findViewById<ViewStub>(ViewIds.view_stub_spell_v2)!!
    }

    private fun loadBackgroundStorage() {
        // The theme and the background choice both read the same dark-mode check, so they stay
        // consistent.
        activity.applyTheme(ThemeUtils.isDarkMode())
        val bg = activity.findViewById<ViewGroup>(ViewIds.ll_wrapper)!!
        Glide.with(activity)
            .load(if (ThemeUtils.isDarkMode()) WordsWidgetDrawables.biz_words_widget_bg_main_dark else WordsWidgetDrawables.biz_words_widget_bg_main)
            .into(BackgroundTarget(bg))
    }

    override fun handleKeyDown(keyCode: Int): Boolean {
        // Returns whatever the spell view reports for this key code.
        return spellWordView.checkSpell(keyCode)
    }

    override fun refreshCard() {
        // Each refresh replaces the previous callback on the view.
        spellWordView.setOnSpellResultCallback(object : AbsSpellView.SpellResultCallback {
            override fun onCorrect() {
                if (listener != null) listener!!.onSuccess()
            }

            override fun onWrong(index: Int) {
                // The wrong-letter index is ignored, and any wrong spelling becomes a single
                // failure.
                if (listener != null) listener!!.onFailure()
            }
        })
    }

    override fun hasAnswered(): Boolean {
        // Always reports the question as answered.
        return true
    }

    override fun onProgressShown() {}

    override fun onSummaryShown() {
        // Hides and deactivates the view while the summary shows; applyNextShown brings it back.
        spellWordView.setVisibility(View.GONE)
        spellWordView.onInactive()
    }

    override fun onNextItem() {
        // A ViewStub can be inflated once, because it leaves its parent, so a second call on this
        // stage throws.
        spellStub.inflate()
        // Pad devices use a separate view id; !! throws if the inflated layout lacks the chosen
        // id.
        spellWordView = (if (CurrentBookProvider.isPad(activity)) activity.findViewById(ViewIds.spell_word_view_pad) else activity.findViewById(ViewIds.spell_word_view))!!
        spellWordView.setVisibility(View.VISIBLE)
        clearBackground()
    }

    override fun applyNextShown(skipped: Boolean) {
        if (skipped) {
            // A skipped item leaves the view hidden and inactive.
            return
        }
        spellWordView.setVisibility(View.VISIBLE)
        spellWordView.onActive()
    }

    /**
     * The placeholder replaces the background when Glide clears the request.
     */
    private class BackgroundTarget(private val group: ViewGroup) : CustomTarget<Drawable?>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
            // The loaded drawable becomes the ViewGroup's background.
            group.setBackground(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // A null placeholder removes the background entirely.
            group.setBackground(placeholder)
        }
    }
}
