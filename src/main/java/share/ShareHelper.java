package share;

import android.content.Context;

import initializer.ModuleInitializer;
import registry.ComponentRegistryImpl;
import sharing.SharingServiceImpl;
import sharing.api.SharingService;

/**
 * The share module's place in the start, with the size its caller gives it: it registers the
 * app's SharingService, which the share screens and web pages look up.
 */
public class ShareHelper implements ModuleInitializer {

    private final int mSize;

    public ShareHelper(int size) {
        mSize = size;
    }

    @Override
    public void init(Context context) {
        ComponentRegistryImpl.getInstance().register(SharingService.class, new SharingServiceImpl());
    }
}
