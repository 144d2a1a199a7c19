package com.solvilix.biz.privacy;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.solvilix.biz.privacy.api.PrivacyApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The policies that have a copy on the device, so that a link to one of them opens that copy
 * natively. A link matches a policy when it names the same page, whatever its query.
 */
public class PrivacyPolicyManager {

    private static PrivacyPolicyManager instance;

    private final List<PrivacyApi.Policy> policies = new ArrayList<>();

    private PrivacyPolicyManager() {
    }

    public static synchronized PrivacyPolicyManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrivacyPolicyManager();
        }
        return instance;
    }

    public synchronized void addPolicy(PrivacyApi.Policy policy) {
        policies.add(policy);
    }

    @Nullable
    public synchronized PrivacyApi.Policy findPolicy(@Nullable String url) {
        if (url == null) {
            return null;
        }
        Uri link = Uri.parse(url);
        for (PrivacyApi.Policy policy : policies) {
            if (policy.url == null) {
                continue;
            }
            Uri known = Uri.parse(policy.url);
            if (String.valueOf(known.getHost()).equalsIgnoreCase(String.valueOf(link.getHost()))
                    && String.valueOf(known.getPath()).equals(String.valueOf(link.getPath()))) {
                return policy;
            }
        }
        return null;
    }
}
