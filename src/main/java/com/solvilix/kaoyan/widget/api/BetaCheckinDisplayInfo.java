/*
 * Serializable model of the check-in widget's display data: a logo, colours and images, a text
 * type that picks one of the TEXT_TYPE constants, a time range and the current streak counts.
 * @Keep stops shrinking from renaming or removing the fields, so their names still match the JSON
 * keys.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BetaCheckinDisplayInfo implements Serializable {

    /**
     * 无
     */
    public static final int TEXT_TYPE_NONE = 0;

    /**
     * 常规文案
     */
    public static final int TEXT_TYPE_NORMAL = 1;

    /**
     * 考前倒计时文案
     */
    public static final int TEXT_TYPE_COUNTDOWN = 2;

    /**
     * 未打卡文案
     */
    public static final int TEXT_TYPE_UN_CHECK_IN = 3;

    /**
     * Carries both a single url and a urls list, so callers can read either form.
     */
    @Keep
    public static class DisplayImgInfo implements Serializable {
        /**
         * 主背景色
         */
        public String color;

        /**
         * 副背景色
         */
        public String cColor;

        /**
         * 图片名称
         */
        public String name;

        /**
         * 图片 URL 列表
         */
        public List<String> urls;

        /**
         * 图片 URL
         */
        public String url;
    }

    /**
     * logo
     */
    public String logoImg;

    /**
     * 背景色、图片 等信息
     */
    public DisplayImgInfo displayImgInfo;

    /**
     * 展示文案类型
     */
    public int textType;

    /**
     * 时间
     */
    public String timeRange;

    /**
     * 当前连续打卡天数
     */
    public int continuousCheckinDays;

    /**
     * 当前连续没打卡天数
     */
    public int brokenCheckinDays;

    /**
     * 今天是否已打卡
     */
    public boolean isCheckinToday;
}
