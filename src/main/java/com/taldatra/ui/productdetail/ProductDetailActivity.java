/*
 * Shows a single product and lets the user favourite it, contact the merchant, share it, pick a
 * spec, add it to the cart or buy it. The goods id comes from a deep link or the intent, and each
 * resume reloads the page through onRefreshBegin or layoutPostDelayed, asking
 * ProductDetailPresenter for the detail, the SKU list and, when logged in, the cart count. The
 * presenter's success callbacks fill the views and cache prices, stock, images, merchant data and
 * the SKU list in fields that the click handlers read later. The spec popups need that SKU list,
 * and a spec chosen from the specifications row caches a ready order that buy-now then opens
 * directly.
 */
package com.taldatra.ui.productdetail;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.adapter.SmartFragmentStatePagerAdapter;
import com.android.frameproj.library.util.AnimationUtils;
import com.android.frameproj.library.util.ChineseUtils;
import com.android.frameproj.library.util.ScreenUtil;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.widget.AdvertisingPoint;
import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.google.gson.Gson;
import com.taldatra.R;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.bean.ConfirmOrderParams;
import com.taldatra.bean.GoodsDetailBean;
import com.taldatra.bean.GoodsPropertiesBean;
import com.taldatra.bean.GoodsSkuBean;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.inter.OnPopupSelectListener;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.chat.ChatActivity;
import com.taldatra.ui.confirmorder.ConfirmOrderActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.login.LoginActivity;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.productproperties.ProductPropertiesActivity;
import com.taldatra.ui.userevaluate.UserEvaluateActivity;
import com.taldatra.ui.widget.SelectPopupWindow;
import com.taldatra.util.SPUtil;
import com.taldatra.util.Stringutils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 商品详情
 */

public class ProductDetailActivity extends BaseActivity implements ProductDetailContract.View, PtrHandler {

