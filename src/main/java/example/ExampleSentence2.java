package example;

import androidx.annotation.NonNull;

import com.solvilix.bay.biz.words.model.ExampleSentence;

/**
 * An example sentence as the word panels show it: its English text and its Chinese translation.
 */
public class ExampleSentence2 {

    private final ExampleSentence sentence;

    public ExampleSentence2(@NonNull ExampleSentence sentence) {
        this.sentence = sentence;
    }

    public String getContent() {
        return sentence.getContent();
    }

    public String getCnTranslation() {
        return sentence.getCnTranslation();
    }
}
