/*
 * Request that carries an optional JoinGroupObject alongside the BaseRequest fields, read from and
 * written to the same Bundle.
 */
package share.request;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.JoinGroupObject;

import share.base.BaseRequest;

public class JoinGroupRequest extends BaseRequest {
    public JoinGroupObject joinGroupObject;

    public JoinGroupRequest(Bundle bundle) {
        super(bundle);
        fromBundle(bundle);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // The join-group data is read from the same bundle as the base fields.
        this.joinGroupObject = JoinGroupObject.unserialize(bundle);
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        JoinGroupObject joinGroupObject = this.joinGroupObject;
        // A null object is skipped, so only the base fields are written.
        if (joinGroupObject != null) {
            joinGroupObject.serialize(bundle);
        }
    }
}
