/*
 * Empty final class with no fields or methods.
 */
package com.solvilix.bay.biz.words.v2.study.nice.progress;

public final class NiceStudyProgress {
}
