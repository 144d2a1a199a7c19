/*
 * Mutable holder for three ints: width, height and padding.
 */
package note;

public class Dimensions {
    public int width;
    public int height;
    public int padding;
}
