/*
 * Puts one DriverOrderPresenter into each listed activity type. The Builder collects a
 * PresenterModule and an AppComponent, and build() refuses to go on until both are set. The
 * constructor then runs initialize, which wraps the module's view, activity and presenter
 * factories in DoubleCheck providers, so each object is made once per component and the presenter
 * is built from the cached view and activity. Each inject overload runs the matching
 * MembersInjector, all fed by that one presenter provider, and hands the same activity back.
 * Activities injected through one component instance therefore share one presenter, view and
 * activity.
 */
package com.apple.netcar.driver.mvp.di;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter.ProvideActivityFactory;
import com.apple.netcar.driver.mvp.presenter.ProvideModelFactory;
import com.apple.netcar.driver.mvp.presenter.ProvideViewFactory;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.BaseView;
import com.apple.netcar.driver.ui.AccountBalanceActivity;
import com.apple.netcar.driver.ui.AccountBalanceActivityMembersInjector;
import com.apple.netcar.driver.ui.AuditActivity;
import com.apple.netcar.driver.ui.AuditActivityMembersInjector;
import com.apple.netcar.driver.ui.BalanceObviousActivity;
import com.apple.netcar.driver.ui.BalanceObviousActivityMembersInjector;
import com.apple.netcar.driver.ui.BindBankActivity;
import com.apple.netcar.driver.ui.BindBankActivityMembersInjector;
import com.apple.netcar.driver.ui.CarBrandSelectActivity;
import com.apple.netcar.driver.ui.CarBrandSelectActivityMembersInjector;
import com.apple.netcar.driver.ui.FaceLivenDiscernActivity;
import com.apple.netcar.driver.ui.FaceLivenDiscernActivityMembersInjector;
import com.apple.netcar.driver.ui.IdeaFeedBackActivity;
import com.apple.netcar.driver.ui.IdeaFeedBackActivityMembersInjector;
import com.apple.netcar.driver.ui.IntercityOrderActivity;
import com.apple.netcar.driver.ui.IntercityOrderActivityMembersInjector;
import com.apple.netcar.driver.ui.IntercityOrderFlowActivity;
import com.apple.netcar.driver.ui.IntercityOrderFlowActivityMembersInjector;
import com.apple.netcar.driver.ui.InviteRecordActivity;
import com.apple.netcar.driver.ui.InviteRecordActivityMembersInjector;
import com.apple.netcar.driver.ui.LoginActivity;
import com.apple.netcar.driver.ui.LoginActivityMembersInjector;
import com.apple.netcar.driver.ui.MainActivity;
import com.apple.netcar.driver.ui.MainActivity1;
import com.apple.netcar.driver.ui.MainActivity1MembersInjector;
import com.apple.netcar.driver.ui.MainActivityMembersInjector;
import com.apple.netcar.driver.ui.MessageActivity;
import com.apple.netcar.driver.ui.MessageActivityMembersInjector;
import com.apple.netcar.driver.ui.MyBankActivity;
import com.apple.netcar.driver.ui.MyBankActivityMembersInjector;
import com.apple.netcar.driver.ui.NetCarDriverInfoActivity;
import com.apple.netcar.driver.ui.NetCarDriverInfoActivityMembersInjector;
import com.apple.netcar.driver.ui.NetCarDriverInfoRegisterActivity;
import com.apple.netcar.driver.ui.NetCarDriverInfoRegisterActivityMembersInjector;
import com.apple.netcar.driver.ui.NetCarInfoActivity;
import com.apple.netcar.driver.ui.NetCarInfoActivityMembersInjector;
import com.apple.netcar.driver.ui.NetCarInfoRegisterActivity;
import com.apple.netcar.driver.ui.NetCarInfoRegisterActivityMembersInjector;
import com.apple.netcar.driver.ui.OrderFlowActivity;
import com.apple.netcar.driver.ui.OrderFlowActivityMembersInjector;
import com.apple.netcar.driver.ui.OrderReceivingSetActivity1;
import com.apple.netcar.driver.ui.OrderReceivingSetActivity1MembersInjector;
import com.apple.netcar.driver.ui.RegisterActivity;
import com.apple.netcar.driver.ui.RegisterActivityMembersInjector;
import com.apple.netcar.driver.ui.RouteOrderActivity;
import com.apple.netcar.driver.ui.RouteOrderActivityMembersInjector;
import com.apple.netcar.driver.ui.SetActivity;
import com.apple.netcar.driver.ui.SetActivityMembersInjector;
import com.apple.netcar.driver.ui.ShareActivity;
import com.apple.netcar.driver.ui.ShareActivity1;
import com.apple.netcar.driver.ui.ShareActivity1MembersInjector;
import com.apple.netcar.driver.ui.ShareActivity2;
import com.apple.netcar.driver.ui.ShareActivity2MembersInjector;
import com.apple.netcar.driver.ui.SpacialLinOrderActivity1;
import com.apple.netcar.driver.ui.SpacialLinOrderActivity1MembersInjector;
import com.apple.netcar.driver.ui.SpecialLineOrderActivity;
import com.apple.netcar.driver.ui.SpecialLineOrderActivityMembersInjector;
import com.apple.netcar.driver.ui.SpecialLineOrderFlowActivity;
import com.apple.netcar.driver.ui.SpecialLineOrderFlowActivityMembersInjector;
import com.apple.netcar.driver.ui.SplashActivity;
import com.apple.netcar.driver.ui.SplashActivityMembersInjector;
import com.apple.netcar.driver.ui.TaxiDriverInfoActivity;
import com.apple.netcar.driver.ui.TaxiDriverInfoActivityMembersInjector;
import com.apple.netcar.driver.ui.TaxiDriverInfoRegisterActivity;
import com.apple.netcar.driver.ui.TaxiDriverInfoRegisterActivityMembersInjector;
import com.apple.netcar.driver.ui.TaxiInfoActivity;
import com.apple.netcar.driver.ui.TaxiInfoActivityMembersInjector;
import com.apple.netcar.driver.ui.TaxiInfoRegisterActivity;
import com.apple.netcar.driver.ui.TaxiInfoRegisterActivityMembersInjector;
import com.apple.netcar.driver.ui.TaxiOrderFlowActivity;
import com.apple.netcar.driver.ui.TaxiOrderFlowActivityMembersInjector;
import com.apple.netcar.driver.ui.WebViewActivity;
import com.apple.netcar.driver.ui.WebViewActivityMembersInjector;
import com.apple.netcar.driver.ui.WithdrawCashDetailActivity;
import com.apple.netcar.driver.ui.WithdrawCashDetailActivityMembersInjector;
import com.apple.netcar.driver.ui.WithdrawtoActivity;
import com.apple.netcar.driver.ui.WithdrawtoActivityMembersInjector;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/** Injects the presenter provided by {@link PresenterModule} into the activities. */
public final class MainActivityComponent implements ActivityInjector {
    /**
     * Memoized by DoubleCheck, so the first BaseView the module yields is reused for the whole
     * life of this component.
     */
    private Provider<BaseView> provideViewProvider;
    /**
     * Also memoized: the presenter is always built against the first activity object the module
     * returns, whichever activity is being injected later.
     */
    private Provider<RxAppCompatActivity> provideActivityProvider;
    /**
     * The single source of the presenter for every injector below; because it is memoized,
     * injecting a second activity reuses the presenter made for the first.
     */
    private Provider<DriverOrderPresenter> providePresenterProvider;
    /**
     * Each injector field pairs one activity class with the shared presenter provider; adding an
     * activity needs a field here, a line in initialize and an inject overload.
     */
    private MembersInjector<MainActivity1> mainActivity1MembersInjector;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private MembersInjector<SetActivity> setActivityMembersInjector;
    private MembersInjector<OrderReceivingSetActivity1> orderReceivingSetActivity1MembersInjector;
    private MembersInjector<RegisterActivity> registerActivityMembersInjector;
    private MembersInjector<NetCarDriverInfoRegisterActivity> netCarDriverInfoRegisterActivityMembersInjector;
    private MembersInjector<NetCarInfoRegisterActivity> netCarInfoRegisterActivityMembersInjector;
    private MembersInjector<RouteOrderActivity> routeOrderActivityMembersInjector;
    private MembersInjector<AccountBalanceActivity> accountBalanceActivityMembersInjector;
    private MembersInjector<BalanceObviousActivity> balanceObviousActivityMembersInjector;
    private MembersInjector<MyBankActivity> myBankActivityMembersInjector;
    private MembersInjector<BindBankActivity> bindBankActivityMembersInjector;
    private MembersInjector<WithdrawtoActivity> withdrawtoActivityMembersInjector;
    private MembersInjector<OrderFlowActivity> orderFlowActivityMembersInjector;
    private MembersInjector<WebViewActivity> webViewActivityMembersInjector;
    private MembersInjector<TaxiDriverInfoRegisterActivity> taxiDriverInfoRegisterActivityMembersInjector;
    private MembersInjector<TaxiInfoRegisterActivity> taxiInfoRegisterActivityMembersInjector;
    private MembersInjector<CarBrandSelectActivity> carBrandSelectActivityMembersInjector;
    private MembersInjector<IntercityOrderActivity> intercityOrderActivityMembersInjector;
    private MembersInjector<TaxiOrderFlowActivity> taxiOrderFlowActivityMembersInjector;
    private MembersInjector<IntercityOrderFlowActivity> intercityOrderFlowActivityMembersInjector;
    private MembersInjector<TaxiDriverInfoActivity> taxiDriverInfoActivityMembersInjector;
    private MembersInjector<NetCarDriverInfoActivity> netCarDriverInfoActivityMembersInjector;
    private MembersInjector<WithdrawCashDetailActivity> withdrawCashDetailActivityMembersInjector;
    private MembersInjector<TaxiInfoActivity> taxiInfoActivityMembersInjector;
    private MembersInjector<NetCarInfoActivity> netCarInfoActivityMembersInjector;
    private MembersInjector<ShareActivity1> shareActivity1MembersInjector;
    private MembersInjector<ShareActivity2> shareActivity2MembersInjector;
    private MembersInjector<AuditActivity> auditActivityMembersInjector;
    private MembersInjector<SpecialLineOrderActivity> specialLineOrderActivityMembersInjector;
    private MembersInjector<SpecialLineOrderFlowActivity> specialLineOrderFlowActivityMembersInjector;
    private MembersInjector<IdeaFeedBackActivity> ideaFeedBackActivityMembersInjector;
    private MembersInjector<MessageActivity> messageActivityMembersInjector;
    private MembersInjector<SpacialLinOrderActivity1> spacialLinOrderActivity1MembersInjector;
    private MembersInjector<FaceLivenDiscernActivity> faceLivenDiscernActivityMembersInjector;
    private MembersInjector<InviteRecordActivity> inviteRecordActivityMembersInjector;

