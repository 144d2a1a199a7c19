package app.progress;

/**
 * Marker of the view side of a presenter/view pair.
 */
public interface MvpView {
}
