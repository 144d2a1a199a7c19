package analytics.payload;

import java.util.HashMap;
import java.util.Map;

import analytics.util.Checks;
import logging.Logger;
import analytics.util.PayloadUtils;

/**
 * A payload that is used to store schema event
 * parameters (schema <code>SA</code>, and extended data <code>DT</code>).
 */
public class SchemaPayload implements Payload {

  private final String tag = SchemaPayload.class.getSimpleName();

  /**
   * A map of parameters for the payload
   */
  private final HashMap<String, Object> params;


  /**
   * Schema is stored under "sa" and data under "dt". A null data leaves "dt" out.
   */
  public SchemaPayload(String schema, Object data) {
    this.params = new HashMap<String, Object>();

    this.setSchema(schema);
    this.addData(data);
  }

  /**
   * Hashes the JSON form, so any change to params, including through getParams, changes the id.
   */
  @Override
  public long getId() {
    return PayloadUtils.hash(this.toString());
  }

  /**
   * Adds the event's extended data. A null value is ignored.
   *
   * @param data A generic object holding the extended data.
   * @return This payload
   */
  public SchemaPayload addData(Object data) {
    if (data == null) {
      return this;
    }
    // A second call replaces the earlier data rather than merging with it.
    this.params.put("dt", data);
    return this;
  }

  /**
   * Schema must be non-null and non-empty, as checked by Checks. A later call overwrites "sa".
   */
  public SchemaPayload setSchema(String schema) {
    Checks.notNull(schema, "schema cannot be null");
    Checks.isTrue(!schema.isEmpty(), "schema cannot be empty.");

    this.params.put("sa", schema);
    return this;
  }

  @Override
  public String toString() {
    return PayloadUtils.toJson(this.params).toString();
  }

  /**
   * Not used for a schema payload; all data is passed via {@link #addData(Object)}.
   * This method only logs a message.
   *
   * @param key This is not used.
   * @param value This is not used.
   * @see #addData(Object)
   * @deprecated
   */
  @Override
  @Deprecated
  public void addParam(String key, String value) {
    /* DOES NOTHING BUT LOG */
    Logger.log(this.tag, "Payload: add(String, String) method called - Doing nothing.");
  }

  /**
   * Returns the live map, not a copy, so edits here change toString and getId.
   */
  @Override
  public Map<String, Object> getParams() {
    return this.params;
  }
}
