package ui;

import com.solvilix.kaoyan.R;

/**
 * The styleable the word-test switch reads, through the generated R.
 */
public final class Styleables {

    private Styleables() {
    }

    public static final int[] WordsSwitch = R.styleable.WordsSwitch;
    public static final int WordsSwitch_switchSize = R.styleable.WordsSwitch_switchSize;
    public static final int WordsSwitch_disable = R.styleable.WordsSwitch_disable;
}
