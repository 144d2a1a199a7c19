/*
 * Decides whether a dictionary id means the built-in dictionary, treating a null or empty id as
 * built-in.
 */
package com.solvilix.bay.biz.words.v2.base.speed.dict;

import android.text.TextUtils;

/**
 * 判断当前词典是否为内置词典
 *
 */
public final class DefaultDictChecker {

    @Deprecated
    public static boolean isDefaultDict(String dictId) {
        if (TextUtils.isEmpty(dictId)) {
            return true;
        }
        return "default_dict".equals(dictId);
    }
}
