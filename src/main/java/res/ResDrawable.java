package res;

/**
 * Re-exports R.drawable values as constants; never instantiated.
 */
public final class ResDrawable {

    private ResDrawable() {
    }

    public static final int phoneme_teacher_poster = com.solvilix.kaoyan.R.drawable.phoneme_teacher_poster;
}
