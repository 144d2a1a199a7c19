/*
 * Retrofit endpoint that fetches today's quote as an RxJava Observable.
 */
package com.solvilix.biz.quote.api;

import com.solvilix.biz.quote.sdk.Quote;

import retrofit2.http.GET;
import rx.Observable;

public interface QuoteApi {

  @GET("/soup/quotes/today")
  Observable<Quote> fetchTodayQuote();
}
