/*
 * Runs one oral-evaluation session on its own thread: it registers callbacks on an
 * OralEvaluationer recorder, starts it, opens a WebSocket, then loops pulling audio slices from a
 * blocking queue and sending them as binary frames, followed by a JSON end frame. The recorder's
 * buffer listener fills the queue, and its finish callback adds an end marker; the loop reads the
 * queue only after onOpen has stored mSocket. Server text replies go to the TAIListener, and a
 * reply whose final field is "1" or whose code is non-zero ends the session through cancel().
 * Volatile flags coordinate the recorder, socket and loop threads, and the stop-record callback
 * waits until recording has stopped and the network side has finished or has no socket.
 */
package com.tencent.cloud.soe.task;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.cloud.soe.auth.AbsCredentialProvider;
import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.ClientExceptionType;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.ServerException;
import com.tencent.cloud.soe.entity.UserInfo;
import com.tencent.cloud.soe.listener.OralEvaluationBufferListener;
import com.tencent.cloud.soe.listener.OralEvaluationListener;
import com.tencent.cloud.soe.listener.OralEvaluationStateListener;
import com.tencent.cloud.soe.listener.TAIListener;
import com.tencent.cloud.soe.log.AAILogger;
import com.tencent.cloud.soe.task.net.RequestMessage;
import com.tencent.cloud.soe.task.net.VoiceIdFactory;
import com.tencent.cloud.soe.task.net.WebsocketParamUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单词录音测评发音测试业务
 * steps:
 * 1.init blocking queue,okHttpClient
 * 2.send start record event
 * 3.start read buffer
 * 4.connect websocket
 * 5.send end record event
 * 6.wait evaluation response and call the back interface
 */
public class OralEvaluationTask implements Runnable {
    private static final String TAG = OralEvaluationTask.class.getName();

    /**
     * Holds AudioMessage items: end 0 carries a PCM slice, and end 1 with no data marks the end of
     * recording. The deque is unbounded, so put() never waits for capacity.
     */
    private final BlockingQueue<AudioMessage> blockingQueue;

    /**
     * Static, so every constructor call replaces the client that all instances of this class use.
     */
    private static OkHttpClient okHttpClient;

    private final OralEvaluationRequest oralEvaluationRequest;

    /**
     * disConnectWebsocket sets this to null, so any user callback that arrives after cancel is
     * dropped; every use checks for null first.
     */
    private TAIListener taiListener;

    private OralEvaluationStateListener oralEvaluationStateListener;

    private final OralEvaluationer mOralEvaluationer;

    /**
     * Once true, the buffer listener stops queueing slices and the run loop exits on its next
     * pass.
     */
    private volatile boolean isCancel = false;

    private WebSocket mSocket;

    /**
     * Set by stop(), cancel() and VAD auto-stop. It lets the loop send the end frame and exit,
     * makes onOpen close a socket that opens late, and stops onFailure from reporting an error.
     */
    private volatile boolean socketEnd = false;

    /**
     * Only the run loop sets this, which ends that loop.
     */
    private volatile boolean isExit = false;
    /**
     * 最后一次获取Response的时间
     */
    private long lastGetReponseTime = 0;

    /**
     * Set when the recorder reports it has finished; the stop-record callback is held back until
     * this and isNetworkReqDone are both true.
     */
    private volatile boolean isRecordStop = false;

    /**
     * Set when a final result, a server error or a client error has been reported.
     */
    private volatile boolean isNetworkReqDone = false;

    /**
     * start() and each pass of the run loop hold this lock, so queue handling never overlaps with
     * listener registration.
     */
    private final Object syncObject = new Object();

    private final UserInfo userInfo;

    /**
     * 凭证提供者
     */
    private final AbsCredentialProvider credentialProvider;

    private Map<String, String> orderVoiceIdMap;

    public OralEvaluationTask(OralEvaluationRequest oralEvaluationRequest, OralEvaluationer oralEvaluationer,
                              UserInfo userInfo, OkHttpClient okHttpClient, AbsCredentialProvider credentialProvider) {
        this.oralEvaluationRequest = oralEvaluationRequest;
        this.mOralEvaluationer = oralEvaluationer;
        this.userInfo = userInfo;
        OralEvaluationTask.okHttpClient = okHttpClient;
        this.credentialProvider = credentialProvider;
        orderVoiceIdMap = new HashMap<>();
        this.blockingQueue = new LinkedBlockingDeque<>();
    }

