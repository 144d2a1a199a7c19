/*
 * Computes MD5 hex digests and signs a parameter map by hashing its sorted key=value pairs
 * followed by a secret key.
 */
package hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignUtils {
    public static String md5Hex(String input) {
        String value = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits: masking with 255 turns byte -1 into 255
            // ("ff"), and a value below 16, such as 10, gets a leading zero ("0a").
            for (byte b : digest) {
                int val = b & 255;
                if (val < 16) {
                    sb.append(0);
                }
                sb.append(Integer.toHexString(val));
            }
            value = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null only when the runtime offers no MD5 implementation.
        return value;
    }

    public static String signParams(Map<String, String> params, String secretKey) {
        // Parameters are signed in key order: key=value pairs followed by the secret.
        Set<Map.Entry<String, String>> entrys = new TreeMap<>(params).entrySet();
        StringBuilder sb = new StringBuilder();
        // Pairs are joined with no separator between them, so {b=2, a=1} with secret s hashes the
        // string "a=1b=2s".
        for (Map.Entry<String, String> entry : entrys) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key);
            sb.append("=");
            sb.append(value);
        }
        sb.append(secretKey);
        return md5Hex(sb.toString());
    }
}
