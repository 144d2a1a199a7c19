/*
 * Listening variant of the vocabulary test page: a ListenVocabView is the answer view,
 * setVocabData feeds it, resetting stops its audio, and playback failures reach an optional
 * AudioErrorListener. Navigation is turned off on each next item.
 */
package app.cydarix;

import android.view.View;

import app.callback.AudioErrorListener;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.view.ListenVocabView;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

public class ListenTestPage extends VocabTestPage {

    private AudioErrorListener playFailListener;
    private ListenVocabView listenView;

    public ListenTestPage(WgActivity activity, TestParams params) {
        super(activity, params);
    }

    @Override
    protected View createAnswerView() {
        listenView = new ListenVocabView(activity);
        return listenView;
    }

    @Override
    protected boolean useAnswerViewV2() {
        return true;
    }

    @Override
    protected void resetAnswerView() {
        // The base applyNextShown calls this, so audio from the previous word stops when the next
        // one is shown.
        listenView.stopAudio("ListenModeTestView.onReset");
    }

    @Override
    public void setAnswerVisible(boolean visible) {
        //空实现
    }

    public void setVocabData(VocabApi.VocabData data) {
        listenView.setVocabData(data);
    }

    public void setPlayFailListener(AudioErrorListener listener) {
        playFailListener = listener;
    }

    @Override
    protected void refreshCard() {
        super.refreshCard();
        // Installed after the base wiring on every refresh; playFailListener is read when a
        // failure fires, so setPlayFailListener works before or after this.
        listenView.setOnPlayFailListener(new ListenVocabView.OnPlayFailListener() {
            @Override
            public void onPlayFail() {
                if (playFailListener != null) {
                    playFailListener.onPlayFailed();
                }
            }
        });
    }

    @Override
    protected boolean hasAnswered() {
        return true;
    }

    @Override
    protected void onNextItem() {
        super.onNextItem();
        // Unlike CnTestPage, showState is false here.
        setAnswerViewState(false, false);
        clearBackground();
    }
}
