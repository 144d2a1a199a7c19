/*
 * Bridges a callback.ValueReceiver to the screenshot flow. The constructor stores the runtime,
 * capture session, session id, page snapshot, timestamp, JSON payload and activity in final
 * fields. When a value arrives, those fields and the value go to ScreenshotRuntime.finishSession.
 */
package com.solvilix.kaoyan.feedback;

import android.app.Activity;

import com.google.gson.JsonObject;

public final class FeedbackCallback implements callback.ValueReceiver {

    public final ScreenshotRuntime runtime;
    public final SnapshotSessions.CaptureSession session;
    public final long sessionId;
    public final WebPageRegistry.PageSnapshot listener;
    public final long timestamp;
    public final JsonObject payload;
    public final Activity activity;

    public FeedbackCallback(ScreenshotRuntime runtime,
                            SnapshotSessions.CaptureSession session,
                            long sessionId,
                            WebPageRegistry.PageSnapshot listener,
                            long timestamp,
                            JsonObject payload,
                            Activity activity) {
        this.runtime = runtime;
        this.session = session;
        this.sessionId = sessionId;
        this.listener = listener;
        this.timestamp = timestamp;
        this.payload = payload;
        this.activity = activity;
    }

    /**
     * The received metadata is passed on unchanged as the last argument, with no null check or
     * conversion here.
     */
    @Override
    public void onReceiveValue(Object metadata) {
        ScreenshotRuntime.finishSession(runtime, session, sessionId, listener, timestamp, payload, activity, metadata);
    }
}
