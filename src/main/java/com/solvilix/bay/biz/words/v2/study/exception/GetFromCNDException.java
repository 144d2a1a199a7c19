/*
 * Checked exception with no fields, constructors or message of its own.
 */
package com.solvilix.bay.biz.words.v2.study.exception;

public class GetFromCNDException extends Exception {
}
