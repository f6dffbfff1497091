/*
 * Builds the splash screen's object graph from an application component. SPUtil, UserStorage and
 * Bus are each fetched on request through a factory that rejects null, and all three feed the
 * base-activity injector. SPUtil also goes to the splash activity's own injector for its SPUtil
 * field. No network API or presenter is part of this graph. build needs both the application
 * component and the activity module, and inject then fills a SplashActivity's base fields and its
 * own field.
 */
package com.taldatra.ui.splash;

import com.squareup.otto.Bus;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.BaseActivity_MembersInjector;
import com.taldatra.util.SPUtil;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<SPUtil> provideSPUtilProvider;
  private Provider<UserStorage> getUserStorageProvider;
  private Provider<Bus> getBusProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Only Builder.build reaches this, after both required parts were checked.
   */
  private DaggerSplashComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Asks the application component each time get() is called; nothing is cached at this level.
    this.provideSPUtilProvider = new Factory<SPUtil>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public SPUtil get() {
        SPUtil provided = applicationComponent.provideSPUtil();
        // Fails at injection time if the application component returns null.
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
    // The no-op parent step covers BaseActivity's supertype, which has nothing injected; the three
    // providers must be assigned first.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideSPUtilProvider, getUserStorageProvider, getBusProvider);
    // Reuses the same SPUtil provider for the activity's own field, so both the base and the
    // activity's field come from the same source.
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(baseActivityMembersInjector, provideSPUtilProvider);
  }

  @Override
  public void inject(SplashActivity splashActivity) {  
    // Sets base fields first, then the activity's own SPUtil field.
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * A missing part throws IllegalStateException; passing null to a setter throws
     * NullPointerException at once.
     */
    public SplashComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSplashComponent(this);
    }
  
    public Builder activityModule(ActivityModule activityModule) {  
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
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

