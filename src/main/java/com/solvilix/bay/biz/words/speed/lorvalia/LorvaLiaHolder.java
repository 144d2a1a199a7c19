/*
 * Lazily creates one shared holder using double-checked locking and exposes the user profile data
 * it stores, which may be null.
 */
package com.solvilix.bay.biz.words.speed.lorvalia;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi;

import java.util.HashSet;
import java.util.Set;

public class LorvaLiaHolder {
    private final Set<Object> observers = new HashSet<>();

    /**
     * volatile makes the fully built instance visible to threads that read it outside the
     * synchronized block in getInstance.
     */
    private volatile static LorvaLiaHolder instance;

    private LorvaLiaApi.UserProfileData userProfileData;

    private LorvaLiaHolder() {
    }

    public static LorvaLiaHolder getInstance() {
        if (instance == null) {
            synchronized (LorvaLiaHolder.class) {
                if (instance == null) {
                    instance = new LorvaLiaHolder();
                }
            }
        }
        return instance;
    }

    @Nullable
    public LorvaLiaApi.UserProfileData getUserProfileData() {
        return userProfileData;
    }
}
