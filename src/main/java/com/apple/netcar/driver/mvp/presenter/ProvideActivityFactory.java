/*
 * Supplies the activity held by a PresenterModule each time get is called, returning the same
 * object every time. A null activity makes get throw NullPointerException; the constructor's null
 * check runs only when Java assertions are enabled.
 */
package com.apple.netcar.driver.mvp.presenter;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import dagger.internal.Factory;

public final class ProvideActivityFactory implements Factory<RxAppCompatActivity> {
  private final PresenterModule module;

  public ProvideActivityFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxAppCompatActivity get() {
    RxAppCompatActivity provided = module.getActivity();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RxAppCompatActivity> create(PresenterModule module) {
    return new ProvideActivityFactory(module);
  }
}
