/*
 * Final class with no members, so it holds no state or behavior.
 */
package com.solvilix.bay.biz.words.v2.study.ai;

public final class AskAiUtils {
}
