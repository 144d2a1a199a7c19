package collection;

import java.util.LinkedHashSet;

/** A set that iterates in insertion order. */
public class LinkedSet<E> extends LinkedHashSet<E> {
}
