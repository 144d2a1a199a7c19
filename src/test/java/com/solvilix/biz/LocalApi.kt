package com.solvilix.biz

import android.app.Application
import android.os.Looper
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.HttpDebugUtil
import org.robolectric.Shadows.shadowOf
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Collections

/**
 * A server on this machine for a screen test, made the app's V3 API host through its debug setting:
 * each request's first line is kept in [requests] and answered with the JSON that [answer] gives for
 * it, or 404 when it gives none.
 */
class LocalApi(app: Application, private val answer: (String) -> String?) : Closeable {

    private val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    init {
        AndroidAppHolder.init(app)
        Thread {
            runCatching {
                while (!server.isClosed) server.accept().use { socket ->
                    val head = socket.getInputStream().bufferedReader().readLine().orEmpty()
                    requests += head
                    val body = answer(head)
                    val bytes = (body ?: """{"message":"none","errors":{}}""").toByteArray(Charsets.UTF_8)
                    socket.getOutputStream().write(("HTTP/1.1 ${if (body == null) "404 Not Found" else "200 OK"}\r\n" +
                        "Content-Type: application/json\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray() + bytes)
                }
            }
        }.apply { isDaemon = true }.start()
        HttpDebugUtil.setDebugStatus(app, true)
        HttpDebugUtil.setApiV3BaseUrl(app, "http://127.0.0.1:${server.localPort}")
    }

    override fun close() = server.close()
}

/** Runs the main looper's tasks until [done] holds, for up to 10 s, while the app's requests are answered. */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
