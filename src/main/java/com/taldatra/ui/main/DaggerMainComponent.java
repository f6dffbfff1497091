/*
 * Builds the per-activity object graph for the main screen, the profile screen and their
 * fragments, then fills their fields on request. The Builder gathers an ApplicationComponent and
 * two module instances, and the private constructor passes it to initialize. Initialize wires
 * every provider and members injector in dependency order. Shared services (SPUtil, UserStorage,
 * Bus, CommonApi and the two DAOs) are fetched from the ApplicationComponent on every get, while
 * each screen's presenter comes from its own factory. Only MainPresenter is cached, so one
 * component instance hands the same MainPresenter to every MainActivity it injects.
 */
package com.taldatra.ui.main;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.db.IndustryDao;
import com.taldatra.db.PacketDao;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.BaseActivity_MembersInjector;
import com.taldatra.ui.badge.BadgeHomepageFragment;
import com.taldatra.ui.badge.BadgeHomepageFragment_MembersInjector;
import com.taldatra.ui.badge.BadgeHomepagePresenter;
import com.taldatra.ui.badge.BadgeHomepagePresenter_Factory;
import com.taldatra.ui.badgedetail.BadgeDetailFragment;
import com.taldatra.ui.badgedetail.BadgeDetailFragment_MembersInjector;
import com.taldatra.ui.badgedetail.BadgeDetailPresenter;
import com.taldatra.ui.badgedetail.BadgeDetailPresenter_Factory;
import com.taldatra.ui.fragment1.Fragment1;
import com.taldatra.ui.fragment1.Fragment1Presenter;
import com.taldatra.ui.fragment1.Fragment1Presenter_Factory;
import com.taldatra.ui.fragment1.Fragment1_MembersInjector;
import com.taldatra.ui.fragment2.Fragment2;
import com.taldatra.ui.fragment2.Fragment2Presenter;
import com.taldatra.ui.fragment2.Fragment2Presenter_Factory;
import com.taldatra.ui.fragment2.Fragment2_MembersInjector;
import com.taldatra.ui.fragment3.Fragment3;
import com.taldatra.ui.fragment3.Fragment3Presenter;
import com.taldatra.ui.fragment3.Fragment3Presenter_Factory;
import com.taldatra.ui.fragment3.Fragment3_MembersInjector;
import com.taldatra.ui.fragment4.Fragment4;
import com.taldatra.ui.fragment4.Fragment4Presenter;
import com.taldatra.ui.fragment4.Fragment4Presenter_Factory;
import com.taldatra.ui.fragment4.Fragment4Presenter_MembersInjector;
import com.taldatra.ui.fragment4.Fragment4_MembersInjector;
import com.taldatra.ui.fragment5.Fragment5;
import com.taldatra.ui.fragment5.Fragment5Presenter;
import com.taldatra.ui.fragment5.Fragment5Presenter_Factory;
import com.taldatra.ui.fragment5.Fragment5_MembersInjector;
import com.taldatra.ui.gold.GoldHomepageFragment;
import com.taldatra.ui.gold.GoldHomepageFragment_MembersInjector;
import com.taldatra.ui.gold.GoldHomepagePresenter;
import com.taldatra.ui.gold.GoldHomepagePresenter_Factory;
import com.taldatra.ui.golddetail.GoldDetailFragment;
import com.taldatra.ui.golddetail.GoldDetailFragment_MembersInjector;
import com.taldatra.ui.golddetail.GoldDetailPresenter;
import com.taldatra.ui.golddetail.GoldDetailPresenter_Factory;
import com.taldatra.ui.personalprofile.PersonalProfileActivity;
import com.taldatra.ui.personalprofile.PersonalProfileActivity_MembersInjector;
import com.taldatra.ui.personalprofile.PersonalProfilePresenter;
import com.taldatra.ui.personalprofile.PersonalProfilePresenter_Factory;
import com.taldatra.util.SPUtil;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Covers the raw MembersInjector casts used with MembersInjectors.noOp() in initialize.
 */
