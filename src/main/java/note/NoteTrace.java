/*
 * Mutable stroke record holding page and line indexes, width, text fields and a timestamp, with
 * its points kept in one flat float list.
 */
package note;

import java.util.ArrayList;
import java.util.List;

public class NoteTrace {
    public int pageIndex;
    public int lineIndex;
    public float strokeWidth;
    public List<Float> points = new ArrayList<>();
    public String content;
    public String source;
    public long timestamp;

    public NoteTrace() {
    }

    public NoteTrace(int pageIndex, int lineIndex, float strokeWidth) {
        this.pageIndex = pageIndex;
        this.lineIndex = lineIndex;
        this.strokeWidth = strokeWidth;
    }

    /**
     * Appends x then y, so point i sits at indexes 2i and 2i+1.
     */
    public void addPoint(float x, float y) {
        points.add(x);
        points.add(y);
    }
}
