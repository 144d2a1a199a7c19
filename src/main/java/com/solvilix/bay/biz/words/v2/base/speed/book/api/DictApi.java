/*
 * Declares one GET endpoint that fetches a dictionary record by its id and parses the reply into
 * DictData, which keeps only id and titleCn.
 */
package com.solvilix.bay.biz.words.v2.base.speed.book.api;

import com.solvilix.bay.biz.words.api.ApiModel;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface DictApi {

    @GET("/abc/dictionaries/{dictionary_id}")
    Observable<DictData> fetchDictData(@Path("dictionary_id") String dictId);

    class DictData extends ApiModel {

        public String id;
        public String titleCn;

    }
}
