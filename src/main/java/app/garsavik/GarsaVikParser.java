/*
 * Scans text for vocab elements and reports each span through callbacks: onStart, then onVocab or
 * onText for each piece in order, then onEnd. Subclasses implement onVocab and may override the
 * other hooks. Attribute parsing writes into shared fields and one map, so an instance must parse
 * one text at a time. A span that fails to parse as an element at any point is reported as text
 * instead.
 */
package app.garsavik;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
abstract class GarsaVikParser {

  /**
   * Reused for every element and cleared at the start of each attempt, so an onVocab
   * implementation must copy it to keep the entries.
   */
  private final Map<String, String> entries = new HashMap<>();

  /**
   * Scratch results of the last attribute name and value, read by parseAttribute.
   */
  private String currentKey;

  private String currentValue;

  protected void onStart(CharSequence text, int start, int end) {
    // default does nothing
  }

  protected void onEnd(CharSequence text, int start, int end) {
    // default does nothing
  }

  protected abstract void onVocab(CharSequence text, int start, int end, Map<String, String> entries);

  protected void onText(CharSequence text, int start, int end){
    // default does nothing
  }

  public final void parse(CharSequence text) {
    parseRange(text, 0, text.length());
  }

  public final void parseRange(CharSequence text, int start, int end) {
    onStart(text, start, end);
    CharScanner scanner = new CharScanner(text, start, end);
    parseEntries(scanner);
    onEnd(text, start, end);
  }

  /**
   * Each pass either consumes one whole element or, on failure, reports text from where the
   * attempt began. For ab<vocab k="v">x</vocab>: the attempt at 'a' fails after consuming one
   * char, onText covers "ab", then onVocab gets the range of "x" with {k=v}.
   */
  private void parseEntries(CharScanner scanner) {
    while (!scanner.isEnd()) {
      int textStart = scanner.getPosition();
      if(!parseVocabElement(scanner)) {
        parseText(scanner, textStart);
      }
    }
  }

  /**
   * Stops just before the next '<' so a tag can be tried there; the span starts where the failed
   * element attempt began, so chars that attempt consumed are included.
   */
  private void parseText(CharScanner scanner, int start) {
    while (!scanner.isEnd()) {
      if (scanner.read() == '<') {
        scanner.advance(-1);
        break;
      }
    }
    onText(scanner.getText(), start, scanner.getPosition());
  }

  /**
   * The content range ends before the first "</vocab>", so an inner close tag ends the outer
   * element and nesting is not supported.
   */
  private boolean parseVocabElement(CharScanner scanner) {
    entries.clear();
    if (!parseOpenTag(scanner)) {
      return false;
    }
    int start = scanner.getPosition();
    if (!scanToCloseTag(scanner)) {
      return false;
    }
    int endOfContent = scanner.getPosition();
    if (!scanner.startsWith("</vocab>")) {
      return false;
    }
    onVocab(scanner.getText(), start, endOfContent, entries);
    return true;
  }

  /**
   * A name must be followed directly by '=', with whitespace allowed only between '=' and the
   * opening quote: k= "v" parses but k ="v" does not. A repeated key keeps its last value.
   */
  private boolean parseAttribute(CharScanner scanner) {
    boolean success = parseAttributeName(scanner);
    if (!success) {
      return false;
    }
    scanner.skipWhitespace();
    if (scanner.isEnd()) {
      return false;
    }
    success = parseAttributeValue(scanner);
    if (!success) {
      return false;
    }
    entries.put(currentKey, currentValue);
    return true;
  }

  /**
   * Names start with an ASCII letter or '_' and continue with letters, digits or '_'; the stored
   * key excludes the '=' that ends it.
   */
  private boolean parseAttributeName(CharScanner scanner) {
    currentKey = null;
    int start = scanner.getPosition();
    int c = scanner.read();
    if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '_')) {
      scanner.advance(-1);
      return false;
    }
    while (!scanner.isEnd()) {
      c = scanner.read();
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '_' || (c >= '0' && c <= '9')) {
        //nothing to do
      } else if (c == '=') {
        currentKey = scanner.getText().subSequence(start, scanner.getPosition() - 1).toString();
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * The value is taken verbatim up to the next '"'; there is no escaping, so a value cannot
   * contain a quote.
   */
  private boolean parseAttributeValue(CharScanner scanner) {
    currentValue = null;
    int c = scanner.read();
    if (c != '"') {
      return false;
    }
    int start = scanner.getPosition();
    while (!scanner.isEnd()) {
      c = scanner.read();
      if (c == '"') {
        currentValue = scanner.getText().subSequence(start, scanner.getPosition() - 1).toString();
        return true;
      }
    }
    return false;
  }

  /**
   * After the tag name, whitespace-separated attributes are parsed until '>'; a failed attribute
   * or reaching the end fails the whole tag.
   */
  private boolean parseOpenTag(CharScanner scanner) {
    int pos = scanner.getPosition();
    if (!scanner.startsWith("<vocab")) {
      // Rewinds and consumes only the first char, so a '<' that follows can still start a tag.
      scanner.setPosition(pos);
      scanner.read();
      return false;
    }
    while (!scanner.isEnd()) {
      scanner.skipWhitespace();
      if (scanner.isEnd()) {
        return false;
      }
      if (scanner.read() == '>') {
        return true;
      }
      scanner.advance(-1);
      if(!parseAttribute(scanner)){
        return false;
      }
    }
    return false;
  }

  /**
   * On success the position is left on the '<' of "</vocab>", so the caller records the content
   * end there and then matches the close tag. Any other '<' is skipped by rewinding and consuming
   * just that char.
   */
  private boolean scanToCloseTag(CharScanner scanner) {
    while (!scanner.isEnd()) {
      int pos = scanner.getPosition();
      int c = scanner.read();
      if (c == '<') {
        if (scanner.startsWith("/vocab>")) {
          scanner.setPosition(pos);
          return true;
        } else {
          scanner.setPosition(pos);
          scanner.read();
        }
      } else {
        //nothing to do
      }
    }
    return false;
  }

}
