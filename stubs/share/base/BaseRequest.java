// Stand-in for the Douyin OpenSDK (not served by any registry): a request read from a Bundle, called members only.
package share.base;

import android.os.Bundle;

public abstract class BaseRequest extends BundleObject {
    public BaseRequest(Bundle bundle) {
        fromBundle(bundle);
    }
}
