/*
 * Wraps an encrypted payload's bytes in the stream from Bays4Handler.decodeStream and returns it
 * as a Reader. It then releases the payload's buffer and sets it to null, so each payload can go
 * through here only once.
 */
package com.solvilix.bay.biz.words.v2.base.utils;

import com.solvilix.bay.biz.words.v2.base.api.BaseApi;
import com.solvilix.bays4.Bays4Handler;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class EncryptedDataReader {

    public static Reader decryptToReader(BaseApi.EncryptedData encrypted) {
        InputStream decodeStream = Bays4Handler.decodeStream(encrypted.data.values(), 0, encrypted.data.length());
        Reader reader = new InputStreamReader(decodeStream);
        encrypted.data.release();
        encrypted.data = null;
        return reader;
    }
}
