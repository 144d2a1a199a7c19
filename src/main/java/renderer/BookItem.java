package renderer;

/**
 * One row of a {@link QuickLearnAdapter}. A subclass names the renderer that draws it with
 * {@code @BindRenderer(SomeRenderer.class)}.
 */
public abstract class BookItem {
}
