/*
 * Request whose inherited BundleObject fields are filled from the given bundle at construction.
 */
package share.request;

import android.os.Bundle;

import share.base.BundleObject;

public class BundleRequest extends BundleObject {
    public BundleRequest(Bundle bundle) {
        fromBundle(bundle);
    }
}
