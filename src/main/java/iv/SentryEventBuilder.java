/*
 * Collects the parts of one error event through chained setters, each returning the builder
 * itself. build turns the fields into a SentryEvent, and capture builds one and sends it. Every
 * part is optional, and a null field is simply left off the event. build reads the fields without
 * clearing them, so it can run more than once. capture attaches only the given files that exist on
 * disk when it runs.
 */
package iv;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.sentry.Attachment;
import io.sentry.Hint;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.protocol.Message;

/**
 * Builds one error event (a message or a throwable, with its grouping fingerprint, tags, extra data
 * and attached files) and sends it.
 */
public class SentryEventBuilder {

    private String message;
    private Throwable throwable;
    private String fingerprint;
    private Map<String, String> tags;
    private Map<String, Object> data;
    private SentryLevel level;
    private File[] files;

    public SentryEventBuilder setMessage(@Nullable String message) {
        this.message = message;
        return this;
    }

    public SentryEventBuilder setThrowable(@Nullable Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    public SentryEventBuilder setFingerprint(@Nullable String fingerprint) {
        this.fingerprint = fingerprint;
        return this;
    }

    public SentryEventBuilder setTags(@Nullable Map<String, String> tags) {
        this.tags = tags;
        return this;
    }

    public SentryEventBuilder setData(@Nullable Map<String, Object> data) {
        this.data = data;
        return this;
    }

    public SentryEventBuilder setLevel(@Nullable SentryLevel level) {
        this.level = level;
        return this;
    }

    public SentryEventBuilder setFiles(@Nullable File... files) {
        this.files = files;
        return this;
    }

    public SentryEvent build() {
        // A throwable, when set, goes into the event's constructor. A message can be added on top
        // of it either way.
        SentryEvent event = throwable != null ? new SentryEvent(throwable) : new SentryEvent();
        if (message != null) {
            Message m = new Message();
            m.setMessage(message);
            event.setMessage(m);
        }
        if (fingerprint != null) {
            // The one fingerprint replaces the event's default grouping, so events that share this
            // value are grouped together.
            event.setFingerprints(Collections.singletonList(fingerprint));
        }
        if (tags != null) {
            // Tags are copied entry by entry. A later setTags call replaces the whole map rather
            // than merging with it.
            for (Map.Entry<String, String> tag : tags.entrySet()) {
                event.setTag(tag.getKey(), tag.getValue());
            }
        }
        if (data != null) {
            for (Map.Entry<String, Object> extra : data.entrySet()) {
                event.setExtra(extra.getKey(), extra.getValue());
            }
        }
        if (level != null) {
            event.setLevel(level);
        }
        return event;
    }

    public void capture() {
        List<Attachment> attachments = new ArrayList<>();
        // A null array, null entries and missing files are all skipped, so a stale path is dropped
        // rather than attached.
        if (files != null) {
            for (File file : files) {
                if (file != null && file.exists()) {
                    attachments.add(new Attachment(file.getAbsolutePath()));
                }
            }
        }
        // If no attachment survives, the event goes out with no hint. For example, setFiles(a, b)
        // where neither file exists sends the plain event.
        if (attachments.isEmpty()) {
            Sentry.captureEvent(build());
        } else {
            Sentry.captureEvent(build(), Hint.withAttachments(attachments));
        }
    }
}
