/*
 * Drives a screen that builds a custom word book from typed words or a PDF, and reports progress
 * only through LiveData that the UI observes. A PDF goes through uploadPdf to object storage and
 * then through requestWordsOcr, which posts Retry until the recognized words come back.
 * uploadVocabs starts a server check task that launchCheckVocabsProgress polls. A Success state
 * carries the taskId that createCustomBook expects, and createCustomBook chains into
 * createUserPrileVik to add the new book for the user. Every callback writes with postValue, so
 * results may arrive on any thread, while loadAllTags and loadVipInfo fill the remaining inputs
 * independently.
 */
package com.solvilix.bay.biz.words.v2.book.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
import com.solvilix.bay.biz.words.v2.base.utils.TextSplitter
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import com.solvilix.biz.common.model.AliYunOSS
import com.solvilix.biz.common.utils.AliYunClientUtil
import app.api.MediaTokenProvider
import rx.Observable
import rx.schedulers.Schedulers
import app.extensions.subscribeWithCallbacks
import settings.AppSettings
import tracking.analytics.Tracker
import vip.web.VipWebNavigator
import java.util.concurrent.TimeUnit

/**
 * 创建自定义单词书页面的 ViewModel。
 *
 * 包含的主要响应式状态：
 * - tags：所有标签列表
 * - createBookState：创建流程的各阶段状态（成功/错误/无效单词等）
 * - ocrState：OCR 上传和识别流程状态
 *
 * 主要方法：
 * - loadAllTags / loadVipInfo：加载基础信息
 * - uploadVocabs / uploadPdf：上传单词或 PDF 开始异步任务
 * - launchCheckVocabsProgress / createCustomBook：轮询任务状态并创建单词书
 * - requestWordsOcr：查询 OCR 识别结果
 */
class CustomWordBookViewModel : ViewModel() {

    /** 标签列表，来自后端 getAllTags 接口。 */
    private val mutableTags = MutableLiveData<List<PrileVikApi.TagData>>()
    val tags: LiveData<List<PrileVikApi.TagData>> = mutableTags

    private val mutableCreateBookState = MutableLiveData<CreateBookState>()
    /** 创建自定义单词书流程的状态，见 [CreateBookState]。 */
    val createBookState: LiveData<CreateBookState> = mutableCreateBookState

    /**
     * Starts as false, so observers read non-VIP until loadVipInfo posts a result.
     */
    private val mutableVip = MutableLiveData<Boolean>(false)
    /** 当前用户是否为 VIP，由 tpVipStatus 判断。 */
    val vip: LiveData<Boolean> = mutableVip

    private val mutableOcrState = MutableLiveData<OcrState>()
    /** PDF OCR 识别流程的状态，见 [OcrState]。 */
    val ocrState: LiveData<OcrState> = mutableOcrState

    /**
     * 根据 PDF 文件路径上传到阿里云 OSS，然后触发 OCR 识别。
     *
     * 流程：获取 token -> 上传文件 -> 拿到 OSS url -> 调用 requestWordsOcr。
     * 失败时将 ocrState 置为 Error。
     */
    fun uploadPdf(context: Context, path: String) {
        // The upload runs synchronously inside flatMap on the thread that delivers the token, and
        // any exception it throws becomes an error emission, so the single error callback below
        // reports it.
        MediaTokenProvider.getInstance(context).fetchToken("words_pub_img", "pdf")
            .flatMap { token ->
                //上传pdf到阿里云
                try {
                    val serverCallbackReturnBody =
                        AliYunClientUtil.uploadFile(context, token, path)
                            .serverCallbackReturnBody
                    // The storage callback body is parsed as JSON, and both a missing data object
                    // and an empty url end in an error instead of an OCR request.
                    val aliYunOSS = Gson().fromJson(serverCallbackReturnBody, AliYunOSS::class.java)
                    val url: String? = aliYunOSS.data?.url
                    // The OCR timer starts only when this url is delivered, so time spent
                    // uploading does not count toward the 60-second limit in requestWordsOcr.
                    if (!url.isNullOrEmpty()) return@flatMap Observable.just(url)
                    else return@flatMap Observable.error<String>(Exception("url is null"))
                } catch (e: Exception) {
                    return@flatMap Observable.error<String>(e)
                }
            }
            .subscribeWithCallbacks(
                context,
                { ossUrl ->
                    requestWordsOcr(context, ossUrl, System.currentTimeMillis())
                },
                { e ->
                    mutableOcrState.postValue(OcrState.Error("文件上传失败: ${errorMessageOf(e, "请稍后重试")}"))
                }
            )
    }

