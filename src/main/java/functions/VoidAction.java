package functions;

import kotlin.jvm.functions.Function0;

/** A callback without arguments that returns R; Kotlin callers pass a lambda and call it with invoke(). */
public interface VoidAction<R> extends Function0<R> {
}
