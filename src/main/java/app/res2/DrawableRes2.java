/*
 * Names the conch drawables under app.res2, each equal to the same-named R.drawable field in
 * com.solvilix.kaoyan. The ids form families by name: card backgrounds, coloured dots, fullscreen
 * icons, play, pause, right and wrong icons, part logos, test result icons, skill levels, tabs and
 * task images. None is derived from another, so code that maps a number or state to an image needs
 * its own table or switch over these fields. A renamed or deleted drawable in R stops its line
 * here from compiling.
 */
package app.res2;

/**
 * Holds only constant drawable resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class DrawableRes2 {

    /**
     * Declaring it keeps Java from adding a public default constructor.
     */
    private DrawableRes2() {
    }

    /**
     * The card background and its _locked form are two independent ids; one cannot be obtained
     * from the other.
     */
    public static final int conch_bg_challenge_card = com.solvilix.kaoyan.R.drawable.conch_bg_challenge_card;
    public static final int conch_bg_challenge_card_locked = com.solvilix.kaoyan.R.drawable.conch_bg_challenge_card_locked;
    public static final int conch_bg_skill_card = com.solvilix.kaoyan.R.drawable.conch_bg_skill_card;
    public static final int conch_dot_green = com.solvilix.kaoyan.R.drawable.conch_dot_green;
    public static final int conch_dot_red = com.solvilix.kaoyan.R.drawable.conch_dot_red;
    public static final int conch_ic_fullscreen = com.solvilix.kaoyan.R.drawable.conch_ic_fullscreen;
    public static final int conch_ic_fullscreen_exit = com.solvilix.kaoyan.R.drawable.conch_ic_fullscreen_exit;
    public static final int conch_parts_audio_player_play = com.solvilix.kaoyan.R.drawable.conch_parts_audio_player_play;
    public static final int conch_parts_icon_pause = com.solvilix.kaoyan.R.drawable.conch_parts_icon_pause;
    public static final int conch_parts_icon_play = com.solvilix.kaoyan.R.drawable.conch_parts_icon_play;
    public static final int conch_parts_icon_right = com.solvilix.kaoyan.R.drawable.conch_parts_icon_right;
    public static final int conch_parts_icon_wrong = com.solvilix.kaoyan.R.drawable.conch_parts_icon_wrong;
    /**
     * The four part logos are numbered 1 to 4 only in their names; to show the logo for part n,
     * code must select it by table or switch, e.g. n = 3 gives conch_parts_part3_logo, since
     * adding to an id does not reach the next one.
     */
    public static final int conch_parts_part1_logo = com.solvilix.kaoyan.R.drawable.conch_parts_part1_logo;
    public static final int conch_parts_part2_logo = com.solvilix.kaoyan.R.drawable.conch_parts_part2_logo;
    public static final int conch_parts_part3_logo = com.solvilix.kaoyan.R.drawable.conch_parts_part3_logo;
    public static final int conch_parts_part4_logo = com.solvilix.kaoyan.R.drawable.conch_parts_part4_logo;
    /**
     * The five test icons are listed alphabetically by name, so their order here says nothing
     * about any ranking of results.
     */
    public static final int conch_parts_test_icons_excellent = com.solvilix.kaoyan.R.drawable.conch_parts_test_icons_excellent;
    public static final int conch_parts_test_icons_goodjob = com.solvilix.kaoyan.R.drawable.conch_parts_test_icons_goodjob;
    public static final int conch_parts_test_icons_keepongoing = com.solvilix.kaoyan.R.drawable.conch_parts_test_icons_keepongoing;
    public static final int conch_parts_test_icons_notbad = com.solvilix.kaoyan.R.drawable.conch_parts_test_icons_notbad;
    public static final int conch_parts_test_icons_ohno = com.solvilix.kaoyan.R.drawable.conch_parts_test_icons_ohno;
    /**
     * Each of skill levels 1 to 3 has a _select and an _unselect id, six in all; the image depends
     * on both the level number and the selection, e.g. level 2 selected maps to
     * conch_skill_level_2_select.
     */
    public static final int conch_skill_level_1_select = com.solvilix.kaoyan.R.drawable.conch_skill_level_1_select;
    public static final int conch_skill_level_1_unselect = com.solvilix.kaoyan.R.drawable.conch_skill_level_1_unselect;
    public static final int conch_skill_level_2_select = com.solvilix.kaoyan.R.drawable.conch_skill_level_2_select;
    public static final int conch_skill_level_2_unselect = com.solvilix.kaoyan.R.drawable.conch_skill_level_2_unselect;
    public static final int conch_skill_level_3_select = com.solvilix.kaoyan.R.drawable.conch_skill_level_3_select;
    public static final int conch_skill_level_3_unselect = com.solvilix.kaoyan.R.drawable.conch_skill_level_3_unselect;
    /**
     * The home and skill tabs each pair a plain id with an _active id, so a bar of these two tabs
     * needs four ids and switches each tab between its own pair.
     */
    public static final int conch_tab_home = com.solvilix.kaoyan.R.drawable.conch_tab_home;
    public static final int conch_tab_home_active = com.solvilix.kaoyan.R.drawable.conch_tab_home_active;
    public static final int conch_tab_skill = com.solvilix.kaoyan.R.drawable.conch_tab_skill;
    public static final int conch_tab_skill_active = com.solvilix.kaoyan.R.drawable.conch_tab_skill_active;
    public static final int conch_task_good = com.solvilix.kaoyan.R.drawable.conch_task_good;
    public static final int conch_task_great = com.solvilix.kaoyan.R.drawable.conch_task_great;
    public static final int conch_task_icon_challenge = com.solvilix.kaoyan.R.drawable.conch_task_icon_challenge;
    public static final int conch_task_icon_challenge_lock = com.solvilix.kaoyan.R.drawable.conch_task_icon_challenge_lock;
    public static final int conch_task_icon_full_star = com.solvilix.kaoyan.R.drawable.conch_task_icon_full_star;
    public static final int conch_task_icon_lock = com.solvilix.kaoyan.R.drawable.conch_task_icon_lock;
    /**
     * The six task result ids run from _0 to _5; a result number outside 0 to 5 has no matching
     * field, so code mapping a number to these ids needs a bound check or a default, e.g. 6 has no
     * image here.
     */
    public static final int conch_task_icon_task_result_0 = com.solvilix.kaoyan.R.drawable.conch_task_icon_task_result_0;
    public static final int conch_task_icon_task_result_1 = com.solvilix.kaoyan.R.drawable.conch_task_icon_task_result_1;
    public static final int conch_task_icon_task_result_2 = com.solvilix.kaoyan.R.drawable.conch_task_icon_task_result_2;
    public static final int conch_task_icon_task_result_3 = com.solvilix.kaoyan.R.drawable.conch_task_icon_task_result_3;
    public static final int conch_task_icon_task_result_4 = com.solvilix.kaoyan.R.drawable.conch_task_icon_task_result_4;
    public static final int conch_task_icon_task_result_5 = com.solvilix.kaoyan.R.drawable.conch_task_icon_task_result_5;
    public static final int conch_task_list_item_bg = com.solvilix.kaoyan.R.drawable.conch_task_list_item_bg;
    public static final int conch_task_perfect = com.solvilix.kaoyan.R.drawable.conch_task_perfect;
    /**
     * Task done has only the _0 and _1 forms, two states in all.
     */
    public static final int conch_task_task_done_0 = com.solvilix.kaoyan.R.drawable.conch_task_task_done_0;
    public static final int conch_task_task_done_1 = com.solvilix.kaoyan.R.drawable.conch_task_task_done_1;
    /**
     * Parts 2, 3 and 4 each pair a plain id with a _lock id, while part 1 has only the plain one,
     * so code choosing a locked image by part number has no locked entry for part 1.
     */
    public static final int conch_task_task_part1 = com.solvilix.kaoyan.R.drawable.conch_task_task_part1;
    public static final int conch_task_task_part2 = com.solvilix.kaoyan.R.drawable.conch_task_task_part2;
    public static final int conch_task_task_part2_lock = com.solvilix.kaoyan.R.drawable.conch_task_task_part2_lock;
    public static final int conch_task_task_part3 = com.solvilix.kaoyan.R.drawable.conch_task_task_part3;
    public static final int conch_task_task_part3_lock = com.solvilix.kaoyan.R.drawable.conch_task_task_part3_lock;
    public static final int conch_task_task_part4 = com.solvilix.kaoyan.R.drawable.conch_task_task_part4;
    public static final int conch_task_task_part4_lock = com.solvilix.kaoyan.R.drawable.conch_task_task_part4_lock;
    public static final int conch_task_task_part_done = com.solvilix.kaoyan.R.drawable.conch_task_task_part_done;
}
