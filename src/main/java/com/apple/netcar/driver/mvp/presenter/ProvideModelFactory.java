/*
 * Builds a DriverOrderPresenter by asking the view provider and then the activity provider, and
 * passing both to the module's provideModel.
 */
package com.apple.netcar.driver.mvp.presenter;

import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.BaseView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideModelFactory implements Factory<DriverOrderPresenter> {
  private final PresenterModule module;
  private final Provider<BaseView> viewProvider;
  private final Provider<RxAppCompatActivity> activityProvider;

  public ProvideModelFactory(
      PresenterModule module,
      Provider<BaseView> viewProvider,
      Provider<RxAppCompatActivity> activityProvider) {
    // These assert checks run only when assertions are enabled; otherwise a null provider surfaces
    // as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public DriverOrderPresenter get() {
    // Arguments are evaluated left to right, so the view is fetched before the activity; because
    // provideModel uses new, each get returns a fresh presenter rather than a shared one.
    DriverOrderPresenter provided =
        module.provideModel(viewProvider.get(), activityProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DriverOrderPresenter> create(
      PresenterModule module,
      Provider<BaseView> viewProvider,
      Provider<RxAppCompatActivity> activityProvider) {
    return new ProvideModelFactory(module, viewProvider, activityProvider);
  }
}
