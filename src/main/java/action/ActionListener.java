package action;

/** A view's single action (save, next step), handed to its screen. */
public interface ActionListener {
    void onAction();
}
