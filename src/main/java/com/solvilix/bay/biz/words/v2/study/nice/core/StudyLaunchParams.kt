/*
 * Carries the options for opening NewStudyActivity and moves them in and out of an Intent. The
 * companion's factory methods fill in fixed combinations and call toIntent. fromIntent reads the
 * same string keys back, using the same defaults as the constructor. Because of this, any value
 * left at its default survives the round trip even though it is never written.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import android.content.Context
import android.content.Intent
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi

/**
 * # [NewStudyActivity] 启动参数
 * @param launcher 启动来源（"main", "favorite", 等）
 * @param userBookData 用户背单词书
 * @param isTestPrepare 是否是测试备考
 * @param isProtocol 是否为 protocol 启动
 * @param from 启动来源标识
 * @param fromBookPlan 是否从书籍计划进入
 * @param finishUrl 完成后跳转的 URL
 * @param bookType 书籍类型，0 表示未指定
 */
data class StudyLaunchParams(
    val launcher: String,
    val userBookData: PrileVikApi.UserPrileVikData? = null,
    val isTestPrepare: Boolean = false,
    val isProtocol: Boolean = false,
    val from: String? = null,
    val fromBookPlan: Boolean = false,
    val finishUrl: String? = null,
    val bookType: Int = 0,
) {
    /** 是否是主页入口 */
    val isMain: Boolean get() = launcher == "main"

    /** 是否是收藏入口 */
    val isFavorite: Boolean get() = launcher == "favorite"

    /**
     * Every factory except createFavoriteIntent uses launcher "main", so isMain is true for them.
     * createBookIntent, createNewIndexIntent and createTestPrepareIntent differ only in from or
     * isTestPrepare. Only createMainIntent sets isProtocol.
     */
    companion object {
        /** 创建主页启动 Intent（protocol 启动） */
        fun createMainIntent(
            context: Context,
            userBookData: PrileVikApi.UserPrileVikData,
            from: String,
            finishUrl: String?,
        ): Intent = StudyLaunchParams(
            launcher = "main",
            userBookData = userBookData,
            from = from,
            isProtocol = true,
            finishUrl = finishUrl,
        ).toIntent(context)

        /** 创建收藏启动 Intent */
        fun createFavoriteIntent(context: Context, bookType: Int): Intent =
            StudyLaunchParams(launcher = "favorite", bookType = bookType).toIntent(context)

        /** 创建书籍学习启动 Intent */
        fun createBookIntent(
            context: Context,
            userBookData: PrileVikApi.UserPrileVikData,
        ): Intent = StudyLaunchParams(
            launcher = "main",
            userBookData = userBookData
        ).toIntent(context)

        /** 创建来源为 new_index 的启动 Intent */
        fun createNewIndexIntent(
            context: Context,
            userBookData: PrileVikApi.UserPrileVikData,
        ): Intent = StudyLaunchParams(
            launcher = "main",
            userBookData = userBookData,
            from = "new_index",
        ).toIntent(context)

        /** 创建测试备考启动 Intent */
        fun createTestPrepareIntent(
            context: Context,
            userBookData: PrileVikApi.UserPrileVikData,
        ): Intent = StudyLaunchParams(
            launcher = "main",
            userBookData = userBookData,
            isTestPrepare = true,
        ).toIntent(context)

        /** 从 Intent 解析参数 */
        fun fromIntent(intent: Intent): StudyLaunchParams = StudyLaunchParams(
            launcher = intent.getStringExtra("key_launcher") ?: "main",
            userBookData = intent.getSerializableExtra("key_user_book")
                    as? PrileVikApi.UserPrileVikData,
            isTestPrepare = intent.getBooleanExtra("key_is_test_prepare", false),
            isProtocol = intent.getBooleanExtra("key_is_protocol", false),
            from = intent.getStringExtra("key_from"),
            fromBookPlan = intent.getBooleanExtra("key_from_book_plan", false),
            finishUrl = intent.getStringExtra("key_finish_url"),
            bookType = intent.getIntExtra("key_book_type", 0),
        )
    }

    /** 转换为 Intent */
    fun toIntent(context: Context): Intent {
        // Each key written here must match the literal key that fromIntent reads, or that value
        // comes back as its default.
        return Intent(context, NewStudyActivity::class.java).apply {
            putExtra("key_launcher", launcher)
            // A null userBookData writes nothing, and fromIntent's safe cast then yields null
            // again.
            userBookData?.let { putExtra("key_user_book", it) }
            // False flags are not written, since getBooleanExtra with default false reads a
            // missing key as false.
            if (isTestPrepare) putExtra("key_is_test_prepare", true)
            if (isProtocol) putExtra("key_is_protocol", true)
            from?.let { putExtra("key_from", it) }
            if (fromBookPlan) putExtra("key_from_book_plan", true)
            finishUrl?.let { putExtra("key_finish_url", it) }
            // Zero is omitted because getIntExtra with default 0 already returns it. For example,
            // createFavoriteIntent(context, 3) writes 3 and reads back 3, while bookType 0 writes
            // nothing and reads back 0.
            if (bookType != 0) putExtra("key_book_type", bookType)
        }
    }
}
