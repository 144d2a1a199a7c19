/*
 * Wraps the lexicon network service behind one shared repository: each method forwards its
 * arguments to the matching LexiconApi call and returns the resulting Observable. Calls whose
 * replies arrive as BaseApi.EncryptedData get a map stage that turns the payload into a Reader
 * with EncryptedDataReader, parses it with a Gson from GsonUtil into the target model and then
 * closes the reader. The remaining calls pass their typed results through untouched. The two
 * today-list calls add a retry stage after decoding, and hasUnknownWords reduces a decoded page to
 * a single Boolean. The only state is the singleton and its service proxy, which all instance
 * methods use.
 */
package com.solvilix.bay.biz.words.v2.base.speed.lexicon;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.bay.biz.words.v2.base.api.BaseApi;
import com.solvilix.bay.biz.words.v2.base.utils.EncryptedDataReader;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;

import app.retry.RetryWithDelay;

import repository.BaseRepository;

import ioutils.IoUtils;

import java.io.Reader;

import rx.Observable;

import rx.functions.Func1;

public class LexiconRepository extends BaseRepository {
    /**
     * Created lazily on the first getInstance call and never reset here; the constructor is
     * private, so getInstance is the only way to obtain a repository.
     */
    private static LexiconRepository instance;
    /**
     * Service proxy built once from SBClient's V3 client; because it is final, every call on this
     * repository goes through the same proxy.
     */
    private final LexiconApi api;

