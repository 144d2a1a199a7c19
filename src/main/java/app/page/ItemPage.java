package app.page;

/**
 * Both overrides only forward to BasePage, so binding and updating behave exactly as in BasePage.
 */
public class ItemPage<T> extends BasePage<T>{

  @Override
  public void onBind(T t) {
    super.onBind(t);
  }

  @Override
  public void onUpdate(T t) {
    super.onUpdate(t);
  }
}
