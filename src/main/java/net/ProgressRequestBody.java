/*
 * Wraps another request body so that uploading it reports progress. writeTo routes the inner
 * body's output through a counting sink. After each write, that sink posts the running byte count
 * and the total length to a ProgressHandler. Content type and length are passed through from the
 * wrapped body.
 */
package net;

import com.meizu.http.MediaType;
import com.meizu.http.RequestBody;
import com.meizu.io.Buffer;
import com.meizu.io.BufferedSink;
import com.meizu.io.ForwardingSink;
import com.meizu.io.Sink;
import com.meizu.io.SinkUtils;
import com.meizu.model.Progress;

import java.io.IOException;

import listener.ProgressListener;

public class ProgressRequestBody extends RequestBody {
    private BufferedSink bufferedSink;
    private final RequestBody body;
    private ProgressHandler progressHandler;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.body = requestBody;
        if (progressListener != null) {
            // With no listener no handler is created, and writes are only forwarded.
            this.progressHandler = new ProgressHandler(progressListener);
        }
    }

    // Wraps the sink so that every write posts the upload progress to the handler.
    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0;
            long totalLength = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is read lazily on the first write; while contentLength reports 0 it is
                // read again on every write.
                if (this.totalLength == 0) {
                    this.totalLength = ProgressRequestBody.this.contentLength();
                }
                this.bytesWritten += byteCount;
                if (ProgressRequestBody.this.progressHandler != null) {
                    // For a 10000-byte body written in 4096-byte chunks, progress arrives as
                    // 4096/10000, 8192/10000, then 10000/10000.
                    ProgressRequestBody.this.progressHandler.obtainMessage(1, new Progress(this.bytesWritten, this.totalLength)).sendToTarget();
                }
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return this.body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh wrapping sink is made on each call, so the counters restart if the body is
        // written again.
        Sink wrappedSink = wrapSink(sink);
        this.bufferedSink = SinkUtils.buffer(wrappedSink);
        this.body.writeTo(this.bufferedSink);
        // Flushing pushes the remaining buffered bytes through the counting sink, so the final
        // progress message is sent.
        this.bufferedSink.flush();
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }
}
