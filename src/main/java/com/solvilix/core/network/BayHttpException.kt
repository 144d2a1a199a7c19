/*
 * Wraps a Retrofit HTTP failure and decodes its error body as JSON into ErrorBody, so callers can
 * read the server's own message.
 */
package com.solvilix.core.network

import com.google.gson.Gson
import com.solvilix.base.http.Model
import com.solvilix.base.http.resp.v3.ErrorBody
import retrofit2.HttpException
import retrofit2.Response

class BayHttpException(response: Response<*>) : HttpException(response) {

    companion object {
        private val gson: Gson = Model.gson()
    }

    /**
     * If there is no body, the JSON does not fit ErrorBody, or reading fails, this is null;
     * runCatching keeps the constructor from throwing.
     */
    val errorBody: ErrorBody? = runCatching {
        val errorBodyString = response()?.errorBody()?.bytes()?.toString(Charsets.UTF_8)
        gson.fromJson(errorBodyString, ErrorBody::class.java)
    }.getOrNull()

    /**
     * 优先使用 errorBody.message，如果 errorBody.message 为空，则回退到原始的 [HttpException.message]
     */
    val errorMessage: String? =
        errorBody?.message?.takeIf(String::isNotBlank) ?: message()
}
