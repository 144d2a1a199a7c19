/*
 * Rounds up the range-sized steps left after pos: total 25, pos 5, range 10 gives 2.
 */
package com.solvilix.bay.biz.words.v2.book;

public final class PageMath {

  public static int ceilDivide(int total, int pos, int range) {
    int numerator = total - pos;
    double dividend = numerator * 1.0 / range;
    return (int) Math.ceil(dividend);
  }
}
