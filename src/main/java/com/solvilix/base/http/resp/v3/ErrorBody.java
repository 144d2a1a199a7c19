package com.solvilix.base.http.resp.v3;

import com.google.gson.JsonElement;

/**
 * The JSON body of an API error: {"message": "...", "errors": ...}.
 */
public class ErrorBody {
    private String message;
    private JsonElement errors;

    public String getMessage() {
        return message;
    }

    public JsonElement getErrors() {
        return errors;
    }
}
