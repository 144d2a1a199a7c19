package com.solvilix.biz.wg.base.http

/** A failed call of the v3 API (HTTP status and error body), under the name the word screens use. */
typealias WgRespException = com.solvilix.base.http.resp.v3.RespException
