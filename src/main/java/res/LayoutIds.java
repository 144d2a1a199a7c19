/*
 * Holds one layout resource id as a constant copied from the generated R.
 */
package res;

public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int conch_activity_part_article = com.solvilix.kaoyan.R.layout.conch_activity_part_article;
}
