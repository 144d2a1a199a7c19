/*
 * Mutable holder of two public strings, first and second, null until assigned.
 */
package app.model;

public class TextPair {
    public String first;
    public String second;
}
