package com.solvilix.biz.common.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.solvilix.biz.common.model.MediaToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads one file or byte array to the media store with a {@link MediaToken}: a client of the
 * token's credentials and endpoint puts the object at the token's bucket and key and asks for the
 * token's callback, whose answer ({@link PutObjectResult#getServerCallbackReturnBody()}) names the
 * object's URL. Runs on the calling thread.
 */
public final class AliYunClientUtil {

    private AliYunClientUtil() {
    }

    public static PutObjectResult upload(Context context, MediaToken token, String filePath)
            throws ClientException, ServiceException {
        return put(context, token, new PutObjectRequest(token.bucketName, token.key, filePath));
    }

    public static PutObjectResult upload(Context context, MediaToken token, byte[] bytes)
            throws ClientException, ServiceException {
        return put(context, token, new PutObjectRequest(token.bucketName, token.key, bytes));
    }

    public static PutObjectResult uploadFile(Context context, MediaToken token, String filePath)
            throws ClientException, ServiceException {
        return upload(context, token, filePath);
    }

    public static PutObjectResult uploadImage(Context context, MediaToken token, byte[] bytes)
            throws ClientException, ServiceException {
        return upload(context, token, bytes);
    }

    private static PutObjectResult put(Context context, MediaToken token, PutObjectRequest request)
            throws ClientException, ServiceException {
        OSSStsTokenCredentialProvider credentials = new OSSStsTokenCredentialProvider(
                token.Credentials.AccessKeyId,
                token.Credentials.AccessKeySecret,
                token.Credentials.SecurityToken);
        OSSClient client = new OSSClient(context.getApplicationContext(), token.endpoint, credentials);
        Map<String, String> params = new HashMap<>();
        params.put("callbackUrl", token.callbackUrl);
        params.put("callbackBody", token.callbackBody);
        params.put("callbackBodyType", token.callbackContentType);
        request.setCallbackParam(params);
        request.setCallbackVars(token.callbackVars);
        return client.putObject(request);
    }
}
