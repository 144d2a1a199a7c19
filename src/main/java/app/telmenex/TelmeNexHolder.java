/*
 * Static Java entry point that forces StudyStatusCallbacks' companion to load, then builds an
 * instance through Companion.create for review or non-review mode.
 */
package app.telmenex;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class TelmeNexHolder {
    static {
        // 确保 StudyStatusCallbacks 已初始化
        StudyStatusCallbacks.Companion companion = StudyStatusCallbacks.Companion;
    }

    @NotNull
    @JvmStatic
    public static StudyStatusCallbacks getTelmeNex(boolean isReview) {
        return StudyStatusCallbacks.Companion.create(isReview);
    }
}
