/*
 * Sends each payment screen request through CommonApi as an RxJava chain. The chain passes the
 * HttpResult to CommonApi.flatResponse, moves to the main thread, forwards the value to the
 * matching view callback or the error to onError, and hides the loading dialog in doFinally. All
 * subscriptions share one CompositeDisposable that detachView clears. attachView must come before
 * any request, because each one starts by calling mView.showLoading().
 */
package com.taldatra.ui.payment;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.PaymentOrderPayBean;
import com.taldatra.bean.PaymentPayConfirmBean;
import com.taldatra.bean.PaymentTypeEntity;
import com.taldatra.bean.UserHomeBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PaymentPresenter implements PaymentContract.Presenter {

  private PaymentContract.View mView;
  /**
   * Holds every request's subscription so detachView can dispose them together.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  private CommonApi mCommonApi;

  @Inject
  public PaymentPresenter(CommonApi commonApi) {
    mCommonApi = commonApi;
  }

  @Override
  public void attachView(@NonNull PaymentContract.View view) {
    this.mView = view;
  }

  @Override
  public void detachView() {
    // Cleared before mView is nulled: disposing a chain runs its doFinally, which calls
    // mView.hideLoading() and would otherwise hit a null view.
    disposables.clear();
    mView = null;
  }


  //在线支付
  @Override
  public void paymentOrderPay(String totalOrderNo, int payType, int isChildOrder) {
    // Shown synchronously on the caller's thread before the request is subscribed.
    mView.showLoading();
    // debounce passes an item on only after 500 ms with no newer one, and an item followed by
    // completion is emitted at once. observeOn puts the callbacks and doFinally on the main
    // thread, and doFinally runs after the success or error callback, so hideLoading follows the
    // view's handling.
    disposables.add(mCommonApi.paymentOrderPay(totalOrderNo,payType,isChildOrder)
        .debounce(500, TimeUnit.MILLISECONDS)
        .switchMap(new Function<HttpResult<PaymentOrderPayBean>, ObservableSource<PaymentOrderPayBean>>() {
          @Override
          public ObservableSource<PaymentOrderPayBean> apply(@io.reactivex.annotations.NonNull HttpResult<PaymentOrderPayBean> listHttpResult) throws Exception {
            // Each HttpResult is replaced by whatever source flatResponse returns; switchMap drops
            // an earlier inner source if a newer result arrives.
            return CommonApi.<PaymentOrderPayBean>flatResponse(listHttpResult);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            mView.hideLoading();
          }
        })
        .subscribe(new Consumer<PaymentOrderPayBean>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull PaymentOrderPayBean paymentOrderPayBean) throws Exception {
            // The view receives the reply that decides the next step by payment method.
            mView.paymentOrderPaySuccess(paymentOrderPayBean);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
            // Errors from the request or from flatResponse both end here, and doFinally still
            // hides the dialog afterwards.
            mView.onError(throwable);
          }
        }));
  }

  @Override
  public void paymentPayConfirm(String outTradeNo) {
    mView.showLoading();
    // Same chain shape as paymentOrderPay, sending the trade number and handing the status reply
    // to paymentPayConfirmSuccess.
    disposables.add(mCommonApi.paymentPayConfirm(outTradeNo)
        .debounce(500, TimeUnit.MILLISECONDS)
        .switchMap(new Function<HttpResult<PaymentPayConfirmBean>, ObservableSource<PaymentPayConfirmBean>>() {
          @Override
          public ObservableSource<PaymentPayConfirmBean> apply(@io.reactivex.annotations.NonNull HttpResult<PaymentPayConfirmBean> listHttpResult) throws Exception {
            return CommonApi.<PaymentPayConfirmBean>flatResponse(listHttpResult);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            mView.hideLoading();
          }
        })
        .subscribe(new Consumer<PaymentPayConfirmBean>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull PaymentPayConfirmBean paymentPayConfirmBean) throws Exception {
            mView.paymentPayConfirmSuccess(paymentPayConfirmBean);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
            mView.onError(throwable);
          }
        }));
  }

  @Override
  public void paymentType(String orderNo) {
    mView.showLoading();
    // Same chain shape, fetching the method list whose order initPayType relies on.
    disposables.add(mCommonApi.paymentType(orderNo)
        .debounce(500, TimeUnit.MILLISECONDS)
        .switchMap(new Function<HttpResult<List<PaymentTypeEntity>>, ObservableSource<List<PaymentTypeEntity>>>() {
          @Override
          public ObservableSource<List<PaymentTypeEntity>> apply(@io.reactivex.annotations.NonNull HttpResult<List<PaymentTypeEntity>> listHttpResult) throws Exception {
            return CommonApi.<List<PaymentTypeEntity>>flatResponse(listHttpResult);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            mView.hideLoading();
          }
        })
        .subscribe(new Consumer<List<PaymentTypeEntity>>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull List<PaymentTypeEntity> paymentTypeEntities) throws Exception {
            mView.paymentTypeSuccess(paymentTypeEntities);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
            mView.onError(throwable);
          }
        }));
  }

  @Override
  public void userHome() {
    mView.showLoading();
    // Waits for 800 ms of quiet rather than 500 and uses flatMap, which keeps every inner source
    // instead of switching to the newest.
    disposables.add(mCommonApi.userHome()
        .debounce(800, TimeUnit.MILLISECONDS)
        .flatMap(new Function<HttpResult<UserHomeBean>, ObservableSource<UserHomeBean>>() {
          @Override
          public ObservableSource<UserHomeBean> apply(@io.reactivex.annotations.NonNull HttpResult<UserHomeBean> homePageBeanHttpResult) throws Exception {
            return CommonApi.<UserHomeBean>flatResponse(homePageBeanHttpResult);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            mView.hideLoading();
          }
        })
        .subscribe(new Consumer<UserHomeBean>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull UserHomeBean userHomeBean) throws Exception {

            // The view chains paymentType from this callback, so a failure here leaves the method
            // list unbuilt.
            mView.userHomeSuccess(userHomeBean);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
            mView.onError(throwable);

          }
        }));
  }

}
