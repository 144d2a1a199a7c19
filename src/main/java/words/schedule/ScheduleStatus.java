/*
 * Plain holder of A and C count groups, each with count, remaining and known.
 */
package words.schedule;

public final class ScheduleStatus {

  public ScheduleStatus.StatusCounts aStatus;
  public ScheduleStatus.StatusCounts cStatus;

  public static final class StatusCounts {
    public int count;
    public int remaining;
    public int known;
  }
}
