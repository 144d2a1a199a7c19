package app.oaid;

/**
 * oaid提供者，各个厂商实现
 */
public interface OaidSupplier {
  /**
   * 设备是否支持oaid
   *
   * @return true:支持，false:不支持
   */
  boolean isSupported();

  /**
   * rom oaid
   *
   * @return romOaid
   */
  String getRomOAID();
}
