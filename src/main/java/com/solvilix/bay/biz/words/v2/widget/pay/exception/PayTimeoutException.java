/*
 * A RespException that marks a payment that timed out. The one-argument constructor passes a null
 * cause.
 */
package com.solvilix.bay.biz.words.v2.widget.pay.exception;

import com.solvilix.base.http.exception.RespException;

public class PayTimeoutException extends RespException {

  public PayTimeoutException(String msg) {
    super(msg, null);
  }

  public PayTimeoutException(String msg, Throwable throwable) {
    super(msg, throwable);
  }

}
