/*
 * Fans every OkHttp call event out to a list of EventListener instances, so several listeners can
 * share one client that takes a single listener factory. Three factory methods build a composite
 * for each call: from a fixed list, from a list fetched per call, or from a list of factories that
 * are each asked for their own per-call listener. Each callback override walks the list in order
 * and forwards the same arguments, with no buffering or filtering.
 */
package com.solvilix.base.http.eventlistener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class CompositeEventListener extends EventListener {
    /**
     * Held by reference, not copied, so later changes to the caller's list show up in events still
     * to come. A null list fails with NullPointerException at the first forwarded event.
     */
    private final List<EventListener> eventListeners;

    public CompositeEventListener(List<EventListener> eventListeners) {
        this.eventListeners = eventListeners;
    }

    /**
     * Every call gets a new composite, but all of them share the one list passed here, so the
     * listeners in it receive events from many calls at once.
     */
    public static Factory factory(final List<EventListener> eventListeners) {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return new CompositeEventListener(eventListeners);
            }
        };
    }

    /**
     * The getter is asked again for each new call, so the set of listeners can change between
     * calls; whatever list it returns is used as is.
     */
    public static Factory factory(final EventListenersGetter eventListenersGetter) {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return new CompositeEventListener(eventListenersGetter.getEventListeners());
            }
        };
    }

    /**
     * Suits listeners that keep per-call state, because each factory is asked for a fresh listener
     * for this call.
     */
    public static Factory factory(final EventListenerFactoriesGetter eventListenerFactoriesGetter) {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                final List<Factory> eventListenerFactories = eventListenerFactoriesGetter.getEventListenerFactories();
                // With no factories, create returns null rather than an empty composite.
                if (eventListenerFactories == null || eventListenerFactories.isEmpty()) {
                    return null;
                }

                final List<EventListener> eventListeners = new ArrayList<>();
                for (Factory factory : eventListenerFactories) {
                    // A factory may decline a call by returning null. Such results are skipped, so
                    // the composite can hold fewer listeners than there are factories, or none at
                    // all.
                    EventListener eventListener = factory.create(call);
                    if (eventListener != null) {
                        eventListeners.add(eventListener);
                    }
                }

                return new CompositeEventListener(eventListeners);
            }
        };
    }

    /**
     * From here on, every override forwards to each listener in list order. An exception thrown by
     * one listener stops the loop, so the listeners after it miss that event.
     */
    @Override
    public void cacheConditionalHit(Call call, Response cachedResponse) {
        for (EventListener eventListener : eventListeners) {
            eventListener.cacheConditionalHit(call, cachedResponse);
        }
    }

    @Override
    public void cacheHit(Call call, Response response) {
        for (EventListener eventListener : eventListeners) {
            eventListener.cacheHit(call, response);
        }
    }

    @Override
    public void cacheMiss(Call call) {
        for (EventListener eventListener : eventListeners) {
            eventListener.cacheMiss(call);
        }
    }

    @Override
    public void callEnd(Call call) {
        for (EventListener eventListener : eventListeners) {
            eventListener.callEnd(call);
        }
    }

    /**
     * Every listener receives the same IOException instance.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        for (EventListener eventListener : eventListeners) {
            eventListener.callFailed(call, ioe);
        }
    }

    @Override
    public void callStart(Call call) {
        for (EventListener eventListener : eventListeners) {
            eventListener.callStart(call);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        for (EventListener eventListener : eventListeners) {
            eventListener.connectEnd(call, inetSocketAddress, proxy, protocol);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol,
                              IOException ioe) {
        for (EventListener eventListener : eventListeners) {
            eventListener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        for (EventListener eventListener : eventListeners) {
            eventListener.connectStart(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        for (EventListener eventListener : eventListeners) {
            eventListener.connectionAcquired(call, connection);
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        for (EventListener eventListener : eventListeners) {
            eventListener.connectionReleased(call, connection);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        for (EventListener eventListener : eventListeners) {
            eventListener.dnsEnd(call, domainName, inetAddressList);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        for (EventListener eventListener : eventListeners) {
            eventListener.dnsStart(call, domainName);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        for (EventListener eventListener : eventListeners) {
            eventListener.requestBodyEnd(call, byteCount);
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        for (EventListener eventListener : eventListeners) {
            eventListener.requestBodyStart(call);
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        for (EventListener eventListener : eventListeners) {
            eventListener.requestHeadersEnd(call, request);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        for (EventListener eventListener : eventListeners) {
            eventListener.requestHeadersStart(call);
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        for (EventListener eventListener : eventListeners) {
            eventListener.responseBodyEnd(call, byteCount);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        for (EventListener eventListener : eventListeners) {
            eventListener.responseBodyStart(call);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        for (EventListener eventListener : eventListeners) {
            eventListener.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        for (EventListener eventListener : eventListeners) {
            eventListener.responseHeadersStart(call);
        }
    }

    @Override
    public void satisfactionFailure(Call call, Response response) {
        for (EventListener eventListener : eventListeners) {
            eventListener.satisfactionFailure(call, response);
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        for (EventListener eventListener : eventListeners) {
            eventListener.secureConnectEnd(call, handshake);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        for (EventListener eventListener : eventListeners) {
            eventListener.secureConnectStart(call);
        }
    }

    /**
     * Called once per new call by the factory built in factory(EventListenersGetter).
     */
    public interface EventListenersGetter {
        List<EventListener> getEventListeners();
    }

    /**
     * Called once per new call by factory(EventListenerFactoriesGetter); a null or empty result
     * makes that factory return null.
     */
    public interface EventListenerFactoriesGetter {
        List<Factory> getEventListenerFactories();
    }
}
