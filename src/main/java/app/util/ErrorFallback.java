package app.util;

import app.error2.ErrorChecker;

import rx.c_2;

import u00.f_2;

public class ErrorFallback<T> implements f_2<Throwable, c_2<T>> {
  @Override public c_2<T> call(Throwable t) {
    // Only errors ErrorChecker reports as ignorable take the c_2.K(null) path.
    if (ErrorChecker.isIgnorable(t)) {
      return c_2.K(null);
    }

    return c_2.x(t);
  }
}
