package app.registry;

import androidx.annotation.NonNull;

import features.FeatureFlags;
import features.UserAppletFlags;
import message.MessageService;
import registry.ComponentRegistry;

public class ServiceRegistrar {

    public void registerServices(@NonNull ComponentRegistry registry) {
        // Binds MessageService to a new MessageIntentProvider in the given registry.
        registry.register(MessageService.class, new MessageIntentProvider());
        registry.register(FeatureFlags.class, new UserAppletFlags());
    }
}
