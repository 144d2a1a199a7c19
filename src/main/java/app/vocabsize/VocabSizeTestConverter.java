/*
 * Converts vocabulary size test choices from the API model into answer-list items, one item per
 * input in the same order.
 */
package app.vocabsize;

import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestInnerApi;

import app.vocab.answer.AnswerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VocabSizeTestConverter {

  /**
   * A null list throws when iterated; an empty list gives an empty result.
   */
  public static List<AnswerAdapter.Choice2> toChoices(List<VocabSizeTestInnerApi.VocabSizeTestChoiceData> choices) {
    List<AnswerAdapter.Choice2> choices2 = new ArrayList<>();
    for(VocabSizeTestInnerApi.VocabSizeTestChoiceData choice : choices) {
      choices2.add(toChoice(choice));
    }
    return choices2;
  }

  private static AnswerAdapter.Choice2 toChoice(VocabSizeTestInnerApi.VocabSizeTestChoiceData choice) {
    AnswerAdapter.Choice2 choice2 = new AnswerAdapter.Choice2();
    choice2.text = choice.definition;
    // Only isAnswer equal to 1 marks the choice correct; any other value gives false.
    choice2.correct = choice.isAnswer == 1;
    choice2.meaning = choice.word;
    choice2.pronunciation = choice.pos;
    choice2.extra = choice.definitionCopy;
    return choice2;
  }
}
