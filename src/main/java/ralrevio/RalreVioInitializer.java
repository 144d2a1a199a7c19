package ralrevio;

import android.content.Context;
import android.util.Log;

import com.solvilix.biz.ralrevio.host.RalreVioApplicationDelegate;

import initializer.ModuleInitializer;

/**
 * Stand-in for the hot-load shell's start module. The real one installs patches for the given
 * flavor; this shell has none to install and only records the start.
 */
public class RalreVioInitializer implements ModuleInitializer {

    private final RalreVioApplicationDelegate mDelegate;
    private final String mFlavor;

    public RalreVioInitializer(RalreVioApplicationDelegate delegate, String flavor) {
        mDelegate = delegate;
        mFlavor = flavor;
    }

    @Override
    public void init(Context context) {
        Log.i("RalreVio", "no patch loaded, flavor " + mFlavor + ", app "
                + mDelegate.getApplication().getPackageName());
    }
}
