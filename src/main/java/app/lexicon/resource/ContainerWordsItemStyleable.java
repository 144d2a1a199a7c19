/*
 * Holds a one-element int array and the constant 0, its only valid index.
 */
package app.lexicon.resource;

public final class ContainerWordsItemStyleable {

    public static final int[] ContainerWordsItemView = new int[]{2130969685};
    public static final int ContainerWordsItemView_rightView = 0;

    private ContainerWordsItemStyleable() {
    }
}
