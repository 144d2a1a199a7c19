package com.solvilix.biz.post.graduate.common.api

import com.solvilix.biz.post.graduate.common.api.model.PaperDownloadData
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * 首页相关接口
 * */
interface HomeApi {

    /**
     * 获取真题试卷下载列表数据
     * */
    @GET("postgraduate/material/paper_download")
    fun fetchPaperDownloadList(@Query("plan_id") planId: String) : Observable<PaperDownloadData>
}
