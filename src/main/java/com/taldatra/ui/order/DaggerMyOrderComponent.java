/*
 * Builds one injection graph shared by the order screen and its five order-list fragments. The
 * Builder takes an ApplicationComponent and an ActivityModule. initialize() wraps the
 * application's SPUtil, UserStorage, Bus and CommonApi accessors in null-checking providers and
 * builds the BaseActivity injector from the first three. It then gives each fragment a presenter
 * factory over the one shared CommonApi provider. The six inject() overloads each hand their
 * argument to the matching members injector, so the activity and every fragment can be filled from
 * the same component instance.
 */
package com.taldatra.ui.order;

import com.squareup.otto.Bus;
import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.BaseActivity_MembersInjector;
import com.taldatra.ui.order.all.AllOrderFragment;
import com.taldatra.ui.order.all.AllOrderFragment_MembersInjector;
import com.taldatra.ui.order.all.AllOrderPresenter;
import com.taldatra.ui.order.all.AllOrderPresenter_Factory;
import com.taldatra.ui.order.waitdelivery.WaitDeliveryFragment;
import com.taldatra.ui.order.waitdelivery.WaitDeliveryFragment_MembersInjector;
import com.taldatra.ui.order.waitdelivery.WaitDeliveryPresenter;
import com.taldatra.ui.order.waitdelivery.WaitDeliveryPresenter_Factory;
import com.taldatra.ui.order.waitevaluate.WaitEvaluateFragment;
import com.taldatra.ui.order.waitevaluate.WaitEvaluateFragment_MembersInjector;
import com.taldatra.ui.order.waitevaluate.WaitEvaluatePresenter;
import com.taldatra.ui.order.waitevaluate.WaitEvaluatePresenter_Factory;
import com.taldatra.ui.order.waitpay.WaitPayFragment;
import com.taldatra.ui.order.waitpay.WaitPayFragment_MembersInjector;
import com.taldatra.ui.order.waitpay.WaitPayPresenter;
import com.taldatra.ui.order.waitpay.WaitPayPresenter_Factory;
import com.taldatra.ui.order.waitreceive.WaitReceiveFragment;
import com.taldatra.ui.order.waitreceive.WaitReceiveFragment_MembersInjector;
import com.taldatra.ui.order.waitreceive.WaitReceivePresenter;
import com.taldatra.ui.order.waitreceive.WaitReceivePresenter_Factory;
import com.taldatra.util.SPUtil;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerMyOrderComponent implements MyOrderComponent {
  /**
   * Each provider and injector below is assigned once in initialize() and read by inject(). Later
   * ones capture earlier ones, so the assignment order in initialize() follows the dependency
   * order.
   */
  private Provider<SPUtil> provideSPUtilProvider;
  private Provider<UserStorage> getUserStorageProvider;
  private Provider<Bus> getBusProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<MyOrderActivity> myOrderActivityMembersInjector;
  private Provider<CommonApi> getCommonApiProvider;
  private Provider<AllOrderPresenter> allOrderPresenterProvider;
  private MembersInjector<AllOrderFragment> allOrderFragmentMembersInjector;
  private Provider<WaitPayPresenter> waitPayPresenterProvider;
  private MembersInjector<WaitPayFragment> waitPayFragmentMembersInjector;
  private Provider<WaitDeliveryPresenter> waitDeliveryPresenterProvider;
  private MembersInjector<WaitDeliveryFragment> waitDeliveryFragmentMembersInjector;
  private Provider<WaitReceivePresenter> waitReceivePresenterProvider;
  private MembersInjector<WaitReceiveFragment> waitReceiveFragmentMembersInjector;
  private Provider<WaitEvaluatePresenter> waitEvaluatePresenterProvider;
  private MembersInjector<WaitEvaluateFragment> waitEvaluateFragmentMembersInjector;

  private DaggerMyOrderComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The builder's checks guarantee a non-null ApplicationComponent here, and every factory below
   * captures it.
   */
  private void initialize(final Builder builder) {  
    // Reads the SPUtil from the application component on each get() and throws rather than return
    // null. The same shape repeats for UserStorage, Bus and CommonApi.
    this.provideSPUtilProvider = new Factory<SPUtil>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public SPUtil get() {
        SPUtil provided = applicationComponent.provideSPUtil();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getUserStorageProvider = new Factory<UserStorage>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public UserStorage get() {
        UserStorage provided = applicationComponent.getUserStorage();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getBusProvider = new Factory<Bus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public Bus get() {
        Bus provided = applicationComponent.getBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Needs the three providers above to be assigned already, because it keeps the values it is
    // given. Its parent injector is a no-op, raw-cast to fit the generic parameter.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideSPUtilProvider, getUserStorageProvider, getBusProvider);
    // MyOrderActivity gets no injector of its own, only delegation to the BaseActivity one.
    // inject(MyOrderActivity) therefore fills only what the BaseActivity injector fills.
    this.myOrderActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
    // Only the five fragment presenter factories below take this provider, so all of them share
    // one CommonApi source.
    this.getCommonApiProvider = new Factory<CommonApi>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public CommonApi get() {
        CommonApi provided = applicationComponent.getCommonApi();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Each fragment follows the same two steps. First a presenter factory over the shared
    // CommonApi provider, then an injector with a no-op parent, so nothing is injected for the
    // fragment's supertype.
    this.allOrderPresenterProvider = AllOrderPresenter_Factory.create(getCommonApiProvider);
    this.allOrderFragmentMembersInjector = AllOrderFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), allOrderPresenterProvider);
    this.waitPayPresenterProvider = WaitPayPresenter_Factory.create(getCommonApiProvider);
    this.waitPayFragmentMembersInjector = WaitPayFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), waitPayPresenterProvider);
    this.waitDeliveryPresenterProvider = WaitDeliveryPresenter_Factory.create(getCommonApiProvider);
    this.waitDeliveryFragmentMembersInjector = WaitDeliveryFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), waitDeliveryPresenterProvider);
    this.waitReceivePresenterProvider = WaitReceivePresenter_Factory.create(getCommonApiProvider);
    this.waitReceiveFragmentMembersInjector = WaitReceiveFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), waitReceivePresenterProvider);
    this.waitEvaluatePresenterProvider = WaitEvaluatePresenter_Factory.create(getCommonApiProvider);
    this.waitEvaluateFragmentMembersInjector = WaitEvaluateFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), waitEvaluatePresenterProvider);
  }

  @Override
  public void inject(MyOrderActivity myOrderActivity) {  
    // Fills only the inherited BaseActivity members, through the delegating injector.
    myOrderActivityMembersInjector.injectMembers(myOrderActivity);
  }

  @Override
  public void inject(AllOrderFragment allOrderFragment) {  
    // Forwards to the injector built in initialize() from allOrderPresenterProvider.
    allOrderFragmentMembersInjector.injectMembers(allOrderFragment);
  }

  @Override
  public void inject(WaitPayFragment waitPayFragment) {  
    // Forwards to the injector paired with waitPayPresenterProvider.
    waitPayFragmentMembersInjector.injectMembers(waitPayFragment);
  }

  @Override
  public void inject(WaitDeliveryFragment waitDeliveryFragment) {  
    // Forwards to the injector paired with waitDeliveryPresenterProvider.
    waitDeliveryFragmentMembersInjector.injectMembers(waitDeliveryFragment);
  }

  @Override
  public void inject(WaitReceiveFragment waitReceiveFragment) {  
    // Forwards to the injector paired with waitReceivePresenterProvider.
    waitReceiveFragmentMembersInjector.injectMembers(waitReceiveFragment);
  }

  @Override
  public void inject(WaitEvaluateFragment waitEvaluateFragment) {  
    // Forwards to the injector paired with waitEvaluatePresenterProvider.
    waitEvaluateFragmentMembersInjector.injectMembers(waitEvaluateFragment);
  }

  /**
   * Collects the two required inputs. A Builder comes only from builder(), because its constructor
   * is private.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * Rejects a missing ActivityModule first, then a missing ApplicationComponent. With both set,
     * this builder goes to the component constructor, and each factory reads applicationComponent
     * once from it.
     */
    public MyOrderComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerMyOrderComponent(this);
    }
  
    /**
     * Null is refused at once with a NullPointerException named after the argument. Calling again
     * replaces the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  
    /**
     * Same rule as the other setter: null throws immediately, and a later call overwrites the
     * stored component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}

