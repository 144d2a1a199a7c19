package com.solvilix.biz.common.error;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.solvilix.base.android.AndroidAppHolder;

import java.io.IOException;

/**
 * The common answer to a failed request: a toast that says what went wrong.
 */
public class ErrorHandler {

    static final String NETWORK_ERROR = "网络连接失败，请检查网络后重试";
    static final String UNKNOWN_ERROR = "出错了，请稍后重试";

    private ErrorHandler() {
    }

    /**
     * The message shown for {@code error}: a network message for I/O failures, else the error's own
     * message, else a general one.
     */
    public static String messageOf(@Nullable Throwable error) {
        if (error instanceof IOException) {
            return NETWORK_ERROR;
        }
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        return UNKNOWN_ERROR;
    }

    /**
     * Toasts the error's message; always handles it.
     */
    public static boolean handle(@Nullable Throwable error) {
        Context context = AndroidAppHolder.getContext();
        Toast.makeText(context, messageOf(error), Toast.LENGTH_SHORT).show();
        return true;
    }

    public static boolean checkError(@Nullable Throwable error) {
        return handle(error);
    }
}
