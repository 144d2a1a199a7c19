package com.solvilix.bay.biz.words;

/**
 * Holds only constant layout resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int biz_words_activity_my_learning_profile = 0x7f0d0164;
    public static final int biz_words_activity_sentence_easy_review = com.solvilix.kaoyan.R.layout.biz_words_activity_sentence_easy_review;
    public static final int biz_words_item_user_goal = com.solvilix.kaoyan.R.layout.biz_words_item_user_goal;
    public static final int biz_words_item_user_sub_goal = com.solvilix.kaoyan.R.layout.biz_words_item_user_sub_goal;
    public static final int biz_words_layout_card_profile_land = com.solvilix.kaoyan.R.layout.biz_words_layout_card_profile_land;
}
