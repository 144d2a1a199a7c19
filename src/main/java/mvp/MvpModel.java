package mvp;

/**
 * The data side of a screen built as model, view and presenter: a model contract extends this, and the
 * screen's presenter receives it through {@link MvpPresenter#attachModel}.
 */
public interface MvpModel {
}
