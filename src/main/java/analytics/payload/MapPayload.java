package analytics.payload;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import analytics.util.PayloadUtils;

/**
 * A payload class that can be used in order to store custom and media-specific
 * event parameters (i.e.: _player_id, action, etc.)
 */
public class MapPayload implements Payload {

  private final String tag = MapPayload.class.getSimpleName();

  /**
   * A map of parameters for the payload
   */
  private final HashMap<String, Object> params;


  /**
   * Starts empty. Keys put twice keep the last value.
   */
  public MapPayload() {
    this.params = new HashMap<String, Object>();
  }

  /**
   * A hash of this payload's string form
   * @return The hash of this payload
   */
  @Override
  public long getId() {
    // Equal parameter maps give equal JSON and therefore the same id. Adding or changing any value
    // changes it.
    return PayloadUtils.hash(this.toString());
  }

  /**
   * Will check if the value is null before putting it into the parameters.
   * If the value is null, it will simply return / do nothing.
   *
   * @param key The key that will be put into the map
   * @param value The value (non-null) that will be put into the map
   */
  public void putValue(String key, Object value) {
    // Only null is dropped here. Empty strings are kept, unlike addParam.
    if (value == null) {
      Logger.log(this.tag, "The keys value is empty, returning without adding key: " + key);
      return;
    }
    this.params.put(key, value);
  }

  /**
   * Combines an existing Map with this payload instance
   * @param map An existing map of values.
   */
  public void putAll(Map<String, Object> map) {
    /* BAIL OUT IF THE ROOT IS NULL */
    if (map == null) {
      Logger.log(this.tag, "Map passed in is null, returning without adding map.");
      return;
    }

    // Entries are copied as given, null values included, because the per-value null check is not
    // applied.
    this.params.putAll(map);
  }

  @Override
  public String toString() {
    return PayloadUtils.toJson(this.params).toString();
  }

  @Override
  public void addParam(String key, String value) {
    // Both null and empty strings are dropped and logged. The key is never stored.
    if (value == null || value.isEmpty()) {
      Logger.log(this.tag, "The keys value is empty, returning without adding key: " + key);
      return;
    }

    this.params.put(key, value);
  }

  /**
   * Returns the live map, not a copy.
   */
  @Override
  public Map getParams() {
    return this.params;
  }
}
