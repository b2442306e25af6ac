/*
 * Stores a view and an activity at construction and hands them back through getView and
 * getActivity, which the factories in this package call. provideModel builds a new
 * DriverOrderPresenter from its arguments on every call, not from the stored fields.
 */
package com.apple.netcar.driver.mvp.presenter;

import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.BaseView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

public class PresenterModule {
    private BaseView view;
    private RxAppCompatActivity activity;
    public PresenterModule(BaseView view , RxAppCompatActivity activity2){
        WeakReference<RxAppCompatActivity> weakReference = new WeakReference<RxAppCompatActivity>(activity2);
        this.activity = weakReference.get();
        this.view = view;
    }

    RxAppCompatActivity getActivity(){
        return activity;
    }

    BaseView getView(){
        return view;
    }

    DriverOrderPresenter provideModel(BaseView view ,RxAppCompatActivity activity){
        return new DriverOrderPresenter(view,activity);
    }

}