    private static final String TAG = "ProductDetailActivity";
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back_top)
    ImageView mIvBackTop;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.rl_advertising)
    RelativeLayout mRlAdvertising;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;

    /**
     * Given the view through attachView in initUiAndListener and detached in onDestroy; every
     * request shown in this screen goes through it.
     */
    @Inject
    ProductDetailPresenter mPresenter;
    @Inject
    SPUtil mSputil;
    @BindView(R.id.nestedSc)
    NestedScrollView mNestedSc;
    @BindView(R.id.viewPager)
    MyNoSlippingViewPager mViewPager;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_product_rebate)
    TextView mTvProductRebate;
    @BindView(R.id.tv_product_fee)
    TextView mTvProductFee;
    @BindView(R.id.tv_product_stock)
    TextView mTvProductStock;
    @BindView(R.id.rl_customer_service)
    RelativeLayout mRlCustomerService;
    @BindView(R.id.rl_collect)
    RelativeLayout mRlCollect;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.btn_add_shoppingcar)
    Button mBtnAddShoppingcar;
    @BindView(R.id.btn_buy_now)
    Button mBtnBuyNow;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.viewMask)
    View mViewMask;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.rl_product_specifications)
    RelativeLayout mRlProductSpecifications;
    @BindView(R.id.tv_product_specifications)
    TextView mTvProductSpecifications;
    @BindView(R.id.tv_choose_sku)
    TextView mTvChooseSku;
    @BindView(R.id.rl_shoppingcart)
    RelativeLayout rlShoppingcart;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_out_ship)
    TextView tvOutShip;
    @BindView(R.id.product_vip_price)
    TextView productVipPrice;
    @BindView(R.id.product_price_old)
    TextView productPriceOld;
    @BindView(R.id.ly_vip)
    LinearLayout lyVip;


    public static String urlS = "https://mobile.umeng.com/";
    /**
     * Text handed to the share board together with webS; nothing in this class assigns it, so it
     * stays empty.
     */
    public String textS = "";
    /**
     * Share card built in goodsDetailSuccess; it stays null until the first detail response, and
     * share() passes it on as it is.
     */
    private UMWeb webS;
    /**
     * Goods id from the deep-link query or the intent extra; -1 when neither supplies it, and that
     * value is still sent to the presenter.
     */
    private int mGoodsId;
    /**
     * Merchant id from the detail response, used for chat, reviews and order params; 0 until the
     * detail has arrived.
     */
    private int mMerchantId;
    private List<String> imgUrlList;
    /**
     * One dot per banner image, in image order; rebuilt on every initBanner call.
     */
    private List<AdvertisingPoint> advertisingPointList;
    /**
     * Dot indices: changeAdvertisingPoint moves now into pre before taking the new index, and -1
     * in pre means there is no dot to clear. nowAdvertisingSelect survives refreshes, so a rebuilt
     * banner reopens on the same image.
     */
    private int preAdvertisingSelect = -1;
    private int nowAdvertisingSelect = 0;
    /**
     * Keeps the auto-advance timer to at most one per activity, even though initBanner runs again
     * on every detail refresh.
     */
    private boolean isChangeViewPagerPoint = false;
    /**
     * Handle of the auto-advance timer, disposed in onDestroy.
     */
    private Disposable mBannerDisposable;
    @BindView(R.id.tv_produce_desc)
    TextView tvProduceDesc;
    private SelectPopupWindow mSelectPopupWindow;
    private LoadingDialog mLoadingDialog;
    /**
     * Sale price, stock and name from the detail response, handed to each SelectPopupWindow as its
     * starting values.
     */
    private double mSalePrice;
    private int mStockNum;
    private String mGoodsName;
    /**
     * Currently chosen SKU, -1 meaning none. Seeded from the intent, filled by goodsSkuListSuccess
     * while still -1, and overwritten by every popup selection, which then becomes the next
     * popup's starting SKU.
     */
    private int mGoodsSkuId = -1;
    /**
     * SKU sent in the last add-to-cart request; cartGoodsAddSuccess stores it through mSputil.
     */
    private int addCartSkuId = -1;
    private int canBuy = 1;
    /**
     * SKU list from the last goodsSkuListSuccess; the spec popups are built from it, so until it
     * arrives each popup entry point shows a wait toast instead.
     */
    private GoodsSkuBean mGoodsSkuBean;
    /**
     * Image URLs of the goods; the first is used as the popup thumbnail and as the image in the
     * built order info.
     */
    private List<String> goodsDetailBeanImgs;
    @Inject
    UserStorage mUserStorage;

    /**
     * 0 until a spec is chosen from the specifications row, then 1, after which buy-now sends
     * mParams and mOrderinfo straight to order confirmation without a popup. Nothing in this class
     * sets it back to 0.
     */
    private int status = 0;
    /**
     * Order cached by that spec selection: a List<ConfirmOrderParams> held as Serializable, and
     * the JSON of the matching List<CartGoodsListBean>.
     */
    private Serializable mParams = "";
    private String mOrderinfo = "";
    private String mMallName;
    private int mCount = -1;
    /**
     * Set from the intent when the screen is opened from the cart: the first SKU response then
     * shows goodsSkuStr and stockNum as given instead of picking a SKU, and clears isShopCart so
     * later refreshes go through the normal choice.
     */
    private boolean isShopCart = false;
    private int stockNum = 0;
    private String goodsSkuStr = "";

    /**
     * Badge on the cart entry, created on the first non-zero count and reused afterwards.
     */
    private Badge mBadgeShoppingCartGoodsCount;


    @Override
    public int initContentView() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initInjector() {
        // Fills mPresenter, mSputil and mUserStorage; they are null until this has run.
        DaggerProductDetailComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }


    @Override
    public void initUiAndListener() {
        // Attached before any request so that presenter callbacks have a view to call.
        mPresenter.attachView(this);
        mTvTitle.setText("商品详情");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setFlags replaces every paint flag, so anti-aliasing is set again next to the
        // strike-through that marks the old price.
        productPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        // A deep link's goodsId query parameter wins over the goodsId extra; an empty or missing
        // parameter falls back to the extra with default -1. A non-numeric parameter makes
        // parseInt throw NumberFormatException.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String stringGoodsId = uri.getQueryParameter("goodsId");
            if (!TextUtils.isEmpty(stringGoodsId)) {
                mGoodsId = Integer.parseInt(stringGoodsId);
            } else {
                mGoodsId = getIntent().getIntExtra("goodsId", -1);
            }
        } else {
            mGoodsId = getIntent().getIntExtra("goodsId", -1);
        }

        // Optional preselected SKU; -1 leaves the choice to goodsSkuListSuccess.
        mGoodsSkuId = getIntent().getIntExtra("goodsSkuId", -1);
        goodsSkuStr = getIntent().getStringExtra("goodsSkuStr");
        // Only an extra equal to 1 counts; the default -1 and any other value mean the screen was
        // not opened from the cart.
        isShopCart = getIntent().getIntExtra("isShopCart", -1) == 1;
        // The stock extra is read as a double and truncated, so 3.9 becomes 3, and a missing extra
        // gives 0, which checkStockNum shows as sold out.
        stockNum = (int) getIntent().getDoubleExtra("goodsStockNum", 0);

        // This activity answers checkCanDoRefresh and onRefreshBegin, so a pull reloads detail,
        // SKUs and cart count.
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Keeps horizontal banner swipes from starting a pull-to-refresh.
        mPtrLayout.disableWhenHorizontalMove(true);

        mNestedSc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
        initTL();
    }

    /**
     * Builds three tabs of which only the first, the description, stays selected; the other two
     * act as buttons that open their own screens.
     */
    private void initTL() {
        TabLayout.Tab product = mTabLayout.newTab().setText("商品描述");
        mTabLayout.addTab(product);
        final TabLayout.Tab tab2 = mTabLayout.newTab().setText("产品详情");
        mTabLayout.addTab(tab2);
        final TabLayout.Tab tab3 = mTabLayout.newTab().setText("用户评价");
        mTabLayout.addTab(tab3);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab 1 or 2 first reselects tab 0, so the strip still shows the description when
                // the user returns; that reselection comes back here with position 0 and does
                // nothing. The properties screen gets goodsId, the review screen goodsId plus
                // mallId.
                if (position == 1) {
                    if (product != null) {
                        product.select();
                    }
                    Intent intent = new Intent(ProductDetailActivity.this, ProductPropertiesActivity.class);
                    intent.putExtra("goodsId", mGoodsId);
                    startActivity(intent);
                } else if (position == 2) {
                    if (product != null) {
                        product.select();
                    }

                    Intent intent = new Intent(ProductDetailActivity.this, UserEvaluateActivity.class);
                    intent.putExtra("goodsId", mGoodsId);
                    intent.putExtra("mallId", mMerchantId);
                    startActivity(intent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, then disposes the banner timer so its ticks stop moving the
        // pager of a destroyed screen.
        mPresenter.detachView();
        if (mBannerDisposable != null)
            mBannerDisposable.dispose();
    }

    /**
     * Turns the description into an HTML page for mWebView. The replaceAll calls take regular
     * expressions: every & is dropped, each newline becomes <br>, and each <img gets width="100%"
     * so pictures fit the screen width; for example a\nb<img src=x> becomes a<br>b<img
     * width="100%" src=x>. The description must be non-null.
     */
    private void initProductDetail(String html) {
        String rest = html.replaceAll("&", "").replaceAll("\"", "\"").
                replaceAll("<", "<").replaceAll(">", ">").replaceAll("\\n", "<br>").replaceAll("<img", "<img width=\"100%\"");

        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // A wide viewport with overview mode lays the page out at full width and scales it to fit
        // the view; text autosizing and the larger text size keep the text readable after that
        // scaling.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);

        //加载需要显示的网页
        mWebView.loadDataWithBaseURL(null, rest, "text/html", "UTF-8", null);
        //设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {
            // Every link tapped in the page is loaded in this same WebView; returning true tells
            // the WebView the app has handled the URL, so no other app is opened.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });

    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and keeps only the latest reference, so hideLoading
        // closes the one shown last.
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was ever shown or it is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

    }

    @Override
    public void cartGoodsAddSuccess(String message) {
        ToastUtil.showToast(message);
        Log.i("ProductDetailActivity", "cartGoodsAddSuccess: " + mGoodsSkuId);
        // Saves the SKU of this request, then asks for the new cart count so
        // findShoppingCartGoodsCountSuccess updates the badge.
        mSputil.setNEW_ADD_CART_SKU(addCartSkuId);
        mPresenter.findShoppingCartGoodsCount();
    }

    /**
     * Fills the page from a detail response and caches what the popups, the order building and
     * sharing read later. It runs on every refresh, so each step overwrites the previous
     * response's values.
     */
    @Override
    public void goodsDetailSuccess(GoodsDetailBean goodsDetailBean) {

        mTvProductFee.setText(goodsDetailBean.getRemark());
        productVipPrice.setText("￥" + Stringutils.formateRate(goodsDetailBean.getVipPrice() + ""));
        // flgCanBuy 0 swaps the stock line for the tvOutShip label; any other value shows the
        // stock line.
        if (goodsDetailBean.getFlgCanBuy() == 0) {
            tvOutShip.setVisibility(View.VISIBLE);
            mTvProductStock.setVisibility(View.GONE);
        } else {
            tvOutShip.setVisibility(View.GONE);
            mTvProductStock.setVisibility(View.VISIBLE);
        }
        //收藏
        if (goodsDetailBean.getIsFocus() == 1) {
            // isFocus 1 means already favourited: filled icon, red text, and a tap cancels. Taps
            // without a login token go to the login screen instead.
            mIvCollect.setImageResource(R.mipmap.product_detail_collect_y);
            mRlCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mUserStorage.getToken())) {
                        mPresenter.focusCancel(2, mGoodsId);
                    } else {
                        openActivity(LoginActivity.class);
                        ToastUtil.showToast("请登录");
                    }
                }
            });
            mTvCollect.setText("已收藏");
            mTvCollect.setTextColor(getResources().getColor(R.color.v_link_support_color_red));
        } else {
            mIvCollect.setImageResource(R.mipmap.product_detail_collect);
            mRlCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mUserStorage.getToken())) {
                        Log.i("ProductDetailActivity", "onClick: focusAdd 1");
                        mPresenter.focusAdd(2, mGoodsId);
                    } else {
                        openActivity(LoginActivity.class);
                        ToastUtil.showToast("请登录");
                    }

                }
            });
            mTvCollect.setText("收藏");
            mTvCollect.setTextColor(getResources().getColor(R.color.v_link_text_color_3));
        }

        // Only this callback ends the pull-to-refresh; the SKU list may still be on its way when
        // the header closes.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }

        // Cached for the spec popups and for the order info built in the buy paths.
        mSalePrice = goodsDetailBean.getSalePrice();
        mStockNum = goodsDetailBean.getStockNum();
        mGoodsName = goodsDetailBean.getGoodsName();
        goodsDetailBeanImgs = goodsDetailBean.getImgs();
        // 商店名
        mMallName = goodsDetailBean.getMallName();

        // A response without images keeps whatever banner was built before; with images the list
        // is copied and the banner rebuilt.
        if (goodsDetailBean.getImgs() != null && goodsDetailBean.getImgs().size() > 0) {
            imgUrlList = new ArrayList<>(goodsDetailBean.getImgs());
            initBanner();
        }

        // Goods-level prices; goodsSkuListSuccess may set the chosen SKU's prices on the same
        // views, and whichever of the two runs later decides what is shown.
        mTvProductName.setText(goodsDetailBean.getGoodsName());
        mTvProductPrice.setText("￥" + Stringutils.formateRate(goodsDetailBean.getSalePrice() + ""));
        productPriceOld.setText("￥" + Stringutils.formateRate(goodsDetailBean.getMarketPrice() + ""));
        mMerchantId = goodsDetailBean.getMerchantId();
        initProductDetail(goodsDetailBean.getDescription());
        // This listener replaces the one set above: for isFocus 0 a tap adds the favourite, for
        // any other value it cancels.
        if (goodsDetailBean.getIsFocus() == 0) {
            mRlCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mUserStorage.getToken())) {
                        Log.i("ProductDetailActivity", "onClick: focusAdd 2");
                        mPresenter.focusAdd(2, mGoodsId);
                    } else {
                        openActivity(LoginActivity.class);
                        ToastUtil.showToast("请登录");
                    }
                }
            });
        } else {
            mRlCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mUserStorage.getToken())) {
                        mPresenter.focusCancel(2, mGoodsId);
                    } else {
                        openActivity(LoginActivity.class);
                        ToastUtil.showToast("请登录");
                    }
                }
            });
        }


        // Asks the presenter for the merchant's chat data; mallImGetSuccess then opens chat or
        // offers a call.
        mRlCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mUserStorage.getToken())) {
                    mPresenter.mallImGet(mMerchantId);
                } else {
                    openActivity(LoginActivity.class);
                    ToastUtil.showToast("请登录");
                }


            }
        });

        // Share card: the share URL, the goods name as title, the first image as thumbnail or a
        // bundled drawable when there is none or it is empty, and the sale price as description.
        webS = new UMWeb(goodsDetailBean.getShareUrl());
        webS.setTitle(goodsDetailBean.getGoodsName());
        if (goodsDetailBean.getImgs() != null && goodsDetailBean.getImgs().size() > 0 && !TextUtils.isEmpty(goodsDetailBean.getImgs().get(0))) {
            webS.setThumb(new UMImage(this, goodsDetailBean.getImgs().get(0)));
        } else {
            webS.setThumb(new UMImage(this, R.drawable.thumb_share));
        }
        webS.setDescription("￥" + Stringutils.formateRate(goodsDetailBean.getSalePrice() + ""));
    }

    /**
     * Stores the SKU list and picks what the spec row shows. From the cart, the cart's SKU text
     * and stock are shown once. Otherwise, with no preselected SKU, the first entry with non-zero
     * stock is chosen and its prices shown, falling back to the first entry when all are at zero;
     * the spec label and stock state come from matching the entry's SKU string against the spec
     * groups.
     */
    @Override
    public void goodsSkuListSuccess(GoodsSkuBean goodsSkuBean) {
        mGoodsSkuBean = goodsSkuBean;

        if (isShopCart) {
            isShopCart = false;
            mTvChooseSku.setText(goodsSkuStr);
            checkStockNum(stockNum);
        } else {
            if (mGoodsSkuBean != null) {
                //判断有无 goodskuid
                boolean isNeedBrekAll = false;
                // A null or empty goodsSkuList leaves the label, prices and stock state as they
                // were.
                if (mGoodsSkuBean.getGoodsSkuList() != null && mGoodsSkuBean.getGoodsSkuList().size() > 0) {
                    boolean isAllSkuIsEmpty = true;
                    for (int i = 0; i < mGoodsSkuBean.getGoodsSkuList().size(); i++) {
                        // The flag is checked at the top of the next pass, so the entry that
                        // raised it still runs the matching below before the loop stops. When
                        // mGoodsSkuId was already set, the flag is never raised and every in-stock
                        // entry runs the matching in turn, the last match deciding the label and
                        // stock state.
                        if (isNeedBrekAll) {
                            break;
                        }
                        // Only a stock of exactly 0 counts as empty here.
                        if (mGoodsSkuBean.getGoodsSkuList().get(i).getStockNum() != 0) {
                            isAllSkuIsEmpty = false;
                            //未指定 sku 时取第一个有库存的规格
                            if (mGoodsSkuId == -1) {
                                isNeedBrekAll = true;
                                mGoodsSkuId = mGoodsSkuBean.getGoodsSkuList().get(i).getGoodsSkuId();
                                mTvProductPrice.setText("￥" + Stringutils.formateRate(mGoodsSkuBean.getGoodsSkuList().get(i).getSalePrice() + ""));
                                productPriceOld.setText("￥" + Stringutils.formateRate(mGoodsSkuBean.getGoodsSkuList().get(i).getMarketPrice() + ""));
                            }

                            GoodsSkuBean.GoodsSkuListBean goodsSkuListBean = mGoodsSkuBean.getGoodsSkuList().get(i);
                            // This local goodsSkuStr hides the field that holds the cart's SKU
                            // text.
                            String goodsSkuStr = goodsSkuListBean.getGoodsSkuStr();

                            List<GoodsSkuBean.SkuListBean> mSkuListBeanList = mGoodsSkuBean.getSkuList();
                            //判断sku
                            if (mSkuListBeanList != null && mSkuListBeanList.size() > 0) {
                                for (int k = 0; k < mSkuListBeanList.size(); k++) {
                                    GoodsSkuBean.SkuListBean skuListBean = mSkuListBeanList.get(k);
                                    for (int j = 0; j < mSkuListBeanList.get(k).getSkuListChild().size(); j++) {
                                        // Builds pskuId:skuId for each child of each spec group
                                        // and looks for it as a whole ;-separated token of the
                                        // entry's SKU string. The added semicolons keep partial
                                        // matches out: with 1:10;2:21, the token 1:1 is not found
                                        // in ;1:10;2:21; but 2:21 is.
                                        String string = skuListBean.getPskuId() + ":" + skuListBean.getSkuListChild().get(j).getSkuId();
                                        if ((";" + goodsSkuStr + ";").contains(";" + string + ";")) {

                                            checkStockNum(goodsSkuListBean.getStockNum());

                                            mTvChooseSku.setText(skuListBean.getSkuListChild().get(j).getSkuName());
                                            // This break leaves only the child loop; the group
                                            // loop goes on, so with two matching groups
                                            // checkStockNum runs twice with the same count and the
                                            // second group's child name replaces the first's in
                                            // the label.
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }
                    // 所有的子级sku都没有库存
                    if (isAllSkuIsEmpty && mGoodsSkuId == -1) {
                        // Reached only when every entry has stock 0 and nothing was preselected;
                        // the first entry is chosen so the page still shows a price and spec, and
                        // the matching below marks it sold out through checkStockNum.
                        mGoodsSkuId = mGoodsSkuBean.getGoodsSkuList().get(0).getGoodsSkuId();
                        mTvProductPrice.setText("￥" + Stringutils.formateRate(mGoodsSkuBean.getGoodsSkuList().get(0).getSalePrice() + ""));
                        productPriceOld.setText("￥" + Stringutils.formateRate(mGoodsSkuBean.getGoodsSkuList().get(0).getMarketPrice() + ""));


                        GoodsSkuBean.GoodsSkuListBean goodsSkuListBean = mGoodsSkuBean.getGoodsSkuList().get(0);
                        String goodsSkuStr = goodsSkuListBean.getGoodsSkuStr();

                        List<GoodsSkuBean.SkuListBean> mSkuListBeanList = mGoodsSkuBean.getSkuList();
                        //判断sku
                        if (mSkuListBeanList != null && mSkuListBeanList.size() > 0) {
                            for (int k = 0; k < mSkuListBeanList.size(); k++) {
                                GoodsSkuBean.SkuListBean skuListBean = mSkuListBeanList.get(k);
                                for (int j = 0; j < mSkuListBeanList.get(k).getSkuListChild().size(); j++) {
                                    String string = skuListBean.getPskuId() + ":" + skuListBean.getSkuListChild().get(j).getSkuId();
                                    if ((";" + goodsSkuStr + ";").contains(";" + string + ";")) {

                                        checkStockNum(goodsSkuListBean.getStockNum());

                                        mTvChooseSku.setText(skuListBean.getSkuListChild().get(j).getSkuName());
                                        break;
                                    }
                                }
                            }
                        }


                    }


                }

            }
        }


    }

    /**
     * Turns a stock count into the add-to-cart button state: above 0 the stock text is cleared and
     * the button takes the buy_now colour and is clickable; 0 or below shows 已售罄 (sold out), greys
     * the button and makes it unclickable. Only the add-to-cart button is switched here.
     */
    private void checkStockNum(int stockNum) {
        if (stockNum > 0) {

            mTvProductStock.setText("");
            mBtnAddShoppingcar.setBackgroundColor(getResources().getColor(R.color.buy_now));
            //设置是否可以购买
            mBtnAddShoppingcar.setClickable(true);

        } else {
            mTvProductStock.setText("已售罄");
            mBtnAddShoppingcar.setBackgroundColor(getResources().getColor(R.color.color_c7));
            //设置是否可以购买
            mBtnAddShoppingcar.setClickable(false);
        }
    }

    @Override
    public void goodsPropertiesSuccess(List<GoodsPropertiesBean> goodsPropertiesBeanList) {

    }

    @Override
    public void onError(Throwable throwable) {
        // Passes request errors to loadError from BaseActivity.
        loadError(throwable);
    }

    /**
     * After a successful favourite, shows the favourited state and swaps the listener to cancel,
     * so the one button toggles; focusCancelSuccess swaps it back.
     */
    @Override
    public void focusAddSuccess(String message) {
        ToastUtil.showToast(message);
        //收藏
        mIvCollect.setImageResource(R.mipmap.product_detail_collect_y);
        mRlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mUserStorage.getToken())) {
                    Log.i("ProductDetailActivity", "onClick: focusAdd 3");
                    mPresenter.focusCancel(2, mGoodsId);
                } else {
                    openActivity(LoginActivity.class);
                    ToastUtil.showToast("请登录");
                }
            }
        });
        mTvCollect.setText("已收藏");
        mTvCollect.setTextColor(getResources().getColor(R.color.v_link_support_color_red));
    }

    @Override
    public void focusCancelSuccess(String message) {
        ToastUtil.showToast(message);
        // Empty icon and grey text again, and the next tap adds the favourite.
        mIvCollect.setImageResource(R.mipmap.product_detail_collect);
        mRlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mUserStorage.getToken())) {
                    Log.i("ProductDetailActivity", "onClick: focusAdd 4");
                    mPresenter.focusAdd(2, mGoodsId);
                } else {
                    openActivity(LoginActivity.class);
                    ToastUtil.showToast("请登录");
                }
            }
        });
        mTvCollect.setText("收藏");
        mTvCollect.setTextColor(getResources().getColor(R.color.v_link_text_color_3));
    }

    /**
     * With an IM URL, chat opens with the merchant id and phone; without one, the user is offered
     * a call to the merchant phone instead.
     */
    @Override
    public void mallImGetSuccess(MallImGetBean mallImGetBean) {
        /**
         * 商城客服
         * getImUrl  许可 跳转到聊天
         */
        if (mallImGetBean.getImUrl() != null && !TextUtils.isEmpty(mallImGetBean.getImUrl())) {
            // The IM URL itself is not passed on; ChatActivity receives only the merchant id and
            // the phone.
            Intent intent_chat = new Intent(ProductDetailActivity.this, ChatActivity.class);
            // 商城id
            intent_chat.putExtra("mallId", mMerchantId);
            // 商城电话号码
            intent_chat.putExtra("phone", mallImGetBean.getMobile());
            startActivity(intent_chat);
        } else {
            // 拨打号码
            if (ChineseUtils.isContainChinese(mallImGetBean.getMobile())) {
                // A phone containing Chinese characters cannot be dialled, so the flow ends at
                // this toast.
                ToastUtil.showToast("商家电话号有误，无法拨打");
                return;
            }
            // The dialog asks first; ACTION_DIAL only fills in the dialler and the user still
            // places the call.
            new MaterialDialog.Builder(this).content("拨打商家电话：" + mallImGetBean.getMobile()).positiveText("拨打").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mallImGetBean.getMobile());
                    intent.setData(data);
                    startActivity(intent);
                }
            }).show();
        }

    }

    /**
     * Shows the cart count on a badge over the cart entry. The badge is created and styled on the
     * first non-zero count and only its number changes later; a null or 0 count hides it without
     * animation.
     */
    @Override
    public void findShoppingCartGoodsCountSuccess(Integer count) {
        if (count != null && count != 0) {
            if (mBadgeShoppingCartGoodsCount == null) {
                mBadgeShoppingCartGoodsCount = new QBadgeView(this).bindTarget(rlShoppingcart);
                mBadgeShoppingCartGoodsCount
                        .setBadgeNumber(count)
                        .setBadgeTextColor(getResources().getColor(R.color.md_white_1000))
                        .setBadgeBackground(getResources().getDrawable(R.drawable.shape_badge))
                        .setBadgeTextSize(10, true)
                        .setGravityOffset(0, 5, true)
                        .setBadgeGravity(Gravity.END | Gravity.TOP);
            } else {
                mBadgeShoppingCartGoodsCount.setBadgeNumber(count);
            }
        } else {
            if (mBadgeShoppingCartGoodsCount != null) {
                mBadgeShoppingCartGoodsCount.hide(false);
            }
        }


    }

    /**
     * A pull only starts when the content is scrolled to its top, as judged by PtrDefaultHandler.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Requests detail and SKU list together, and nothing here orders their callbacks. The cart
     * count needs a login token, so guests skip it.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mPresenter.goodsDetail(mGoodsId);
        mPresenter.goodsSkuList(mGoodsId);
        //获取购物车商品数量
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {
            mPresenter.findShoppingCartGoodsCount();
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads the page, including returns from login, chat or order confirmation,
        // so favourite state and cart count are read again.
        super.onResume();
        layoutPostDelayed();
    }

    /**
     * While a refresh is already running only detail and SKUs are requested again; otherwise
     * autoRefresh is posted 10 ms later, which shows the refresh header and goes through
     * onRefreshBegin.
     */
    public void layoutPostDelayed() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.goodsDetail(mGoodsId);
            mPresenter.goodsSkuList(mGoodsId);
        } else {
            mPtrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrLayout.autoRefresh();
                }
            }, 10);
        }
    }

    /**
     * Pager adapter over two parallel lists: index i in mFragments and mFragmentTitles describe
     * the same page, kept in step because addFragment appends to both.
     */
    public class ProductDetailFragmentPagerAdapter extends SmartFragmentStatePagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ProductDetailFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Connects the @BindView fields and @OnClick methods to this activity's views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Rebuilds the banner from imgUrlList: sizes its area, makes one dot per image, attaches a
     * looping adapter at the remembered image and starts auto-advance when there are at least two
     * images. imgUrlList must be filled first; goodsDetailSuccess calls this only with a non-empty
     * list.
     */
    private void initBanner() {
        //广告修改宽高
        ViewGroup.LayoutParams layoutParams = mRlAdvertising.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height as 300/375 of the screen width, for example 864 px on a 1080 px wide screen; the
        // block further down then sets it to the full width.
        layoutParams.height = ScreenUtil.width(this).px * 300 / 375;
        mRlAdvertising.setLayoutParams(layoutParams);

        advertisingPointList = new ArrayList<>();

        // With one image the dots are hidden but keep their space, and swiping is turned off
        // below.
        if (imgUrlList != null && imgUrlList.size() == 1) {
            //不显示圆点
            mLlPoint.setVisibility(View.INVISIBLE);
        } else {
            mLlPoint.setVisibility(View.VISIBLE);
        }
        //防止重复设置
        advertisingPointList.clear();
        mLlPoint.removeAllViews();
        for (int i = 0; i < imgUrlList.size(); i++) {
            // Each dot is told whether it belongs to the current image, so only the one at
            // nowAdvertisingSelect starts focused.
            advertisingPointList.add(new AdvertisingPoint(this, mLlPoint, i == nowAdvertisingSelect));
        }
        // Here pre and now are the same index, so that dot is switched off and on again and stays
        // focused.
        changeAdvertisingPoint(nowAdvertisingSelect);

        if (imgUrlList.size() == 1) {
            mViewPager.setScanScroll(false);
        } else {
            mViewPager.setScanScroll(true);
        }
        // The cast requires the banner's parent to be a LinearLayout. The height equals the screen
        // width, a square banner: 1080 px wide gives 1080 px high, replacing the 864 set above.
        LinearLayout.LayoutParams adLayoutParams = (LinearLayout.LayoutParams) mRlAdvertising.getLayoutParams();
        adLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adLayoutParams.height = ScreenUtil.width(this).px;
        mRlAdvertising.setLayoutParams(adLayoutParams);

        // getRealCurrentItem turns the remembered image index into the adapter's start position,
        // so after a refresh the banner reopens on the same image.
        ImageLoopAdapter imageLoopAdapter = new ImageLoopAdapter(mViewPager, imgUrlList);
        mViewPager.setAdapter(imageLoopAdapter);
        mViewPager.setCurrentItem(imageLoopAdapter.getRealCurrentItem(nowAdvertisingSelect));

        // The reported position is used directly as an index into advertisingPointList, so it has
        // to be an image index from 0 to the image count minus 1.
        imageLoopAdapter.setOnPageSelected(new ImageLoopAdapter.OnPageSelected() {
            @Override
            public void onPageSelected(int position) {
                changeAdvertisingPoint(position);
            }
        });
        //轮播
        if (imgUrlList != null && imgUrlList.size() > 1) {
            changeViewPagerPoint();
        }

    }

    /**
     * Starts one timer that moves the banner forward by one page every 5 seconds, the first tick
     * after 5 seconds. Ticks are observed on the main thread because they change the ViewPager,
     * and the disposable is kept for onDestroy.
     */
    private void changeViewPagerPoint() {
        //只走了一次
        if (!isChangeViewPagerPoint) {
            isChangeViewPagerPoint = true;
            Observable.interval(5, 5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())               // 设置被观察者在io线程中进行
                    .observeOn(AndroidSchedulers.mainThread())  // 设置观察者在UI线程中进行
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mBannerDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // No wrap-around is done here; the pager position only grows by one
                            // per tick.
                            int currentItem = mViewPager.getCurrentItem();
                            ++currentItem;
                            mViewPager.setCurrentItem(currentItem);
                        }

                        // After an error the stream is finished, so the banner stops advancing.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Moves focus from the previous dot to the given one. Example: from image 2 to 3, pre becomes
     * 2 and is unfocused, now becomes 3 and is focused. -1 on either side skips that dot; any
     * other index must lie inside advertisingPointList.
     */
    private void changeAdvertisingPoint(int position) {

        preAdvertisingSelect = nowAdvertisingSelect;
        nowAdvertisingSelect = position;

        if (preAdvertisingSelect != -1) {
            advertisingPointList.get(preAdvertisingSelect).setFocus(false);
        }
        if (nowAdvertisingSelect != -1) {
            advertisingPointList.get(nowAdvertisingSelect).setFocus(true);
        }

    }

    /**
     * Guests go to login; otherwise a spec popup opens over the dimmed mask, and a selection
     * updates price, stock state and spec label, records the SKU and sends cartGoodsAdd with the
     * chosen count. The last constructor argument is 1 here and in buy-now, 0 in the
     * specifications row.
     */
    @OnClick(R.id.btn_add_shoppingcar)
    public void mBtnAddShoppingcar() {
        if (TextUtils.isEmpty(mUserStorage.getToken())) {
            openActivity(LoginActivity.class);
        } else {
            if (mGoodsSkuBean != null) {
                mSelectPopupWindow = new SelectPopupWindow(this,
                        new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                AnimationUtils.hideAlpha(mViewMask);
                                if (mSelectPopupWindow != null) {
                                    mSelectPopupWindow.dismiss();
                                }
                                AnimationUtils.hideAlpha(mViewMask);
                            }
                        }, mGoodsSkuBean, new OnPopupSelectListener() {

                    @Override
                    public void onPopupSelect(View view, int count, int goodsSkuId, int stockNum, String goodsSkyStr, double salePrice, double marketPrice) {
                        mTvProductPrice.setText("￥" + Stringutils.formateRate(salePrice + ""));
                        productPriceOld.setText("￥" + Stringutils.formateRate(marketPrice + ""));
                        // Set before the request so that cartGoodsAddSuccess saves this SKU.
                        addCartSkuId = goodsSkuId;
                        //库存
                        checkStockNum(stockNum);
                        //规格
                        mTvChooseSku.setText(goodsSkyStr);
                        mGoodsSkuId = goodsSkuId;
                        mPresenter.cartGoodsAdd(goodsSkuId, count);
                        mSelectPopupWindow.dismiss();
                        // The mask fade is posted to the main looper, so it runs after the current
                        // selection callback has returned.
                        Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AnimationUtils.hideAlpha(mViewMask);
                            }
                        });
                    }
                }
                        , mSalePrice, mStockNum, mGoodsName, mGoodsSkuId, 1);

                // Shown at the bottom of mLlRoot; the thumbnail is set only when the goods has
                // images.
                mSelectPopupWindow.showAtLocation(mLlRoot,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                if (goodsDetailBeanImgs != null && goodsDetailBeanImgs.size() > 0) {
                    mSelectPopupWindow.setImage(goodsDetailBeanImgs.get(0));
                }

                AnimationUtils.showAlpha(mViewMask);
            } else {
                ToastUtil.showToast("等待加载商品规格");
            }
        }
    }

    /**
     * Guests go to login. After a spec was chosen from the specifications row (status 1) the
     * cached order goes straight to ConfirmOrderActivity; otherwise a popup selection builds the
     * order here and leaves status as it is, so the next tap opens the popup again.
     */
    @OnClick(R.id.btn_buy_now)
    public void mBtnBuyNow() {
        if (TextUtils.isEmpty(mUserStorage.getToken())) {
            openActivity(LoginActivity.class);
        } else {
            if (status == 1) {
                Intent intent = new Intent(ProductDetailActivity.this, ConfirmOrderActivity.class);
                intent.putExtra("params", mParams);
                intent.putExtra("orderinfo", mOrderinfo);
                startActivity(intent);
            } else {
                if (mGoodsSkuBean != null) {
                    mSelectPopupWindow = new SelectPopupWindow(this,
                            new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    AnimationUtils.hideAlpha(mViewMask);
                                    if (mSelectPopupWindow != null) {
                                        mSelectPopupWindow.dismiss();
                                    }
                                    AnimationUtils.hideAlpha(mViewMask);
                                }
                            },
                            mGoodsSkuBean, new OnPopupSelectListener() {
                        @Override
                        public void onPopupSelect(View view, int count, int goodsSkuId, int stockNum, String goodsSkuIdStr, double salePrice, double marketPrice) {

                            mTvProductPrice.setText("￥" + Stringutils.formateRate(salePrice + ""));
                            productPriceOld.setText("￥" + Stringutils.formateRate(marketPrice + ""));

                            // Two views of the same one-item order: params is a list with one
                            // ConfirmOrderParams holding the merchant id and one goods entry with
                            // goods id, SKU and count; orderinfo is the JSON of a list with one
                            // CartGoodsListBean holding mall id, mall name and one buy line with
                            // image, name, price, quantity and SKU text.
                            ConfirmOrderParams.GoodsBean goodsBean = new ConfirmOrderParams.GoodsBean();
                            goodsBean.setCounts(count);
                            goodsBean.setGoodsId(mGoodsId);
                            goodsBean.setGoodsSkuId(goodsSkuId);
                            List<ConfirmOrderParams.GoodsBean> goodsBeanList = new ArrayList<>();
                            goodsBeanList.add(goodsBean);

                            List<ConfirmOrderParams> confirmOrderParamses = new ArrayList<>();
                            ConfirmOrderParams confirmOrderParams = new ConfirmOrderParams();
                            confirmOrderParams.setGoods(goodsBeanList);
                            confirmOrderParams.setMerchantId(mMerchantId);
                            confirmOrderParamses.add(confirmOrderParams);

                            List<CartGoodsListBean> mCartGoodsListBeen = new ArrayList<>();
                            CartGoodsListBean cartGoodsListBean = new CartGoodsListBean();

                            List<CartGoodsListBean.GoodsListsBean> goodsLists = new ArrayList<>();
                            CartGoodsListBean.GoodsListsBean goodsListsBean = new CartGoodsListBean.GoodsListsBean();
                            goodsListsBean.setGoodsId(mGoodsId);
                            if (goodsDetailBeanImgs != null && goodsDetailBeanImgs.size() > 0) {
                                goodsListsBean.setGoodsListImgUrl(goodsDetailBeanImgs.get(0));
                            }
                            goodsListsBean.setGoodsName(mGoodsName);
                            goodsListsBean.setGoodsSkuId(goodsSkuId);
                            goodsListsBean.setPrice(salePrice);
                            goodsListsBean.setQuantity(count);
                            goodsListsBean.setSkuStr(goodsSkuIdStr);

                            goodsLists.add(goodsListsBean);
                            cartGoodsListBean.setBuyLists(goodsLists);
                            cartGoodsListBean.setMallId(mMerchantId);
                            cartGoodsListBean.setMallName(mMallName);

                            mCartGoodsListBeen.add(cartGoodsListBean);


                            Intent intent = new Intent(ProductDetailActivity.this, ConfirmOrderActivity.class);
                            //List<ConfirmOrderParams>
                            intent.putExtra("params", (Serializable) confirmOrderParamses);
                            String orderinfo = new Gson().toJson(mCartGoodsListBeen);
                            intent.putExtra("orderinfo", orderinfo);
                            startActivity(intent);

                            mSelectPopupWindow.dismiss();
                            Handler mHandler = new Handler(Looper.getMainLooper());
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AnimationUtils.hideAlpha(mViewMask);
                                }
                            });
                        }
                    }
                            , mSalePrice, mStockNum, mGoodsName, mGoodsSkuId, 1);

                    mSelectPopupWindow.showAtLocation(mLlRoot,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    if (goodsDetailBeanImgs != null && goodsDetailBeanImgs.size() > 0) {
                        mSelectPopupWindow.setImage(goodsDetailBeanImgs.get(0));
                    }
                    AnimationUtils.showAlpha(mViewMask);
                } else {
                    ToastUtil.showToast("等待加载商品规格");
                }

            }

        }
    }

    /**
     * Tapping the dim mask closes any open popup and fades the mask out.
     */
    @OnClick(R.id.viewMask)
    public void mViewMask() {
        if (mSelectPopupWindow != null) {
            mSelectPopupWindow.dismiss();
        }
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AnimationUtils.hideAlpha(mViewMask);
            }
        });
    }

    /**
     * Opens the popup with 0 as last argument. A selection updates price, label and stock state
     * and prepares the same one-item order as buy-now, but only caches it in mParams and
     * mOrderinfo and sets status to 1 instead of opening order confirmation.
     */
    @OnClick(R.id.rl_product_specifications)
    public void mRlProductSpecifications() {
        if (mGoodsSkuBean != null) {
            mSelectPopupWindow = new SelectPopupWindow(this,
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            AnimationUtils.hideAlpha(mViewMask);
                            if (mSelectPopupWindow != null) {
                                mSelectPopupWindow.dismiss();
                            }
                            AnimationUtils.hideAlpha(mViewMask);
                        }
                    },
                    mGoodsSkuBean, new OnPopupSelectListener() {

                @Override
                public void onPopupSelect(View view, int count, int goodsSkuId, int stockNum, String goodsSkuIdStr, double salePrice, double marketPrice) {
                    mTvProductPrice.setText("￥" + Stringutils.formateRate(salePrice + ""));
                    productPriceOld.setText("￥" + Stringutils.formateRate(marketPrice + ""));

                    ConfirmOrderParams.GoodsBean goodsBean = new ConfirmOrderParams.GoodsBean();
                    goodsBean.setCounts(count);
                    goodsBean.setGoodsId(mGoodsId);
                    goodsBean.setGoodsSkuId(goodsSkuId);
                    List<ConfirmOrderParams.GoodsBean> goodsBeanList = new ArrayList<>();
                    goodsBeanList.add(goodsBean);

                    List<ConfirmOrderParams> confirmOrderParamses = new ArrayList<>();
                    ConfirmOrderParams confirmOrderParams = new ConfirmOrderParams();
                    confirmOrderParams.setGoods(goodsBeanList);
                    confirmOrderParams.setMerchantId(mMerchantId);
                    confirmOrderParamses.add(confirmOrderParams);

                    List<CartGoodsListBean> mCartGoodsListBeen = new ArrayList<>();
                    CartGoodsListBean cartGoodsListBean = new CartGoodsListBean();

                    List<CartGoodsListBean.GoodsListsBean> goodsLists = new ArrayList<>();
                    CartGoodsListBean.GoodsListsBean goodsListsBean = new CartGoodsListBean.GoodsListsBean();
                    goodsListsBean.setGoodsId(mGoodsId);
                    if (goodsDetailBeanImgs != null && goodsDetailBeanImgs.size() > 0) {
                        goodsListsBean.setGoodsListImgUrl(goodsDetailBeanImgs.get(0));
                    }
                    goodsListsBean.setGoodsName(mGoodsName);
                    goodsListsBean.setGoodsSkuId(goodsSkuId);
                    goodsListsBean.setPrice(salePrice);
                    goodsListsBean.setQuantity(count);
                    goodsListsBean.setSkuStr(goodsSkuIdStr);

                    goodsLists.add(goodsListsBean);
                    cartGoodsListBean.setBuyLists(goodsLists);
                    cartGoodsListBean.setMallId(mMerchantId);
                    cartGoodsListBean.setMallName(mMallName);

                    mCartGoodsListBeen.add(cartGoodsListBean);


                    // From here on buy-now uses this cached order; another selection in this row
                    // overwrites it, while selections in the buy-now or add-to-cart popups leave
                    // it untouched.
                    status = 1;
                    String orderinfo = new Gson().toJson(mCartGoodsListBeen);
                    mParams = (Serializable) confirmOrderParamses;
                    mOrderinfo = orderinfo;
                    // Also becomes the starting SKU of the next popup.
                    mGoodsSkuId = goodsSkuId;
                    mCount = count;

                    mTvChooseSku.setText(goodsSkuIdStr);

                    checkStockNum(stockNum);


                    mSelectPopupWindow.dismiss();


                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AnimationUtils.hideAlpha(mViewMask);
                        }
                    });
                }
            }
                    , mSalePrice, mStockNum, mGoodsName, mGoodsSkuId, 0);

            mSelectPopupWindow.showAtLocation(mLlRoot,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            if (goodsDetailBeanImgs != null && goodsDetailBeanImgs.size() > 0) {
                mSelectPopupWindow.setImage(goodsDetailBeanImgs.get(0));
            }
            AnimationUtils.showAlpha(mViewMask);
        } else {
            ToastUtil.showToast("等待加载商品规格");
        }
    }

    @OnClick(R.id.iv_back_top)
    public void mIvBackTop() {
        Log.i(TAG, "mIvBackTop: ");
        // Posted so the scroll runs after pending layout; FOCUS_UP takes the NestedScrollView to
        // its top.
        mNestedSc.post(new Runnable() {
            @Override
            public void run() {
                mNestedSc.fullScroll(NestedScrollView.FOCUS_UP);
            }
        });
    }

    // 购物车
    @OnClick(R.id.rl_shoppingcart)
    public void goShopCart() {
        // Opens MainActivity with the extra cometo set to 3.
        Intent intent_main = new Intent(ProductDetailActivity.this, MainActivity.class);
        intent_main.putExtra("cometo", 3);
        startActivity(intent_main);
    }

    //友盟分享
    @OnClick(R.id.rl_share)
    public void share() {
        // Opens the share board with textS and the webS card, offering only the two platforms
        // listed; webS is null until goodsDetailSuccess has run. The callbacks only log.
        new ShareAction(ProductDetailActivity.this).withText(textS)
                .withMedia(webS)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.i(TAG, "onStart: ");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.i(TAG, "onResult: ");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.i(TAG, "onError: ");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.i(TAG, "onCancel: ");
                    }
                }).open();
    }


}
