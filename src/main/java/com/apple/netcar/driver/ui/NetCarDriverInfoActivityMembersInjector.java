package com.apple.netcar.driver.ui;

import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetCarDriverInfoActivityMembersInjector
    implements MembersInjector<NetCarDriverInfoActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<DriverOrderPresenter> presenterProvider;

  public NetCarDriverInfoActivityMembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<DriverOrderPresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NetCarDriverInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<NetCarDriverInfoActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<DriverOrderPresenter> presenterProvider) {
    return new NetCarDriverInfoActivityMembersInjector(baseMembersInjector, presenterProvider);
  }
}
