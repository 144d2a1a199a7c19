package app.study.data;

/**
 * Flags are looked up by name; getCount reports how many are present.
 */
public interface PreferenceFlags {

  /**
   * check hasFlag
   *
   * @param flag the flag to check
   * @return is flag exist
   */
  boolean hasFlag(
      String flag
  );


  /**
   * get the count of the exist flags.
   *
   * @return count
   */
  int getCount(
  );
}
