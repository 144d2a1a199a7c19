package com.solvilix.kit;

import android.content.Context;

import androidx.annotation.Nullable;

import device.DeviceUtils;

public class BayUtilMisc {

    /**
     * May return null, so callers must handle a missing device id.
     */
    @Nullable
    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    private static native String getAbiNative();
}
