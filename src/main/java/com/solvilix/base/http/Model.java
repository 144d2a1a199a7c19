package com.solvilix.base.http;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Base of the API's JSON models. The server's names are snake_case, so fields such as vocabId map to vocab_id;
 * the same Gson serves the Retrofit clients of SBClient.
 */
public class Model {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    public static Gson gson() {
        return GSON;
    }

    public static String toJson(Object model) {
        return GSON.toJson(model);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonToList(String json, Class<T> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    @Override
    public String toString() {
        return toJson(this);
    }
}