    /**
     * Private so that instances come only from Builder.build(), which has already checked that
     * both required parts are set.
     */
    private MainActivityComponent(Builder builder) {
        // Runs only when the JVM has assertions enabled; otherwise a null builder fails inside
        // initialize when its module is read.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Starts an empty Builder; presenterModule and appComponent must both be called before
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the view and activity providers are built first because the presenter
     * provider takes them as inputs, and every injector takes the presenter provider, so moving a
     * line above the one it depends on passes a null provider.
     */
    private void initialize(Builder builder) {
        // Wrapping in DoubleCheck turns the factory, which calls the module each time, into a
        // provider that calls it once and caches the result.
        provideViewProvider = DoubleCheck.provider(ProvideViewFactory.create(builder.mainActivityModule));
        provideActivityProvider = DoubleCheck.provider(ProvideActivityFactory.create(builder.mainActivityModule));
        // The presenter factory gets the two memoized providers rather than fresh objects, so the
        // presenter and any other consumer see the same view and activity.
        providePresenterProvider = DoubleCheck.provider(ProvideModelFactory.create(builder.mainActivityModule,
                provideViewProvider, provideActivityProvider));
        // noOp stands for the supertype's injector, which does nothing, so only the presenter from
        // providePresenterProvider is set on the activity.
        mainActivity1MembersInjector = MainActivity1MembersInjector.create(MembersInjectors.noOp(), providePresenterProvider);
        mainActivityMembersInjector = MainActivityMembersInjector.create(MembersInjectors.noOp(), providePresenterProvider);
        // Same pattern for each remaining activity: a do-nothing supertype injector plus the
        // shared presenter provider.
        splashActivityMembersInjector = SplashActivityMembersInjector.create(MembersInjectors.noOp(), providePresenterProvider);
        loginActivityMembersInjector = LoginActivityMembersInjector.create(MembersInjectors.noOp(), providePresenterProvider);
        setActivityMembersInjector = SetActivityMembersInjector.create(MembersInjectors.noOp(), providePresenterProvider);
        orderReceivingSetActivity1MembersInjector = OrderReceivingSetActivity1MembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        registerActivityMembersInjector = RegisterActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        // The two-line form is only wrapping; it builds the injector exactly like the shorter
        // lines.
        netCarDriverInfoRegisterActivityMembersInjector = NetCarDriverInfoRegisterActivityMembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        netCarInfoRegisterActivityMembersInjector = NetCarInfoRegisterActivityMembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        routeOrderActivityMembersInjector = RouteOrderActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        accountBalanceActivityMembersInjector = AccountBalanceActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        balanceObviousActivityMembersInjector = BalanceObviousActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        myBankActivityMembersInjector = MyBankActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        bindBankActivityMembersInjector = BindBankActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        withdrawtoActivityMembersInjector = WithdrawtoActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        orderFlowActivityMembersInjector = OrderFlowActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        webViewActivityMembersInjector = WebViewActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        taxiDriverInfoRegisterActivityMembersInjector = TaxiDriverInfoRegisterActivityMembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        taxiInfoRegisterActivityMembersInjector = TaxiInfoRegisterActivityMembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        carBrandSelectActivityMembersInjector = CarBrandSelectActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        intercityOrderActivityMembersInjector = IntercityOrderActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        taxiOrderFlowActivityMembersInjector = TaxiOrderFlowActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        intercityOrderFlowActivityMembersInjector = IntercityOrderFlowActivityMembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        taxiDriverInfoActivityMembersInjector = TaxiDriverInfoActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        netCarDriverInfoActivityMembersInjector = NetCarDriverInfoActivityMembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        withdrawCashDetailActivityMembersInjector = WithdrawCashDetailActivityMembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        taxiInfoActivityMembersInjector = TaxiInfoActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        netCarInfoActivityMembersInjector = NetCarInfoActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        shareActivity1MembersInjector = ShareActivity1MembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        shareActivity2MembersInjector = ShareActivity2MembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        auditActivityMembersInjector = AuditActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        specialLineOrderActivityMembersInjector = SpecialLineOrderActivityMembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        specialLineOrderFlowActivityMembersInjector = SpecialLineOrderFlowActivityMembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        ideaFeedBackActivityMembersInjector = IdeaFeedBackActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        messageActivityMembersInjector = MessageActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
        spacialLinOrderActivity1MembersInjector = SpacialLinOrderActivity1MembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        faceLivenDiscernActivityMembersInjector = FaceLivenDiscernActivityMembersInjector.create(
                MembersInjectors.noOp(), providePresenterProvider);
        // Last of the injectors; a new activity type added to the interface needs its injector
        // created here as well, or its field stays null.
        inviteRecordActivityMembersInjector = InviteRecordActivityMembersInjector.create(MembersInjectors.noOp(),
                providePresenterProvider);
    }

    @Override
    public MainActivity1 inject(MainActivity1 activity) {
        mainActivity1MembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public MainActivity inject(MainActivity activity) {
        // Runs the injector before returning; the activity's presenter field is set only after
        // this call, so it must come before code that reads it.
        mainActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public SplashActivity inject(SplashActivity activity) {
        // Each call draws from the memoized provider, so calling it again on a new activity gives
        // the same presenter instance as before.
        splashActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public LoginActivity inject(LoginActivity activity) {
        // The activity passed in is changed in place; no copy is made and the return value is that
        // same object.
        loginActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public SetActivity inject(SetActivity activity) {
        // Shares the presenter with every other activity injected by this component, so state kept
        // in the presenter is visible to all of them.
        setActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public OrderReceivingSetActivity1 inject(OrderReceivingSetActivity1 activity) {
        // The numbered class has its own injector, separate from any unnumbered class of a similar
        // name.
        orderReceivingSetActivity1MembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public RegisterActivity inject(RegisterActivity activity) {
        // Sets the shared presenter on the registration screen the same way as on the others.
        registerActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public NetCarDriverInfoRegisterActivity inject(NetCarDriverInfoRegisterActivity activity) {
        // Fills in the presenter field in place and returns the argument unchanged otherwise.
        netCarDriverInfoRegisterActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public NetCarInfoRegisterActivity inject(NetCarInfoRegisterActivity activity) {
        // Uses the injector built with the shared presenter provider in initialize; calling this
        // before the component is built is impossible because the constructor runs initialize.
        netCarInfoRegisterActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public RouteOrderActivity inject(RouteOrderActivity activity) {
        // Sets the one presenter this component caches.
        routeOrderActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public AccountBalanceActivity inject(AccountBalanceActivity activity) {
        // Each activity class has exactly one overload here; the compile-time type of the argument
        // decides which injector runs.
        accountBalanceActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public BalanceObviousActivity inject(BalanceObviousActivity activity) {
        // Because overloads are chosen by static type, passing this activity through a variable
        // typed as a supertype would not reach this method.
        balanceObviousActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public MyBankActivity inject(MyBankActivity activity) {
        // Sets the shared presenter on the given activity.
        myBankActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public BindBankActivity inject(BindBankActivity activity) {
        // Sets the shared presenter in place and returns the same activity.
        bindBankActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public WithdrawtoActivity inject(WithdrawtoActivity activity) {
        // Sets the shared presenter, the same instance the other activities of this component
        // receive.
        withdrawtoActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public OrderFlowActivity inject(OrderFlowActivity activity) {
        // Sets the shared presenter on the given activity.
        orderFlowActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public WebViewActivity inject(WebViewActivity activity) {
        // Sets the presenter like the other overloads; the presenter stays the one first built
        // with the cached view and activity.
        webViewActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public TaxiDriverInfoRegisterActivity inject(TaxiDriverInfoRegisterActivity activity) {
        // Sets the shared presenter on the given activity.
        taxiDriverInfoRegisterActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public TaxiInfoRegisterActivity inject(TaxiInfoRegisterActivity activity) {
        // Sets the shared presenter in place and returns the same activity.
        taxiInfoRegisterActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public CarBrandSelectActivity inject(CarBrandSelectActivity activity) {
        // Sets the shared presenter on the given activity.
        carBrandSelectActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public IntercityOrderActivity inject(IntercityOrderActivity activity) {
        // Sets the shared presenter on the given activity.
        intercityOrderActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public TaxiOrderFlowActivity inject(TaxiOrderFlowActivity activity) {
        // Sets the shared presenter, cached per component instance; a new component built from a
        // new Builder makes a fresh presenter.
        taxiOrderFlowActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public IntercityOrderFlowActivity inject(IntercityOrderFlowActivity activity) {
        // Sets the shared presenter on the given activity.
        intercityOrderFlowActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public TaxiDriverInfoActivity inject(TaxiDriverInfoActivity activity) {
        // Sets the shared presenter on the given activity.
        taxiDriverInfoActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public NetCarDriverInfoActivity inject(NetCarDriverInfoActivity activity) {
        // Sets the shared presenter on the given activity.
        netCarDriverInfoActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public WithdrawCashDetailActivity inject(WithdrawCashDetailActivity activity) {
        // Sets the shared presenter on the given activity.
        withdrawCashDetailActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public TaxiInfoActivity inject(TaxiInfoActivity activity) {
        // Sets the shared presenter on the given activity.
        taxiInfoActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public NetCarInfoActivity inject(NetCarInfoActivity activity) {
        // Sets the shared presenter on the given activity.
        netCarInfoActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    /** ShareActivity has no members to inject. */
    @Override
    public ShareActivity inject(ShareActivity activity) {
        // Unlike the other overloads, this one uses no stored injector and never touches the
        // presenter provider, so injecting it creates no presenter.
        MembersInjectors.noOp().injectMembers(activity);
        return activity;
    }

    @Override
    public ShareActivity1 inject(ShareActivity1 activity) {
        // The numbered share screens each have a real injector, unlike the plain ShareActivity
        // above.
        shareActivity1MembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public ShareActivity2 inject(ShareActivity2 activity) {
        // Sets the shared presenter on the given activity.
        shareActivity2MembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public AuditActivity inject(AuditActivity activity) {
        // Sets the shared presenter on the given activity.
        auditActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public SpecialLineOrderActivity inject(SpecialLineOrderActivity activity) {
        // Sets the shared presenter on the given activity.
        specialLineOrderActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public SpecialLineOrderFlowActivity inject(SpecialLineOrderFlowActivity activity) {
        // Sets the shared presenter on the given activity.
        specialLineOrderFlowActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public IdeaFeedBackActivity inject(IdeaFeedBackActivity activity) {
        // Sets the shared presenter on the given activity.
        ideaFeedBackActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public MessageActivity inject(MessageActivity activity) {
        // Sets the shared presenter on the given activity.
        messageActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public SpacialLinOrderActivity1 inject(SpacialLinOrderActivity1 activity) {
        // The class name is used as written; it has its own injector, separate from
        // SpecialLineOrderActivity's.
        spacialLinOrderActivity1MembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public FaceLivenDiscernActivity inject(FaceLivenDiscernActivity activity) {
        // Sets the shared presenter on the given activity.
        faceLivenDiscernActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    @Override
    public InviteRecordActivity inject(InviteRecordActivity activity) {
        // Sets the shared presenter on the given activity.
        inviteRecordActivityMembersInjector.injectMembers(activity);
        return activity;
    }

    /**
     * Collects the component's inputs; setters reject null at once, and build() rejects any input
     * that was never set.
     */
    public static final class Builder {
        private PresenterModule mainActivityModule;
        private AppComponent appComponent;

        /**
         * Private so that builders come only from MainActivityComponent.builder().
         */
        private Builder() {
        }

        /**
         * Returned as the ActivityInjector interface, so callers reach the component only through
         * its inject overloads.
         */
        public ActivityInjector build() {
            if (mainActivityModule == null) {
                // Thrown when presenterModule was never called; the setter's own null check means
                // a null module can only get here this way.
                throw new IllegalStateException("mainActivityModule must be set");
            }
            // The AppComponent is required before a component is built, even though initialize
            // reads only the module.
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new MainActivityComponent(this);
        }

        /**
         * Fails fast with NullPointerException on null, so a bad argument is reported where it is
         * passed rather than at build time.
         */
        public Builder presenterModule(PresenterModule mainActivityModule) {
            if (mainActivityModule == null) {
                throw new NullPointerException("mainActivityModule");
            }
            // Calling this again replaces the earlier module; only the last one set reaches
            // initialize.
            this.mainActivityModule = mainActivityModule;
            return this;
        }

        /**
         * Rejects null at once, as presenterModule does, and returns the builder for chaining.
         */
        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
