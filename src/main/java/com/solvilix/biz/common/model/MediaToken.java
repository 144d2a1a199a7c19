package com.solvilix.biz.common.model;

import com.solvilix.base.http.Model;

import java.util.Map;

/**
 * A temporary grant to upload one object to the media store: the STS credentials, where the
 * object goes (endpoint, bucket, key) and the callback the store calls when the upload ends,
 * whose answer carries the object's URL.
 */
public class MediaToken extends Model {

    public Credentials Credentials;
    public String endpoint;
    public String bucketName;
    public String key;
    public String callbackUrl;
    public String callbackBody;
    public String callbackContentType;
    public Map<String, String> callbackVars;

    public static class Credentials extends Model {
        public String AccessKeyId;
        public String AccessKeySecret;
        public String SecurityToken;
        public String Expiration;
    }
}