    private LexiconRepository(LexiconApi api) {
        this.api = api;
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test, inside the class lock, stops two threads that both saw null from building
     * two repositories. The context matters only on the first call; later calls return the
     * existing instance whatever context they pass.
     */
    public static LexiconRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (LexiconRepository.class) {
                if (instance == null) {
                    instance = new LexiconRepository(SBClient.getInstanceV3(context).getClient().create(LexiconApi.class));
                }
            }
        }
        return instance;
    }


    /**
     * Returned as-is: this endpoint already yields a typed model, so no decryption stage is added.
     */
    public Observable<LexiconApi.CalendarData> getCalendar(String bookId, String date) {
        return api.fetchCalendar(bookId, date);
    }

    public Observable<LexiconApi.LearningFamiliarity> getLearningFamiliarity(String bookId) {
        return api.fetchLearningFamiliarity(bookId);
    }

    /**
     * Unlike getCalendar, the service replies with an encrypted payload. map decodes each emitted
     * payload on whatever thread delivers it, so decryption and parsing run on the caller's
     * emission thread, not on one chosen here.
     */
    public Observable<LexiconApi.WordListData> getLearningWordList(String unitId, String sort, String bookId, int offset, int limit) {
        return api.fetchLearningWordList(unitId, sort, bookId, offset, limit)
                .map(new Func1<BaseApi.EncryptedData, LexiconApi.WordListData>() {
                    @Override
                    public LexiconApi.WordListData call(BaseApi.EncryptedData data) {
                        // The decrypted content is handed to Gson as a Reader, and fromJson
                        // consumes it in one pass and binds it to WordListData.
                        Reader is = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.WordListData wordListData = GsonUtil.createGson().fromJson(is, LexiconApi.WordListData.class);
                        // Closed only after fromJson has returned, because Gson reads from the
                        // stream until then; closing earlier would cut the parse short.
                        IoUtils.close(is);
                        return wordListData;
                    }
                });
    }

    /**
     * Same decode chain as getLearningWordList, but no sort argument is passed to the service.
     */
    public Observable<LexiconApi.WordListData> getLearningWordListByUnit(String unitId, String bookId, int offset, int limit) {
        return api.fetchLearningWordListByUnit(unitId, bookId, offset, limit)
                .map(new Func1<BaseApi.EncryptedData, LexiconApi.WordListData>() {
                    @Override
                    public LexiconApi.WordListData call(BaseApi.EncryptedData data) {
                        Reader reader = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.WordListData wordListData = GsonUtil.createGson().fromJson(reader, LexiconApi.WordListData.class);
                        IoUtils.close(reader);
                        return wordListData;
                    }
                });
    }

    /**
     * startDate and endDate are forwarded untouched, so they must already be in the format the
     * service accepts; no parsing or validation happens here.
     */
    public Observable<LexiconApi.WordListData> getLearningWordListWithDate(String unitId, String startDate, String endDate, String bookId, int offset, int limit) {
        return api.fetchLearningWordListWithDate(unitId, startDate, endDate, bookId, offset, limit)
                .map(new Func1<BaseApi.EncryptedData, LexiconApi.WordListData>() {
                    @Override
                    public LexiconApi.WordListData call(BaseApi.EncryptedData data) {
                        Reader is = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.WordListData wordListData = GsonUtil.createGson().fromJson(is, LexiconApi.WordListData.class);
                        IoUtils.close(is);
                        return wordListData;
                    }
                });
    }

    /**
     * familiarity is an int filter sent alongside the offset and limit paging window; the decoded
     * result has the same WordListData shape as the other learning lists.
     */
    public Observable<LexiconApi.WordListData> getLearningWordListWithFamiliar(String unitId, String sort, String bookId, int offset, int limit, int familiarity) {
        return api.fetchLearningWordListWithFamiliar(unitId, sort, bookId, offset, limit, familiarity)
                .map(new Func1<BaseApi.EncryptedData, LexiconApi.WordListData>() {
                    @Override
                    public LexiconApi.WordListData call(BaseApi.EncryptedData data) {
                        Reader is = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.WordListData wordListData = GsonUtil.createGson().fromJson(is, LexiconApi.WordListData.class);
                        IoUtils.close(is);
                        return wordListData;
                    }
                });
    }

    /**
     * The parameter order here (bookId, sort, unitId) differs from the learning-list methods,
     * which take unitId first; arguments are forwarded in exactly this order.
     */
    public Observable<LexiconApi.WordListData> getSimpleWordList(String bookId, String sort, String unitId, int offset, int limit) {
        return api.fetchSimpleWordList(bookId, sort, unitId, offset, limit)
                .map(new Func1<BaseApi.EncryptedData, LexiconApi.WordListData>() {
                    @Override
                    public LexiconApi.WordListData call(BaseApi.EncryptedData data) {
                        Reader is = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.WordListData wordListData = GsonUtil.createGson().fromJson(is, LexiconApi.WordListData.class);
                        IoUtils.close(is);
                        return wordListData;
                    }
                });
    }

    /**
     * Date-bounded form of getSimpleWordList, with the same decode chain and the same unchecked
     * date strings.
     */
    public Observable<LexiconApi.WordListData> getSimpleWordListWithDate(String unitId, String startDate, String endDate, String bookId, int offset, int limit) {
        return api.fetchSimpleWordListWithDate(unitId, startDate, endDate, bookId, offset, limit)
                .map(new Func1<BaseApi.EncryptedData, LexiconApi.WordListData>() {
                    @Override
                    public LexiconApi.WordListData call(BaseApi.EncryptedData data) {
                        Reader is = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.WordListData wordListData = GsonUtil.createGson().fromJson(is, LexiconApi.WordListData.class);
                        IoUtils.close(is);
                        return wordListData;
                    }
                });
    }

    /**
     * Decodes into AllWordListData rather than WordListData, so switching a caller between these
     * list methods changes the model it receives.
     */
    public Observable<LexiconApi.AllWordListData> getAllWordList(String bookId, int offset, int limit) {
        return api.fetchAllWordList(bookId, offset, limit)
                .map(new Func1<BaseApi.EncryptedData, LexiconApi.AllWordListData>() {
                    @Override
                    public LexiconApi.AllWordListData call(BaseApi.EncryptedData data) {
                        Reader is = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.AllWordListData allWordListData = GsonUtil.createGson().fromJson(is, LexiconApi.AllWordListData.class);
                        IoUtils.close(is);
                        return allWordListData;
                    }
                });
    }

    /**
     * Same decrypt, parse and close sequence, bound to BookItemsData.
     */
    public Observable<LexiconApi.BookItemsData> getBookItemsData(String bookId, int offset, int limit) {
        return api.fetchBookItemsData(bookId, offset, limit)
                .map(new Func1<BaseApi.EncryptedData, LexiconApi.BookItemsData>() {
                    @Override
                    public LexiconApi.BookItemsData call(BaseApi.EncryptedData data) {
                        Reader is = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.BookItemsData bookItemsData = GsonUtil.createGson().fromJson(is, LexiconApi.BookItemsData.class);
                        IoUtils.close(is);
                        return bookItemsData;
                    }
                });
    }

    /**
     * Pages with offset and limit only; there are no unit or sort arguments.
     */
    public Observable<LexiconApi.WordListData> getUnlearnedWordList(String bookId, int offset, int limit) {
        return api.fetchUnlearnedWordList(bookId, offset, limit)
                .map(new Func1<BaseApi.EncryptedData, LexiconApi.WordListData>() {
                    @Override
                    public LexiconApi.WordListData call(BaseApi.EncryptedData data) {
                        Reader is = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.WordListData wordListData = GsonUtil.createGson().fromJson(is, LexiconApi.WordListData.class);
                        IoUtils.close(is);
                        return wordListData;
                    }
                });
    }

    /**
     * Typed reply, so no decode stage is needed.
     */
    public Observable<LexiconApi.LearningProgress> getLearningProgress(String bookId) {
        return api.fetchLearningProgress(bookId);
    }

    /**
     * retryWhen sits after map, so an error from the request or from decoding reaches
     * RetryWithDelay, built with 5 and 500. When it signals a retry, retryWhen resubscribes to the
     * whole upstream chain, map included.
     */
    public Observable<LexiconApi.WordListData> getTodayWordList(String unitId, String bookId, int offset, int limit) {
        return api.fetchTodayWordList(unitId, bookId, offset, limit)
                .map(new Func1<BaseApi.EncryptedData, LexiconApi.WordListData>() {
                    @Override
                    public LexiconApi.WordListData call(BaseApi.EncryptedData data) {
                        Reader reader = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.WordListData wordListData = GsonUtil.createGson().fromJson(reader, LexiconApi.WordListData.class);
                        IoUtils.close(reader);
                        return wordListData;
                    }
                })
                .retryWhen(new RetryWithDelay(5, 500));
    }

    /**
     * familiar is a String here, unlike the int familiarity of getLearningWordListWithFamiliar,
     * and it is forwarded as given. The retry stage sits in the same place as in getTodayWordList.
     */
    public Observable<LexiconApi.WordListData> getTodayWordListOnlyUnknown(String unitId, String date, String bookId, String sort, String familiar, int offset, int limit) {
        return api.fetchTodayWordListOnlyUnknown(unitId, date, bookId, sort, familiar, offset, limit)
                .map(new Func1<BaseApi.EncryptedData, LexiconApi.WordListData>() {
                    @Override
                    public LexiconApi.WordListData call(BaseApi.EncryptedData data) {
                        Reader reader = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.WordListData wordListData = GsonUtil.createGson().fromJson(reader, LexiconApi.WordListData.class);
                        IoUtils.close(reader);
                        return wordListData;
                    }
                })
                .retryWhen(new RetryWithDelay(5, 500));
    }

    /**
     * Uses fixed arguments, including the "WEEK" string, and ignores the returned items; only
     * total is read. For example, total 3 emits true and total 0 emits false.
     */
    public Observable<Boolean> hasUnknownWords(String bookId) {
        return api.fetchUnknownWordList(bookId, 1, 1, "WEEK")
                .map(new Func1<BaseApi.EncryptedData, Boolean>() {
                    @Override
                    public Boolean call(BaseApi.EncryptedData data) {
                        Reader reader = EncryptedDataReader.decryptToReader(data);
                        LexiconApi.PagedVocabWithSensesRes wordListData = GsonUtil.createGson().fromJson(reader, LexiconApi.PagedVocabWithSensesRes.class);
                        IoUtils.close(reader);
                        return wordListData.total > 0;
                    }
                });
    }

    /**
     * Forwarded unchanged; the JsonElement reply is not inspected here.
     */
    public Observable<JsonElement> removeEasyWord(String wordId, String bookId) {
        return api.removeEasyWord(wordId, bookId);
    }

    public Observable<JsonElement> removeEasyWordToUnlearn(String wordId, String bookId) {
        return api.removeEasyWordToUnlearn(wordId, bookId);
    }

    /**
     * The three lite-list methods share the decoder from pagedVocabLiteListParser, so a change to
     * it affects all three.
     */
    public Observable<LexiconApi.PagedVocabLiteList> getUnlearnedItemsLite(String bookId, int offset, int limit) {
        return api.fetchUnlearnedItemsLite(bookId, offset, limit)
                .map(pagedVocabLiteListParser());
    }

    public Observable<LexiconApi.PagedVocabLiteList> getLearningItemsLite(String bookId, int offset, int limit) {
        return api.fetchLearningItemsLite(bookId, offset, limit)
                .map(pagedVocabLiteListParser());
    }

    public Observable<LexiconApi.PagedVocabLiteList> getSimpleLearnedItemsLite(String bookId, int offset, int limit) {
        return api.fetchSimpleLearnedItemsLite(bookId, offset, limit)
                .map(pagedVocabLiteListParser());
    }

    /**
     * The body object is forwarded unchanged to the service.
     */
    public Observable<JsonElement> postSimpleWords(String bookId, LexiconApi.PostSimpleBody body) {
        return api.postSimpleWords(bookId, body);
    }

    public Observable<JsonElement> removeSimpleWords(String bookId, LexiconApi.RemoveSimpleBody body) {
        return api.removeSimpleWords(bookId, body);
    }

    /**
     * Returns a new Func1 on each call; the function keeps no state and repeats the decrypt, parse
     * and close sequence of the inline mappers, this time targeting PagedVocabLiteList.
     */
    private static Func1<BaseApi.EncryptedData, LexiconApi.PagedVocabLiteList> pagedVocabLiteListParser() {
        return new Func1<BaseApi.EncryptedData, LexiconApi.PagedVocabLiteList>() {
            @Override
            public LexiconApi.PagedVocabLiteList call(BaseApi.EncryptedData data) {
                Reader reader = EncryptedDataReader.decryptToReader(data);
                LexiconApi.PagedVocabLiteList wordListData = GsonUtil.createGson().fromJson(reader, LexiconApi.PagedVocabLiteList.class);
                IoUtils.close(reader);
                return wordListData;
            }
        };
    }
}
