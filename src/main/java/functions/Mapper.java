package functions;

import rx.functions.Func1;

/** A one-argument mapping function, usable wherever Rx wants a Func1. */
public interface Mapper<T, R> extends Func1<T, R> {
}
