package assettext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text asset whole, as UTF-8.
 */
public final class WordErrorBinder {

    private WordErrorBinder() {
    }

    private static final String NO_TEXT = "暂无版本信息";

    /** A null stream, or one that fails before any text, gives a notice that there is none. */
    public static String readText(InputStream in) {
        if (in == null) {
            return NO_TEXT;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            if (out.size() == 0) {
                return NO_TEXT;
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
