/*
 * Returns the view stored in a PresenterModule on each get, the same object every time, and throws
 * NullPointerException if that view is null; the constructor's assert runs only with assertions
 * enabled.
 */
package com.apple.netcar.driver.mvp.presenter;

import com.apple.netcar.driver.mvp.view.BaseView;

import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory<BaseView> {
  private final PresenterModule module;

  public ProvideViewFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseView get() {
    BaseView provided = module.getView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseView> create(PresenterModule module) {
    return new ProvideViewFactory(module);
  }
}
