/*
 * Wraps a single Markwon instance, built from a context by create, and hands it Markdown to parse
 * and show in a given TextView; render and setMarkdown give the same result.
 */
package markdown;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.noties.markwon.Markwon;

/** Shows Markdown text in a TextView, through Markwon. */
public final class MarkdownRenderer {
    private final Markwon markwon;

    private MarkdownRenderer(Markwon markwon) {
        this.markwon = markwon;
    }

    public static MarkdownRenderer create(@NonNull Context context) {
        return new MarkdownRenderer(Markwon.create(context));
    }

    public void setMarkdown(@NonNull TextView textView, @NonNull String markdown) {
        markwon.setMarkdown(textView, markdown);
    }

    public void render(@NonNull TextView textView, @NonNull String markdown) {
        setMarkdown(textView, markdown);
    }
}
