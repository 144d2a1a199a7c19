/*
 * Lazily builds one process-wide service around a Retrofit implementation of
 * IX5RemoteControllerApi and exposes its toggle request as an Observable.
 */
package com.solvilix.kaoyan.webview.x5.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import rx.Observable;

import app.api.BaseApi;

/**
 * @描述: X5命令中心 服务类
 */
public class X5RemoteControllerService extends BaseApi {
    private static X5RemoteControllerService instance;

    private IX5RemoteControllerApi api;

    private X5RemoteControllerService(IX5RemoteControllerApi api) {
        this.api = api;
    }

    public static X5RemoteControllerService getInstance(Context context) {
        // Double-checked creation: only the first caller's context is used to build the HTTP
        // client, and contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (X5RemoteControllerService.class) {
                if (instance == null) {
                    instance = new X5RemoteControllerService(
                            SBClient.getInstanceV3(context).getClient().create(IX5RemoteControllerApi.class)
                    );
                }
            }
        }
        return instance;
    }

    // 获取远程配置开关
    public Observable<IX5RemoteControllerApi.Data> fetchRemoteConfig() {
        // Returns the call's Observable without subscribing, so no request is sent until the
        // caller subscribes.
        return api.fetchRemoteController();
    }
}
