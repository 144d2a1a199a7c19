/*
 * Defines view identifiers as public int compile-time constants in a final, non-instantiable
 * class. Values increase with the alphabetical order of the names, and every value here is
 * distinct.
 */
package words.widget.res;

public final class WordsWidgetViewIds {
    private WordsWidgetViewIds() {}

    public static final int cl_root = 2131362510;
    public static final int container = 2131362590;
    public static final int et_input = 2131363015;
    public static final int fl_input = 2131363148;
    public static final int fl_keyboard = 2131363149;
    /**
     * The nine numbered image fields take consecutive values, from iv_image_1 at 2131363583 to
     * iv_image_9 at 2131363591, with iv_image_only_one next at 2131363592.
     */
    public static final int iv_image_1 = 2131363583;
    public static final int iv_image_2 = 2131363584;
    public static final int iv_image_3 = 2131363585;
    public static final int iv_image_4 = 2131363586;
    public static final int iv_image_5 = 2131363587;
    public static final int iv_image_6 = 2131363588;
    public static final int iv_image_7 = 2131363589;
    public static final int iv_image_8 = 2131363590;
    public static final int iv_image_9 = 2131363591;
    public static final int iv_image_only_one = 2131363592;
    public static final int iv_select_status = 2131363740;
    public static final int iv_vip_soup = 2131363856;
    public static final int layout_bottom = 2131363909;
    public static final int layout_header = 2131363978;
    /**
     * Mixed-case names still fall in place by their leading letters, so nineSquareGridLayout
     * (2131364525) sits between layout_header and oneSquareGridLayout.
     */
    public static final int nineSquareGridLayout = 2131364525;
    public static final int oneSquareGridLayout = 2131364580;
    public static final int pb_loading = 2131364618;
    public static final int pb_progress = 2131364619;
    public static final int root_view = 2131364897;
    /**
     * rv sorts before rv_expansion_packs because a shorter prefix comes first, giving 2131364905
     * and 2131364923.
     */
    public static final int rv = 2131364905;
    public static final int rv_expansion_packs = 2131364923;
    public static final int target_view = 2131365382;
    public static final int target_view_only_one = 2131365383;
    public static final int toolbar_white = 2131365455;
    /**
     * The tv_ fields fill the rest of the class in name order, from tv_adopt at 2131365528 to
     * tv_word at 2131366498.
     */
    public static final int tv_adopt = 2131365528;
    public static final int tv_adopted = 2131365529;
    public static final int tv_balance = 2131365567;
    public static final int tv_buy_coins = 2131365592;
    public static final int tv_cancel = 2131365593;
    public static final int tv_clear = 2131365625;
    public static final int tv_coins = 2131365631;
    public static final int tv_confirm = 2131365657;
    public static final int tv_empty_tip = 2131365753;
    public static final int tv_good_title = 2131365857;
    public static final int tv_goods = 2131365858;
    public static final int tv_modify = 2131366007;
    public static final int tv_pay = 2131366095;
    public static final int tv_progress_count = 2131366150;
    public static final int tv_section = 2131366259;
    public static final int tv_submit = 2131366349;
    public static final int tv_text = 2131366399;
    public static final int tv_tip_poor = 2131366419;
    public static final int tv_word = 2131366498;
}
