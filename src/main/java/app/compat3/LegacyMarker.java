package app.compat3;

/**
 * Deprecated marker interface.
 */
@Deprecated
public interface LegacyMarker {
}
