/*
 * Four commands a study session can be told to carry out.
 */
package com.solvilix.bay.biz.words.v2.study.nice.domain.model

/** 会话命令。 */
internal enum class SessionCommand {
    ADVANCE,
    PAUSE,
    INTERRUPT,
    PROCESS_ITEM
}
