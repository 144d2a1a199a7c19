/*
 * Base presenter for a test summary screen that switches between a progress bar and a word summary
 * list, with a next-button container. init must run first: it looks up the views from the activity
 * and then calls the subclass's setupViews, and until then every view field is null. Subclasses
 * supply hooks for showing the next button, refreshing the card, reporting whether the current
 * item is answered, and reacting to screen and item changes. The contract methods handle view
 * visibility and listeners.
 */
package summary;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData;
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs;
import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.result.TestResultActivityV2;
import com.solvilix.bay.biz.words.v2.test.view.DoubleSideProgressbar;
import com.solvilix.bay.biz.words.v2.test.view.summary.SummaryView;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import java.util.List;

import app.base.WordDetailReporter;
import app.study.data.PreferenceFlags;
import app.ui.ViewIds;
import registry.ComponentRegistryImpl;
import detail.DetailJumper;

public abstract class BaseSummaryPresenter implements SummaryContract {

    public TestParams params;

    public WgActivity activity;

    private SummaryView summaryView;

    private DoubleSideProgressbar progressBar;
    private TextView nextText;
    private View nextContainer;

    public BaseSummaryPresenter(WgActivity activity, TestParams params) {
        this.activity = activity;
        this.params = params;
    }

    private void initViews() {
        nextContainer = activity.findViewById(ViewIds.container_next);
        nextText = activity.findViewById(ViewIds.tv_next);
        progressBar = activity.findViewById(ViewIds.progress_bar);
        summaryView = activity.findViewById(ViewIds.summary_view);
    }

    @Override
    public void showSummary(PreferenceFlags flags, List<StudyData> dataList,
                            boolean showCommitButton) {
        // Summary mode shows the list and hides both the progress bar and the next container;
        // showProgress swaps the first two.
        summaryView.setVocabHighlighter(flags);
        summaryView.setVocabDataList(dataList);
        summaryView.setFinish(showCommitButton);
        summaryView.setDetailJumper(detailJumper);

        summaryView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        nextContainer.setVisibility(View.GONE);

        onSummaryShown();
    }

    @Override
    public void showProgress() {
        summaryView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        nextContainer.setVisibility(View.GONE);

        onProgressShown();
    }

    @Override
    public void updateProgress(int rightCount, int wrongCount, int totalCount) {
        // hasAnswered is asked on every update and passed to the bar together with the counts.
        progressBar.setProgress(rightCount, wrongCount, totalCount, hasAnswered());
    }

    @Override
    public void setSummaryListener(SummaryView.OnEventListener listener) {
        summaryView.setOnEventListener(listener);
    }

    @Override
    public void setNextClickListener(View.OnClickListener listener) {
        nextText.setOnClickListener(listener);
    }

    @Override
    public void setNextShown(boolean visible) {
        // Goes through the subclass hook, unlike setNextVisible, which toggles the container
        // directly.
        applyNextShown(visible);
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void openResultPage(String resultId) {
        activity.startActivity(TestResultActivityV2.createIntentFromTest(activity, resultId, params));
    }

    public abstract void setupViews();

    public void hideLoading() {
        activity.dismissProgressDialog();
    }

    public boolean handleKeyDown(int keyCode) {
        // The right d-pad key is tried first; the summary view only sees the key when it wasn't
        // used as a next click.
        return handleRightKey(keyCode) || summaryView.handleKeyCode(keyCode);
    }

    public boolean handleRightKey(int keyCode) {
        if (nextContainer.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            nextText.performClick();
            return true;
        }
        return false;
    }

    public void init() {
        initViews();
        setupViews();
    }

    public void clickNext() {
        nextText.performClick();
    }

    /**
     * itemIndex is not used; the item hook runs before the card is refreshed.
     */
    public void onItemChanged(int itemIndex) {
        onNextItem();
        refreshCard();
    }

    public void clearBackground() {
        // Sets a fully transparent color on the summary view.
        summaryView.setBackgroundColor(0x00000000);
    }

    public void setNextVisible(boolean visible) {
        if (visible) {
            nextContainer.setVisibility(View.VISIBLE);
        } else {
            nextContainer.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        activity.showProgressDialog();
    }

    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract void applyNextShown(boolean visible);

    protected abstract void refreshCard();

    protected abstract boolean hasAnswered();

    protected abstract void onProgressShown();

    protected abstract void onSummaryShown();

    protected abstract void onNextItem();

    /**
     * Opens word detail through the reporter from the component registry, using the test's
     * dictionary id and the item's vocab id. Most sections are always requested, while the
     * past-exam and original example sections follow the test parameters.
     */
    private final DetailJumper detailJumper = new DetailJumper() {

        @Override
        public void jumpToDetail(StudyData data) {
            WordDetailReporter reporter = ComponentRegistryImpl.getInstance().get(WordDetailReporter.class);
            WordDetailArgs.Builder builder = new WordDetailArgs.Builder()
                    .setDictId(params.mDictId)
                    .withVocabId(data.getVocabData().id)
                    .setLoadVocab(true)
                    .setLoadSyllable(true)
                    .setLoadExample(true)
                    .setLoadPastExamExample(params.mUseExtExample)
                    .setLoadOriginalExample(params.mUseOriginalExample)
                    .setLoadCollins(true)
                    .setLoadSynonym(true)
                    .setLoadExamFreq(true)
                    .setLoadAffix(true)
                    .setLoadAppletStatus(true)
                    .setLoadNote(true)
                    .setLoadRoot(true);
            reporter.loadWordDetail(activity, builder);
        }
    };
}
