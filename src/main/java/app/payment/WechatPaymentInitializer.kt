/*
 * Registers the web module's payment, web-listener and share providers for a given payment type,
 * then stores the app id and optional extra parameter as the module's biz name and biz version.
 */
package app.payment

import android.content.Context
import registry.ComponentRegistryImpl
import initializer.ModuleInitializer

class WechatPaymentInitializer(
    private val paymentType: String,
    private val wechatAppId: String,
    private val extraParam: String?
) : ModuleInitializer {

    override fun init(context: Context) {
        WebModule.registerPaymentProvider(paymentType, ComponentRegistryImpl.getInstance())
        WebModule.registerWebListeners()
        WebModule.registerShareProviders()

        // wechatAppId is passed as the biz name and extraParam as the biz version.
        WebModule.setBizName(wechatAppId);
        WebModule.setBizVersion(extraParam);
    }
}
