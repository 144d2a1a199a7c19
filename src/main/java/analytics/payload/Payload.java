package analytics.payload;

import java.util.Map;

/**
 * The base payload class, that has a very liberal return type for {@link #getParams()}
 * Subclasses should override this return type to satisfy their own requirements.
 */
public interface Payload {

  /**
   * Provides a hash used to identify this payload
   * @return The hash of an identifier
   */
  long getId();

  /**
   * Provides the parameters (and possibly values) for this event
   *
   * @return The generic map of parameters to values
   */
  public Map getParams() ;

  /**
   * Adds a parameter to the event
   *
   * @param key The parameter we are adding (identifier)
   * @param value The value of the parameter
   */
  public void addParam(String key, String value);
}
