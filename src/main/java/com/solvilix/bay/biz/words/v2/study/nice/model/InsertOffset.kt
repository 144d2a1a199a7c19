/*
 * A two-valued flag, UNKNOWN or KNOWN, with no data or behavior attached.
 */
package com.solvilix.bay.biz.words.v2.study.nice.model

enum class InsertOffset {
    UNKNOWN,
    KNOWN
}
