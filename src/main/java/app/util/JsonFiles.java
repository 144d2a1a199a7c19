/*
 * Reads and writes JSON files with Gson, turning every failure into a null or false result instead
 * of an exception. createGson builds the Gson instance the read and write methods expect, and the
 * path variants only wrap their string in a File.
 */
package app.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ioutils.IoUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.Type;

public final class JsonFiles {

  public static Gson createGson() {
    // Java field names map to lower-case underscore JSON keys, so a field senseText is read and
    // written as sense_text.
    Gson gson = new GsonBuilder().setFieldNamingPolicy(
        FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    return gson;
  }

  public static <T> T readJson(Gson gson, File jsonFile, Type typeOfT) {
    FileReader reader = null;

    try {
      reader = new FileReader(jsonFile);
      return gson.fromJson(reader, typeOfT);
    } catch (Throwable e) {
      return null;
    } finally {
      // The reader is closed on every path, including when opening it failed and it is still null.
      IoUtils.closeReader(reader);
    }
  }

  public static <T> T readJsonFromPath(Gson gson, String path, Type typeOfT) {
    return readJson(gson, new File(path), typeOfT);
  }

  public static boolean writeJson(Gson gson, Object src, File output) {
    Writer writer = null;

    try {
      File parent = output.getParentFile();
      // Missing parent directories are created first; if that fails, opening the writer fails and
      // false is returned.
      if (parent != null && !parent.exists()) {
        parent.mkdirs();
      }

      // Opens in overwrite mode, so an existing file is truncated before writing.
      writer = new FileWriter(output);
      gson.toJson(src, writer);
      writer.flush();
    } catch (Throwable e) {
      return false;
    } finally {
      IoUtils.closeWriter(writer);
    }

    // Reached only when no exception was thrown inside the try.
    return true;
  }

  public static boolean writeJsonToPath(Gson gson, Object src, String path) {
    return writeJson(gson, src, new File(path));
  }

}
