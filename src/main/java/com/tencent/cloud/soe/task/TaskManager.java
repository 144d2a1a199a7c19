/*
 * Creates and runs oral-evaluation sessions for callers, one OralEvaluationTask at a time on a
 * single-thread executor. All TaskManager instances share one OkHttpClient through a static
 * reference count: each constructor increments it and release() decrements it, clearing the client
 * when the count drops below 1. startOralEvaluation checks the request, builds an OralEvaluationer
 * from the configuration and submits the task. stopOralEvaluation ends recording gracefully, while
 * cancelOralEvaluation reports a cancel error and drops the session at once.
 */
package com.tencent.cloud.soe.task;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;
import com.tencent.cloud.soe.auth.AbsCredentialProvider;
import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.ClientExceptionType;
import com.tencent.cloud.soe.entity.HttpConfig;
import com.tencent.cloud.soe.entity.OralEvaluationConfiguration;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.UserInfo;
import com.tencent.cloud.soe.listener.OralEvaluationStateListener;
import com.tencent.cloud.soe.listener.TAIListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

/**
 * task manager
 */
public final class TaskManager {
    private static final String TAG = TaskManager.class.getName();

    /**
     * Built only by the first instance, so timeouts from later instances' HttpConfig are not
     * applied while it exists.
     */
    private static volatile OkHttpClient okHttpClient;

    private static volatile int okHttpClientCount;

    /**
     * A single thread means a submitted task waits until the previous task's run loop has exited.
     */
    private final ExecutorService taskExecutors;
    /**
     * 单词调分测评任务处理器
     */
    OralEvaluationTask oralEvaluationTask;
    /**
     * 用户回调接口
     */
    private TAIListener taiListener;

    private UserInfo userInfo;

    private HttpConfig httpConfig;

    private final AbsCredentialProvider credentialProvider;

    public TaskManager(UserInfo userInfo, HttpConfig httpConfig, AbsCredentialProvider credentialProvider) {
        this.userInfo = userInfo;
        this.httpConfig = httpConfig;
        this.credentialProvider = credentialProvider;
        //初始化HttpClient
        okHttpClient = getOkHttpClient();
        //初始化任务线程池
        taskExecutors = Executors.newSingleThreadExecutor();
    }

    /**
     * The count goes up on every call, even when an existing client is reused, to match the
     * decrement in release().
     */
    private OkHttpClient getOkHttpClient() {
        synchronized (TaskManager.class) {
            okHttpClientCount++;
            if (okHttpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .followRedirects(false)
                        .followSslRedirects(false)
                        .retryOnConnectionFailure(true)
                        .cache(null)
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                // Checks the session's certificate against the fixed service host
                                // name, whatever hostname the connection asked for.
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify("soe.cloud.tencent.com", session);
                            }
                        });

                // The HttpConfig values are read as milliseconds.
                builder.connectTimeout(httpConfig.getHttpConnectTimeout(), TimeUnit.MILLISECONDS)
                        .writeTimeout(httpConfig.getHttpWriteTimeout(), TimeUnit.MILLISECONDS)
                        .readTimeout(httpConfig.getHttpReadTimeout(), TimeUnit.MILLISECONDS);
                okHttpClient = builder.build();
            }
            return okHttpClient;
        }
    }

    /**
     * 取消单词录音测评
     */
    public boolean cancelOralEvaluation() {
        // The cancel error goes to the last listener passed to startOralEvaluation even when no
        // task is running; the method then returns false.
        synchronized (this) {
            if (taiListener != null) {
                taiListener.onError(null,
                        new ClientException(ClientExceptionType.ORAL_EVALUATION_CANCEL, "Oral evaluation is cancelled"),
                        null, null);
            }
            if (oralEvaluationTask == null) {
                return false;
            }
            oralEvaluationTask.cancel();
            oralEvaluationTask = null;
        }
        return true;
    }

    /**
     * 释放okHttpClient
     */
    public void release() {
        // Cancels any session and stops the executor from taking new tasks, without waiting for a
        // running task to end.
        synchronized (this) {
            cancelOralEvaluation();
            taskExecutors.shutdown();
        }
        // Drops the shared client once no TaskManager instance counts it, so the next constructor
        // builds a new one.
        synchronized (TaskManager.class) {
            okHttpClientCount--;
            if (okHttpClient != null && okHttpClientCount < 1) {
                okHttpClient = null;
            }
        }
    }

    /**
     * 开始启动单词录音测评
     *
     * @param oralEvaluationRequest 单词录音测评配置信息
     * @param taiListener           回调接口
     */
    public void startOralEvaluation(OralEvaluationRequest oralEvaluationRequest, TAIListener taiListener,
                                    OralEvaluationStateListener oralEvaluationStateListener,
                                    OralEvaluationConfiguration oralEvaluationConfiguration) {
        // The listener is kept for cancelOralEvaluation before the request is checked, so it is
        // replaced even when this call fails validation.
        this.taiListener = taiListener;
        synchronized (this) {

            if (oralEvaluationRequest == null) {
                taiListener.onError(oralEvaluationRequest,
                        new ClientException(ClientExceptionType.AUDIO_EVALUTION_REQUEST_NULL), null, null);
                return;
            }
            // A missing request or audio source is reported through onError, and no task is
            // created.
            TAIPcmDataSource pcmAudioDataSource = oralEvaluationRequest.getPcmAudioDataSource();
            if (pcmAudioDataSource == null) {
                taiListener.onError(oralEvaluationRequest,
                        new ClientException(ClientExceptionType.AUDIO_SOURCE_DATA_NULL), null, null);
                return;
            }
            // 组建一个录音测评 ,初始化录音测评并进行初始化，包括录音参数、录音测评监听器、每片长度、最小录音时间、静音录音超时等设置
            OralEvaluationer oralEvaluationer = new OralEvaluationer.Builder()
                    .minVolumeCallbackTime(oralEvaluationConfiguration.getMinVolumeCallbackTime())
                    .silentDetectTimeOut(oralEvaluationConfiguration.getSilentDetectTimeOut())
                    .sliceTime(oralEvaluationConfiguration.getSliceTime())
                    .setSilentDetectTimeOutAutoStop(oralEvaluationConfiguration.isSilentDetectTimeOutAutoStop())
                    .setVadDBThreshold(oralEvaluationConfiguration.getVadDBThreshold())
                    .setVadInerval(oralEvaluationConfiguration.getVadInterval())
                    .pcmAudioDataSource(pcmAudioDataSource)
                    .build();
            // 开始进行录音测评前的录音、socket启动
            oralEvaluationTask = new OralEvaluationTask(oralEvaluationRequest, oralEvaluationer,
                    userInfo, okHttpClient, credentialProvider);
            oralEvaluationTask.setTAIListener(taiListener);
            oralEvaluationTask.setOralEvaluationStateListener(oralEvaluationStateListener);

            // The task reference is kept so that stop or cancel can reach it; the session's own
            // work runs on the executor thread.
            taskExecutors.submit(oralEvaluationTask);
        }
    }

    /**
     * 停止录音测评
     */
    public boolean stopOralEvaluation() {
        synchronized (this) {
            if (oralEvaluationTask == null) {
                return false;
            }
            // stop() lets the task finish sending and receive its final result, but this manager
            // drops its reference at once, so a later cancel cannot reach that session.
            oralEvaluationTask.stop();
            oralEvaluationTask = null;
        }
        return true;
    }
}
