/*
 * Mutable state bundle grouping two boolean flags with an ItemList, Settings2 and TextPair.
 */
package app.model;

public class PageState {
    public boolean active;
    public boolean visible;
    public ItemList list;
    public Settings2 setting;
    public TextPair info;
}
