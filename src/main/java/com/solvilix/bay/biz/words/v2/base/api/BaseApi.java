package com.solvilix.bay.biz.words.v2.base.api;

import com.google.renamedgson.stream.ChunkString;

/**
 * Common base of the word APIs, and the home of their EncryptedData reply.
 */
public abstract class BaseApi {

    /**
     * Response wrapper whose only field, data, is a ChunkString.
     */
    public static class EncryptedData extends ApiModel {
        public ChunkString data;
    }
}
