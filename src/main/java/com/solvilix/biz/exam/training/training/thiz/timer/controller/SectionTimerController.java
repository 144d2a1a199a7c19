/*
 * Times one listening section and plays its recording. init binds ExamAudioService and fetches the
 * section at the given position. The recording loads only once the service is bound and the audio
 * url has arrived, whichever happens last. Pausing flips the recording along with the timer,
 * destroying stops and unbinds the player, and handing in opens the answer sheet with the fetched
 * section.
 */
package com.solvilix.biz.exam.training.training.thiz.timer.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.error.ErrorHandler;
import com.solvilix.biz.exam.training.common.api.SectionApi;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.sdk.Section;
import com.solvilix.biz.exam.training.training.thiz.answersheet.activity.ExamAnswerSheetActivity;
import com.solvilix.biz.exam.training.training.thiz.timer.service.ExamAudioService;
import com.solvilix.tools.media.MediaSource;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One listening section: its recording plays on ExamAudioService while the time runs, pausing
 * with it; once handed in, the answer sheet follows.
 */
public class SectionTimerController extends TimerController {

    /**
     * Index of this section within the part's section briefs.
     */
    private final int position;
    private ExamAudioService audioService;
    private String audioUrl;

    private final ServiceConnection audioConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            audioService = ((ExamAudioService.AudioBinder) binder).getService();
            // Covers the case where the section's url arrived before the service bound.
            playAudio();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            audioService = null;
        }
    };

    public SectionTimerController(int position) {
        this.position = position;
    }

    @Override
    public void init(BizActivity activity, PartMetaData partMetaData, SectionMetaData sectionMetaData) {
        super.init(activity, partMetaData, sectionMetaData);
        // Bound before the range check, so onDestroy can always unbind it.
        activity.bindService(ExamAudioService.createIntent(activity), audioConnection, Context.BIND_AUTO_CREATE);
        // A position past the last brief fetches nothing, so no audioUrl is set and nothing plays,
        // though the timer still runs.
        if (position >= partMetaData.sectionBriefs.size()) {
            return;
        }
        SectionApi.getInstance(activity)
                .fetchSection(partMetaData.sectionBriefs.get(position).id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Section>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SBRespHandler<Section>() {
                    @Override
                    public void onSuccess(Section section) {
                        // Replaces the section data passed in, so the answer sheet opened later
                        // gets the fetched section.
                        SectionTimerController.this.sectionMetaData = new SectionMetaData(null, section);
                        audioUrl = section.audioUrl;
                        // Covers the case where the service bound before the url arrived.
                        playAudio();
                    }

                    @Override
                    public void onFailure(RespException error) {
                        ErrorHandler.handle(error);
                    }
                });
    }

    private void playAudio() {
        // Needs both the service and a url; an empty url also skips loading.
        if (audioService != null && !TextUtils.isEmpty(audioUrl)) {
            audioService.loadMedia(new MediaSource.Builder().setUrl(audioUrl).build());
        }
    }

    @Override
    protected void togglePause() {
        super.togglePause();
        // Flips playback whenever the audio service is bound, after the base has flipped the
        // timer.
        if (audioService != null) {
            audioService.togglePlayback();
        }
    }

    @Override
    public void onDestroy() {
        if (audioService != null) {
            audioService.stopPlayer();
        }
        // Unbinds the audio service before the base unbinds the timer.
        activity.unbindService(audioConnection);
        super.onDestroy();
    }

    @Override
    protected void onTimingDone() {
        activity.startActivity(ExamAnswerSheetActivity.newIntent(activity, partMetaData, sectionMetaData));
    }
}
