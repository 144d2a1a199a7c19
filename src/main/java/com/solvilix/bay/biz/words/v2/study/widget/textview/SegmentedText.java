/*
 * Builds display text while recording where each word lies in it, so callers get the CharSequence
 * and a list of Segment offsets into it. The Builder adds every piece to one
 * SpannableStringBuilder. The word-splitting appends scan only the newly added content and shift
 * each word found by the length of the text before it. build() passes the builder's own buffer and
 * list, not copies, so appends made after build() also show in the built object.
 */
package com.solvilix.bay.biz.words.v2.study.widget.textview;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * SpannableStringBuilder like SegmentedStringBuilder
 * Records segments when `appendWords`
 */
public class SegmentedText {

  public interface CharSeparator {
    boolean isSeparator(char c);
  }

  public static class Builder {

    /**
     * Everything except ASCII letters and the apostrophe is a separator, so digits, spaces,
     * hyphens and accented letters all break words.
     */
    private final CharSeparator defaultSeparator = new CharSeparator() {
      @Override
      public boolean isSeparator(char c) {
        return !((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '\'');
      }
    };

    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private final List<Segment> segments = new ArrayList<>();

    /**
     * A separator belongs to a word only if it is a hyphen that follows a word character and is
     * the last character, or is followed by a word character, or by a separator other than a
     * hyphen or digit. With the default separator, "well-known" and a trailing "to-" stay whole,
     * while "a--b" and "a-1" are cut before the hyphen.
     */
    private static boolean isWordPart(final CharSequence text, int idx, final CharSeparator separator) {
      final char c = text.charAt(idx);
      if (!separator.isSeparator(c)) {
        return true;
      }
      if (c != '-' || idx <= 0 || separator.isSeparator(text.charAt(idx - 1))) {
        return false;
      }
      // reach here if (char == '-' && idx > 0 && !separator.isSeparator(text.charAt(idx - 1))
      if (idx == text.length() - 1) {
        return true;
      }
      final char nc = text.charAt(idx + 1);
      if (!separator.isSeparator(nc)) {
        return true;
      }
      // 连续 '-' 和 '-' 后面跟数字应截断放在此处
      return !(nc == '-' || (nc >= '0' && nc <= '9'));
    }

    /**
     * Records no segments, but the added length still shifts the offsets of words appended later.
     */
    public Builder append(CharSequence text) {
      this.text.append(text);
      return this;
    }

    public Builder appendWords(CharSequence content) {
      return appendWordsWith(content, defaultSeparator);
    }

    public Builder appendWordsWith(CharSequence content, CharSeparator separator) {
      // left shifts offsets in content into the whole text. Example: after "Hi ", appendWords("go on")
      // records "go" [3,5) and "on" [6,8).
      int left = text.length();
      text.append(content);
      int start = -1;
      int end = -1;
      // A word closes at the first non-word character, or at the end of the content. A word that
      // reaches the last character is still recorded, with its end equal to content.length().
      for (int i = 0; i < content.length(); ++i) {
        boolean wordPart = isWordPart(content, i, separator);
        if (start == -1 && wordPart) {
          start = i;
        }
        if (start != -1 && !wordPart) {
          end = i;
        } else if (start != -1 && i == content.length() - 1) {
          end = content.length();
        }
        if (start != -1 && end != -1) {
          // [start, end) -> [start, end - 1] left + end - 1 - (left + start) + 1
          String word = content.subSequence(start, end).toString();
          Segment seg = new Segment(word, left + start, left + end);
          this.segments.add(seg);
          start = -1;
          end = -1;
        }
      }
      return this;
    }

    public Builder appendWordsWithRanges(CharSequence content,
        List<Pair<Integer, Integer>> exclusiveRanges, CharSeparator separator) {
      // Ranges are offsets in content. A matched range sets the exclusive end, and the loop resumes at
      // it.
      int left = text.length();
      text.append(content);
      int start = -1;
      int end = -1;
      for (int i = 0; i < content.length(); ++i) {
        boolean wordPart = isWordPart(content, i, separator);
        if (start == -1 && wordPart) {
          start = i;
        }
        // A range matches only when its first offset equals the current word start, which is the
        // first word character after the previous segment, so a range that begins on a separator
        // is never matched.
        Pair<Integer, Integer> range = null;
        for (Pair<Integer, Integer> r: exclusiveRanges) {
          if (start == r.getFirst()) {
            range = r;
            break;
          }
        }
        if (range != null) {
          end = range.getSecond();
          // Setting i to end - 1 makes the loop's ++i resume at the range end, so separators
          // inside the range stay in one segment: for "New York is" with range (0, 8), "New York"
          // is recorded as [left, left + 8).
          i = end - 1;
        } else if (start != -1 && !wordPart) {
          end = i;
        } else if (start != -1 && i == content.length() - 1) {
          end = content.length();
        }
        if (start != -1 && end != -1) {
          String word = content.subSequence(start, end).toString();
          Segment seg = new Segment(word, left + start, left + end);
          this.segments.add(seg);
          start = -1;
          end = -1;
        }
      }
      return this;
    }

    public Builder appendWithRanges(Pair<CharSequence, List<Pair<Integer, Integer>>> contentRanges) {
      return appendWordsWithRanges(contentRanges.getFirst(), contentRanges.getSecond(), defaultSeparator);
    }

    public SegmentedText build() {
      return new SegmentedText(text, segments);
    }

  }

  private final CharSequence text;
  private final List<Segment> segments;

  private SegmentedText(SpannableStringBuilder text, List<Segment> segments) {
    this.text = text;
    this.segments = segments;
  }

  public CharSequence getText() {
    return text;
  }

  /**
   * Offsets index into getText() and ends are exclusive.
   */
  List<Segment> getSegments() {
    return segments;
  }

}
