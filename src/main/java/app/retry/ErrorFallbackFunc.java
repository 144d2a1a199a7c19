package app.retry;

import app.error2.ErrorChecker;

import rx.Observable;

import rx.functions.Func1;

/**
 * Maps a stream error to a fallback stream; ErrorChecker alone decides what counts as ignorable.
 */
public class ErrorFallbackFunc<T> implements Func1<Throwable, Observable<T>> {
  // Ignorable errors are turned into a single null item, others are passed on
  @Override
  public Observable<T> call(Throwable throwable) {
    if(ErrorChecker.isIgnorable(throwable)) {
      return Observable.just(null);
    }else {
      return Observable.error(throwable);
    }
  }
}
