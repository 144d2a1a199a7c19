/*
 * Holds a study report: its items plus known, unknown and tip counts.
 */
package study.report;

import java.util.ArrayList;
import java.util.List;

public class ReportData {

    public List<ReportItem> items = new ArrayList<>();
    public int knownCount;
    public int unknownCount;
    public int tipCount;
}
