/*
 * Empty deprecated marker interface; it declares no members and only tags implementers.
 */
package legacy.marker;

@Deprecated
public interface LegacyMarker {
}
