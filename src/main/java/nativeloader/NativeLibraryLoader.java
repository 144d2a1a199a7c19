package nativeloader;

import android.content.Context;
import android.util.Log;

/**
 * Loads a group of native libraries by name. load is true only when every library loaded; a missing one (for
 * instance on a machine without the app's native parts) is logged and makes it false.
 */
public class NativeLibraryLoader {

    private final String group;
    private final String[] names;

    public NativeLibraryLoader(String group, String... names) {
        this.group = group;
        this.names = names;
    }

    public boolean load(Context context) {
        boolean all = true;
        for (String name : names) {
            try {
                System.loadLibrary(name);
            } catch (UnsatisfiedLinkError | SecurityException e) {
                Log.w("NativeLibraryLoader", group + ": cannot load " + name + ": " + e.getMessage());
                all = false;
            }
        }
        return all;
    }
}