    /**
     * 查询 OCR 识别结果，尚未完成时通过 [OcrState.Retry] 通知调用方。
     * @param url oss 链接
     * @param startTimeMillis 开始上传时间，超过 60 秒视为超时
     */
    fun requestWordsOcr(
        context: Context,
        url: String,
        startTimeMillis: Long,
    ) {
        // 等待识别结果超时
        if (System.currentTimeMillis() - startTimeMillis > 60 * 1000) {
            // The timeout is checked before each request: with startTimeMillis 0, a call at 60000
            // ms still queries the server, while a call at 60001 ms posts this Error and stops.
            mutableOcrState.postValue(OcrState.Error("识别超时"))
            return
        }
        // Each call makes exactly one query, and the returned status picks the state: 20 gives
        // Success with the recognized words, 30 gives a rejection Error, and any other value gives
        // Retry.
        BookFissionApiService.getInstance(context).getWordsOcr(url, "自定义单词书")
            .subscribeWithCallbacks(
                context,
                { ocrResponse ->
                    if (ocrResponse.status == 20) {
                        mutableOcrState.postValue(OcrState.Success(ocrResponse.result.words))
                    } else if (ocrResponse.status == 30) {
                        mutableOcrState.postValue(OcrState.Error("内容审核不通过"))
                    } else {
                        // Retry echoes the original url and start time so the observer can call
                        // requestWordsOcr again with them, which keeps the timeout measured from
                        // the first request; nothing here schedules that call.
                        mutableOcrState.postValue(
                            OcrState.Retry(
                                url = url,
                                startTimeMillis = startTimeMillis
                            )
                        )
                    }
                },
                { e ->
                    mutableOcrState.postValue(OcrState.Error("获取OCR结果失败: ${errorMessageOf(e, "请稍后重试")}"))
                }
            )
    }

    /**
     * 上传单词列表，成功后轮询单词检查进度。
     * @param apkg 可选参数，随请求一并提交，默认为 null
     */
    fun uploadVocabs(context: Context, vocabs: List<String>, apkg: String? = null) {
        // The raw entries pass through TextSplitter.splitWords first, and only its output is sent
        // together with apkg.
        val words = TextSplitter.splitWords(vocabs)
        BookFissionApiService.getInstance(context).uploadVocabs(
            BookFissionApi.UploadVocabsReq(words, apkg)
        )
            .subscribeWithCallbacks(
                context,
                { resp ->
                    launchCheckVocabsProgress(context, resp.taskId) // 轮询任务结果
                },
                { e ->
                    val fallback = if (e is RespException && e.httpCode == 400) {
                        "单词数量超过限制"
                    } else {
                        "网络异常"
                    }
                    // A 400 response defaults to a word-limit message and any other failure to a
                    // network message, but a non-blank message from the server error body takes
                    // priority over either.
                    mutableCreateBookState.postValue(CreateBookState.Error(errorMessageOf(e, fallback)))
                }
            )
    }

    /**
     * 根据上传任务的 taskId 轮询单词检查进度。
     *
     * HTTP 412 表示任务仍在处理，1 秒后重试；其他结果通过 createBookState 通知 UI。
     */
    private fun launchCheckVocabsProgress(ctx: Context, taskId: String) {
        // Keeps polling until an outcome other than 412 arrives: each 412 schedules the same call
        // one second later, so a task still pending for three checks posts nothing for about three
        // seconds.
        BookFissionApiService.getInstance(ctx).checkVocabsProgress(taskId)
            .subscribeWithCallbacks(
                ctx,
                { resp ->
                    val invalidVocabs = resp.invalidVocabs
                    // Any invalid word posts InvalidVocabs with the taskId instead of Success, so
                    // the click event below is tracked only for a clean word list.
                    if (!invalidVocabs.isNullOrEmpty()) { // 有无效单词
                        mutableCreateBookState.postValue(
                            CreateBookState.InvalidVocabs(
                                taskId,
                                invalidVocabs
                            )
                        )
                    } else {
                        Tracker.getDefault().newEvent("wordsapp_CustomWordbookClick")
                            .put("btn_name", "确认无误，上传")
                            .send()

                        mutableCreateBookState.postValue(CreateBookState.Success(taskId))
                    }

                },
                { e ->
                    if (e is RespException && e.httpCode == 412) { // 412 未处理好, 继续轮询
                        // Each retry re-runs the whole request with the same taskId, scheduled on
                        // the timer's default scheduler.
                        Observable.timer(1, TimeUnit.SECONDS).subscribe {
                            launchCheckVocabsProgress(ctx, taskId)
                        }
                    } else {
                        // Any other failure ends polling with an Error.
                        mutableCreateBookState.postValue(CreateBookState.Error(errorMessageOf(e)))
                    }
                }
            )
    }


