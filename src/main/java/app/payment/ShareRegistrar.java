/*
 * Binds a new PaymentIntentFactory, tagged with the given source, under the NavigationService key
 * of a component registry.
 */
package app.payment;

import androidx.annotation.NonNull;

import registry.ComponentRegistry;
import payservice.NavigationService;

public class ShareRegistrar {
    private String source;

    public ShareRegistrar (String source) {
        this.source = source;
    }

    public void registerProvider(@NonNull ComponentRegistry registry) {
        registry.register(NavigationService.class, new PaymentIntentFactory(source));
    }

}
