/*
 * Loads the dictionary data behind one word card and holds it for the view that shows it. The
 * caller fills the fields with setters, then calls loadAll, which starts up to three independent
 * background loads: senses, examples, and the three Collins lists zipped together. Each load
 * writes its result into this object's fields and then reports through its own DictLoadCallback
 * method on the main thread. Failed or empty responses leave the existing field values in place,
 * so preset data survives a failed fetch. findAudio and the getters then read whatever the loads
 * have left.
 */
package com.solvilix.bay.biz.words.v2.study.widget.dict;

import rx.Observable;

import android.content.Context;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsManager;
import com.solvilix.bay.biz.words.v2.base.speed.dict.DefaultDictChecker;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.bay.biz.words.v2.study.widget.collins.CollinsSenseUtils;

import java.util.Collections;
import java.util.List;

import app.audio3.AudioSource;
import app.audio3.DualAccentAudioSource;

import words.audiosource.AppletAudioProvider;
import words.audiosource.AudioProvider;

import functions.Mapper;
import functions.TripleCombiner;

import rx.schedulers.Schedulers;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import scheduler.MainThreadScheduler;

public class DictDataStore {

  private String dictId;
  private VocabApi.VocabData vocab;
  private List<VocabApi.ExampleData> examples;
  private String pronunciation;
  private CollinsApi.CollinsSenseData collinsSense;
  private List<CollinsApi.CollinsExampleData> collinsExamples;
  private CollinsApi.CollinsWordFreqData collinsWordFreq;
  private final Context context;
  private AudioProvider audioProvider;

  public DictDataStore(Context context) {
    this.context = context;
    audioProvider = new AppletAudioProvider();
  }

  /**
   * The three Collins lists are fetched in parallel and combined once all three emit. A failure in
   * any one of them replaces the whole result with null, and the three fields are then left
   * unchanged.
   */
  private void loadCollinsData(final DictLoadCallback callback) {

    Observable.zip(CollinsManager.getInstance(this.context).
            getCollinsSenses(Collections.singletonList(vocab.id)), CollinsManager.getInstance(this.context).getCollinsExamples(Collections.singletonList(vocab.id)), CollinsManager.getInstance(this.context).getCollinsFreqs(Collections.singletonList(vocab.id)),
        new TripleCombiner<List<CollinsApi.CollinsSenseData>, List<CollinsApi.CollinsExampleData>, List<CollinsApi.CollinsWordFreqData>, Void>() {
          @Override
          public Void combine(List<CollinsApi.CollinsSenseData> senseList, List<CollinsApi.CollinsExampleData> exampleList, List<CollinsApi.CollinsWordFreqData> collinsWordFreqDataList) {

            // Only the first sense and first frequency entry are kept, and only when present. By
            // contrast, collinsExamples below is overwritten even with a null or empty list.
            if (senseList != null && !senseList.isEmpty()) {
              collinsSense =
                  senseList.get(0);
            }

            collinsExamples = exampleList;

            if (collinsWordFreqDataList != null && !collinsWordFreqDataList.isEmpty()) {
              collinsWordFreq = collinsWordFreqDataList.get(0);
            }
            return null;
          }
        }).onErrorResumeNext(Observable.just(null)).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(SubscriberFactory.create(context,
        new ResultCallback<Void>() {
          @Override
          public void onSuccess(Void data) {
            callback.onCollinsLoaded();
          }

          @Override
          public void onFailure(Throwable t) {
            callback.onCollinsLoaded();

          }
        }));
  }

  private void loadExamples(final DictLoadCallback callback) {
    Observable<VocabApi.GetVocabExampleData> observable;
    // Default dictionaries use a separate repository call that takes only the vocab id. Other
    // dictionaries are queried by dictId plus vocab id.
    if (!DefaultDictChecker.isDefaultDict(dictId)) {
      observable = VocabRepository.getInstance(this.context).getExamples(dictId, vocab.id);
    } else {
      observable = VocabRepository.getInstance(this.context).getExamplesFromDefaultDict(vocab.id);
    }
    // A failed fetch becomes a null item, which the mapper below treats as "nothing new", so the
    // preset examples stay.
    observable.onErrorResumeNext(Observable.just(null))
        .flatMap(new Mapper<VocabApi.GetVocabExampleData, Observable<Void>>() {
          @Override
          public Observable<Void> call(VocabApi.GetVocabExampleData data) {
            // Examples are taken only from the first returned object, and only when that list is
            // non-empty. An empty response therefore keeps any examples set earlier through
            // setExamples.
            if (data != null && data.objects != null && !data.objects.isEmpty() &&
                data.objects.get(0).examples != null && !data.objects.get(0).examples.isEmpty()) {
              examples = data.objects.get(0).examples;
            }
            return Observable.just(null);
          }
        }).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(SubscriberFactory.create(context,
        new ResultCallback<Void>() {
          @Override
          public void onSuccess(Void data) {
            callback.onExamplesLoaded();
          }

          @Override
          public void onFailure(Throwable t) {
            callback.onExamplesLoaded();
          }
        }));

  }

