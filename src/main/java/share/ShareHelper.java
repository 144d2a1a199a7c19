package share;

import initializer.ModuleInitializer;

/**
 * The share module's place in the start, with the size its caller gives it. Its callers ask
 * nothing else of it, so it runs each step with the defaults.
 */
public class ShareHelper implements ModuleInitializer {

    private final int mSize;

    public ShareHelper(int size) {
        mSize = size;
    }
}
