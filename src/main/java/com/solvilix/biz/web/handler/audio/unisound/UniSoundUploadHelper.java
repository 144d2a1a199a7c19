/*
 * Builds a multipart POST to "unisound/evaluation". Each body entry becomes a text/plain part, the
 * audio file becomes a part named "voice" typed audio/aac, and the header map is sent as request
 * headers. The Retrofit service comes from SBClient's V3 client, and the JSON reply is emitted as
 * text. Nothing is sent until the returned Observable is subscribed.
 */
package com.solvilix.biz.web.handler.audio.unisound;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * Sends a recording with its evaluation request (the text to score and the mode) to the speech
 * evaluation server, through SBClient; emits the server's result as JSON text.
 */
public final class UniSoundUploadHelper {

    /** The request's headers and form fields. */
    public static class UniSoundOption {
        public Map<String, String> header;
        public Map<String, String> body;
    }

    /**
     * No instances; callers use only the static upload.
     */
    private UniSoundUploadHelper() {
    }

    public static Observable<String> upload(Context context, Map<String, String> header, Map<String, String> body,
                                            File audio) {
        // Each body key becomes a part name, so every form field is sent once, under its own name.
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> field : body.entrySet()) {
            parts.put(field.getKey(), RequestBody.create(field.getValue(), MediaType.get("text/plain")));
        }
        // OkHttp reads the file when the request body is written, not here, so the file must still
        // exist at subscription time.
        MultipartBody.Part file = MultipartBody.Part.createFormData("voice", audio.getName(),
                RequestBody.create(audio, MediaType.get("audio/aac")));
        // The map step turns the parsed JsonElement back into compact JSON text for the caller.
        return SBClient.getInstanceV3(context).getClient().create(Api.class)
                .evaluate(header, parts, file)
                .map(JsonElement::toString);
    }

    interface Api {
        @Multipart
        @POST("unisound/evaluation")
        Observable<JsonElement> evaluate(@HeaderMap Map<String, String> header, @PartMap Map<String, RequestBody> body,
                                         @Part MultipartBody.Part voice);
    }
}
