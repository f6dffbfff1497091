/*
 * Search screen that lets the user search either merchants or products, chosen once from the
 * launching intent, and shows the results in a paged pull-to-refresh list. A query can start from
 * the keyboard search action, the search button, a pull-down refresh or a tap on a stored history
 * entry. Each typed query is saved through the history DAO and then passed to the injected
 * presenter's onRefresh, and reaching the list footer calls its onLoadMore. The presenter answers
 * through the SearchContract.View callbacks, which fill the shared data list and switch between
 * the history panel and the result list. Up to ten recent distinct queries of the current type are
 * read with raw SQL when the screen starts.
 */
package com.taldatra.ui.search;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.InputUtil;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.HomeSearchListBean;
import com.taldatra.db.DaoSession;
import com.taldatra.db.SearchHistory;
import com.taldatra.db.SearchHistoryDao;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;
import com.taldatra.ui.sellerdetailonline.SellerDetailOnlineActivity;
import com.taldatra.util.Stringutils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity implements SearchContract.View, LoadMoreWrapper.OnLoadMoreListener, PtrHandler {

    /**
     * Returns at most ten distinct search texts for one search type, newest row id first. The
     * single ? is bound to searchType as a string, e.g. "2" for product searches.
     */
    private static final String SQL_SEARCHHISTORY = "SELECT DISTINCT " + SearchHistoryDao.Properties.SearchText.columnName
            + " FROM SEARCH_HISTORY WHERE SEARCH_TYPE = ? ORDER BY _id DESC LIMIT 0,10";
    @Inject
    SearchPresenter mPresenter;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Holds the dialog from the last showLoading; it is nulled when hideLoading dismisses it.
     */
    LoadingDialog mLoadingDialog;
    /**
     * Built once, on the first result batch, with the item layout for the current searchType.
     * searchType is assigned only in initUiAndListener, so the layout chosen here stays valid.
     */
    private CommonAdapter mCommonAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Wraps mCommonAdapter to add the load-more footer. The RecyclerView shows the wrapper, so
     * change notifications go through it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Result rows behind mCommonAdapter: replaced on a clearing refresh, appended to by later
     * pages, and emptied by onFinish and onEmpty.
     */
    private List<HomeSearchListBean> data;

    /**
     * Read from the "comefrom" intent extra, which defaults to -1 when absent; only the value 1
     * selects merchant search.
     */
    private int mComefrom;
    //搜索历史
    @BindView(R.id.recyclerViewHistory)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.ll_actionbar)
    LinearLayout mLlActionbar;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_type)
    TextView mTvType;

    //搜索类型
    private int searchType = 2;

    /**
     * Created by the first showHistory call that finds entries; later calls only notify it.
     */
    private CommonAdapter mCommonHistoryAdapter;

    /**
     * 搜索历史：增删改查
     */
    @Inject
    SearchHistoryDao mSearchHistoryDao;


    @Inject
    DaoSession mDaoSession;

    /**
     * Rows behind the history list, cleared and refilled in place by showHistory. Its entries
     * carry search type -1 because only the text is read back.
     */
    private List<SearchHistory> mResult = new ArrayList<>();
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_search_hint)
    LinearLayout llSearchHint;

    @Override
    public int initContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void initInjector() {
        // Builds the per-activity component from the application component and the activity
        // module, then fills this activity's @Inject fields.
        DaggerSearchComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {

        mComefrom = getIntent().getIntExtra("comefrom", -1);

        // The search type and its label are set before anything else runs, because showHistory
        // filters history by searchType.
        if (mComefrom == 1) {
            searchType = 1;
            mTvType.setText("商户");
        } else {
            //默认是商品
            searchType = 2;
            mTvType.setText("商品");
        }
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
                InputUtil.hideSoftInput(SearchActivity.this);
            }
        });

        // Attached before any listener can start a search; detached again in onDestroy.
        mPresenter.attachView(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key. event can be
                // null for pure IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Trimming makes whitespace-only input such as "   " count as empty, so it
                    // gets the prompt toast instead of a search.
                    String inputStr = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(inputStr) && !"".equals(inputStr)) {
                        // A null id leaves the key to the DAO. Any repeated rows for the same text
                        // are collapsed by the DISTINCT in SQL_SEARCHHISTORY when history is read.
                        SearchHistory searchHistory = new SearchHistory(null, inputStr, searchType);
                        mSearchHistoryDao.insertOrReplace(searchHistory);
                        mPresenter.onRefresh(searchType, inputStr);
                        InputUtil.hideSoftInput(SearchActivity.this);

                    } else {
                        ToastUtil.showToast("请输入搜索内容");
                        InputUtil.hideSoftInput(SearchActivity.this);
                    }

                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        data = new ArrayList<>();

        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Keeps the pull gesture from starting while the finger moves mostly sideways.
        mPtrLayout.disableWhenHorizontalMove(true);

        // Runs after data exists and searchType is set, and decides whether the history panel or
        // the results list shows first.
        showHistory();

        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 3));
        mRecyclerViewHistory.addItemDecoration(new DividerGridItemDecoration(this, 1));
    }

    /**
     * 显示历史记录
     */
    private void showHistory() {

        // 1. 获得SQL语句
        String sql = SQL_SEARCHHISTORY;

        // 2. 获得SQL语句中的参数
        String[] params = new String[]{searchType + ""};

        // 3. 执行查询
        Cursor c = mDaoSession.getDatabase().rawQuery(sql, params);

        // 4. 根据查询条件迭代结果
        mResult.clear(); // 先清空内容
        // The cursor is closed in finally so it is released even if reading a row throws.
        try {
            if (c.moveToFirst()) {
                do {
                    // Column 0 is the only selected column, the search text.
                    mResult.add(new SearchHistory(null, c.getString(0), -1));
                } while (c.moveToNext());
            }
        } finally {
            c.close(); // 关闭游标
        }

        // If any history exists, the history panel replaces the results; if none exists, the empty
        // pull-to-refresh list shows instead.
        if (mResult != null && mResult.size() > 0) {

            mRlSearch.setVisibility(View.VISIBLE);
            mPtrLayout.setVisibility(View.GONE);
            // The first call builds the vertical list and its adapter; later calls only refresh it
            // from the refilled mResult.
            if (mCommonHistoryAdapter == null) {
                //历史记录
                mRecyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
                mCommonHistoryAdapter = new CommonAdapter<SearchHistory>(this, R.layout.item_search_history, mResult) {
                    @Override
                    protected void convert(ViewHolder holder, SearchHistory searchHistory, int position) {
                        holder.setText(R.id.tv_history, searchHistory.getSearchText());
                    }
                };

                mCommonHistoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // position indexes mResult directly. A history tap searches at once but,
                        // unlike typed searches, adds no history row.
                        String searchText = mResult.get(position).getSearchText();
                        mPresenter.onRefresh(searchType, searchText);
                        InputUtil.hideSoftInput(SearchActivity.this);
                        // Writing the text back into the field lets a later pull-to-refresh rerun
                        // the same query, since onRefreshBegin reads the field.
                        mEtSearch.setText(searchText);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                mRecyclerViewHistory.setAdapter(mCommonHistoryAdapter);
                mRecyclerViewHistory.setItemAnimator(new DefaultItemAnimator());
            } else {
                mCommonHistoryAdapter.notifyDataSetChanged();
            }

        } else {
            mRlSearch.setVisibility(View.GONE);
            mPtrLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showLoading() {
        // A dialog that is still showing is dismissed before its reference is replaced.
        if (mLoadingDialog != null) {
            hideLoading();
        }
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            // Cleared so a later showLoading does not try to dismiss the same dialog again.
            mLoadingDialog = null;
        }
    }

    @Override
    public void onRefreshCompleted(List<HomeSearchListBean> homeSearchListBeanList, boolean isClear) {

        // Any result, even an empty page, hides the history panel and the empty-state text.
        mRlSearch.setVisibility(View.GONE);
        mPtrLayout.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);

        // With isClear true the list starts fresh: 5 old rows plus 3 new rows gives 3. With false
        // the page is appended, giving 8.
        if (isClear) {
            data.clear();
        }
        data.addAll(homeSearchListBeanList);

        // The toast checks the merged list, so an empty later page after earlier rows shows no
        // toast.
        if (data.size() == 0) {
            ToastUtil.showToast("没有搜索到的结果");
        }


        if (searchType == 1) {
            //商家
            if (mCommonAdapter == null) {

                mCommonAdapter = new CommonAdapter<HomeSearchListBean>(this, R.layout.layout_home_search_seller, data) {
                    @Override
                    protected void convert(ViewHolder holder, HomeSearchListBean homeSearchListBean, int position) {
                        ImageLoaderUtil.getInstance().loadImage(homeSearchListBean.getMallListImgUrl(), R.mipmap.icon_p, (ImageView) holder.getView(R.id.iv_product));
                        holder.setText(R.id.tv_name, homeSearchListBean.getMallName());
                    }
                };
                mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                        // mallType 1 opens the online seller page, and 2 and 3 both open the
                        // offline page. Any other value opens nothing but still hides the
                        // keyboard.
                        if (data.get(position).getMallType() == 1) {//在线商家

                            Intent intent = new Intent(SearchActivity.this, SellerDetailOnlineActivity.class);
                            intent.putExtra("mallId", data.get(position).getMallId());
                            startActivity(intent);

                        } else if (data.get(position).getMallType() == 2) {//线下实体店


                            Intent intent = new Intent(SearchActivity.this, SellerDetailOfflineActivity.class);

                            intent.putExtra("mallId", data.get(position).getMallId());
                            startActivity(intent);
                        } else if (data.get(position).getMallType() == 3) {//跳转到线下商家详情


                            Intent intent = new Intent(SearchActivity.this, SellerDetailOfflineActivity.class);
                            intent.putExtra("mallId", data.get(position).getMallId());
                            startActivity(intent);
                        }

                        InputUtil.hideSoftInput(SearchActivity.this);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                // Kept in a field because checkCanDoRefresh uses it to test whether the list is
                // scrolled to the top.
                mLinearLayoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                // The RecyclerView gets the wrapper rather than the inner adapter, so the footer
                // appears after the rows and load-more requests reach onLoadMoreRequested.
                mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
                mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(this)
                        .inflate(R.layout.footer_view_load_more, mRecyclerView, false));
                mLoadMoreWrapper.setOnLoadMoreListener(this);
                mRecyclerView.setAdapter(mLoadMoreWrapper);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            } else if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        } else if (searchType == 2) {
            //商品
            if (mCommonAdapter == null) {

                mCommonAdapter = new CommonAdapter<HomeSearchListBean>(this, R.layout.layout_home_search_product, data) {
                    @Override
                    protected void convert(ViewHolder holder, HomeSearchListBean homeSearchListBean, int position) {
                        // flgCanBuy 0 shows the out-of-scope label. Each view is set both ways
                        // because holders are recycled.
                        if (homeSearchListBean.getFlgCanBuy() == 0) {
                            holder.getView(R.id.tv_out_scope).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.tv_out_scope).setVisibility(View.GONE);
                        }
                        ImageLoaderUtil.getInstance().loadImage(homeSearchListBean.getGoodsListImgUrl(), R.mipmap.icon_p, (ImageView) holder.getView(R.id.iv_product));
                        holder.setText(R.id.tv_name, homeSearchListBean.getGoodsName());
                        // Each price is turned into a string and passed through
                        // Stringutils.formateRate before the currency sign is prefixed.
                        holder.setText(R.id.tv_price, "￥" + Stringutils.formateRate("" + homeSearchListBean.getPrice()));
                        holder.setText(R.id.tv_price_old, "￥" + Stringutils.formateRate("" + homeSearchListBean.getMarketPrice()));
                        ((TextView) holder.getView(R.id.tv_price_old)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中间线
                        // A stockNum of 0 shows the stock-status label; any other value hides it.
                        if (homeSearchListBean.getStockNum() == 0) {
                            holder.getView(R.id.tv_stock_status).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.tv_stock_status).setVisibility(View.GONE);
                        }
                    }
                };
                mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent intent = new Intent(SearchActivity.this, ProductDetailActivity.class);
                        // Opens product detail for the goodsId of the tapped row.
                        intent.putExtra("goodsId", data.get(position).getGoodsId());
                        startActivity(intent);
                        InputUtil.hideSoftInput(SearchActivity.this);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                mLinearLayoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
                mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(this)
                        .inflate(R.layout.footer_view_load_more, mRecyclerView, false));
                mLoadMoreWrapper.setOnLoadMoreListener(this);
                mRecyclerView.setAdapter(mLoadMoreWrapper);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            } else if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }

        // isShown also requires every ancestor to be visible, and the pull header is closed only
        // in that case.
        if (mPtrLayout.isShown()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        // Forwards the presenter's flag telling the footer wrapper whether every page has been
        // loaded. It expects mLoadMoreWrapper to exist, which is the case once onRefreshCompleted
        // has run.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    @Override
    public void onError(Throwable throwable) {
        // Error display is handled by BaseActivity.loadError.
        loadError(throwable);
    }

    @Override
    public void onFinish() {
        // Closes the pull header and empties the list; the wrapper is notified only if it has been
        // created.
        if (mPtrLayout.isShown()) {
            mPtrLayout.refreshComplete();
        }
        data.clear();
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }

        // Empty results show the list area with the empty-state text instead of the history panel.
        mPtrLayout.setVisibility(View.VISIBLE);
        mRlSearch.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        data.clear();
        if (mLoadMoreWrapper != null) {
            // Resetting load-all to false readies the footer for the next query.
            mLoadMoreWrapper.setLoadAll(false);
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initUiAndListener.
        mPresenter.detachView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Called from the wrapper's footer. onLoadMore takes no query, so paging relies on state
        // the presenter holds.
        mPresenter.onLoadMore();
    }

    @OnClick(R.id.tv_type)
    public void mTvType() {
    }

    public void layoutPostDelayed() {
        // Waits 100 ms, then starts a refresh from code, which leads to onRefreshBegin through
        // this handler.
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 100);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Once results exist, a pull is allowed only when the first item is visible and its top is
        // flush with the list top: a top of 0 allows it and -12 blocks it. Before that, only the
        // library's default check applies.
        if (mLinearLayoutManager != null) {
            boolean result = false;
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                // With position 0 visible, child 0 is that first item.
                View topChildView = mRecyclerView.getChildAt(0);
                result = topChildView.getTop() == 0;
            }
            return result && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        String inputStr = mEtSearch.getText().toString().trim();
        // An empty field cancels the pull: the toast asks for input and refreshComplete closes the
        // header at once.
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtil.showToast("请输入搜索内容");
            frame.refreshComplete();
            return;
        }
        SearchHistory searchHistory = new SearchHistory(null, inputStr, searchType);
        // Saves the query before searching, as the keyboard and button paths do.
        mSearchHistoryDao.insertOrReplace(searchHistory);

        mPresenter.onRefresh(searchType, inputStr);
    }


    /**
     * Plain holder of an id and a name. toString returns just the name, so anything that renders
     * the object as text shows the name.
     */
    class Type {
        private int id;
        private String name;

        public Type(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods to views after super.onCreate.
        ButterKnife.bind(this);//绑定ButterKnife
    }

    @OnClick(R.id.tv_search)
    public void mTvSearch() {
        // Follows the same path as the keyboard action: trimmed non-empty text is saved and
        // searched, otherwise a prompt toast appears. The keyboard is hidden either way.
        String inputStr = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(inputStr) && !"".equals(inputStr)) {
            SearchHistory searchHistory = new SearchHistory(null, inputStr, searchType);
            mSearchHistoryDao.insertOrReplace(searchHistory);
            mPresenter.onRefresh(searchType, inputStr);
            InputUtil.hideSoftInput(SearchActivity.this);

        } else {
            ToastUtil.showToast("请输入搜索内容");
            InputUtil.hideSoftInput(SearchActivity.this);
        }
    }
}
