/*
 * Declares one inject overload per screen class, each taking an activity instance and declared to
 * return that same type. Java picks among these overloads at compile time by the argument's static
 * type, so a caller must hold the activity as its concrete class for the matching method to be
 * chosen. Every screen that needs injection must appear here as its own overload, and a new screen
 * class has no entry until a matching method is added.
 */
package com.apple.netcar.driver.mvp.di;

import com.apple.netcar.driver.ui.AccountBalanceActivity;
import com.apple.netcar.driver.ui.AuditActivity;
import com.apple.netcar.driver.ui.BalanceObviousActivity;
import com.apple.netcar.driver.ui.BindBankActivity;
import com.apple.netcar.driver.ui.CarBrandSelectActivity;
import com.apple.netcar.driver.ui.FaceLivenDiscernActivity;
import com.apple.netcar.driver.ui.IdeaFeedBackActivity;
import com.apple.netcar.driver.ui.IntercityOrderActivity;
import com.apple.netcar.driver.ui.IntercityOrderFlowActivity;
import com.apple.netcar.driver.ui.InviteRecordActivity;
import com.apple.netcar.driver.ui.LoginActivity;
import com.apple.netcar.driver.ui.MainActivity;
import com.apple.netcar.driver.ui.MainActivity1;
import com.apple.netcar.driver.ui.MessageActivity;
import com.apple.netcar.driver.ui.MyBankActivity;
import com.apple.netcar.driver.ui.NetCarDriverInfoActivity;
import com.apple.netcar.driver.ui.NetCarDriverInfoRegisterActivity;
import com.apple.netcar.driver.ui.NetCarInfoActivity;
import com.apple.netcar.driver.ui.NetCarInfoRegisterActivity;
import com.apple.netcar.driver.ui.OrderFlowActivity;
import com.apple.netcar.driver.ui.OrderReceivingSetActivity1;
import com.apple.netcar.driver.ui.RegisterActivity;
import com.apple.netcar.driver.ui.RouteOrderActivity;
import com.apple.netcar.driver.ui.SetActivity;
import com.apple.netcar.driver.ui.ShareActivity;
import com.apple.netcar.driver.ui.ShareActivity1;
import com.apple.netcar.driver.ui.ShareActivity2;
import com.apple.netcar.driver.ui.SpacialLinOrderActivity1;
import com.apple.netcar.driver.ui.SpecialLineOrderActivity;
import com.apple.netcar.driver.ui.SpecialLineOrderFlowActivity;
import com.apple.netcar.driver.ui.SplashActivity;
import com.apple.netcar.driver.ui.TaxiDriverInfoActivity;
import com.apple.netcar.driver.ui.TaxiDriverInfoRegisterActivity;
import com.apple.netcar.driver.ui.TaxiInfoActivity;
import com.apple.netcar.driver.ui.TaxiInfoRegisterActivity;
import com.apple.netcar.driver.ui.TaxiOrderFlowActivity;
import com.apple.netcar.driver.ui.WebViewActivity;
import com.apple.netcar.driver.ui.WithdrawCashDetailActivity;
import com.apple.netcar.driver.ui.WithdrawtoActivity;

// 为各页面注入依赖
public interface ActivityInjector {

    /**
     * The declared return type matches the parameter, so the result can be used where that
     * activity type is expected without a cast.
     */
    SpecialLineOrderActivity inject (SpecialLineOrderActivity activity);

    TaxiOrderFlowActivity inject(TaxiOrderFlowActivity activity);

    SplashActivity inject(SplashActivity activity);

    /**
     * MainActivity and MainActivity1 are distinct parameter types with separate overloads; if one
     * class extends the other, a call still resolves to the most specific overload that matches.
     */
    MainActivity inject(MainActivity activity);

    LoginActivity inject(LoginActivity activity);

    SetActivity inject(SetActivity activity);

    /**
     * ShareActivity here and ShareActivity1 and ShareActivity2 below are separate parameter types,
     * so the three overloads never conflict even though their names are alike.
     */
    ShareActivity inject(ShareActivity activity);
    IdeaFeedBackActivity inject(IdeaFeedBackActivity activity);
    WithdrawCashDetailActivity inject(WithdrawCashDetailActivity activity);
    WithdrawtoActivity inject(WithdrawtoActivity activity);
    AccountBalanceActivity inject(AccountBalanceActivity activity);
    MyBankActivity inject(MyBankActivity activity);
    BindBankActivity inject(BindBankActivity activity);

    WebViewActivity inject(WebViewActivity activity);
    CarBrandSelectActivity inject(CarBrandSelectActivity activity);
    OrderFlowActivity inject(OrderFlowActivity activity);
    BalanceObviousActivity inject(BalanceObviousActivity activity);
    IntercityOrderActivity inject(IntercityOrderActivity activity);

    IntercityOrderFlowActivity inject(IntercityOrderFlowActivity activity);
    SpecialLineOrderFlowActivity inject(SpecialLineOrderFlowActivity activity);
    NetCarDriverInfoActivity inject(NetCarDriverInfoActivity activity);
    NetCarDriverInfoRegisterActivity inject(NetCarDriverInfoRegisterActivity activity);
    TaxiDriverInfoActivity inject(TaxiDriverInfoActivity activity);
    TaxiDriverInfoRegisterActivity inject(TaxiDriverInfoRegisterActivity activity);
    TaxiInfoActivity inject(TaxiInfoActivity activity);
    TaxiInfoRegisterActivity inject(TaxiInfoRegisterActivity activity);
    NetCarInfoActivity inject(NetCarInfoActivity activity);
    NetCarInfoRegisterActivity inject(NetCarInfoRegisterActivity activity);
    AuditActivity inject(AuditActivity activity);
    InviteRecordActivity inject(InviteRecordActivity activity);
    FaceLivenDiscernActivity inject(FaceLivenDiscernActivity activity);
    MessageActivity inject(MessageActivity activity);

	/**
	 * Parameter names from here on differ from the rest, but only the parameter type takes part in
	 * overload resolution.
	 */
	RegisterActivity inject(RegisterActivity registerActivity);
    /**
     * SpacialLinOrderActivity1 and SpecialLineOrderActivity are different types with separate
     * overloads; the similar spelling has no bearing on which one a call selects.
     */
    SpacialLinOrderActivity1 inject(SpacialLinOrderActivity1 spacialLinOrderActivity);
    OrderReceivingSetActivity1 inject(OrderReceivingSetActivity1 orderReceivingSetActivity1);
    MainActivity1 inject(MainActivity1 mainActivity1);
    ShareActivity1 inject(ShareActivity1 shareActivity1);
    ShareActivity2 inject(ShareActivity2 shareActivity2);
    RouteOrderActivity inject(RouteOrderActivity routeOrderActivity);

}
