/*
 * Wraps an OkHttp EventListener so that observation code runs inside each network call without
 * being able to break it. Each override passes its event, with the same arguments, to the wrapped
 * listener through guard, which absorbs a throw and calls onObservationLoss instead. Because guard
 * works per event, a failure in one event does not stop later events of the same call from being
 * passed on, and the loss callback may run several times for one call.
 */
package com.solvilix.lib.networkexperience

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Hands every OkHttp event on to the observing listener; a failure there is reported as observation
 * loss and never reaches the call.
 */
internal class DraftDocument(
    private val listener: EventListener,
    private val onObservationLoss: () -> Unit,
) : EventListener() {
    /**
     * Inline, so each event runs the listener directly with no lambda object. The three catches
     * cover Exception, LinkageError and AssertionError, while any other Error, such as running out
     * of memory, still propagates to OkHttp.
     */
    private inline fun guard(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            // runCatching also swallows a throw from the loss callback itself, so reporting the
            // loss cannot fail the call either.
            runCatching(onObservationLoss)
        } catch (e: LinkageError) {
            // A LinkageError can come from a listener that uses classes missing at run time, and
            // it counts as an observation loss like any exception.
            runCatching(onObservationLoss)
        } catch (e: AssertionError) {
            // AssertionError is an Error, not an Exception, so the catch above would let it escape
            // without this one.
            runCatching(onObservationLoss)
        }
    }

    /**
     * Each override returns guard's Unit, so nothing the wrapped listener does can change what
     * OkHttp sees. The arguments are passed in the order of the EventListener method being
     * overridden.
     */
    override fun callStart(call: Call) = guard { listener.callStart(call) }
    override fun proxySelectStart(call: Call, url: HttpUrl) = guard { listener.proxySelectStart(call, url) }
    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) = guard { listener.proxySelectEnd(call, url, proxies) }
    override fun dnsStart(call: Call, domainName: String) = guard { listener.dnsStart(call, domainName) }
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) = guard { listener.dnsEnd(call, domainName, inetAddressList) }
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) = guard { listener.connectStart(call, inetSocketAddress, proxy) }
    override fun secureConnectStart(call: Call) = guard { listener.secureConnectStart(call) }
    override fun secureConnectEnd(call: Call, handshake: Handshake?) = guard { listener.secureConnectEnd(call, handshake) }
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) =
        guard { listener.connectEnd(call, inetSocketAddress, proxy, protocol) }
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) =
        guard { listener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe) }
    override fun connectionAcquired(call: Call, connection: Connection) = guard { listener.connectionAcquired(call, connection) }
    override fun connectionReleased(call: Call, connection: Connection) = guard { listener.connectionReleased(call, connection) }
    override fun requestHeadersStart(call: Call) = guard { listener.requestHeadersStart(call) }
    override fun requestHeadersEnd(call: Call, request: Request) = guard { listener.requestHeadersEnd(call, request) }
    override fun requestBodyStart(call: Call) = guard { listener.requestBodyStart(call) }
    override fun requestBodyEnd(call: Call, byteCount: Long) = guard { listener.requestBodyEnd(call, byteCount) }
    override fun requestFailed(call: Call, ioe: IOException) = guard { listener.requestFailed(call, ioe) }
    override fun responseHeadersStart(call: Call) = guard { listener.responseHeadersStart(call) }
    override fun responseHeadersEnd(call: Call, response: Response) = guard { listener.responseHeadersEnd(call, response) }
    override fun responseBodyStart(call: Call) = guard { listener.responseBodyStart(call) }
    override fun responseBodyEnd(call: Call, byteCount: Long) = guard { listener.responseBodyEnd(call, byteCount) }
    override fun responseFailed(call: Call, ioe: IOException) = guard { listener.responseFailed(call, ioe) }
    override fun callEnd(call: Call) = guard { listener.callEnd(call) }
    override fun callFailed(call: Call, ioe: IOException) = guard { listener.callFailed(call, ioe) }
    override fun canceled(call: Call) = guard { listener.canceled(call) }
    override fun satisfactionFailure(call: Call, response: Response) = guard { listener.satisfactionFailure(call, response) }
    override fun cacheHit(call: Call, response: Response) = guard { listener.cacheHit(call, response) }
    override fun cacheMiss(call: Call) = guard { listener.cacheMiss(call) }
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) = guard { listener.cacheConditionalHit(call, cachedResponse) }
}
