/*
 * Subclass of ApiModel that holds a single ChunkString payload in the public field data.
 */
package com.solvilix.bay.biz.words.api;

import com.google.renamedgson.stream.ChunkString;

public class BaseApi$EncryptedData extends ApiModel {
    public ChunkString data;
}
