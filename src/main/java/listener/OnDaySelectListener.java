package listener;

/** A day of the shown month tapped in the calendar grid. */
public interface OnDaySelectListener {
    void onDaySelect(int day);
}
