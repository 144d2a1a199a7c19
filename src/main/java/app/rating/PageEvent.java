/*
 * Immutable event holding one page key, posted by RatingPrompt.postPageEvent.
 */
package app.rating;

import com.solvilix.biz.common.CommonBase;

public class PageEvent extends CommonBase {
    public final String page;
    public PageEvent(String page) {
        this.page = page;
    }
}
