/*
 * Hands out a new LoadParams builder on each call, with no settings applied yet.
 */
package com.solvilix.kaoyan.externalpdf.pdf;

import android.graphics.pdf.LoadParams;

public final class LoadParamsFactory {

    public static LoadParams.Builder newLoadParamsBuilder() {
        return new LoadParams.Builder();
    }

}
