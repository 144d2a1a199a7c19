/*
 * Registers one new check-in service implementation under the CheckinService key, but only when
 * the registry passed in is non-null.
 */
package app.checkin2;

import androidx.annotation.NonNull;

import com.solvilix.biz.checkin.sdk.CheckinService;

import registry.ComponentRegistry;

public class CheckinModule {

    public void registerServices(@NonNull ComponentRegistry registry) {
        if (registry != null) {
            CheckinService service = new CheckinServiceImpl();
            registry.register(CheckinService.class, service);
        }
    }

}
