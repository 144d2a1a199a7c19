/*
 * Looks up a short app name for a package name in a fixed table filled once when the class loads;
 * an unknown or null package name gives null.
 */
package app.payment;

import java.util.HashMap;
import java.util.Map;

public class AppNameMap {
    private static Map<String, String> appNames = new HashMap<>();
    static {
        appNames.put("com.solvilix.words", "words");
        appNames.put("com.solvilix.listen", "listen");
        appNames.put("com.solvilix.speak", "speak");
        appNames.put("com.solvilix.news", "news");
        appNames.put("com.solvilix.reader", "reader");
        appNames.put("com.solvilix.sentence", "sentence");
    }

    public static String getAppName(String packageName) {
        return appNames.get(packageName);
    }
}
