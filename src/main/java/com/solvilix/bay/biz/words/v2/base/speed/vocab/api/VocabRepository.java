/*
 * Lazily creates one VocabRepository over the VocabApi that the client's create makes, and adapts
 * caller arguments to it. Id lists and varargs are joined by IdsJoiner into the single query value
 * each endpoint expects. Most methods return the API Observable unchanged. getOriginalExamples
 * alone adds a step, turning the BaseApi.EncryptedData reply into GetOriginalExamplesData through
 * EncryptedDataReader and Gson. The constructor is public, so instances built directly do not
 * share the static one.
 */
package com.solvilix.bay.biz.words.v2.base.speed.vocab.api;

import android.content.Context;

import androidx.annotation.Nullable;

import repository.BaseRepository;

import com.solvilix.base.http.SBClient;
import com.solvilix.bay.biz.words.v2.base.api.BaseApi;
import com.solvilix.bay.biz.words.v2.base.utils.EncryptedDataReader;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;

import ids.IdsJoiner;

import ioutils.IoUtils;

import java.io.Reader;
import java.util.List;

import rx.Observable;

import rx.functions.Func1;

public class VocabRepository extends BaseRepository {

    private final VocabApi api;
    private static VocabRepository instance;

    public VocabRepository(VocabApi api) {
        this.api = api;
    }

    /**
     * Synchronized lazy creation, so only one instance is built. The context is read only on the
     * first call.
     */
    public static synchronized VocabRepository getInstance(Context context) {
        if (instance == null) {
            SBClient sbClient = SBClient.getInstanceV3(context);
            VocabApi api = sbClient.getClient().create(VocabApi.class);
            instance = new VocabRepository(api);
        }
        return instance;
    }

    /**
     * List input goes through IdsJoiner.joinList, and the varargs methods below go through
     * joinArray.
     */
    public Observable<VocabApi.Syllables> fetchSyllables(List<String> vocabIds, String aggs) {
        return api.fetchSyllables(IdsJoiner.joinList(vocabIds), aggs);
    }

    public Observable<VocabApi.Syllables> fetchSyllablesFromCdn(List<String> vocabIds, String aggs) {
        return api.fetchSyllablesFromCdn(IdsJoiner.joinList(vocabIds), aggs);
    }

    public Observable<VocabApi.GetExampleRelatedVocabsData> getExampleRelatedVocabsData(String mbookId, String... vocabIds) {
        return api.getExampleRelatedVocabsData(mbookId, IdsJoiner.joinArray(vocabIds));
    }

    /**
     * dictId may be null, in which case Retrofit drops dict_id and this call behaves like
     * getExamplesFromDefaultDict.
     */
    public Observable<VocabApi.GetVocabExampleData> getExamples(@Nullable String dictId, String... vocabIds) {
        return api.getExamples(dictId, IdsJoiner.joinArray(vocabIds));
    }

    public Observable<VocabApi.GetVocabExampleData> getExamplesFromDefaultDict(String... vocabIds) {
        return api.getExamplesFromDefaultDict(IdsJoiner.joinArray(vocabIds));
    }

    /**
     * flatMap turns each emitted EncryptedData into exactly one GetOriginalExamplesData emission
     * through Observable.just.
     */
    public Observable<VocabApi.GetOriginalExamplesData> getOriginalExamples(String... vocabIds) {
        return api.getOriginalExamples(IdsJoiner.joinArray(vocabIds))
                .flatMap(new Func1<BaseApi.EncryptedData, Observable<VocabApi.GetOriginalExamplesData>>() {
                    @Override
                    public Observable<VocabApi.GetOriginalExamplesData> call(BaseApi.EncryptedData encryptedData) {
                        // The reader is closed in finally whether or not Gson succeeds. A parse
                        // exception thrown here propagates and ends the stream through onError.
                        Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                        VocabApi.GetOriginalExamplesData originalExamplesData;
                        try {
                            originalExamplesData = GsonUtil.createGson().fromJson(reader, VocabApi.GetOriginalExamplesData.class);
                        } finally {
                            IoUtils.closeQuietly(reader);
                        }
                        return Observable.just(originalExamplesData);
                    }
                });
    }

    public Observable<VocabApi.GetExtExampleData> getPastExamExamples(String dictUrl, String... vocabIds) {
        return api.getPastExamExamples(dictUrl, IdsJoiner.joinArray(vocabIds));
    }

    public Observable<VocabApi.GetExtExampleData> getPastExamExamplesBySortWithHighlights(String dictUrl, boolean orderBySense, boolean withHighlights, String... vocabIds) {
        return api.getPastExamExamplesBySort(dictUrl, orderBySense, withHighlights, IdsJoiner.joinArray(vocabIds));
    }

    public Observable<VocabApi.GetExtExampleData> getPastExamExamplesBySort(String dictUrl, boolean orderBySense, String... vocabIds) {
        return api.getPastExamExamplesBySort(dictUrl, orderBySense, IdsJoiner.joinArray(vocabIds));
    }

    /**
     * Takes an id string that is already joined and sends it untouched. A call with one id,
     * getVocabSenses(d, "a"), binds to this overload rather than the varargs one, because Java
     * prefers a non-varargs match, so the string is never joined.
     */
    public Observable<VocabApi.GetVocabData> getVocabSenses(String dictUrl, String vocabIds) {
        return api.getVocabSenses(dictUrl, vocabIds);
    }

    public Observable<VocabApi.GetVocabData> getVocabSenses(String dictUrl, String... vocabIds) {
        return api.getVocabSenses(dictUrl, IdsJoiner.joinArray(vocabIds));
    }

    /**
     * The same overload rule applies here: a single String argument binds to this method and is
     * sent unjoined.
     */
    public Observable<VocabApi.GetVocabData> getVocabSensesFromDefaultDict(String vocabIds) {
        return api.getVocabSensesFromDefaultDict(vocabIds);
    }

    public Observable<VocabApi.GetVocabData> getVocabSensesFromDefaultDict(String... vocabIds) {
        return api.getVocabSensesFromDefaultDict(IdsJoiner.joinArray(vocabIds));
    }

    /**
     * ids is joined into one ids query value, while bookId and dictId pass through as given.
     * Retrofit leaves either out of the request when it is null.
     */
    public Observable<VocabApi.ExamFrequencyWrapper> getVocabularyFreqs(
            List<String> ids, String bookId, String dictId) {
        return api.getVocabularyFreqs(IdsJoiner.joinList(ids), bookId, dictId);
    }

    public Observable<VocabApi.WordLogAggsWrapper> getWordLogAggs(List<String> ids) {
        return api.getWordLogAggs(IdsJoiner.joinList(ids));
    }
}
