/*
 * Listening-test presenter that shows the current vocabulary on the ListenTestPage and moves on by
 * itself when audio playback fails. The failure listener is installed during bindListeners, after
 * the base answer listener.
 */
package words.test.presenter;

import app.callback.AudioErrorListener;
import app.cydarix.ListenTestPage;
import app.words.test.BaseWordTestPresenter;
import com.solvilix.bay.biz.words.v2.test.TestParams;

public class AudioTestPresenter extends TestPresenter<BaseWordTestPresenter, ListenTestPage> {

    private final BaseWordTestPresenter wordModel;
    private final ListenTestPage listenPage;

    public AudioTestPresenter(BaseWordTestPresenter model, ListenTestPage summary, TestParams params) {
        super(model, summary, params);
        wordModel = model;
        listenPage = summary;
    }

    @Override
    public void refresh() {
        super.refresh();
        listenPage.setVocabData(wordModel.getCurrentVocab());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        skipBrokenAudio();
    }

    public void skipBrokenAudio() {
        // On failure it shows a message, records answer code 1, hides the next button and advances
        // after one second. Any pending advance is cancelled first, so only one advance runs.
        listenPage.setPlayFailListener(new AudioErrorListener() {
            @Override
            public void onPlayFailed() {
                listenPage.showToast("\u97f3\u9891\u6709\u70b9\u5c0f\u95ee\u9898\uff0c\u6682\u65f6\u65e0\u6cd5\u64ad\u653e\uff0c\u5373\u5c06\u4e3a\u4f60\u8df3\u5230\u4e0b\u4e00\u9898");
                answer(1);
                listenPage.setNextVisible(false);
                cancelAdvance();
                scheduleAdvance(1000);
            }
        });
    }
}
