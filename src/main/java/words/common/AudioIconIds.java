/*
 * Holds fifteen named int constants for audio icon variants, with consecutive values in
 * declaration order. The class is final and has a private constructor, so it serves only as a
 * namespace for these values.
 */
package words.common;

public final class AudioIconIds {

    /**
     * Blocks instantiation, since the constants are read statically.
     */
    private AudioIconIds() {
    }

    public static final int biz_words_media_icon_audio_0 = 2131232438;
    public static final int biz_words_media_icon_audio_0_v2 = 2131232439;
    public static final int biz_words_media_icon_audio_1 = 2131232440;
    public static final int biz_words_media_icon_audio_1_v2 = 2131232441;
    public static final int biz_words_media_icon_audio_2 = 2131232442;
    public static final int biz_words_media_icon_audio_2_v2 = 2131232443;
    public static final int biz_words_media_icon_audio_big_0 = 2131232444;
    public static final int biz_words_media_icon_audio_big_1 = 2131232445;
    public static final int biz_words_media_icon_audio_big_2 = 2131232446;
    public static final int biz_words_media_icon_audio_v2 = 2131232447;
    public static final int biz_words_media_icon_load_audio = 2131232448;
    public static final int biz_words_media_icon_loading_audio = 2131232449;
    public static final int biz_words_media_icon_play_audio = 2131232450;
    public static final int biz_words_media_icon_play_audio_big = 2131232451;
    public static final int biz_words_media_icon_play_audio_v2 = 2131232452;
}
