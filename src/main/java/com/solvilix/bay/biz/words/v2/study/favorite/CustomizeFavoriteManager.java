/*
 * Lazily creates one shared CustomizeFavoriteManager around a Retrofit implementation of
 * CustomizeFavoriteApi, built from the client SBClient.getInstanceV3 supplies. Its methods turn
 * plain arguments into the interface's request bodies and return the interface's Observables
 * unchanged, so callers subscribe and handle errors themselves.
 */
package com.solvilix.bay.biz.words.v2.study.favorite;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;

import repository.BaseRepository;
import rx.Observable;

public class CustomizeFavoriteManager extends BaseRepository {

    /**
     * volatile is needed so that the unlocked first null check in getInstance never sees a
     * reference before construction has finished.
     */
    private static volatile CustomizeFavoriteManager instance;

    private final CustomizeFavoriteApi api;

    /**
     * Double-checked locking: only the first caller builds the instance, and the Context passed on
     * later calls is ignored.
     */
    public static CustomizeFavoriteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CustomizeFavoriteManager.class) {
                if (instance == null) {
                    instance = new CustomizeFavoriteManager(SBClient.getInstanceV3(context).getClient().create(CustomizeFavoriteApi.class));
                }
            }
        }
        return instance;
    }

    private CustomizeFavoriteManager(CustomizeFavoriteApi api) {
        this.api = api;
    }

    public Observable<CustomizeFavoriteApi.UserCollectionBooks> fetchUserCollectionBooks() {
        return api.fetchUserCollectionBooks();
    }

    public Observable<CustomizeFavoriteApi.UserCollectionBook> createUserCollectionBook(String bookName, String dictId) {
        CustomizeFavoriteApi.CreateCollectionBookBody body = new CustomizeFavoriteApi.CreateCollectionBookBody();
        body.bookName = bookName;
        body.dictId = dictId;
        return api.addUserCollectionBooks(body);
    }

    public Observable<JsonElement> deleteUserCollectionBook(String id) {
        return api.deleteUserCollectionBooks(id);
    }

    public Observable<CustomizeFavoriteApi.DictList> fetchDictList() {
        return api.fetchDictList();
    }

    /**
     * Renames the book with the given id; only bookName is sent, so no other book field is changed
     * by this call.
     */
    public Observable<CustomizeFavoriteApi.UserCollectionBook> updateUserCollectionBook(String id, String bookName){
        CustomizeFavoriteApi.UpdateCollectionBookBody body = new CustomizeFavoriteApi.UpdateCollectionBookBody();
        body.bookName = bookName;
        return api.updateUserCollectionBook(id, body);
    }

    /**
     * Rebinds by book type: passing bookType 2 and a dictId from fetchDictList moves the book of
     * type 2 onto that dictionary.
     */
    public Observable<CustomizeFavoriteApi.DictUpdateResult> updateCollectionBookDict(int bookType, String dictId) {
        CustomizeFavoriteApi.UpdateCollectionBookDictBody body = new CustomizeFavoriteApi.UpdateCollectionBookDictBody();
        body.bookType = bookType;
        body.dictId = dictId;
        return api.updateCollectionBookDict(body);
    }

    public Observable<CustomizeFavoriteApi.UserLearningSettings> fetchUserLearningSettings() {
        return api.fetchUserLearningSettings();
    }

    /**
     * Sends only currentBookType; the server answers with the whole UserLearningSettings.
     */
    public Observable<CustomizeFavoriteApi.UserLearningSettings> updateUserLearningSettings(int currentBookType) {
        CustomizeFavoriteApi.UpdateUserLearningSettingsBody body = new CustomizeFavoriteApi.UpdateUserLearningSettingsBody();
        body.currentBookType = currentBookType;
        return api.updateUserLearningSettings(body);
    }

    /**
     * Uses the same endpoint as updateUserLearningSettings but also sends the two last-added
     * fields, so all three values are written in one request.
     */
    public Observable<CustomizeFavoriteApi.UserLearningSettings> updateLastSelectSettings(int currentBookType, boolean autoUseLastAddedBookType, int lastAddedBookType) {
        CustomizeFavoriteApi.UpdateLastSelectSettingsBody body = new CustomizeFavoriteApi.UpdateLastSelectSettingsBody();
        body.currentBookType = currentBookType;
        body.autoUseLastAddedBookType = autoUseLastAddedBookType;
        body.lastAddedBookType = lastAddedBookType;
        return api.updateLastSelectSettings(body);
    }

    /**
     * businessId is fixed at 6 for every call here, the same value FavoriteActionHelper passes to
     * FavoriteApiService when adding a favorite.
     */
    public Observable<JsonElement> postWordToFavorites(int bookType, String vocabId) {
        FavoriteApi.PostWordReq body = new FavoriteApi.PostWordReq();
        body.vocabId = vocabId;
        body.businessId = 6;
        return api.postWordToFavorites(bookType, body);
    }
}
