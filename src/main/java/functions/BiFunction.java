package functions;

import rx.functions.Func2;

/** A two-argument function written as apply; usable wherever Rx wants a Func2 (zip, combineLatest). */
public interface BiFunction<T1, T2, R> extends Func2<T1, T2, R> {
    R apply(T1 t1, T2 t2);

    @Override
    default R call(T1 t1, T2 t2) {
        return apply(t1, t2);
    }
}
