package app.util;

import app.error2.ErrorChecker;

import rx.Observable;

import rx.functions.Func1;

public class ErrorFallback<T> implements Func1<Throwable, Observable<T>> {
  @Override public Observable<T> call(Throwable t) {
    // Only errors ErrorChecker reports as ignorable take the Observable.just(null) path.
    if (ErrorChecker.isIgnorable(t)) {
      return Observable.just(null);
    }

    return Observable.error(t);
  }
}
