/*
 * Pairs each one-element int array with an index constant of 0, the position of that array's only
 * entry.
 */
package app.prinemex;

public final class StyleableResources {

  public static final int[] biz_ws_WordSelectionView =
      new int[]{2130968746};

  public static final int biz_ws_WordSelectionView_biz_ws_selectedBgColor =
      0;

  public static final int[] biz_ws_IndicateFrameLayout =
      new int[]{2130968745};

  public static final int biz_ws_IndicateFrameLayout_biz_ws_indicate_fg =
      0;

  private StyleableResources() {
  }
}
