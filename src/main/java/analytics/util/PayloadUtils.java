package analytics.util;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * The forms an analytics payload is sent and keyed in: its parameters as JSON, and a short hash.
 */
public final class PayloadUtils {

    private PayloadUtils() {
    }

    /** The parameters as a JSON object; values JSON cannot hold are stored as their text. */
    public static JSONObject toJson(Map<String, ?> params) {
        JSONObject json = new JSONObject();
        if (params == null) {
            return json;
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            try {
                Object wrapped = JSONObject.wrap(entry.getValue());
                json.put(entry.getKey(), wrapped != null ? wrapped : String.valueOf(entry.getValue()));
            } catch (Exception e) {
                // A key that JSON rejects (null) is skipped.
            }
        }
        return json;
    }

    /** The first 8 bytes of the text's SHA-256, as a number. */
    public static long hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            long value = 0;
            for (int i = 0; i < 8; i++) {
                value = (value << 8) | (bytes[i] & 0xff);
            }
            return value;
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text).hashCode();
        }
    }
}
