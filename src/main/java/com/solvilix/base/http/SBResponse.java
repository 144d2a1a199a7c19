package com.solvilix.base.http;

/**
 * The v2 API's envelope around a payload.
 */
public class SBResponse<T> extends Model {
    public T data;
}
