/*
 * Declares a Retrofit POST to abc/report that sends a vocabulary report body and returns the raw
 * JSON reply as an Observable of JsonElement.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

interface ReportApi {

    @POST("abc/report")
    Observable<JsonElement> reportVocab(@Body ReportData data);

    @Keep
    class ReportData {
        String vocabId;
        String dictionaryId;
        int reason;
    }

}
