// Stand-in for the Douyin OpenSDK (not served by any registry): a model that travels in a Bundle, called members only.
package share.base;

import android.os.Bundle;

public abstract class BundleObject {
    public void fromBundle(Bundle bundle) {
    }

    public void toBundle(Bundle bundle) {
    }
}
