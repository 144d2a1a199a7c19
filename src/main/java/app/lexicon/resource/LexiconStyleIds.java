/*
 * Holds two named int constants that javac inlines into each class reading them.
 */
package app.lexicon.resource;

public final class LexiconStyleIds {

    public static final int Solvilix_AppTheme_LexiconActionBarOverflowMenuStyle = 2131952039;
    public static final int anim_style = 2131952851;

    private LexiconStyleIds() {
    }
}
