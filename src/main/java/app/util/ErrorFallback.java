package app.util;

import app.error2.ErrorChecker;

import rx.Observable;

import u00.f_2;

public class ErrorFallback<T> implements f_2<Throwable, Observable<T>> {
  @Override public Observable<T> call(Throwable t) {
    // Only errors ErrorChecker reports as ignorable take the Observable.just(null) path.
    if (ErrorChecker.isIgnorable(t)) {
      return Observable.just(null);
    }

    return Observable.error(t);
  }
}
