/*
 * Turns a throwable into a short Chinese user-facing message and can show it as a toast. Both
 * showErrorToast and show go through toErrorMessage, so a null result there means no toast and a
 * false return.
 */
package app.error2

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

object ErrorMessages {

/**
 * 将网络异常转换为友好的中文提示消息。
 */
@JvmStatic
fun toErrorMessage(throwable: Throwable?): String? {
    // A null throwable yields null, so showErrorToast shows nothing and returns false.
    throwable ?: return null
    val rawMessage = throwable.message
    return when {
        ErrorChecker.isNetworkError(throwable) -> "网络连接失败请重试～"
        // Branch order matters here. Any 400–499 status with a non-empty message returns that raw
        // message, so the fixed 4xx texts below are reached only when the message is empty. For
        // example, status 404 with message "Not here" gives "Not here", while 404 with no message
        // gives "未找到".
        !TextUtils.isEmpty(rawMessage) && (ErrorChecker.getStatusCode(throwable) in 400..499) -> rawMessage
        ErrorChecker.hasStatusCode(throwable, 400) -> "错误请求"
        ErrorChecker.hasStatusCode(throwable, 401) -> "未授权"
        ErrorChecker.hasStatusCode(throwable, 403) -> "禁止"
        ErrorChecker.hasStatusCode(throwable, 404) -> "未找到"
        ErrorChecker.hasStatusCode(throwable, 405) -> "方法未允许"
        ErrorChecker.hasStatusCode(throwable, 406) -> "无法访问"
        ErrorChecker.hasStatusCode(throwable, 407) -> "代理服务器认证要求"
        ErrorChecker.hasStatusCode(throwable, 408) -> "请求超时"
        ErrorChecker.hasStatusCode(throwable, 409) -> "冲突"
        ErrorChecker.hasStatusCode(throwable, 410) -> "已经不存在"
        ErrorChecker.hasStatusCode(throwable, 411) -> "需要数据长度"
        ErrorChecker.hasStatusCode(throwable, 412) -> "先决条件错误"
        ErrorChecker.hasStatusCode(throwable, 413) -> "请求实体过大"
        ErrorChecker.hasStatusCode(throwable, 414) -> "请求URI过长"
        ErrorChecker.hasStatusCode(throwable, 415) -> "不支持的媒体格式"
        ErrorChecker.hasStatusCode(throwable, 416) -> "请求范围无法满足"
        ErrorChecker.hasStatusCode(throwable, 417) -> "期望失败"
        ErrorChecker.hasStatusCode(throwable, 418) -> "服务器拒绝服务"
        ErrorChecker.hasStatusCode(throwable, 421) -> "连接过多"
        ErrorChecker.hasStatusCode(throwable, 422) -> "语义错误，无法响应"
        ErrorChecker.hasStatusCode(throwable, 423) -> "当前资源被锁定"
        ErrorChecker.hasStatusCode(throwable, 424) -> "当前请求失败"
        ErrorChecker.hasStatusCode(throwable, 425) -> "无需集合"
        ErrorChecker.hasStatusCode(throwable, 426) -> "客户端应当切换到TLS/1.0"
        ErrorChecker.hasStatusCode(throwable, 428) -> "发送条件请求"
        ErrorChecker.hasStatusCode(throwable, 429) -> "请求过多"
        ErrorChecker.hasStatusCode(throwable, 431) -> "请求头太大"
        ErrorChecker.hasStatusCode(throwable, 449) -> "需要重试"
        ErrorChecker.hasStatusCode(throwable, 451) -> "因法律原因不可用"
        // A 5xx status gets one generic text. A throwable that matches no branch above, whether
        // for its status or for a network failure, ends as null.
        ErrorChecker.getStatusCode(throwable) in 500..599 -> "服务器错误"
        else -> null
    }
}

@JvmStatic
fun showErrorToast(context: Context, throwable: Throwable?): Boolean {
    // Returns true only when a message was produced and the toast was shown.
    val message = toErrorMessage(throwable)
    if (message != null) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        return true
    }
    return false
}

/** Same as showErrorToast. */
@JvmStatic
fun show(context: Context, throwable: Throwable?): Boolean = showErrorToast(context, throwable)
}
