/*
 * Retrofit service that GETs the user privilege list, sending the ua argument as a query
 * parameter.
 */
package com.solvilix.biz.quote.api;

import com.solvilix.biz.quote.model.UserPrivilegeList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BigMemberApi {

  @GET("/bigmember/user_privileges")
  Observable<UserPrivilegeList> fetchUserPrivileges(@Query("ua") String ua);
}
