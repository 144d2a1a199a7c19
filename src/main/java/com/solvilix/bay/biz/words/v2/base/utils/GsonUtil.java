/*
 * Reads and writes JSON files with Gson. Read failures of any kind are swallowed and come back as
 * null; write failures are logged and come back as false. The path variants only wrap the string
 * in a File and delegate.
 */
package com.solvilix.bay.biz.words.v2.base.utils;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ioutils.IoUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;

public final class GsonUtil {

    public static Gson createGson(){
        // Builds a new Gson on each call; a field fooBar is read and written as foo_bar.
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    /**
     * 将文件中的json文本反序列化为对应类型的结果
     *
     * @param gson  gson
     * @param file  json文件
     * @param type  结果类型
     * @param <T>   结果约束类型
     * @return 反序列化结果，失败时返回null
     */
    public static <T> T readJson(Gson gson, File file, Type type){
        FileReader jsonReader = null;
        try {
            jsonReader = new FileReader(file);
            // Any Throwable, whether a missing file or malformed JSON, falls through to the null
            // return below, and the finally block closes the reader either way.
            return gson.fromJson(jsonReader, type);
        }catch (Throwable ignored){
        }finally {
            IoUtils.closeQuietly(jsonReader);
        }
        return null;
    }

    public static <T> T readJsonFromPath(Gson gson, String path, Type type){
        return readJson(gson, new File(path), type);
    }

    /**
     * 将dataset序列化写入指定文件
     *
     * @param dataset  数据集
     * @param file json写入文件
     * @return 是否写入成功
     */
    public static boolean writeJson(Gson gson, Object dataset, File file){
        FileWriter jsonWriter = null;
        boolean success = false;
        try {
            final File parentFile = file.getParentFile();
            // getParentFile is null for a bare relative name, so this throws and the call ends as
            // a logged false; the result of mkdirs is not checked.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            jsonWriter = new FileWriter(file);
            gson.toJson(dataset, jsonWriter);
            // Flushing before success is set means a write error is caught and logged here instead
            // of being lost in the quiet close.
            jsonWriter.flush();
            success = true;
        }catch (Throwable e){
            Log.e("GsonUtil", "writeToFile: ", e);
        }finally {
            IoUtils.closeWriterQuietly(jsonWriter);
        }
        return success;
    }

    public static boolean writeJsonToPath(Gson gson, Object dataset, String path){
        return writeJson(gson, dataset, new File(path));
    }

}
