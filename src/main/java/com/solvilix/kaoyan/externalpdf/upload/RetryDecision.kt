/*
 * Outcome of a failed attempt: retry, give up, or cancel.
 */
package com.solvilix.kaoyan.externalpdf.upload

enum class RetryDecision { RETRY, FAIL, CANCEL }
