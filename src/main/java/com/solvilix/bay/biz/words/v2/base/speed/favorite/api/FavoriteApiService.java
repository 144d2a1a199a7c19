/*
 * Exposes the favorites endpoints of FavoriteApi as RxJava 1 Observables behind one lazily built,
 * process-wide instance. Many methods hand their arguments straight to the matching FavoriteApi
 * call. The thirteen word-list methods instead receive BaseApi.EncryptedData and map each emission
 * through EncryptedDataReader and Gson into FavoriteApi.FavoriteWordListData. Six methods first
 * pack plain arguments into request objects, and hasNoFavorites reduces a list response to a
 * Boolean. The only state is the singleton reference and the final api proxy, which is set once in
 * the constructor.
 */
package com.solvilix.bay.biz.words.v2.base.speed.favorite.api;

import android.content.Context;

import repository.BaseRepository;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.bay.biz.words.v2.base.api.BaseApi;
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi;
import com.solvilix.bay.biz.words.v2.base.utils.EncryptedDataReader;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;

import ioutils.IoUtils;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;

import rx.Observable;

import rx.functions.Func1;

/**
 * Word list responses arrive encrypted; they are decrypted and parsed with Gson before being emitted.
 */
public class FavoriteApiService extends BaseRepository {

    /**
     * Declared volatile so the double-checked locking in getInstance is correct: a thread that
     * sees a non-null reference outside the lock also sees the fully constructed object and its
     * api field.
     */
    private static volatile FavoriteApiService instance;

    /**
     * Every Observable this class returns comes from this proxy. It is final and never replaced,
     * so all callers of the singleton share one FavoriteApi instance.
     */
    private final FavoriteApi api;

    /**
     * Private, so getInstance is the only way to obtain an instance and at most one is ever built.
     */
    private FavoriteApiService(FavoriteApi api) {
        this.api = api;
    }

    /**
     * Only the first call that finds the field null uses context, to build the FavoriteApi proxy
     * from the client. Every later call returns the same instance and ignores its context
     * argument.
     */
    public static FavoriteApiService getInstance(Context context) {
        // This unsynchronized check keeps the common case, when the instance already exists, free
        // of locking.
        if (instance == null) {
            synchronized (FavoriteApiService.class) {
                // Checked again under the lock because two threads can both pass the outer check.
                // The second thread must not build another proxy and overwrite the first.
                if (instance == null) {
                    instance = new FavoriteApiService(SBClient.getInstanceV3(context).getClient().create(FavoriteApi.class));
                }
            }
        }
        return instance;
    }

    public Observable<FavoriteApi.CountBody> fetchFavoritesStudyCount() {
        return api.fetchFavoritesStudyCount();
    }

    public Observable<FavoriteApi.CountListResp> fetchFavoritesStudyCountList() {
        return api.fetchFavoritesStudyCountList();
    }

    /**
     * The response type is LexiconApi.CalendarData, shared with the lexicon API. The date string
     * is passed on unchanged with no format check here.
     */
    public Observable<LexiconApi.CalendarData> fetchCalendar(String date) {
        return api.fetchCalendar(date);
    }

    public Observable<FavoriteApi.Statistics> fetchStatistics() {
        return api.fetchStatistics();
    }

