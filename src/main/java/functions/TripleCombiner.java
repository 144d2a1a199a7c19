package functions;

import rx.functions.Func3;

/** Combines three values into one; usable wherever Rx wants a Func3 (zip of three sources). */
public interface TripleCombiner<T1, T2, T3, R> extends Func3<T1, T2, T3, R> {
    R combine(T1 t1, T2 t2, T3 t3);

    @Override
    default R call(T1 t1, T2 t2, T3 t3) {
        return combine(t1, t2, t3);
    }
}
