/*
 * Submits an audio-format vocabulary issue for a dual-accent source. The request runs on an io
 * thread and is observed on the main thread, and its success callback ignores the returned data.
 */
package app.audio2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.solvilix.api.issue.model.VocabularyIssue;
import app.audio3.DualAccentAudioSource;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class IssueReporter {

  public static void reportAudioFormatIssue(Context ctx, DualAccentAudioSource source) {
    if (ctx == null) {
      return;
    }
    // No report is sent without a vocabulary id. The source is read here directly, so callers must
    // pass a non-null source.
    if (TextUtils.isEmpty(source.vocabularyId)) {
      return;
    }
    VocabularyIssue issue = new VocabularyIssue();
    issue.vocabularyId = source.vocabularyId;
    issue.reason = "AUDIO_FORMAT_VOCABULARY";
    // When the source has no dictionary id, the issue carries an empty list rather than null.
    List<String> dictIds = new ArrayList<>();
    if (!TextUtils.isEmpty(source.dictionaryId)) {
      dictIds.add(source.dictionaryId);
    }
    issue.dictionaryIds = dictIds;
    feedback.IssueRepository.getInstance(ctx)
        .submitIssue(issue)
        .subscribeOn(Schedulers.io())
        .observeOn(scheduler.MainThreadScheduler.get())
        .subscribe(subscriber.SubscriberFactory.create(ctx,
            new subscriber.ResultCallback<JsonElement>() {
              @Override
              public void onSuccess(JsonElement data) {
              }
            }));
  }
}
