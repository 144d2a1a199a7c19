package com.solvilix.bay.biz.words.v2.base.api;

import com.google.renamedgson.stream.ChunkString;

/**
 * Response wrapper whose only field, data, is a ChunkString.
 */
public class BaseApi$EncryptedData extends ApiModel {
    public ChunkString data;
}
