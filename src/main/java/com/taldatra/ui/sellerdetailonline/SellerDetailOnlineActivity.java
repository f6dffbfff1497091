/*
 * Runs the online mall's shop page around one pull-to-refresh. A change of sort tab, shop category
 * or name search updates mSortStr, mMallCategoryId or mGoodsName and calls layoutPostDelayed,
 * which starts a refresh; onRefreshBegin then reloads the shop header and the first goods page
 * with those three filters. The presenter answers through mallDetailOnlineSuccess,
 * onRefreshCompleted, onLoadCompleted and onError, and reaching the bottom of the scroll view asks
 * for the next page. Following and customer service first check for a login token and open the
 * login screen when there is none.
 */
package com.taldatra.ui.sellerdetailonline;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.ChineseUtils;
import com.android.frameproj.library.util.InputUtil;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.widget.AdvertisingPoint;
import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.android.frameproj.library.widget.StarBar;
import com.taldatra.R;
import com.taldatra.bean.GoodsListMallBean;
import com.taldatra.bean.MallDetailOnline;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.chat.ChatActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.login.LoginActivity;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.ui.productdetail.ImageLoopAdapter;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.sellerevaluate.SellerEvaluateActivity;
import com.taldatra.util.Stringutils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * An online mall's shop page: its pictures, name, stars, follow button and counts, then its goods
 * (sorted by the tabs, filtered by shop category and by name), paged; the bottom bar leads to the
 * buyers' comments and to the mall's customer service.
 */
