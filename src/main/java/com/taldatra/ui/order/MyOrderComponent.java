/*
 * Dagger component shared by the order screen and its five order-list fragments, each injected
 * through its own inject overload. All of them go through one @PerActivity component, so any
 * scoped binding is shared by the activity and the fragments injected from the same component
 * instance.
 */
package com.taldatra.ui.order;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;
import com.taldatra.ui.order.all.AllOrderFragment;
import com.taldatra.ui.order.waitdelivery.WaitDeliveryFragment;
import com.taldatra.ui.order.waitevaluate.WaitEvaluateFragment;
import com.taldatra.ui.order.waitpay.WaitPayFragment;
import com.taldatra.ui.order.waitreceive.WaitReceiveFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface MyOrderComponent {
    void inject(MyOrderActivity myOrderActivity);

    void inject(AllOrderFragment allOrderFragment);

    void inject(WaitPayFragment waitPayFragment);

    void inject(WaitDeliveryFragment waitDeliveryFragment);

    void inject(WaitReceiveFragment waitReceiveFragment);

    void inject(WaitEvaluateFragment waitEvaluateFragment);


}
