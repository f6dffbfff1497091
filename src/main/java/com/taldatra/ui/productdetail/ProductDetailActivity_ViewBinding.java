/*
 * Looks up the views the product detail screen needs by resource id and stores each one in a field
 * of ProductDetailActivity. It also wires seven clickable views to activity methods such as
 * goShopCart, share and mBtnBuyNow. The constructor does every lookup at once and fails fast if
 * any id is absent or has the wrong type. The seven clickable views are also kept here so that
 * unbind can clear both the activity's fields and the listeners. Calling unbind a second time
 * throws.
 */
package com.taldatra.ui.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ProductDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same view is also stored in
   * target.rlShoppingcart.
   */
  private View rlShoppingcartView;

  private View rlShareView;

  private View mRlProductSpecificationsView;

  private View mBtnBuyNowView;

  private View mBtnAddShoppingcarView;

  private View mViewMaskView;

  private View mIvBackTopView;

  /**
   * Binds against the window's decor view, so ids anywhere in the activity's hierarchy can be
   * found; the content view must already be set or the required lookups fail.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is held first as a plain View so the same object can be
    // cast into the activity field, remembered in a local field and given a listener.
    View view;
    target.mTvProductFee = Utils.findRequiredViewAsType(source, R.id.tv_product_fee, "field 'mTvProductFee'", TextView.class);
    target.productPriceOld = Utils.findRequiredViewAsType(source, R.id.product_price_old, "field 'productPriceOld'", TextView.class);
    target.tvProduceDesc = Utils.findRequiredViewAsType(source, R.id.tv_produce_desc, "field 'tvProduceDesc'", TextView.class);
    target.productVipPrice = Utils.findRequiredViewAsType(source, R.id.product_vip_price, "field 'productVipPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shoppingcart, "field 'rlShoppingcart' and method 'goShopCart'");
    target.rlShoppingcart = Utils.castView(view, R.id.rl_shoppingcart, "field 'rlShoppingcart'", RelativeLayout.class);
    rlShoppingcartView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a fast double tap calls goShopCart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        target.goShopCart();
      }
    });
    target.lyVip = Utils.findRequiredViewAsType(source, R.id.ly_vip, "field 'lyVip'", LinearLayout.class);
    target.tvOutShip = Utils.findRequiredViewAsType(source, R.id.tv_out_ship, "field 'tvOutShip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'share'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mTvChooseSku = Utils.findRequiredViewAsType(source, R.id.tv_choose_sku, "field 'mTvChooseSku'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyNoSlippingViewPager.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mRlAdvertising = Utils.findRequiredViewAsType(source, R.id.rl_advertising, "field 'mRlAdvertising'", RelativeLayout.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvProductStock = Utils.findRequiredViewAsType(source, R.id.tv_product_stock, "field 'mTvProductStock'", TextView.class);
    target.mTvProductRebate = Utils.findRequiredViewAsType(source, R.id.tv_product_rebate, "field 'mTvProductRebate'", TextView.class);
    target.mTvProductSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_product_specifications, "field 'mTvProductSpecifications'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_specifications, "field 'mRlProductSpecifications' and method 'mRlProductSpecifications'");
    target.mRlProductSpecifications = Utils.castView(view, R.id.rl_product_specifications, "field 'mRlProductSpecifications'", RelativeLayout.class);
    mRlProductSpecificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlProductSpecifications();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRlCustomerService = Utils.findRequiredViewAsType(source, R.id.rl_customer_service, "field 'mRlCustomerService'", RelativeLayout.class);
    target.mRlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'mRlCollect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'mBtnBuyNow' and method 'mBtnBuyNow'");
    target.mBtnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'mBtnBuyNow'", Button.class);
    mBtnBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnBuyNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_shoppingcar, "field 'mBtnAddShoppingcar' and method 'mBtnAddShoppingcar'");
    target.mBtnAddShoppingcar = Utils.castView(view, R.id.btn_add_shoppingcar, "field 'mBtnAddShoppingcar'", Button.class);
    mBtnAddShoppingcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnAddShoppingcar();
      }
    });
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.viewMask, "field 'mViewMask' and method 'mViewMask'");
    // Stored with no cast, so mViewMask receives the plain View; it is the only clickable view
    // bound this way.
    target.mViewMask = view;
    mViewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mViewMask();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'mIvBackTop' and method 'mIvBackTop'");
    target.mIvBackTop = Utils.castView(view, R.id.iv_back_top, "field 'mIvBackTop'", ImageView.class);
    mIvBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mIvBackTop();
      }
    });
    target.mNestedSc = Utils.findRequiredViewAsType(source, R.id.nestedSc, "field 'mNestedSc'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked released even though the rest
    // of the method still uses the local copy.
    this.target = null;

    // Nulling each bound field drops the activity's references to the torn-down layout's views;
    // code that reads these fields after unbind gets null.
    target.mTvProductFee = null;
    target.productPriceOld = null;
    target.tvProduceDesc = null;
    target.productVipPrice = null;
    target.rlShoppingcart = null;
    target.lyVip = null;
    target.tvOutShip = null;
    target.rlShare = null;
    target.mTvChooseSku = null;
    target.mTvCollect = null;
    target.mTvTitle = null;
    target.mRlBack = null;
    target.mViewPager = null;
    target.mLlPoint = null;
    target.mRlAdvertising = null;
    target.mTvProductName = null;
    target.mTvProductPrice = null;
    target.mTvProductStock = null;
    target.mTvProductRebate = null;
    target.mTvProductSpecifications = null;
    target.mRlProductSpecifications = null;
    target.mTabLayout = null;
    target.mRlCustomerService = null;
    target.mRlCollect = null;
    target.mBtnBuyNow = null;
    target.mBtnAddShoppingcar = null;
    target.mPtrLayout = null;
    target.mLlRoot = null;
    target.mViewMask = null;
    target.mWebView = null;
    target.mIvCollect = null;
    target.mIvBackTop = null;
    target.mNestedSc = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous listeners
    // before the cached view is dropped; these seven fields are set only in the constructor, so
    // they are non-null on the first unbind.
    rlShoppingcartView.setOnClickListener(null);
    rlShoppingcartView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    mRlProductSpecificationsView.setOnClickListener(null);
    mRlProductSpecificationsView = null;
    mBtnBuyNowView.setOnClickListener(null);
    mBtnBuyNowView = null;
    mBtnAddShoppingcarView.setOnClickListener(null);
    mBtnAddShoppingcarView = null;
    mViewMaskView.setOnClickListener(null);
    mViewMaskView = null;
    mIvBackTopView.setOnClickListener(null);
    mIvBackTopView = null;
  }
}
