/*
 * Checked exception, optionally with a message, extended by the other study-data exceptions.
 */
package com.solvilix.bay.biz.words.v2.study.check.exception;

public class StudyDataException extends Exception {

  public StudyDataException() {
    super();
  }

  public StudyDataException(String message) {
    super(message);
  }

}
