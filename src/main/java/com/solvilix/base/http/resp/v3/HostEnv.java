package com.solvilix.base.http.resp.v3;

import android.content.Context;

import com.solvilix.base.http.resp.v3.sb.SBRespHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handlers that the host app registers for every API call: a 401 or 427 that the call's own handler leaves
 * unhandled goes to them (the app sends the user to login).
 */
public final class HostEnv {

    private static final List<SBRespHandler<?>> sHandlers = new CopyOnWriteArrayList<>();

    private HostEnv() {
    }

    public static void addSBRespHandler(Context context, SBRespHandler<?> handler) {
        sHandlers.add(handler);
    }

    public static boolean dispatch401(RespException e) {
        for (SBRespHandler<?> handler : sHandlers) {
            if (handler.on401(e)) {
                return true;
            }
        }
        return false;
    }

    public static boolean dispatch427(RespException e) {
        for (SBRespHandler<?> handler : sHandlers) {
            if (handler.on427(e)) {
                return true;
            }
        }
        return false;
    }
}
