package com.apple.netcar.driver.ui;

import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindBankActivityMembersInjector
    implements MembersInjector<BindBankActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<DriverOrderPresenter> presenterProvider;

  public BindBankActivityMembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<DriverOrderPresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BindBankActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BindBankActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<DriverOrderPresenter> presenterProvider) {
    return new BindBankActivityMembersInjector(baseMembersInjector, presenterProvider);
  }
}
