/*
 * Base test page for vocabulary quizzes on top of BaseSummaryPresenter. setupViews finds the
 * choice stub; onNextItem inflates it, looks up the scroll view, answer text, answer widget and
 * container, and inserts the subclass's createAnswerView result, so most other methods need
 * onNextItem to have run. refreshCard routes widget events to the FlagListener and to quiz
 * tracking, and applyNextShown clears the answer text, scrolls up and calls the subclass's
 * resetAnswerView.
 */
package app.cydarix;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.callback.FlagListener;
import app.study.data.SpanFactory;
import summary.BaseSummaryPresenter;
import track.learning.LearningQuizTracker;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.view.VocabWidgetView;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import java.util.List;

import kotlin.Pair;

public abstract class VocabTestPage extends BaseSummaryPresenter {

    /**
     * Found in setupViews and inflated in onNextItem, so setupViews has to run first.
     */
    private ViewStub chooseStub;
    private NestedScrollView scrollView;
    private TextView answerText;
    private VocabWidgetView answerView;
    private FlagListener answerListener;
    private FrameLayout answerContainer;

    public VocabTestPage(WgActivity activity, TestParams params) {
        super(activity, params);
    }

    /**
     * Modes 1 and 2 label the answer as the correct meaning, and any other mode, such as 3, as the
     * correct word; for example mode 2 gives 正确释义：.
     */
    private String getAnswerLabel() {
        int mode = params.mMode;
        if (mode != 1 && mode != 2) {
            return "正确单词：";
        }
        return "正确释义：";
    }

    protected abstract View createAnswerView();

    /**
     * False picks the answer_view widget and true the answer_view_v2 widget, which onNextItem also
     * resets.
     */
    protected boolean useAnswerViewV2() {
        return false;
    }


    public void setAnswerOptions(List<Pair<String, VocabApi.VocabData>> dataList,
                                 int chosenPosition, List<Pair<String, VocabApi.VocabData>> rightList,
                                 VocabApi.VocabData right) {
        // The widget takes rightList first and dataList third, the reverse of this method's own
        // parameter order.
        answerView.setData(rightList, chosenPosition, dataList, right);
    }

    public void setAnswerText(String answer) {
        answerText.setText(SpanFactory.boldPrefix(getAnswerLabel(), answer));
    }

    public void scrollToBottom() {
        if (scrollView != null) {
            // post defers the scroll until queued layout has run, so fullScroll works on the
            // current content; scrollView stays null until onNextItem.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            });
        }
    }

    protected abstract void resetAnswerView();

    /**
     * Both flags go straight to the widget's setNavigationEnabled.
     */
    public void setAnswerViewState(boolean touchable, boolean showState) {
        answerView.setNavigationEnabled(touchable, showState);
    }

    public void onShowAnswer() {
    }

    /**
     * Subclasses may replace this; SimpleTestPage flips its card instead.
     */
    public void setAnswerVisible(boolean visible) {
        if (visible) {
            answerText.setVisibility(View.VISIBLE);
        } else {
            answerText.setVisibility(View.GONE);
        }
    }

    public void setAnswerListener(FlagListener listener) {
        answerListener = listener;
    }

    @Override
    public void setupViews() {
        chooseStub = (ViewStub) activity.findViewById(app.ui.ViewIds.choose_stub);
    }

    @Override
    protected void refreshCard() {
        // Each callback reads answerListener when it fires, so the listener may be set at any
        // time; a correct answer maps to setSelected, a wrong last choice to setVisible and
        // another wrong choice to setEnabled.
        answerView.setOnEventListener(new VocabWidgetView.OnEventListener() {
            @Override
            public void onCorrect(boolean correct) {
                if (answerListener != null) {
                    answerListener.setSelected(correct);
                }
            }

            @Override
            public void onLastChoiceWrong(boolean ready) {
                if (answerListener != null) {
                    answerListener.setVisible(ready);
                }
            }

            @Override
            public void onOtherChoiceWrong(boolean enable) {
                if (answerListener != null) {
                    answerListener.setEnabled(enable);
                }
            }

            @Override
            public void onAnswerSelected(String option, List<String> rightOptions, String rightOption, String knownId) {
                //上报选项
                String rawAction = "";
                // Modes 1, 3 and 2 each map to a fixed action label for tracking; any other mode
                // reports an empty one.
                if (params.mMode == 1) {
                    rawAction = "看英选中";
                } else if (params.mMode == 3) {
                    rawAction = "看中选英";
                } else if (params.mMode == 2) {
                    rawAction = "听英选中";
                }

                LearningQuizTracker.trackLearningQuizChoice(activity, option, rightOptions, rightOption, knownId, rawAction);
            }
        });
    }

    @Override
    protected void onProgressShown() {
        // Widget and container are shown and hidden together: visible while progress is shown,
        // gone on the summary.
        answerView.getView().setVisibility(View.VISIBLE);
        answerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSummaryShown() {
        answerView.getView().setVisibility(View.GONE);
        answerContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onNextItem() {
        chooseStub.inflate();
        scrollView = (NestedScrollView) activity.findViewById(app.ui.ViewIds.scroll_view);
        answerText = (TextView) activity.findViewById(app.ui.ViewIds.tv_answer);
        // The V2 widget also needs reset (its background) before it is used.
        if (useAnswerViewV2()) {
            answerView = (VocabWidgetView) activity.findViewById(app.ui.ViewIds.answer_view_v2);
            answerView.reset();
        } else {
            answerView = (VocabWidgetView) activity.findViewById(app.ui.ViewIds.answer_view);
        }

        answerContainer = (FrameLayout) activity.findViewById(app.ui.ViewIds.layout_container);
        // Index 0 places the subclass view first in the FrameLayout, so later children are drawn
        // over it.
        answerContainer.addView(createAnswerView(), 0);
    }

    @Override
    protected void applyNextShown(boolean isNext) {
        // Clears and hides the previous answer before resetAnswerView lets the subclass reset its
        // own widget.
        answerText.setText("");
        answerText.setVisibility(View.GONE);
        scrollToTop();
        resetAnswerView();
    }
}
