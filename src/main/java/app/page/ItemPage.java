package app.page;

/**
 * Both overrides only forward to BasePage, so setting and posting behave exactly as in BasePage; they only
 * become public here.
 */
public class ItemPage<T> extends BasePage<T>{

  @Override
  public void setValue(T t) {
    super.setValue(t);
  }

  @Override
  public void postValue(T t) {
    super.postValue(t);
  }
}
