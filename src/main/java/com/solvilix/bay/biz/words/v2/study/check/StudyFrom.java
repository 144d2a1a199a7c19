/*
 * Two constants, MAIN and FAVORITE, each tied to a lowercase string returned by getValue.
 */
package com.solvilix.bay.biz.words.v2.study.check;

public enum StudyFrom {

  MAIN("main"),
  FAVORITE("favorite");

  private final String mValue;

  StudyFrom(String value) {
    mValue = value;
  }

  public String getValue() {
    return mValue;
  }
}
