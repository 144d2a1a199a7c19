package com.solvilix.bay.biz.words.v2.base.view.rv;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import renderer.ViewRenderer;

/**
 * Extras for {@link renderer.ViewRenderer},
 * to bind view renderer with a view model
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface BindRenderer {
  // Renderer class paired with the annotated view model type.
  Class<? extends ViewRenderer<?, ?>> value();
}
