/*
 * Serves one byte array over HTTP on a free port picked by the system, handling connections one
 * after another on a daemon thread. It reads the request headers up to the blank line. A Range
 * request gets 206 and the requested slice; any other request gets 200 and the whole body. Each
 * connection closes after one response.
 */
package com.solvilix.tp.base.download

import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * A local file server for download tests: it serves [body] at any path and answers byte ranges
 * (Aria asks for them, and reads its header names as written: "Content-Length").
 */
class RangeFileServer(private val body: ByteArray) : AutoCloseable {
    private val socket = ServerSocket(0)
    val port: Int get() = socket.localPort

    init {
        thread(isDaemon = true) {
            while (!socket.isClosed) {
                // Once close() shuts the socket, accept throws and the loop ends.
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                client.use {
                    val lines = it.getInputStream().bufferedReader().let { r -> generateSequence { r.readLine() }.takeWhile(String::isNotEmpty).toList() }
                    val range = lines.firstOrNull { l -> l.startsWith("Range:", true) }?.substringAfter("bytes=")?.trim()
                    val start = range?.substringBefore("-")?.toIntOrNull() ?: 0
                    // A missing or out-of-bounds end falls back to the last byte. For a 100-byte
                    // body, "bytes=10-" gives 10-99 and a Content-Length of 90.
                    val end = range?.substringAfter("-")?.toIntOrNull()?.takeIf { e -> e in start until body.size } ?: (body.size - 1)
                    val head = (if (range != null) "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes $start-$end/${body.size}\r\n" else "HTTP/1.1 200 OK\r\n") +
                        "Accept-Ranges: bytes\r\nContent-Type: video/mp4\r\nContent-Length: ${end - start + 1}\r\nConnection: close\r\n\r\n"
                    it.getOutputStream().apply { write(head.toByteArray()); write(body, start, end - start + 1); flush() }
                }
            }
        }
    }

    override fun close() = socket.close()
}
