package layout;

/**
 * One row of the plan picker: a daily plan of new and review words and the days it takes to finish.
 */
public class PickerItem {

    public final int newWordCount;
    public final int reviewWordCount;
    public final int dayCount;

    public PickerItem(int newWordCount, int reviewWordCount, int dayCount) {
        this.newWordCount = newWordCount;
        this.reviewWordCount = reviewWordCount;
        this.dayCount = dayCount;
    }
}
