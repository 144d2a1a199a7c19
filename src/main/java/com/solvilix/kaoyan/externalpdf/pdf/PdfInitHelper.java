/*
 * Offers a static init method whose body is empty, so calling it does nothing.
 */
package com.solvilix.kaoyan.externalpdf.pdf;

public final class PdfInitHelper {

    public static void init() {
    }

}
