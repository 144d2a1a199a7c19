/*
 * Mutable holder for one word lookup: the word, the vocab result, example sentences, completion
 * and cancellation flags, and any error.
 */
package vocab.lookup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.study.wordsearching.impl.model.VocabWrapper;

import example.ExampleSentence2;

import java.util.List;

public class VocabLookupState {

    @Nullable
    public VocabWrapper vocab;
    @Nullable
    public List<ExampleSentence2> items;
    public boolean completed;
    public boolean cancelled;
    @NonNull
    public String word;
    @Nullable
    public Throwable error;

    /**
     * items is left at its default null, and word starts empty so that it is never null.
     */
    public VocabLookupState() {
        vocab = null;
        completed = false;
        cancelled = false;
        word = "";
        error = null;
    }

    /**
     * Copies each field reference from other, so both states share the same vocab, items list and
     * error objects.
     */
    public VocabLookupState(@NonNull VocabLookupState other) {
        vocab = null;
        completed = false;
        cancelled = false;
        error = null;
        vocab = other.vocab;
        completed = other.completed;
        items = other.items;
        cancelled = other.cancelled;
        word = other.word;
        error = other.error;
    }

    /**
     * State for a lookup that ended with the given error. vocab and items stay null, and both
     * flags are false.
     */
    public VocabLookupState(@Nullable Throwable error,
            @NonNull String word) {
        vocab = null;
        completed = false;
        cancelled = false;
        this.error = error;
        this.word = word;
    }
}