@SuppressWarnings("unchecked")
public final class DaggerMainComponent implements MainComponent {
  /**
   * Fills the BaseActivity part of an object; it is used only as the supertype step of the
   * MainActivity injector and is never exposed through an inject method.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  /**
   * The providers that wrap ApplicationComponent calls are not cached here: each get asks the
   * ApplicationComponent again, so whether the same object comes back depends on that component.
   */
  private Provider<SPUtil> provideSPUtilProvider;
  private Provider<UserStorage> getUserStorageProvider;
  private Provider<Bus> getBusProvider;
  private Provider<CommonApi> getCommonApiProvider;
  /**
   * The only scoped binding in this component; its ScopedProvider keeps the first MainPresenter it
   * builds for the life of this component instance.
   */
  private Provider<MainPresenter> mainPresenterProvider;
  private Provider<IndustryDao> getIndustryDaoProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private Provider<Fragment1Presenter> fragment1PresenterProvider;
  private MembersInjector<Fragment1> fragment1MembersInjector;
  private Provider<Fragment2Presenter> fragment2PresenterProvider;
  private MembersInjector<Fragment2> fragment2MembersInjector;
  private Provider<Fragment3Presenter> fragment3PresenterProvider;
  private MembersInjector<Fragment3> fragment3MembersInjector;
  /**
   * Members injector for Fragment4Presenter itself, built from the SPUtil provider alone and
   * passed into Fragment4Presenter_Factory; no other presenter factory here receives one.
   */
  private MembersInjector<Fragment4Presenter> fragment4PresenterMembersInjector;
  private Provider<Fragment4Presenter> fragment4PresenterProvider;
  private MembersInjector<Fragment4> fragment4MembersInjector;
  private Provider<Fragment5Presenter> fragment5PresenterProvider;
  private Provider<PacketDao> getPacketDaoProvider;
  private MembersInjector<Fragment5> fragment5MembersInjector;
  private Provider<PersonalProfilePresenter> personalProfilePresenterProvider;
  private MembersInjector<PersonalProfileActivity> personalProfileActivityMembersInjector;
  private Provider<BadgeHomepagePresenter> badgeHomepagePresenterProvider;
  private MembersInjector<BadgeHomepageFragment> badgeHomepageFragmentMembersInjector;
  private Provider<GoldHomepagePresenter> goldHomepagePresenterProvider;
  private MembersInjector<GoldHomepageFragment> goldHomepageFragmentMembersInjector;
  private Provider<GoldDetailPresenter> goldDetailPresenterProvider;
  private MembersInjector<GoldDetailFragment> goldDetailFragmentMembersInjector;
  private Provider<BadgeDetailPresenter> badgeDetailPresenterProvider;
  private MembersInjector<BadgeDetailFragment> badgeDetailFragmentMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked that all three inputs are set;
   * the assert fires only when Java assertions are enabled.
   */
  private DaggerMainComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  /**
   * Callers set all three inputs on the returned Builder and then call build; a missing input
   * fails there rather than here.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each create call stores the provider references it is given at that moment, so
   * a provider field must be assigned before any factory or injector that uses it. For example,
   * baseActivityMembersInjector is created only after the SPUtil, UserStorage and Bus providers
   * exist; moving it above them would pass null references in.
   */
  private void initialize(final Builder builder) {  
    this.provideSPUtilProvider = new Factory<SPUtil>(){
      // Each anonymous Factory copies builder.applicationComponent into its own field when it is
      // created, so calling a Builder setter after build does not reach this component.
      private final ApplicationComponent applicationComponent= builder.applicationComponent;

      @Override
      public SPUtil get() {
        SPUtil returnValue = applicationComponent.provideSPUtil();
        // A null from the ApplicationComponent becomes an immediate NullPointerException here
        // instead of a null stored in an injected field; the factories below follow the same
        // pattern.
        if (returnValue == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return returnValue;
      }
    };
    this.getUserStorageProvider = new Factory<UserStorage>(){
      private final ApplicationComponent applicationComponent= builder.applicationComponent;

      @Override
      public UserStorage get() {
        UserStorage returnValue = applicationComponent.getUserStorage();
        if (returnValue == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return returnValue;
      }
    };
    this.getBusProvider = new Factory<Bus>(){
      private final ApplicationComponent applicationComponent= builder.applicationComponent;

      @Override
      public Bus get() {
        Bus returnValue = applicationComponent.getBus();
        if (returnValue == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return returnValue;
      }
    };
    // BaseActivity's own supertype step is MembersInjectors.noOp(), cast to the raw type so it
    // fits the parameter; the injector is built from the SPUtil, UserStorage and Bus providers.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideSPUtilProvider, getUserStorageProvider, getBusProvider);
    this.getCommonApiProvider = new Factory<CommonApi>(){
      private final ApplicationComponent applicationComponent= builder.applicationComponent;

      @Override
      public CommonApi get() {
        CommonApi returnValue = applicationComponent.getCommonApi();
        if (returnValue == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return returnValue;
      }
    };
    // With the ScopedProvider wrapper, the first get builds a MainPresenter through
    // MainPresenter_Factory and every later get returns that same object. The other presenter
    // providers below are not wrapped, so this component does not cache them.
    this.mainPresenterProvider = ScopedProvider.create(MainPresenter_Factory.create(getCommonApiProvider, getBusProvider, getUserStorageProvider));
    this.getIndustryDaoProvider = new Factory<IndustryDao>(){
      private final ApplicationComponent applicationComponent= builder.applicationComponent;

      @Override
      public IndustryDao get() {
        IndustryDao returnValue = applicationComponent.getIndustryDao();
        if (returnValue == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return returnValue;
      }
    };
    // MainActivity is the only target here with a real supertype injector. It also receives the
    // same SPUtil, UserStorage and Bus providers that BaseActivity's injector uses, so those are
    // queried again for MainActivity's own fields.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(baseActivityMembersInjector, getCommonApiProvider, getBusProvider, provideSPUtilProvider, getUserStorageProvider, mainPresenterProvider, getIndustryDaoProvider);
    this.fragment1PresenterProvider = Fragment1Presenter_Factory.create(getCommonApiProvider, provideSPUtilProvider);
    // The fragments and PersonalProfileActivity all pass MembersInjectors.noOp() as their
    // supertype step, so this component fills no fields declared in their parent classes.
    this.fragment1MembersInjector = Fragment1_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), fragment1PresenterProvider, getBusProvider, getUserStorageProvider, provideSPUtilProvider);
    this.fragment2PresenterProvider = Fragment2Presenter_Factory.create(getCommonApiProvider);
    this.fragment2MembersInjector = Fragment2_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), fragment2PresenterProvider, getBusProvider);
    this.fragment3PresenterProvider = Fragment3Presenter_Factory.create(getCommonApiProvider);
    this.fragment3MembersInjector = Fragment3_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), fragment3PresenterProvider, getBusProvider, provideSPUtilProvider);
    // Must come before fragment4PresenterProvider, because that factory takes this injector as an
    // argument.
    this.fragment4PresenterMembersInjector = Fragment4Presenter_MembersInjector.create(provideSPUtilProvider);
    this.fragment4PresenterProvider = Fragment4Presenter_Factory.create(fragment4PresenterMembersInjector, getCommonApiProvider);
    this.fragment4MembersInjector = Fragment4_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), fragment4PresenterProvider, getUserStorageProvider, provideSPUtilProvider, getBusProvider);
    this.fragment5PresenterProvider = Fragment5Presenter_Factory.create(getCommonApiProvider);
    // Created only here, just before fragment5MembersInjector, which is its sole user.
    this.getPacketDaoProvider = new Factory<PacketDao>(){
      private final ApplicationComponent applicationComponent= builder.applicationComponent;

      @Override
      public PacketDao get() {
        PacketDao returnValue = applicationComponent.getPacketDao();
        if (returnValue == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return returnValue;
      }
    };
    this.fragment5MembersInjector = Fragment5_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), fragment5PresenterProvider, getUserStorageProvider, getPacketDaoProvider, provideSPUtilProvider);
    // Each of the last five presenter factories takes only CommonApi, and each of their screens'
    // injectors receives just its presenter provider.
    this.personalProfilePresenterProvider = PersonalProfilePresenter_Factory.create(getCommonApiProvider);
    this.personalProfileActivityMembersInjector = PersonalProfileActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), personalProfilePresenterProvider);
    this.badgeHomepagePresenterProvider = BadgeHomepagePresenter_Factory.create(getCommonApiProvider);
    this.badgeHomepageFragmentMembersInjector = BadgeHomepageFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), badgeHomepagePresenterProvider);
    this.goldHomepagePresenterProvider = GoldHomepagePresenter_Factory.create(getCommonApiProvider);
    this.goldHomepageFragmentMembersInjector = GoldHomepageFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), goldHomepagePresenterProvider);
    this.goldDetailPresenterProvider = GoldDetailPresenter_Factory.create(getCommonApiProvider);
    this.goldDetailFragmentMembersInjector = GoldDetailFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), goldDetailPresenterProvider);
    this.badgeDetailPresenterProvider = BadgeDetailPresenter_Factory.create(getCommonApiProvider);
    this.badgeDetailFragmentMembersInjector = BadgeDetailFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), badgeDetailPresenterProvider);
  }

  /**
   * Each inject call runs the whole injector again, so injecting the same activity twice
   * overwrites its fields with fresh provider results; the presenter stays the same object only
   * because its provider is scoped.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Fragment injection uses presenter providers that this component does not cache, so each call
   * asks the presenter factory again.
   */
  @Override
  public void inject(Fragment1 mFragment) {
    fragment1MembersInjector.injectMembers(mFragment);
  }

  @Override
  public void inject(Fragment2 mFragment) {
    fragment2MembersInjector.injectMembers(mFragment);
  }

  @Override
  public void inject(Fragment3 mFragment) {
    fragment3MembersInjector.injectMembers(mFragment);
  }

  @Override
  public void inject(Fragment4 mFragment) {
    fragment4MembersInjector.injectMembers(mFragment);
  }

  @Override
  public void inject(Fragment5 mFragment) {
    fragment5MembersInjector.injectMembers(mFragment);
  }

  @Override
  public void inject(PersonalProfileActivity personalProfileActivity) {
    personalProfileActivityMembersInjector.injectMembers(personalProfileActivity);
  }

  @Override
  public void inject(BadgeHomepageFragment badgeHomepageFragment) {
    badgeHomepageFragmentMembersInjector.injectMembers(badgeHomepageFragment);
  }

  @Override
  public void inject(GoldHomepageFragment goldHomepageFragment) {
    goldHomepageFragmentMembersInjector.injectMembers(goldHomepageFragment);
  }

  @Override
  public void inject(GoldDetailFragment goldDetailFragment) {
    goldDetailFragmentMembersInjector.injectMembers(goldDetailFragment);
  }

  @Override
  public void inject(BadgeDetailFragment badgeDetailFragment) {
    badgeDetailFragmentMembersInjector.injectMembers(badgeDetailFragment);
  }

  /**
   * Collects the three inputs that build requires; setters may be called in any order and more
   * than once, and the last value wins.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private MainModule mainModule;
    private ApplicationComponent applicationComponent;
    
    private Builder() {  
    }
    
    /**
     * Fails with IllegalStateException naming the first missing input, checked in the order
     * activityModule, mainModule, applicationComponent.
     */
    public MainComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (mainModule == null) {
        throw new IllegalStateException("mainModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerMainComponent(this);
    }
    
    /**
     * Each setter rejects null at once with a NullPointerException carrying the parameter name, so
     * build sees null only for inputs that were never set.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
    
    public Builder mainModule(MainModule mainModule) {  
      if (mainModule == null) {
        throw new NullPointerException("mainModule");
      }
      this.mainModule = mainModule;
      return this;
    }
    
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
