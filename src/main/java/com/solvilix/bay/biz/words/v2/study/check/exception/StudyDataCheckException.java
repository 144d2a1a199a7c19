/*
 * Checked subtype of StudyDataException with optional message, adding no fields.
 */
package com.solvilix.bay.biz.words.v2.study.check.exception;

public class StudyDataCheckException extends StudyDataException {

  public StudyDataCheckException() {
    super();
  }

  public StudyDataCheckException(String message) {
    super(message);
  }

}