    /**
     * 使用经过检测的单词创建自定义单词书。
     *
     * [taskId] 为上传任务的 taskId，[tagIds] 为标签 id 列表，[name] 为用户指定的单词书名。
     * 成功后会调用 `createUserPrileVik`，失败则更新 createBookState 为错误。
     */
    fun createCustomBook(context: Context, taskId: String, tagIds: List<String>, name: String) {
        // 获取 prileVik Id
        BookFissionApiService.getInstance(context).createCustomBook(taskId, name, tagIds)
            .subscribeWithCallbacks(
                context,
                { resp ->
                    createUserPrileVik(context, resp.id, resp.name)
                },
                { e ->
                    mutableCreateBookState.postValue(CreateBookState.Error(errorMessageOf(e)))
                }
            )
    }

    /**
     * 直接把 prileVik 加到用户自己的单词本中。
     */
    private fun createUserPrileVik(
        ctx: Context,
        prileVikId: String,
        bookName: String
    ) {
        // The request carries a fixed learning task id, the book id returned by createCustomBook,
        // and a mode flag read from AppSettings for this context.
        val data = PrileVikInnerApi.CreateUserPrileVikData().apply {
            this.learningTaskId = "wnzun"
            this.prilevikId = prileVikId
            this.isSetKaoyanMode = AppSettings.isPgModeAbTestNew(ctx)
        }
        // On success, CreateSuccess is posted with prileVikId in its taskId field, the name the
        // server returned from createCustomBook, and the total word count from this response.
        PrileVikService.getInstance(ctx).createCustomPrileVik(data).subscribeWithCallbacks(
            ctx,
            { book: PrileVikInnerApi.CustomBookData ->
                mutableCreateBookState.postValue(
                    CreateBookState.CreateSuccess(
                        prileVikId,
                        bookName,
                        book.totalCount
                    )
                )
            },
            { ex ->
                mutableCreateBookState.postValue(CreateBookState.Error(errorMessageOf(ex)))
            }
        )
    }


    /**
     * Prefers a non-blank message from a RespException error body; a blank message, a missing
     * body, another exception type or null all give defaultMsg.
     */
    private fun errorMessageOf(ex: Throwable?, defaultMsg: String = "网络异常"): String =
        (ex as? RespException)?.errorBody?.message?.takeIf { it.isNotBlank() } ?: defaultMsg

    /** 加载所有可选标签。结果通过 tags 暴露。 */
    fun loadAllTags(context: Context) {
        // Only a success callback is passed, and a successful response replaces the tag list with
        // its objects.
        PrileVikService.getInstance(context)
            .allTags
            .subscribeWithCallbacks(
                context,
                { tags: PrileVikInnerApi.GetAllTagsData ->
                    mutableTags.postValue(tags.objects)
                }
            )
    }

    /**
     * 加载 VIP 状态信息。结果通过 vip 暴露。
     *
     * 同时查询 vipInfo 和 tpVipStatus，以 tpVipStatus 的 status 是否为 1 作为结果。
     */
    fun loadVipInfo(context: Context) {
        // vipInfo is requested only so that zip waits for it; its value is never read.
        val vipInfo = VipWebNavigator
            .fetchVipInfo(context)
            .subscribeOn(Schedulers.io())

        val tpVipInfo = PgBizRepository
            .getInstance(context)
            .tpVipStatus
            .subscribeOn(Schedulers.io())

        // zip emits once both sources have emitted, and the result depends only on the tp status
        // being 1; both sources are subscribed on the io scheduler.
        Observable
            .zip(vipInfo, tpVipInfo, { v1, v2 ->
                //以 tpVipStatus 判断vip的状态
                v2.status == 1
            })
            .subscribeWithCallbacks(context, {
                mutableVip.postValue(it)
            })
    }

    /**
     * 单词书创建流程的各个阶段状态。
     */
    sealed class CreateBookState {
        /** 创建成功，拿到 taskId、bookName 以及服务器总单词数。 */
        data class CreateSuccess(val taskId: String, val bookName: String, val totalCount: Int) : CreateBookState()
        /** 创建过程中出现错误。 */
        data class Error(val message: String) : CreateBookState()
        /** 存在无效单词时携带的状态，UI 可引导用户修改。 */
        data class InvalidVocabs(val taskId: String, val vocabs: List<String>) : CreateBookState()
        /** 单词校验任务处理成功（无无效单词），可以调用 createCustomBook。 */
        data class Success(val taskId: String) : CreateBookState()
    }

    /**
     * PDF OCR 识别流程的各个阶段。
     */
    sealed class OcrState {
        /** 上传失败、识别失败或超时的错误状态。 */
        data class Error(val message: String) : OcrState()
        /** 识别成功，包含识别出的单词列表。 */
        data class Success(val words: List<String>) : OcrState()
        /** 识别尚未完成，继续轮询，携带原始 url 和开始上传时间戳。 */
        data class Retry(val url: String, val startTimeMillis: Long) : OcrState()
    }
}
