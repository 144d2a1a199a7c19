/*
 * What a summary presenter offers its caller: switching between progress and summary views,
 * updating the right, wrong and total counts, wiring listeners and the next button, and leaving
 * the screen or opening a result page.
 */
package summary;

import android.view.View;

import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData;
import com.solvilix.bay.biz.words.v2.test.view.summary.SummaryView;

import java.util.List;

import app.study.data.PreferenceFlags;

public interface SummaryContract {

    void showSummary(PreferenceFlags flags, List<StudyData> dataList, boolean showCommitButton);

    void showProgress();

    void updateProgress(int rightCount, int wrongCount, int totalCount);

    void setSummaryListener(SummaryView.OnEventListener listener);

    void setNextClickListener(View.OnClickListener listener);

    void setNextShown(boolean visible);

    void finish();

    void openResultPage(String resultId);
}
