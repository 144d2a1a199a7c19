/*
 * Gives the drawables of the phoneme screens names under app.ids, each equal to the same-named
 * field of R.drawable in com.solvilix.kaoyan. The ids fall into groups by name stem: option
 * backgrounds in correct, normal and wrong forms, a hollow play image with disabled, icon and
 * playing forms, hollow and solid stars, and fullscreen with its exit form. A renamed or removed
 * drawable in R breaks the compilation of its line here.
 */
package app.ids;

/**
 * Holds only constant drawable resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class ResDrawable {

    /**
     * Present so that Java adds no public default constructor.
     */
    private ResDrawable() {
    }

    /**
     * The right and wrong answer images are separate ids, so code choosing between them must
     * branch on the outcome itself; no arithmetic on one id yields the other.
     */
    public static final int phoneme_answer_right = com.solvilix.kaoyan.R.drawable.phoneme_answer_right;
    public static final int phoneme_answer_wrong = com.solvilix.kaoyan.R.drawable.phoneme_answer_wrong;
    public static final int phoneme_bg_option_correct = com.solvilix.kaoyan.R.drawable.phoneme_bg_option_correct;
    public static final int phoneme_bg_option_normal = com.solvilix.kaoyan.R.drawable.phoneme_bg_option_normal;
    public static final int phoneme_bg_option_wrong = com.solvilix.kaoyan.R.drawable.phoneme_bg_option_wrong;
    public static final int phoneme_bubble_play = com.solvilix.kaoyan.R.drawable.phoneme_bubble_play;
    public static final int phoneme_bubble_voice_playing = com.solvilix.kaoyan.R.drawable.phoneme_bubble_voice_playing;
    public static final int phoneme_hollow_play = com.solvilix.kaoyan.R.drawable.phoneme_hollow_play;
    public static final int phoneme_hollow_play_disabled = com.solvilix.kaoyan.R.drawable.phoneme_hollow_play_disabled;
    public static final int phoneme_hollow_play_icon = com.solvilix.kaoyan.R.drawable.phoneme_hollow_play_icon;
    public static final int phoneme_hollow_play_playing = com.solvilix.kaoyan.R.drawable.phoneme_hollow_play_playing;
    public static final int phoneme_ic_fullscreen = com.solvilix.kaoyan.R.drawable.phoneme_ic_fullscreen;
    public static final int phoneme_ic_fullscreen_exit = com.solvilix.kaoyan.R.drawable.phoneme_ic_fullscreen_exit;
    public static final int phoneme_icon_play = com.solvilix.kaoyan.R.drawable.phoneme_icon_play;
    public static final int phoneme_pause_hollow = com.solvilix.kaoyan.R.drawable.phoneme_pause_hollow;
    public static final int phoneme_pause_solid = com.solvilix.kaoyan.R.drawable.phoneme_pause_solid;
    public static final int phoneme_solid_play = com.solvilix.kaoyan.R.drawable.phoneme_solid_play;
    public static final int phoneme_star_hollow = com.solvilix.kaoyan.R.drawable.phoneme_star_hollow;
    public static final int phoneme_star_solid = com.solvilix.kaoyan.R.drawable.phoneme_star_solid;
    public static final int phoneme_teacher_poster = com.solvilix.kaoyan.R.drawable.phoneme_teacher_poster;
}
