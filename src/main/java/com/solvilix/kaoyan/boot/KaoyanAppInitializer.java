/*
 * Module initializer that sends authentication failures to a fresh login, registers a log zipper,
 * and starts a channel SDK for one distribution channel. In init, every error callback captures
 * the context it was given, so each later 401 or 427 calls AccountSync.login with that context.
 * The OAID hook runs the SDK setup only when the channel is douyin-channel. The privacy hook
 * delegates to AppInitializers.
 */
package com.solvilix.kaoyan.boot;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.base.http.resp.v3.HostEnv;
import com.solvilix.base.http.resp.v3.RespException;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.core.network.coroutine.HttpErrorHandlerRegistry;
import com.solvilix.kaoyan.common.AccountSync;

import app.channel.ChannelUtils;
import channelsdk.ChannelSdkInitializer;
import clientid.ClientIdProvider;

import initializer.AppInitializers;
import initializer.ModuleInitializer;

import registry.ComponentRegistryImpl;

import retrofit2.HttpException;

import wl.FeedbackLogZipper;
import wl.LogDirectoryZipper;

public class KaoyanAppInitializer implements ModuleInitializer {

    @Override
    public void init(Context context) {
        // Handler for responses on the V3 client stack; both callbacks start login and then return
        // true.
        HostEnv.addSBRespHandler(context, new SBRespHandler() {
            @Override
            public boolean on401(RespException e) {
                AccountSync.login(context);
                return true;
            }

            @Override
            public boolean on427(RespException e) {
                AccountSync.login(context);
                return true;
            }
        });
        // A second path for the same two statuses, where they arrive as a retrofit HttpException
        // through HttpErrorHandlerRegistry.
        HttpErrorHandlerRegistry.INSTANCE.setHandler(new HttpErrorHandlerRegistry.HttpErrorHandler() {
            @Override
            public void onUnauthorized(@NonNull HttpException e) {
                AccountSync.login(context);
            }

            @Override
            public void onStatus427(@NonNull HttpException e) {
                AccountSync.login(context);
            }
        });
        ComponentRegistryImpl.getInstance().register(FeedbackLogZipper.class, new LogDirectoryZipper());
    }

    @Override
    public void initWhenOAIDReady(@NonNull Context context, @Nullable String oaid) {
        if (TextUtils.equals(ChannelUtils.getChannel(context), "douyin-channel")) {
            // Posting to the main looper makes the SDK setup run on the main thread, whichever
            // thread delivers the OAID, and that OAID may be null.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ChannelSdkInitializer.initialize((Application) context.getApplicationContext(), oaid,
                            ClientIdProvider.getClientId(context), true);
                }
            });
        }
    }

    @Override
    public void initWhenPrivacyAccepted(Context context) {
        AppInitializers.initWhenPrivacyAccepted(this, context);
    }
}
