package collection;

import java.util.Collection;
import java.util.LinkedHashSet;

/** A set that iterates in insertion order. */
public class LinkedSet<E> extends LinkedHashSet<E> {

    public LinkedSet() {
    }

    public LinkedSet(Collection<? extends E> items) {
        super(items);
    }
}
