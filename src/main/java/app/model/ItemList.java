/*
 * Plain mutable holder pairing a list of strings with a boolean flag.
 */
package app.model;

import java.util.List;

public class ItemList {
    public List<String> items;
    public boolean flagged;
}
