package com.apple.netcar.driver.ui;

import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceLivenDiscernActivityMembersInjector
    implements MembersInjector<FaceLivenDiscernActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<DriverOrderPresenter> presenterProvider;

  public FaceLivenDiscernActivityMembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<DriverOrderPresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FaceLivenDiscernActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FaceLivenDiscernActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<DriverOrderPresenter> presenterProvider) {
    return new FaceLivenDiscernActivityMembersInjector(baseMembersInjector, presenterProvider);
  }
}
