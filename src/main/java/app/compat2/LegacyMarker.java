package app.compat2;

/**
 * 含有该接口的类，说明包含遗留代码。
 */
@Deprecated
public interface LegacyMarker {
}
