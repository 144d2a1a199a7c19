package com.solvilix.biz.common.model;

import com.solvilix.base.http.Model;

/**
 * The body that the upload callback returns: the uploaded object's URL.
 */
public class AliYunOSS extends Model {

    public Data data;

    public static class Data extends Model {
        public String url;
    }
}
