package functions;

import rx.functions.Func3;

/** A three-argument function, usable wherever Rx wants a Func3. */
public interface TripleFunction<T1, T2, T3, R> extends Func3<T1, T2, T3, R> {
}