public class SellerDetailOnlineActivity extends BaseActivity implements SellerDetailOnlineContract.View, PtrHandler,
        LoadMoreWrapper.OnLoadMoreListener {

    /**
     * Attached in initUiAndListener before the first request and detached in onDestroy.
     */
    @Inject
    SellerDetailOnlinePresenter mPresenter;
    /**
     * Read only for its token: an empty token counts as not logged in, and follow and customer
     * service then open the login screen instead.
     */
    @Inject
    UserStorage mUserStorage;

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.ll_header)
    LinearLayout mLlHeader;
    @BindView(R.id.divider_line)
    View mDividerLine;
    @BindView(R.id.tab_layout_bottom)
    TabLayout mTabLayoutBottom;
    @BindView(R.id.tv_bottom_custom_service)
    TextView mTvBottomCustomService;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.viewPager)
    MyNoSlippingViewPager mViewPager;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.rl_advertising)
    RelativeLayout mRlAdvertising;
    @BindView(R.id.tv_seller_title)
    TextView mTvSellerTitle;
    @BindView(R.id.starBar)
    StarBar mStarBar;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.btn_follow)
    Button mBtnFollow;
    @BindView(R.id.tv_product_count)
    TextView mTvProductCount;
    @BindView(R.id.rl_product_count)
    RelativeLayout mRlProductCount;
    @BindView(R.id.tv_sales_count)
    TextView mTvSalesCount;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.rl_category)
    RelativeLayout mRlCategory;
    @BindView(R.id.et_goodsname)
    EditText mEtGoodsname;
    @BindView(R.id.nestedSc)
    NestedScrollView mNestedSc;

    /**
     * The sort each tab of mTabLayout asks for: 综合, 销量, 价格.
     */
    private static final String[] SORTS = {"", "sales", "price"};

    /**
     * From the mallId extra, -1 when absent; every request and every screen opened from here
     * carries it.
     */
    private int mMallId;
    /**
     * Starts as the first tab's sort, matching the tab TabLayout selects on its own when that tab
     * is added.
     */
    private String mSortStr = "";
    /**
     * -1: every shop category.
     */
    private int mMallCategoryId = -1;
    private String mGoodsName = "";
    /**
     * Whether the user follows the mall, as last shown on the follow button; the button's click
     * chooses add or cancel from it.
     */
    private boolean mIsFocus;
    /**
     * Empty until the header loads, so until then the category dialog offers only its first entry.
     */
    private List<MallDetailOnline.CategoryMallBean> mCategoryMall = new ArrayList<>();
    /**
     * The adapter is built on this same list, so clear and addAll in onRefreshCompleted change
     * what it shows once it is notified.
     */
    private List<GoodsListMallBean> data = new ArrayList<>();
    private CommonAdapter mCommonAdapter;
    /**
     * Both stay null until the first goods page arrives; the scroll listener checks
     * mLoadMoreWrapper for that reason.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private LoadingDialog mLoadingDialog;
    private List<AdvertisingPoint> advertisingPointList = new ArrayList<>();
    /**
     * Index of the lit banner dot.
     */
    private int nowAdvertisingSelect = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_seller_detail_online;
    }

    @Override
    public void initInjector() {
        DaggerSellerDetailOnlineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attached before layoutPostDelayed at the end of this method starts the first load.
        mPresenter.attachView(this);
        mMallId = getIntent().getIntExtra("mallId", -1);
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Horizontal drags, such as banner swipes, do not start a pull refresh.
        mPtrLayout.disableWhenHorizontalMove(true);
        // The stars only display the mall's score and ignore touches.
        mStarBar.setCanTouch(false);
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MessageActivity.class);
            }
        });
        mBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mUserStorage.getToken())) {
                    openActivity(LoginActivity.class);
                    ToastUtil.showToast("请登录");
                } else if (mIsFocus) {
                    // Both calls pass 1 with the mall id; which one runs follows mIsFocus, so the
                    // label and the action stay in step.
                    mPresenter.focusCancel(1, mMallId);
                } else {
                    mPresenter.focusAdd(1, mMallId);
                }
            }
        });
        // The goods of one shop category; the dialog's first entry shows them all again.
        mRlCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entry 0 is 全部, so category i of mCategoryMall sits at dialog position i + 1.
                List<String> names = new ArrayList<>();
                names.add("全部");
                for (MallDetailOnline.CategoryMallBean category : mCategoryMall) {
                    names.add(category.getCatName());
                }
                new MaterialDialog.Builder(SellerDetailOnlineActivity.this).items(names)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Example: with two categories whose ids are 7 and 9, the names
                                // are 全部 and the two category names; position 2 gives
                                // mCategoryMall.get(1).getId(), which is 9, and position 0 gives
                                // -1.
                                mMallCategoryId = position == 0 ? -1 : mCategoryMall.get(position - 1).getId();
                                layoutPostDelayed();
                            }
                        }).show();
            }
        });
        mEtGoodsname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's search action or on an Enter key event; event can be
                // null for editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Trimmed, so a name of only spaces becomes an empty string.
                    mGoodsName = v.getText().toString().trim();
                    InputUtil.hideSoftInput(SellerDetailOnlineActivity.this);
                    layoutPostDelayed();
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });
        // The tabs are added before the listener, so TabLayout's automatic selection of the first
        // tab does not trigger a load; layoutPostDelayed at the end makes the first one.
        mTabLayout.addTab(mTabLayout.newTab().setText("综合"));
        mTabLayout.addTab(mTabLayout.newTab().setText("销量"));
        mTabLayout.addTab(mTabLayout.newTab().setText("价格"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes SORTS: 0 gives an empty sort, 1 gives sales and 2 gives
                // price. Reselecting the current tab does nothing.
                mSortStr = SORTS[tab.getPosition()];
                layoutPostDelayed();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // As the product detail's tabs: the second opens the buyers' comments, then the first is
        // selected again.
        final TabLayout.Tab goods = mTabLayoutBottom.newTab().setText("全部商品");
        // This listener is also added after the tabs, so the automatic selection of 全部商品 does not
        // fire it.
        mTabLayoutBottom.addTab(goods);
        mTabLayoutBottom.addTab(mTabLayoutBottom.newTab().setText("买家评论"));
        mTabLayoutBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    // Selecting the first tab again re-enters this listener with position 0, which
                    // does nothing, and leaves 全部商品 highlighted when the user comes back.
                    goods.select();
                    Intent intent = new Intent(SellerDetailOnlineActivity.this, SellerEvaluateActivity.class);
                    intent.putExtra("mallId", mMallId);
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
        // The goods list does not scroll by itself; the page asks for more at its bottom.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Goes through the wrapper's own listener, which is this activity, so the next page is
        // asked for in onLoadMoreRequested.
        mNestedSc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the bottom, scrollY equals the content height minus the viewport height: a
                // 3000 px child in a 1200 px view is at the end when scrollY is 1800. No page is
                // asked for before the first page has built mLoadMoreWrapper.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && mLoadMoreWrapper != null) {
                    LoadMoreWrapper.OnLoadMoreListener onLoadMoreListener = mLoadMoreWrapper.getOnLoadMoreListener();
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMoreRequested();
                    }
                }
            }
        });
        // First load of the header and the goods.
        layoutPostDelayed();
    }

    /**
     * Reloads with the current filters. While a refresh is already running, only the goods list is
     * asked for again, at once; otherwise autoRefresh is posted 10 ms later, and the refresh it
     * starts calls onRefreshBegin, which reloads the header as well. Posting means the refresh
     * begins only after the current handler has returned.
     */
    public void layoutPostDelayed() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.onRefresh(mMallId, mSortStr, mMallCategoryId, mGoodsName);
        } else {
            mPtrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrLayout.autoRefresh();
                }
            }, 10);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull-down is allowed only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The header and the first page go out together, so each refresh also updates the follow
        // state, the counts and the category list.
        mPresenter.mallDetailOnline(mMallId);
        mPresenter.onRefresh(mMallId, mSortStr, mMallCategoryId, mGoodsName);
    }

    @Override
    public void onLoadMoreRequested() {
        // Only the mall id is passed here, unlike onRefresh.
        mPresenter.onLoadMore(mMallId);
    }

    @Override
    public void onRefreshCompleted(List<GoodsListMallBean> list, boolean first) {
        // first marks a first page, which replaces the list; later pages are appended.
        if (first) {
            data.clear();
        }
        data.addAll(list);
        // The adapter, its load-more wrapper and the recycler view setup are made once; later
        // pages only notify the wrapper, which is the recycler's adapter.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<GoodsListMallBean>(this, R.layout.layout_home_product, data) {
                @Override
                protected void convert(ViewHolder holder, GoodsListMallBean goodsListMallBean, int position) {
                    holder.setText(R.id.product_vip_price, "\uffe5" + Stringutils.formateRate("" + goodsListMallBean.getVipPrice()));
                    holder.setImageUrl(R.id.product_img, goodsListMallBean.getGoodsListImgUrl());
                    holder.setText(R.id.product_name, goodsListMallBean.getGoodsName());
                    holder.setText(R.id.product_price, "\uffe5" + Stringutils.formateRate("" + goodsListMallBean.getPrice()));
                    holder.setText(R.id.product_price_old, "\uffe5" + Stringutils.formateRate("" + goodsListMallBean.getMarketPrice()));
                    holder.setText(R.id.product_desc, goodsListMallBean.getRemark());
                    ((TextView) holder.getView(R.id.product_price_old)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // This list has no add-to-cart button.
                    holder.getView(R.id.img_add_car).setVisibility(View.GONE);
                    // The stock notice shows only when getStockNum() is 0.
                    holder.getView(R.id.tv_stock_status).setVisibility(goodsListMallBean.getStockNum() == 0 ? View.VISIBLE : View.GONE);
                }
            };
            mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(SellerDetailOnlineActivity.this, ProductDetailActivity.class);
                    // position indexes data, the list the adapter was built on.
                    intent.putExtra("goodsId", data.get(position).getGoodsId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter, mRecyclerView);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            // This activity is the wrapper's listener, which the scroll listener above also calls.
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 2));
        } else {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // Ends the pull spinner only when a refresh is running; a page loaded by scrolling leaves
        // it alone.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadCompleted(boolean hasmore) {
        // The flag goes straight to setLoadAll.
        mLoadMoreWrapper.setLoadAll(hasmore);
    }

    @Override
    public void onError(Throwable e) {
        loadError(e);
        // Ends the spinner after a failed refresh, so the user can pull again.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void mallDetailOnlineSuccess(MallDetailOnline mallDetailOnline) {
        mTvSellerTitle.setText(mallDetailOnline.getMallName());
        // The score arrives as text: empty gives 0 stars and 4.5 gives 4.5; any other text must
        // parse as a float, or parseFloat throws.
        float star = TextUtils.isEmpty(mallDetailOnline.getStartLevel()) ? 0 : Float.parseFloat(mallDetailOnline.getStartLevel());
        mStarBar.setStarMark(star);
        // The text is shown as it arrives, so an empty score reads just 分.
        mTvStar.setText(mallDetailOnline.getStartLevel() + "分");
        mTvProductCount.setText(mallDetailOnline.getGoodsCount() + "");
        mTvSalesCount.setText(mallDetailOnline.getSaleCount() + "");
        mTvFansCount.setText(mallDetailOnline.getFocusCount() + "");
        // getIsFocus() of 1 means followed; any other value shows 关注.
        showFocus(mallDetailOnline.getIsFocus() == 1);
        // A null list becomes empty so the category dialog can loop over it.
        mCategoryMall = mallDetailOnline.getCategoryMall() == null
                ? new ArrayList<MallDetailOnline.CategoryMallBean>() : mallDetailOnline.getCategoryMall();
        // The banner is built only while the pager has no adapter, so header reloads after a
        // refresh or a follow change keep the current pictures and page.
        if (mallDetailOnline.getImgs() != null && mallDetailOnline.getImgs().size() > 0 && mViewPager.getAdapter() == null) {
            initBanner(mallDetailOnline.getImgs());
        }
    }

    private void showFocus(boolean isFocus) {
        // Sets the flag and the label together; the follow click relies on them matching.
        mIsFocus = isFocus;
        mBtnFollow.setText(isFocus ? "已关注" : "关注");
    }

    /**
     * One dot per picture with the first lit; a single picture hides the dots (INVISIBLE keeps the
     * row's space) and locks swiping.
     */
    private void initBanner(List<String> imgs) {
        mLlPoint.removeAllViews();
        advertisingPointList.clear();
        for (int i = 0; i < imgs.size(); i++) {
            advertisingPointList.add(new AdvertisingPoint(this, mLlPoint, i == 0));
        }
        mLlPoint.setVisibility(imgs.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        mViewPager.setScanScroll(imgs.size() > 1);
        ImageLoopAdapter imageLoopAdapter = new ImageLoopAdapter(mViewPager, imgs);
        mViewPager.setAdapter(imageLoopAdapter);
        // Starts on the page the adapter maps picture 0 to, matching the first dot lit above.
        mViewPager.setCurrentItem(imageLoopAdapter.getRealCurrentItem(0));
        imageLoopAdapter.setOnPageSelected(new ImageLoopAdapter.OnPageSelected() {
            @Override
            public void onPageSelected(int position) {
                // position is used directly as a dot index, so it has to stay below the picture
                // count.
                advertisingPointList.get(nowAdvertisingSelect).setFocus(false);
                nowAdvertisingSelect = position;
                advertisingPointList.get(nowAdvertisingSelect).setFocus(true);
            }
        });
    }

    @Override
    public void showLoading() {
        // Each call replaces the kept dialog; hideLoading dismisses only the newest one.
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void focusAddSuccess(String s) {
        ToastUtil.showToast(s);
        // The label flips at once; the header is then fetched again for the new fan count and the
        // follow state as the response reports it.
        showFocus(true);
        mPresenter.mallDetailOnline(mMallId);
    }

    @Override
    public void focusCancelSuccess(String s) {
        ToastUtil.showToast(s);
        // Same as after following: the label flips, then the header is reloaded.
        showFocus(false);
        mPresenter.mallDetailOnline(mMallId);
    }

    @OnClick(R.id.tv_bottom_custom_service)
    public void mTvBottomCustomService() {
        // Customer service needs a login; with one, the mall's contact details are fetched and
        // handled in mallImGetSuccess.
        if (TextUtils.isEmpty(mUserStorage.getToken())) {
            openActivity(LoginActivity.class);
            ToastUtil.showToast("请登录");
        } else {
            mPresenter.mallImGet(mMallId);
        }
    }

    /**
     * 商城客服: the chat when the mall has one, otherwise its phone.
     */
    @Override
    public void mallImGetSuccess(final MallImGetBean mallImGetBean) {
        // A non-empty IM address opens the chat with the mall id and phone; the address itself is
        // not passed on.
        if (!TextUtils.isEmpty(mallImGetBean.getImUrl())) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("mallId", mMallId);
            intent.putExtra("phone", mallImGetBean.getMobile());
            startActivity(intent);
        } else if (ChineseUtils.isContainChinese(mallImGetBean.getMobile())) {
            ToastUtil.showToast("商家电话号有误，无法拨打");
        } else {
            new MaterialDialog.Builder(this).content("拨打商家电话：" + mallImGetBean.getMobile()).positiveText("拨打")
                    .negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // ACTION_DIAL only fills the number into the dialer; the user still places the
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mallImGetBean.getMobile()));
                    startActivity(intent);
                }
            }).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter drop this view once the page is gone.
        mPresenter.detachView();
    }
}
