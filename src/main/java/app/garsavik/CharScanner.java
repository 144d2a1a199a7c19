/*
 * Cursor over a range of a CharSequence that the parser uses to read characters one at a time,
 * look ahead for fixed strings and rewind by moving the position.
 */
package app.garsavik;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
class CharScanner {

  private CharSequence text;

  // in chars
  private int start;

  // in chars
  private int end;

  // in chars
  private int pos;

  public CharScanner(CharSequence text, int start, int end) {
    reset(text, start, end);
  }

  /**
   * Negative steps are allowed; callers use advance(-1) to un-read the last character.
   */
  public void advance(int steps) {
    pos += steps;
  }

  /**
   * Consumes characters as it compares, including the mismatching one, so callers save and restore
   * the position to undo a failed match. Returns false if end comes first, e.g. "</vo" against
   * "</vocab>".
   */
  public boolean startsWith(CharSequence chars) {
    int length = chars.length();
    int i = 0;
    for( ; i < length && !isEnd(); ++i) {
      if(read() != chars.charAt(i)) {
        return false;
      }
    }
    return i == length;
  }

  /**
   * Callers check isEnd before reading; only the bounds of the underlying CharSequence are
   * enforced here.
   */
  public int read() {
    return text.charAt(pos++);
  }

  public boolean isEnd() {
    return pos >= end;
  }

  public CharSequence getText() {
    return text;
  }

  public void reset(CharSequence text, int start, int end) {
    this.pos = start;
    this.text = text;
    this.start = start;
    this.end = end;
  }

  public void setPosition(int pos) {
    this.pos = pos;
  }

  public int getPosition() {
    return pos;
  }

  /**
   * Un-reads the first non-whitespace char, so the position is left on it.
   */
  public void skipWhitespace() {
    while (!isEnd()){
      int c = read();
      if(c != ' ' && c != '\t' && c != '\r' && c != '\n') {
        advance(-1);
        break;
      }
    }
  }

  @NonNull
  @Override
  public String toString() {
    return text != null && pos < end ? String.valueOf(text.subSequence(pos, end)) : "";
  }
}
