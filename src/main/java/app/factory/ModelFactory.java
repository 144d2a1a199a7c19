/*
 * Static shortcuts that build Model entry, word, title and definition objects from strings, and
 * forward init to ModelConfig.init so callers need not use ModelConfig directly.
 */
package app.factory;

import model.Model;
import model.ModelConfig;

public class ModelFactory {
  public static Model.EntryModel entry(String word, String definition, String sentence) {
    return new Model.EntryModel<>(word, definition, sentence);
  }

  public static Model.WordModel word(String word) {
    return new Model.WordModel<>(word);
  }

  public static void init() {
    ModelConfig.init();
  }

  public static Model.TitleModel title(String title) {
    return new Model.TitleModel<>(title);
  }

  public static Model.DefinitionModel definition(String definition) {
    return new Model.DefinitionModel<>(definition);
  }
}
