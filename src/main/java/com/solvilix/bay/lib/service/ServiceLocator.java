package com.solvilix.bay.lib.service;

import registry.ComponentRegistryImpl;

/** Finds the services registered in the app's component registry. */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static ServiceLocator instance() {
        return INSTANCE;
    }

    /** The registered implementation of the service type, or null when none is registered. */
    public <T> T get(Class<T> type) {
        return ComponentRegistryImpl.getInstance().get(type);
    }

    public <T> T getService(Class<T> type) {
        return get(type);
    }
}
