// Stand-in for the AdjustGsonSize annotation of the app's repackaged Gson (not served by any registry): a size
// hint in chars for the buffer that reads the annotated model. Plain Gson reads without it.
package com.google.renamedgson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AdjustGsonSize {
    int value();
}
