/*
 * Wraps an example sentence together with a context, and exposes the sentence's content and
 * CnTranslation text by delegating directly to the sentence.
 */
package app.example;

import android.content.Context;

import androidx.annotation.NonNull;

import com.solvilix.bay.biz.words.model.ExampleSentence;
import com.solvilix.bay.biz.words.model.User;

public class ExampleSentenceHelper {

    private final Context context;
    private final ExampleSentence<User> sentence;

    public ExampleSentenceHelper(@NonNull Context context, @NonNull ExampleSentence sentence) {
        this.sentence = sentence;
        this.context = context;
    }

    public String getContent() {
        return sentence.getContent();
    }

    public String getCnTranslation() {
        return sentence.getCnTranslation();
    }
}