  private void loadSenses(final DictLoadCallback callback) {
    Observable<VocabApi.GetVocabData> observable;
    if (!DefaultDictChecker.isDefaultDict(dictId)) {
      observable = VocabRepository.getInstance(this.context).getVocabSenses(dictId, vocab.id);
    } else {
      observable = VocabRepository.getInstance(this.context).getVocabSensesFromDefaultDict(vocab.id);
    }
    observable.onErrorResumeNext(Observable.just(null))
        .flatMap(new Mapper<VocabApi.GetVocabData, Observable<Void>>() {
          @Override
          public Observable<Void> call(VocabApi.GetVocabData data) {
            // As with examples, only a non-empty sense list from the first object replaces
            // vocab.senses. The received list is written into the shared vocab object itself.
            if (data != null && data.objects != null &&
                !data.objects.isEmpty() && data.objects.get(0).senses != null &&
                !data.objects.get(0).senses.isEmpty()) {
              vocab.senses = data.objects.get(0).senses;
            }
            return Observable.just(null);
          }
        }).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(SubscriberFactory.create(context,
        new ResultCallback<Void>() {
          @Override
          public void onSuccess(Void data) {
            callback.onSensesLoaded();
          }

          @Override
          public void onFailure(Throwable t) {
            callback.onSensesLoaded();
          }
        }));

  }

  public List<CollinsApi.CollinsExampleData> getCollinsExamples() {
    return collinsExamples;
  }

  public CollinsApi.CollinsSenseData getCollinsSense() {
    return collinsSense;
  }

  public String getPronunciation() {
    return pronunciation;
  }

  public CollinsApi.CollinsWordFreqData getCollinsWordFreq() {
    return collinsWordFreq;
  }

  public String getDictId() {
    return dictId;
  }

  public List<VocabApi.ExampleData> getExamples() {
    return examples;
  }

  @Nullable
  public AudioSource findAudio() {
    if (examples != null) {
      for (VocabApi.ExampleData example : examples) {
        DualAccentAudioSource audio = audioProvider.fromExample(context, example, "dict_data_manager_" + example.id);
        if (audio != null) {
          return audio;
        }
      }
    }
    return null;
  }

  public VocabApi.VocabData getVocab() {
    return vocab;
  }

  public void loadAll(boolean isLoadExamples, boolean isLoadCollinsData, final DictLoadCallback callback) {
    // vocab must be set before this call. Senses already on the vocab skip the network, and the
    // callback is then told synchronously, before this method returns.
    if (vocab.senses == null || vocab.senses.isEmpty()) {
      loadSenses(callback);
    } else if (callback != null) {
      callback.onSensesLoaded();
    }
    // Each of the three steps either loads or reports at once. That way every callback method is
    // reached whether or not its load was requested, and a null callback is tolerated only on
    // these immediate paths.
    if (!isLoadExamples) {
      if (callback != null) {
        callback.onExamplesLoaded();
      }
    } else {
      loadExamples(callback);
    }
    if (!isLoadCollinsData) {
      if (callback != null) {
        callback.onCollinsLoaded();
      }
    } else {
      loadCollinsData(callback);
    }
  }

  /**
   * The answer reflects whatever collinsSense holds now: the preset value, or the one set by
   * loadCollinsData.
   */
  public boolean hasNoCollinsSense() {
    return CollinsSenseUtils.hasNoDefinitions(collinsSense);
  }

  public void setCollinsExamples(List<CollinsApi.CollinsExampleData> collinsExamples) {
    this.collinsExamples = collinsExamples;
  }

  public void setCollinsSense(CollinsApi.CollinsSenseData collinsSense) {
    this.collinsSense = collinsSense;
  }

  public void setPronunciation(String pronunciation) {
    this.pronunciation = pronunciation;
  }

  public void setCollinsWordFreq(CollinsApi.CollinsWordFreqData collinsWordFreq) {
    this.collinsWordFreq = collinsWordFreq;
  }

  public void setDictId(String dictId) {
    this.dictId = dictId;
  }

  public void setExamples(List<VocabApi.ExampleData> examples) {
    this.examples = examples;
  }

  public void setVocab(VocabApi.VocabData vocab) {
    this.vocab = vocab;
  }

  /**
   * Each method is invoked once its part is done, either immediately from loadAll or later on the
   * main thread after a load.
   */
  public interface DictLoadCallback {

    void onExamplesLoaded();

    void onCollinsLoaded();

    void onSensesLoaded();
  }
}
