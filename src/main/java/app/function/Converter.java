/*
 * Note the order of the type parameters: convert takes an R and returns a T.
 */
package app.function;

public interface Converter<T, R> {
  T convert(R r);
}
