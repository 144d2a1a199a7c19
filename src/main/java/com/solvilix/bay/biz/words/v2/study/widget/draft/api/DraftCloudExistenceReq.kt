package com.solvilix.bay.biz.words.v2.study.widget.draft.api

import com.solvilix.base.http.Model

/**
 * 批量查询多个key是否存在
 */
class DraftCloudExistenceReq(@JvmField val keys: List<String>) : Model()
