package app.share5;

import android.content.Context;

import app.share.XhsShareProvider;
import initializer.ModuleInitializer;
import registry.ComponentRegistryImpl;
import sharing.ShareClientProvider;
import sharing.api.SharingService;

/**
 * The share SDK's place in the start, after the share module has registered the SharingService:
 * it hands the service the Xiaohongshu plugin and the Douyin share clients.
 */
public class ShareSdkInitializer implements ModuleInitializer {

    @Override
    public void init(Context context) {
        SharingService sharing = ComponentRegistryImpl.getInstance().get(SharingService.class);
        sharing.setAuthListener(new XhsShareProvider("YOUR_XHS_APP_KEY"));
        sharing.setShareCallback(new ShareClientProvider("YOUR_DOUYIN_CLIENT_KEY"));
    }
}
