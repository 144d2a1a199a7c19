package app.registry;

import androidx.annotation.NonNull;

import messageapi.MessageIntentApi;
import registry.ComponentRegistry;

public class ServiceRegistrar {

    public void registerServices(@NonNull ComponentRegistry registry) {
        // Binds MessageIntentApi to a new MessageIntentProvider in the given registry.
        registry.register(MessageIntentApi.class, new MessageIntentProvider());
    }
}
