/*
 * Declares the Retrofit endpoints under the wordscollection path for a user's custom word
 * collection books, the dictionaries they can be bound to, the user's learning settings and
 * favorite status checks, each returning an RxJava 1 Observable. The nested classes are the
 * request bodies and responses; all extend ApiModel and are filled or read through their public
 * fields. CustomizeFavoriteManager creates an implementation of this interface and wraps most
 * endpoints, building the request bodies itself.
 */
package com.solvilix.bay.biz.words.v2.study.favorite;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.v2.base.api.ApiModel;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface CustomizeFavoriteApi {

    /**
     * Lists the dictionaries a collection book can be bound to; each DictItem id is what
     * CreateCollectionBookBody.dictId and UpdateCollectionBookDictBody.dictId take.
     */
    @GET("/wordscollection/user_words_collection_books/dicts")
    Observable<DictList> fetchDictList();

    @GET("/wordscollection/user_words_collection_books")
    Observable<UserCollectionBooks> fetchUserCollectionBooks();

    @GET("/wordscollection/user_words_collection_books/{id}")
    Observable<UserCollectionBook> fetchUserCollectionBook(@Path("id") String id);

    @POST("/wordscollection/user_words_collection_books")
    Observable<UserCollectionBook> addUserCollectionBooks(@Body CreateCollectionBookBody requestBody);

    @HTTP(method = "DELETE", path = "/wordscollection/user_words_collection_books/{id}")
    Observable<JsonElement> deleteUserCollectionBooks(@Path("id") String id);

    @PUT("/wordscollection/user_words_collection_books/{id}")
    Observable<UserCollectionBook> updateUserCollectionBook(@Path("id") String id, @Body UpdateCollectionBookBody body);

    /**
     * Rebinds the dictionary by book type, not by book id, so the body carries bookType and the
     * path has no id segment.
     */
    @PUT("/wordscollection/user_words_collection_books/dict")
    Observable<DictUpdateResult> updateCollectionBookDict(@Body UpdateCollectionBookDictBody body);

    @GET("/wordscollection/user_learning_settings")
    Observable<UserLearningSettings> fetchUserLearningSettings();

    /**
     * Shares its path with updateLastSelectSettings below; the two differ only in which body
     * fields they send.
     */
    @POST("/wordscollection/user_learning_settings")
    Observable<UserLearningSettings> updateUserLearningSettings(@Body UpdateUserLearningSettingsBody body);

    @POST("/wordscollection/user_learning_settings")
    Observable<UserLearningSettings> updateLastSelectSettings(@Body UpdateLastSelectSettingsBody body);

    /**
     * The book type goes in the query string while the word goes in a body type borrowed from
     * FavoriteApi, so this endpoint shares its request shape with that API.
     */
    @POST("/wordscollection/words")
    Observable<JsonElement> postWordToFavorites(@Query("book_type") int bookType, @Body FavoriteApi.PostWordReq body);

    /**
     * Takes every vocabulary id in one query value; the response has one FavoriteStatusItem per
     * word.
     */
    @GET("/wordscollection/words_check")
    Observable<FavoriteStatus> fetchFavoriteAllStatus(@Query("vocab_ids") String vocabIds);

    class DictItem extends ApiModel {
        public String id;
        public String name;
    }

    class DictList extends ApiModel {
        public List<DictItem> objects;
    }

    /**
     * learnedCount and totalCount are separate counters, so progress is learnedCount out of
     * totalCount, such as 12 of 40.
     */
    class UserCollectionBook extends ApiModel {
        public String id;
        public String userId;
        public String dictId;
        public String dictName;
        public int bookType;
        public String bookName;
        public int learnedCount;
        public int totalCount;
    }

    class UserCollectionBooks extends ApiModel {
        public List<UserCollectionBook> objects;
    }

    class CreateCollectionBookBody extends ApiModel {
        public String dictId;
        public String bookName;
    }

    class DeleteCollectionBookBody extends ApiModel {
        public String id;
    }

    class UpdateCollectionBookBody extends ApiModel {
        public String bookName;
    }

    class FavoriteStatus extends ApiModel {
        public List<FavoriteStatusItem> objects;
    }

    /**
     * exists tells whether the word is in any collection, and bookTypes lists the book types that
     * hold it.
     */
    class FavoriteStatusItem extends ApiModel {
        public String vocabId;
        public boolean exists;
        public List<Integer> bookTypes;
    }

    class UpdateCollectionBookDictBody extends ApiModel {
        public int bookType;
        public String dictId;
    }

    class DictUpdateResult extends ApiModel {
        public String dictName;
        public String dictId;
    }

    /**
     * currentBookType is the active book, while lastAddedBookType and autoUseLastAddedBookType
     * record the last book a word was added to and whether that book should be used automatically.
     */
    class UserLearningSettings extends ApiModel {
        public String id;
        public String userId;
        public int currentBookType;
        public String currentBookDictId;
        public boolean autoUseLastAddedBookType;
        public int lastAddedBookType;
        public String lastAddedBookName;
    }

    class UpdateUserLearningSettingsBody extends ApiModel {
        public int currentBookType;
    }

    class UpdateLastSelectSettingsBody extends ApiModel {
        public int currentBookType;
        public boolean autoUseLastAddedBookType;
        public int lastAddedBookType;
    }
}