    /**
     * Reports the client error and, if recording has already stopped, also delivers the held-back
     * stop-record callback. It then cancels in every case, even with no listener.
     */
    private void handleOnError(ClientException exceptionToSet) {
        AAILogger.error(TAG, "handle on error:" + exceptionToSet.toString());
        if (this.taiListener != null) {
            this.taiListener.onError(oralEvaluationRequest, exceptionToSet, null, null);
            isNetworkReqDone = true;
            if (isRecordStop) {
                realCallbackStopRecordEvent();
            }
        }
        cancel();
    }

    /**
     * With auto-stop on, detected silence ends the session as stop() would: the recorder stops and
     * the loop is told to send the end frame.
     */
    private void handleOnVad() {
        if (this.taiListener != null) {
            this.taiListener.onVad();
        }
        if (mOralEvaluationer.isSilentDetectTimeOutAutoStop()) {
            mOralEvaluationer.stop();
            readyDisConnectWebsocket();
        }
    }

    private void handleStartRecord() {
        AAILogger.debug(TAG, "handle start record");
        isCancel = false;
        if (oralEvaluationStateListener != null) {
            oralEvaluationStateListener.onStartRecord(oralEvaluationRequest);
        }
    }

    /**
     * Queues the end marker after every slice already put, so the loop sends it last. If there is
     * no socket or the server is already done, onStopRecord fires now; otherwise it is delivered
     * later from onMessage or an error path.
     */
    private void handleStopRecord() {
        try {
            blockingQueue.put(new AudioMessage(1, null));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        isRecordStop = true;
        if (isNetworkReqDone || mSocket == null) {
            realCallbackStopRecordEvent();
        }
    }

    private void handleVoiceDatas(short[] datas, int length) {
        if (oralEvaluationStateListener != null) {
            oralEvaluationStateListener.onAudioData(datas, length);
        }
    }

    private void handleVoiceDb(float db) {
        if (taiListener != null) {
            taiListener.onVolumeDb(db);
        }
    }

    /**
     * Runs on whichever thread triggers it and blocks that thread for 100 ms before calling
     * onStopRecord.
     */
    private void realCallbackStopRecordEvent() {
        AAILogger.debug(TAG, "handle stop record");
        if (oralEvaluationStateListener != null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            oralEvaluationStateListener.onStopRecord(oralEvaluationRequest);
        }
    }

    /**
     * 取消录音测评，不会再返回结果
     */
    public boolean cancel() {
        // Sets socketEnd first so that the loop, onOpen and onFailure all see the session as
        // ending before the recorder is stopped and the socket is closed.
        readyDisConnectWebsocket();
        mOralEvaluationer.stop();
        AAILogger.debug(TAG, "handle on cancel.");
        isCancel = true;
        AAILogger.info(TAG, "the audio evaluation is on cancel..");
        disConnectWebsocket();
        AAILogger.debug(TAG, "the cancel is over..");
        return true;
    }

    /**
     * Clears the listener before closing so no late server message reaches the user. It locks the
     * same monitor as onOpen, so a socket opening at the same moment is not left half assigned.
     * close(4101) is followed by cancel(), which drops the connection at once.
     */
    public void disConnectWebsocket() {
        taiListener = null;
        synchronized (this) {
            if (mSocket != null) {
                mSocket.close(4101, "user cancel evaluation");
                mSocket.cancel();
                mSocket = null;
                AAILogger.info(TAG, "disConnectWebsocket socket is close");
            }
        }
    }

    /**
     * Only sets the flag; the run loop sends the end frame and exits on a later pass.
     */
    public void readyDisConnectWebsocket() {
        socketEnd = true;
    }

    /**
     * Calls start() on this thread, then loops until isExit. Each pass takes at most one queued
     * message and sends it through an AudioSliceOralEvaluationTask.
     */
    @Override
    public void run() {
        AAILogger.info(TAG, "current thread id = " + Thread.currentThread().getId());
        // start() returns a boxed 0 on success or -1 after a ClientException.
        int recordTask = (Integer) start();
        if (recordTask != 0) {
            AAILogger.error(TAG, "record thread start failed..");
            return;
        }
        AudioMessage data;
        while (!isExit) {
            // Reads mSocket once per pass so the value cannot change between the null check and
            // the send.
            WebSocket socket = mSocket;
            try {
                if (socket != null) {
                    // The 40 ms timeout keeps the loop checking socketEnd and isCancel while no
                    // audio arrives.
                    data = blockingQueue.poll(40, TimeUnit.MILLISECONDS);
                } else {
                    // only when websocket is connected we read queue
                    data = null;
                }
            } catch (InterruptedException e) {
                data = null;
                AAILogger.warn(TAG, "the blocking queue poll() is interrupted while waiting..");
            }
            synchronized (syncObject) {
                /*
                  If the packet has an end flag, notify the WebSocket to end the sending
                 */
                if (data != null && data.end == 1) {
                    // data is non-null only when socket was non-null at poll time, so this send
                    // has a socket to use.
                    socket.send("{\"type\": \"end\"}");
                }
                /*
                   If the packet is not null and the task is not canceled,
                   the data is read from the queue and sent to the WebSocket (media)
                 */
                if (data != null && !isCancel) {
                    // An end-marker message also reaches here. Its RequestMessage is not flagged
                    // as end because audioMessage is not null, so no second end frame is sent
                    // here.
                    AudioSliceOralEvaluationTask task = new AudioSliceOralEvaluationTask(data);
                    task.start();
                } else if (socketEnd) {
                    // With no queued data and the session ending, a null message makes
                    // getRequestMessage set the end flag, so the end frame goes out before the
                    // loop exits.
                    AudioSliceOralEvaluationTask audioSliceOralEvaluationTask =
                            new AudioSliceOralEvaluationTask(null);
                    audioSliceOralEvaluationTask.start();
                }
                /*
                  The task is complete when the socket is ending, the queue is empty and the end
                  message has gone out, or when the task is canceled
                   */
                if ((socketEnd && blockingQueue.isEmpty() && (data == null || data.end == 1)) || isCancel) {
                    // Example: after stop(), a poll times out (data null) with the queue empty, so
                    // the end frame is sent above and the loop exits here. A cancel exits at once,
                    // even with items still queued.
                    isExit = true;
                    AAILogger.info(TAG, "the audio evaluation task is finished..");
                }

            }
        }
    }

    public void setOralEvaluationStateListener(OralEvaluationStateListener stateListener) {
        this.oralEvaluationStateListener = stateListener;
    }

    public void setTAIListener(TAIListener taiListener) {
        this.taiListener = taiListener;
    }

    /**
     * 开始录音测评
     */
    public Object start() {
        // Listeners must be registered before mOralEvaluationer.start() so the first slice and the
        // onStart callback are not missed.
        synchronized (syncObject) {
            try {
                mOralEvaluationer.setOralEvaluationListener(new OralEvaluationListener() {
                    @Override
                    public void onVoiceDb(float db) {
                        handleVoiceDb(db);
                    }

                    @Override
                    public void audioDatas(short[] datas, int length) {
                        handleVoiceDatas(datas, length);
                    }

                    @Override
                    public void onError(ClientException exceptionToSet) {
                        handleOnError(exceptionToSet);
                    }

                    @Override
                    public void onStart() {
                        handleStartRecord();
                    }

                    @Override
                    public void onFinish() {
                        handleStopRecord();
                    }

                    @Override
                    public void onVad() {
                        handleOnVad();
                    }

                });

                mOralEvaluationer.setOralEvaluationBufferListener(new OralEvaluationBufferListener() {

                    @Override
                    public boolean onSliceComplete(AudioPcmData audioPcmData) {
                        // Returns true only when the slice was queued. It returns false after a
                        // cancel or an interrupt, and the slice is not queued.
                        AudioMessage audioDataMsg = new AudioMessage(0, audioPcmData);
                        try {
                            if (!isCancel) {
                                // 写入队列
                                blockingQueue.put(audioDataMsg);
                                AAILogger.info(TAG, "put a slice Complete Message ");
                                return true;
                            }
                        } catch (InterruptedException e) {
                            AAILogger.warn(TAG, "the blocking queue is interrupted while waiting..");
                        }
                        return false;
                    }
                });

                mOralEvaluationer.start();
                // The connection is made asynchronously, so recording is already running and
                // slices collect in the queue until onOpen sets mSocket.
                websocketConnect(oralEvaluationRequest);
            } catch (ClientException exception) {
                handleOnError(exception);
                return -1;
            }
        }
        return 0;
    }

    /**
     * Unlike cancel(), this keeps the socket and listeners. The loop keeps sending queued slices
     * and the end frame, and the final result still arrives through onMessage.
     */
    public boolean stop() {
        readyDisConnectWebsocket();
        mOralEvaluationer.stop();
        AAILogger.info(TAG, "the audio evaluation task is ready to finish.");
        return true;
    }

    /**
     * Builds a signed URL from a fresh voice id and the request and user parameters, then opens
     * the WebSocket. All results come back through the listener below, on the client's threads.
     */
    public void websocketConnect(OralEvaluationRequest oralEvaluationRequest) {
        /*
         * Calculates signatures and stitching parameter requests
         */
        String query_id = VoiceIdFactory.voiceId();
        AAILogger.info(TAG, "voiceId = " + query_id);
        Map<String, String> params = WebsocketParamUtils.buildWebsocketParams(query_id, oralEvaluationRequest,
                userInfo);
        String url_sign = null;
        try {
            // If building the URL fails, the error is reported the same way as in handleOnError,
            // and the task is cancelled before any connection is tried.
            url_sign = WebsocketParamUtils.buildServerUrl(params, userInfo, this.credentialProvider);
        } catch (UnsupportedEncodingException exception) {
            if (taiListener != null) {
                taiListener.onError(null,
                        new ClientException(ClientExceptionType.UNKNOWN_ERROR, exception.toString()), null, null);
                isNetworkReqDone = true;
                if (isRecordStop) {
                    realCallbackStopRecordEvent();
                }
            }
            cancel();
            exception.printStackTrace();
            return;
        }
        AAILogger.info(TAG, url_sign);
        Request.Builder request_builder = new Request.Builder();
        // 将请求地址转换成实际的发送地址，用于实际请求WebSocket
        request_builder.url(url_sign);
        // 拼装请求头
        if (this.userInfo.getToken() != null) {
            // The token header is added only when the user info carries one.
            request_builder.header("X-TC-Token", this.userInfo.getToken());
        }
        // Replaces any default User-Agent with the SDK identifier.
        String customUserAgent = String.format("Android-sdk-%s", "v2.0.2_a37ab9a");
        request_builder
                .removeHeader("User-Agent")
                .addHeader("User-Agent", customUserAgent);

        Request httpRequest = request_builder.build();
        AAILogger.info(TAG, "prepare send websocket connect." + url_sign);
        okHttpClient.newWebSocket(httpRequest, new WebSocketListener() {
            @Override
            public void onClosed(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
                super.onClosed(webSocket, code, reason);
                AAILogger.info(TAG, "WebSocketListener onClosed" + reason);
            }

            @Override
            public void onClosing(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
                super.onClosing(webSocket, code, reason);
                AAILogger.info(TAG, "WebSocketListener onClosing" + reason);
            }

            @Override
            public void onFailure(@NotNull WebSocket webSocket, @NotNull Throwable t,
                                  @Nullable final Response response) {
                // A failure after stop or cancel (socketEnd true) is not reported to the user. In
                // every case the recorder is stopped, the task cancelled and any HTTP response
                // closed.
                super.onFailure(webSocket, t, response);
                if (!socketEnd && taiListener != null) {
                    if (response != null) {
                        AAILogger.info(TAG, "WebSocketListener onFailure" + response.message());
                        taiListener.onError(oralEvaluationRequest, new ClientException(
                                ClientExceptionType.WEBSOCKET_NETWORK_FAILED, response.message()), null, null);
                    } else {
                        AAILogger.info(TAG, "WebSocketListener onFailure throwable" + t);
                        taiListener.onError(oralEvaluationRequest, new ClientException(
                                ClientExceptionType.WEBSOCKET_NETWORK_FAILED, t != null ? t.toString() : null), null,
                                null);
                    }
                    isNetworkReqDone = true;
                    if (isRecordStop) {
                        realCallbackStopRecordEvent();
                    }
                }
                mOralEvaluationer.stop();
                cancel();
                if (response != null) {
                    response.close();
                }
            }

            @Override
            public void onMessage(@NotNull WebSocket webSocket, @NotNull String text) {
                super.onMessage(webSocket, text);
                if (taiListener != null) {
                    taiListener.onMessage(text);
                }
                // Records when the server last replied. onOpen sets it as well.
                lastGetReponseTime = System.currentTimeMillis();
                AAILogger.info(TAG, "WebSocketListener onMessage String" + text);
                try {
                    JSONObject webSocketCloseObject = new JSONObject(text);
                    Log.d(TAG, "jsonObject: " + webSocketCloseObject.toString());
                    int code = webSocketCloseObject.getInt("code");
                    String message = webSocketCloseObject.getString("message");
                    // Each reply must hold integer code and string message fields. A missing field
                    // throws JSONException and the reply is only logged. final must be the string
                    // "1" to end the session.
                    if (webSocketCloseObject.has("final") && TextUtils.equals(webSocketCloseObject.getString("final"), "1")) {
                        if (taiListener != null) {
                            taiListener.onFinish(text);
                            isNetworkReqDone = true;
                        }
                        if (isRecordStop) {
                            realCallbackStopRecordEvent();
                        }
                        cancel();
                    } else if (code != 0) {
                        // A non-zero code becomes a ServerException that carries the raw text; the
                        // recorder is stopped and the session cancelled.
                        if (taiListener != null) {
                            taiListener.onError(oralEvaluationRequest, null, new ServerException(code, message), text);
                            mOralEvaluationer.stop();
                            isNetworkReqDone = true;
                            if (isRecordStop) {
                                realCallbackStopRecordEvent();
                            }
                        }
                        cancel();

                    } else {
                        // Reached for a non-final reply with code 0; it has already gone to
                        // taiListener.onMessage above.
                        AAILogger.warn(TAG, "result json Parse error" + "| json test=" + text);
                    }

                } catch (JSONException e) {
                    AAILogger.warn(TAG, "result json Parse error" + e + "| json test=" + text);
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(@NotNull WebSocket webSocket, @NotNull ByteString bytes) {
                super.onMessage(webSocket, bytes);
                AAILogger.info(TAG, "WebSocketListener onMessage ByteString" + bytes.utf8());
            }

            @Override
            public void onOpen(@NotNull WebSocket webSocket, @NotNull final Response response) {
                super.onOpen(webSocket, response);
                // Example: if stop() ran while connecting, socketEnd is true here, so this socket
                // is closed with code 4102 and never stored. The run loop then never sends on it.
                lastGetReponseTime = System.currentTimeMillis();
                if (socketEnd) {
                    AAILogger.warn(TAG, "evaluation is stopped before socket open");
                    // mSocket is not assigned yet here, so close the socket that has just opened
                    webSocket.close(4102, "evaluation is stopped before socket open");
                    synchronized (OralEvaluationTask.this) {
                        mSocket = null;
                        response.close();
                        cancel();
                    }
                } else {
                    // Storing the socket lets the run loop start reading the queue on its next
                    // pass.
                    mSocket = webSocket;
                    AAILogger.info(TAG, "WebSocketListener onOpen" + response.message());
                }
            }
        });
    }

    /**
     * Turns one queued message, or null for the closing step, into a single WebSocket frame.
     */
    class AudioSliceOralEvaluationTask {

        private final String TAG = AudioSliceOralEvaluationTask.class.getName();

        AudioMessage audioMessage;

        public AudioSliceOralEvaluationTask(AudioMessage audioDataMsg) {
            this.audioMessage = audioDataMsg;
        }

        /**
         * Copies the PCM bytes only when there are some; an empty or missing buffer leaves the
         * request without audio.
         */
        protected RequestMessage getRequestMessage() {
            RequestMessage requestMessage = new RequestMessage();
            if (audioMessage != null) {
                byte[] audioPcmData = audioMessage.getBytePcmData();
                if (audioPcmData != null && audioPcmData.length > 0) {
                    requestMessage.setAudioData(audioPcmData);
                }
            }
            // The end flag is set only when there is no queued message and the socket is ending.
            // Remaining slices still send their audio.
            requestMessage.setEnd(socketEnd && audioMessage == null);
            return requestMessage;
        }

        /**
         * 开始启动websocket通信
         */
        public void start() {
            // Sends at most one frame: the JSON end frame when the end flag is set, otherwise the
            // audio as binary. Without a socket nothing is sent and the message is lost.
            RequestMessage requestMessage = getRequestMessage();
            AAILogger.info(TAG, "wss request start");
            // 判断websocket是否已连接，如果已连接，则写入数据
            WebSocket socket = mSocket;
            if (socket != null) {
                byte[] audioData = requestMessage.getAudioData();
                if (requestMessage.getEnd()) {
                    socket.send("{\"type\": \"end\"}");
                } else if (audioData != null) {
                    ByteString byteStringAudio = ByteString.of(audioData);
                    // 写入二进制数据到websocket的通道
                    socket.send(byteStringAudio);
                    AAILogger.info(TAG, "websocket send data ..." + audioData.length);
                }
            } else {
                AAILogger.info(TAG, "websocket is connectiong...");
            }
        }

    }
}
