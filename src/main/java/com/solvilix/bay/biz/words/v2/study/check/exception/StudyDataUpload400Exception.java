/*
 * Checked subtype of StudyDataException with optional message, adding no fields.
 */
package com.solvilix.bay.biz.words.v2.study.check.exception;

public class StudyDataUpload400Exception extends StudyDataException {

  public StudyDataUpload400Exception() {
    super();
  }

  public StudyDataUpload400Exception(String message) {
    super(message);
  }

}
