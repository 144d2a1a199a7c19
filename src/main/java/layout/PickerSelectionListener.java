package layout;

/**
 * Told which picker row the user tapped.
 */
public interface PickerSelectionListener {

    void onItemSelected(int position);
}
