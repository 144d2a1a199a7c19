package calendar;

/** A date picked on a word-list calendar, as "yyyy-MM-dd". */
public interface OnDateSelectListener {
    void onDateSelected(String date);
}
