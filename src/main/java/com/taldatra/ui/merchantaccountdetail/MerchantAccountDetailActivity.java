/*
 * Shows a pull-to-refresh list of account records for one mall type, with a fixed header row above
 * the records. initUiAndListener reads the mall type from the starting intent, attaches the
 * presenter and schedules an automatic refresh. Each refresh calls the presenter's loadDate, which
 * reports back through loadDateCompleted or onError. Results are copied into mData, which backs a
 * CommonAdapter wrapped by a HeaderAndFooterWrapper; that adapter chain is built on the first
 * result and only notified after that. Both result callbacks end the refresh spinner so the user
 * can pull again.
 */
package com.taldatra.ui.merchantaccountdetail;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.HeaderAndFooterWrapper;
import com.android.frameproj.library.util.MathUtil;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.MallAccountRecordEntity;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.message.MessageActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements PtrHandler so the pull-to-refresh layout asks it whether a pull may start and calls
 * it when a refresh begins.
 */
public class MerchantAccountDetailActivity extends BaseActivity implements MerchantAccountDetailContract.View, PtrHandler {
    /**
     * Filled by the Dagger component built in initInjector; initUiAndListener and the refresh
     * callbacks use it, so injection has to happen first.
     */
    @Inject
    MerchantAccountDetailPresenter mPresenter;

    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;//返回

    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;//下拉刷新控件
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;//列表
    /**
     * Stays null until the first loadDateCompleted, and that null check decides whether the
     * adapter chain is built or only notified.
     */
    private CommonAdapter mCommonAdapter;
    /**
     * Also null until the first result arrives; checkCanDoRefresh uses that to fall back to the
     * default pull check.
     */
    private LinearLayoutManager mLinearLayoutManager;
    // add header and footer
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;//跳转到消息中心

    /**
     * Taken from the intent once and passed unchanged to every loadDate call.
     */
    private int mMallType;
    /**
     * The adapter keeps this same list, so loadDateCompleted clears and refills it in place
     * instead of replacing it; a new list object would not be seen by the adapter.
     */
    private List<MallAccountRecordEntity> mData = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_merchant_account_detail;
    }

    @Override
    public void initInjector() {
        DaggerMerchantAccountDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Falls back to -1 when the intent carries no "mallType" extra, and -1 is then sent to
        // loadDate as is.
        mMallType = getIntent().getIntExtra("mallType",-1);
        // Attached before the first refresh is scheduled so the presenter's callbacks reach this
        // view.
        mPresenter.attachView(this);

        mTvTitle.setText("企业账户明细");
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

        // This activity answers the layout's pull checks and refresh start; the last-update time
        // is tracked against this activity, and horizontal drags do not start a pull.
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);


        // Starts the first load without the user pulling.
        layoutPostDelayed();
    }

    /**
     * If a refresh is already showing, loads straight away; otherwise posts autoRefresh, and the
     * layout then calls onRefreshBegin, so both paths end in one loadDate call with mMallType.
     */
    public void layoutPostDelayed() {
        //延时10毫秒后利用PTR刷新列表
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.loadDate(mMallType);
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
    public void loadDateCompleted(List<MallAccountRecordEntity> mallAccountRecordEntities) {
        // The adapter is built once, over mData; each result replaces its rows and later calls
        // only notify.
        mData.clear();
        mData.addAll(mallAccountRecordEntities);
        // First result only: builds the adapter over mData, the layout manager, the header wrapper
        // and the list decorations.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<MallAccountRecordEntity>(
                    this, R.layout.layout_merchant_account_detail, mData) {
                @Override
                protected void convert(ViewHolder holder, MallAccountRecordEntity mallAccountRecordEntity, int position) {
                    holder.setText(R.id.tv_1, mallAccountRecordEntity.getNickName());
                    // The amount is joined with an empty string to turn it into text before
                    // MathUtil formats it.
                    holder.setText(R.id.tv_2, MathUtil.keepTwoNumbersAfterThePoint(mallAccountRecordEntity.getAmount() +""));
                    // Order type 1 gets the first label; any other value, 0 included, gets the
                    // second.
                    if(mallAccountRecordEntity.getOrderType()==1){
                        holder.setText(R.id.tv_3, "线上");
                    }else{
                        holder.setText(R.id.tv_3, "线下");
                    }
                    String createTime = mallAccountRecordEntity.getCreateTime();
                    // A 19-character value puts characters 0–9 on the first line and 11–18 on the
                    // second, dropping character 10. Null or values of 10 characters or fewer
                    // clear tv_4.
                    if(createTime!=null && createTime.length()>10 ) {
                        String createTimeDate = createTime.substring(0, 10);
                        String createTimeTime = createTime.substring(11);
                        holder.setText(R.id.tv_4, createTimeDate + "\n" + createTimeTime);
                    } else {
                        holder.setText(R.id.tv_4, "");
                    }
                }
            };

            // Once this manager is set, checkCanDoRefresh switches from the default check to its
            // top-of-list check.
            mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            // The header is inflated against the RecyclerView for its layout params but not
            // attached, and the wrapper adds it as adapter position 0, so the record at mData
            // index i shows at position i+1.
            mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mCommonAdapter);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_merchant_account_title, mRecyclerView, false);
            mHeaderAndFooterWrapper.addHeaderView(view);

            // The wrapper, not mCommonAdapter, is the RecyclerView's adapter, so later refreshes
            // notify the wrapper.
            mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this,3));
        } else {
            // The redraw is skipped only when the list is both not idle and in the middle of
            // computing a layout; mData has already been refilled either way.
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }
        // Ends the spinner only if one is running, which is the case for every load started
        // through autoRefresh or a pull.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Passes the error to the base activity's loadError, then stops the spinner so the user
        // can pull to retry.
        loadError(e);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so later results are not delivered to a destroyed screen.
        mPresenter.detachView();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when adapter position 0, the header, is first visible and its top
        // sits at 0; scrolled 5 px into the header, its top is -5 and the pull is refused.
        if(mLinearLayoutManager != null) {
            boolean isTop = false;
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                View childAt = mRecyclerView.getChildAt(0);
                isTop = (childAt.getTop() == 0);
            }
            return isTop && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }else{
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Every pull reloads with the same mMallType.
        mPresenter.loadDate(mMallType);
    }

}
