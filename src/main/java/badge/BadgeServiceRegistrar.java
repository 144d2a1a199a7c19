/*
 * Registers a new BadgeCountProvider under the BadgeProvider key in whatever registry it is given.
 */
package badge;

import androidx.annotation.NonNull;

import provider.BadgeProvider;

import registry.ComponentRegistry;

public class BadgeServiceRegistrar {
    public void registerService(@NonNull ComponentRegistry registry){
        registry.register(BadgeProvider.class, new BadgeCountProvider());
    }
}
