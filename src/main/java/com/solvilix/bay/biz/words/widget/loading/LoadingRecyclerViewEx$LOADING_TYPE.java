/*
 * Source-retained annotation with no elements; it is dropped at compilation.
 */
package com.solvilix.bay.biz.words.widget.loading;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoadingRecyclerViewEx$LOADING_TYPE {

}
