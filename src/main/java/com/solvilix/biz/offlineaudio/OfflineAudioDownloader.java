/*
 * Holds one compiled regular expression for paths made of digits and a slash, then a run of
 * non-space characters, then ".aac", each part in its own capture group. It also declares two
 * empty annotation types.
 */
package com.solvilix.biz.offlineaudio;

import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.regex.Pattern;

/**
 * 离线音频下载器
 */

public class OfflineAudioDownloader {

    private static final Pattern aacPathPattern;
    static {
        MethodTrace.enter(17747);
        // 匹配 "数字/文件名.aac" 形式的路径
        aacPathPattern = Pattern.compile("(\\d+/)(\\S+)(\\.aac)");
        MethodTrace.exit(17747);
    }

    public @interface Level {
    }

    public @interface App {
    }

}
