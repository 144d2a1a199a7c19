package functions;

/** Combines three values into one; the same contract as {@link TripleCombiner}. */
public interface Combiner3<T1, T2, T3, R> extends TripleCombiner<T1, T2, T3, R> {
}