    /**
     * p and ps are forwarded unchanged. The Observable emits one parsed FavoriteWordListData per
     * encrypted response the API call emits.
     */
    public Observable<FavoriteApi.FavoriteWordListData> fetchLearningWordList(String category, String subCategory, int p, int ps) {
        return api.fetchLearningWordList(category, subCategory, p, ps).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                // The encrypted payload is turned into a character stream, so Gson parses the
                // decrypted content directly from the Reader.
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                // A fresh Gson is taken from GsonUtil on every emission. The target type is always
                // FavoriteWordListData, whatever endpoint produced the data.
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                // The reader is closed after Gson has consumed it and before the parsed object is
                // handed downstream. If fromJson throws, RxJava's map delivers the exception to
                // the subscriber as onError instead of a value.
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * The same decoding as fetchLearningWordList, with type passed as an extra argument to the API
     * call.
     */
    public Observable<FavoriteApi.FavoriteWordListData> fetchLearningWordListWithType(String category, String subCategory, int p, int ps, int type) {
        return api.fetchLearningWordListWithType (category, subCategory, p, ps, type).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * Calls the simple-list endpoint with the same four arguments as fetchLearningWordList, and
     * decodes its encrypted reply the same way.
     */
    public Observable<FavoriteApi.FavoriteWordListData> fetchSimpleWordList(String category, String subCategory, int p, int ps) {
        return api.fetchSimpleWordList(category, subCategory, p, ps).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * Adds type to the fetchSimpleWordList request; the response handling is unchanged.
     */
    public Observable<FavoriteApi.FavoriteWordListData> fetchSimpleWordListWithType(String category, String subCategory, int p, int ps, int type) {
        return api.fetchSimpleWordListWithType (category, subCategory, p, ps, type).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * date sits between subCategory and p in both this signature and the API call, so callers must
     * keep that order.
     */
    public Observable<FavoriteApi.FavoriteWordListData> fetchSimpleWordListWithDate(String category, String subCategory, String date, int p, int ps) {
        return api.fetchSimpleWordListWithDate(category, subCategory, date, p, ps).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * Combines the date filter and type on the simple list; the result is decoded into the same
     * FavoriteWordListData type.
     */
    public Observable<FavoriteApi.FavoriteWordListData> fetchSimpleWordListWithDateAndType(String category, String subCategory, String date, int p, int ps, int type) {
        return api.fetchSimpleWordListWithDateAndType(category, subCategory, date, p, ps, type).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * The learning-list counterpart of fetchSimpleWordListWithDate, with the argument order
     * category, subCategory, date, p, ps.
     */
    public Observable<FavoriteApi.FavoriteWordListData> fetchLearningWordListWithDate(String category, String subCategory, String date, int p, int ps) {
        return api.fetchLearningWordListWithDate(category, subCategory, date, p, ps).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * The learning list filtered by both date and type, decoded through the same
     * decrypt-then-parse map.
     */
    public Observable<FavoriteApi.FavoriteWordListData> fetchLearningWordListWithDateAndType(String category, String subCategory, String date, int p, int ps, int type) {
        return api.fetchLearningWordListWithDateAndType(category, subCategory, date, p, ps, type).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }


    /**
     * familiarity is forwarded as the last argument. No other word-list method here filters on it.
     */
    public Observable<FavoriteApi.FavoriteWordListData> fetchLearningWordListWithFamiliarity(String category, String subCategory, int p, int ps, int familiarity) {
        return api.fetchLearningWordListWithFamiliarity(category, subCategory, p, ps, familiarity).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * Unlike the other list methods this takes no subCategory; only category, p and ps reach the
     * API.
     */
    public Observable<FavoriteApi.FavoriteWordListData> fetchTodayWordList(String category, int p, int ps) {
        return api.fetchTodayWordList(category, p, ps).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * The today list with type added after ps.
     */
    public Observable<FavoriteApi.FavoriteWordListData> fetchTodayWordListWithType(String category, int p, int ps, int type) {
        return api.fetchTodayWordListWithType(category, p, ps, type).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * Forwards to fetchUnlearnedWordList on the proxy, even though this method is named get…, and
     * decodes the encrypted reply like the other list calls.
     */
    public Observable<FavoriteApi.FavoriteWordListData> getUnlearnedWordList(String category, String subCategory, int p, int ps) {
        return api.fetchUnlearnedWordList(category, subCategory, p, ps).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * Adds type to the unlearned-list request.
     */
    public Observable<FavoriteApi.FavoriteWordListData> getUnlearnedWordListWithType(String category, String subCategory, int p, int ps, int type) {
        return api.fetchUnlearnedWordListWithType(category, subCategory, p, ps, type).map(new Func1<BaseApi.EncryptedData, FavoriteApi.FavoriteWordListData>() {
            @Override
            public FavoriteApi.FavoriteWordListData call(BaseApi.EncryptedData encryptedData) {
                Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
                FavoriteApi.FavoriteWordListData data = GsonUtil.createGson().fromJson(reader, FavoriteApi.FavoriteWordListData.class);
                IoUtils.closeQuietly(reader);
                return data;
            }
        });
    }

    /**
     * Passes 1 and 1 to fetchFavoritesList and reads only the total field of the response, so any
     * items it returns are ignored.
     */
    public Observable<Boolean> hasNoFavorites() {
        return api.fetchFavoritesList(1, 1).map(new Func1<FavoriteApi.FavoritesListResp, Boolean>() {
            @Override
            public Boolean call(FavoriteApi.FavoritesListResp resp) {
                // Any total of zero or less maps to true. For example, total 0 gives true and
                // total 3 gives false.
                return resp.total <= 0;
            }
        });
    }

    public Observable<JsonElement> postNextTurn() {
        return api.postNextTurn();
    }

    /**
     * The same call as postNextTurn with type added; the raw JsonElement reply is emitted
     * unparsed.
     */
    public Observable<JsonElement> postNextTurnWithType(int type) {
        return api.postNextTurnWithType(type);
    }

    /**
     * Both arguments are copied into a new PostWordReq, which becomes the request object; the
     * reply is left as a raw JsonElement.
     */
    public Observable<JsonElement> addWordToFavorites(int businessId, String vocabId) {
        FavoriteApi.PostWordReq req = new FavoriteApi.PostWordReq();
        req.businessId = businessId;
        req.vocabId = vocabId;
        return api.postWordToFavorites(req);
    }

    public Observable<FavoriteApi.CountBody> updateFavoritesStudyCount(int count) {
        // CountBody serves as both the request object here and the response type of
        // fetchFavoritesStudyCount. The caller's count goes into its value field.
        FavoriteApi.CountBody body = new FavoriteApi.CountBody();
        body.value = count;

        return api.putFavoritesStudyCount(body);
    }

    /**
     * DeleteWordsReq is reused as the request object for this call; the vocabIds list is assigned
     * as-is.
     */
    public Observable<JsonElement> resetRetention(List<String> vocabIds){
        FavoriteApi.DeleteWordsReq req = new FavoriteApi.DeleteWordsReq();
        req.vocabIds = vocabIds;
        return api.resetRetention(req);
    }

    public Observable<JsonElement> revertSimple(String vocabId) {
        return api.revertSimple(vocabId);
    }

    public Observable<JsonElement> completeDailyTask(int taskId) {
        return api.completeDailyTask(taskId);
    }

    /**
     * businessId travels as a separate argument rather than inside the request object.
     */
    public Observable<JsonElement> deleteAllWords(int businessId) {
        FavoriteApi.DeleteAllWordsReq req = new FavoriteApi.DeleteAllWordsReq();
        // Set to an empty list, so the request names no vocab ids to exclude.
        req.excludeVocabIds = new ArrayList<String>();
        return api.deleteAllWords(req, businessId);
    }

    /**
     * type is passed before the request object, the reverse of the order used by deleteAllWords.
     */
    public Observable<JsonElement> deleteWordsFromFavoritesWithType(int type, List<String> vocabIds) {
        FavoriteApi.DeleteWordsReq req = new FavoriteApi.DeleteWordsReq();
        req.vocabIds = vocabIds;
        return api.deleteWordsFromFavoritesWithType(type, req);
    }

    /**
     * Builds the same DeleteWordsReq as deleteWordsFromFavoritesWithType, but calls the endpoint
     * without a type.
     */
    public Observable<JsonElement> deleteWordsFromFavorites(List<String> vocabIds) {
        FavoriteApi.DeleteWordsReq req = new FavoriteApi.DeleteWordsReq();
        req.vocabIds = vocabIds;
        return api.deleteWordsFromFavorites(req);
    }

    public Observable<FavoriteApi.LearnStatusData> fetchLearnStatus() {
        return api.fetchLearnStatus();
    }

    public Observable<FavoriteApi.LearnStatusData> fetchLearnStatusWithType(int type) {
        return api.fetchLearnStatusWithType(type);
    }

    /**
     * shareId is the only argument; the reply is already typed as LearnItemData, so no decryption
     * step applies.
     */
    public Observable<FavoriteApi.LearnItemData> fetchLearnDataAsync(int shareId) {
        return api.fetchLearnDataAsync(shareId);
    }

    /**
     * data and shareId are handed to the proxy in the same order they arrive.
     */
    public Observable<JsonElement> updateLearnData(@Body FavoriteApi.UpdateLearnItemData data, int shareId) {
        return api.updateLearnData(data, shareId);
    }

    public Observable<FavoriteApi.FavoriteFamiliarity> fetchFavoriteFamiliarity() {
        return api.fetchFavoriteFamiliarity();
    }

    /**
     * Always passes the constant 6 as the second argument alongside the caller's filter, so
     * callers cannot choose that value.
     */
    public Observable<FavoriteApi.FavoriteStatusResp> fetchFavoriteStatus(String filter) {
        return api.fetchFavoriteStatus(filter, 6);
    }
}
