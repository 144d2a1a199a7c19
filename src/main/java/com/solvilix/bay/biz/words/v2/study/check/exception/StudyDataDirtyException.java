/*
 * Checked subtype of StudyDataException with optional message, adding no fields.
 */
package com.solvilix.bay.biz.words.v2.study.check.exception;

public class StudyDataDirtyException extends StudyDataException {

  public StudyDataDirtyException() {
    super();
  }

  public StudyDataDirtyException(String message) {
    super(message);
  }
}
