/*
 * Shows a user's consumption records in a pull-to-refresh list grouped by month. The list is
 * filtered by an online/offline toggle and by award-type tabs, and has a load-more footer plus
 * per-record buttons for uploading a voucher photo or writing a comment. Tab selection and the
 * toggle set awardType and online, then layoutPostDelayed starts a refresh whose onRefreshBegin
 * passes both to the injected presenter. The presenter answers through onRefreshCompleted,
 * onLoadCompleted or onError. A voucher upload runs from a record's button, which stores
 * businessId, through the image picker and onActivityResult to the presenter, and success reloads
 * the list.
 */
package com.taldatra.ui.purchasehistory;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.android.frameproj.library.util.log.Logger;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldatra.R;
import com.taldatra.bean.ConsumeRecordBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.ui.publishcomment.PublishCommentActivity;
import com.taldatra.ui.purchasehistorydetail.PurchaseHistoryDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 个人消费记录活动
 */
public class PurchaseHistoryActivity extends BaseActivity implements PtrHandler,
        PurchaseHistoryContract.View, LoadMoreWrapper.OnLoadMoreListener {
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.rl_back) RelativeLayout mRlBack;
    @BindView(R.id.cb_online) CheckBox mCbOnline;
    @BindView(R.id.cb_underline) CheckBox mCbUnderline;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.ptr_layout) MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.rl_message) RelativeLayout mRlMessage;

    // 列表
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Wraps the month adapter and adds a footer view that asks for the next page; created together
     * with the adapter on the first data delivery.
     */
    private LoadMoreWrapper mLoadMoreWrapper;

    @Inject PurchaseHistoryPresenter mPresenter;

    /**
     * Backing list handed to the month adapter, so clearing or appending here changes what the
     * list shows after the next notify.
     */
    private List<ConsumeRecordBean> data;
    private CommonAdapter mCommonAdapter;
    /**
     * Index of the selected tab, passed to the presenter as the award type: 0 to 4 in online mode
     * and 0 to 5 in offline mode, where a sixth tab is added.
     */
    private int awardType = 0;
    private int online = 0; /*0线上 1线下*/
    /**
     * Maps an adapter position to the month string of each row whose month header has been shown;
     * cleared on a replacing refresh so headers are worked out afresh.
     */
    private Map<Integer, String> mMonthMap = new HashMap<>();
    LoadingDialog mLoadingDialog;
    /**
     * Order id from the last tapped voucher button, kept here because the picked image only comes
     * back later in onActivityResult.
     */
    private int businessId;/*业务id*/
    private int mIsSign;// 是否已上传签名 1已上传
    /*选择图片*/
    private List<LocalMedia> selectList = new ArrayList<>();
    private String mCompressPath;
    private int mMsgType;
    @Override public int initContentView() {
        return R.layout.activity_purchase_history;
    }

    /**
     * Builds the Dagger component from the application component and activity module and injects
     * mPresenter, which stays null until this has run.
     */
    @Override public void initInjector() {
        DaggerPurchaseHistoryComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override public void initUiAndListener() {
        // Defaults to -1 when the launching intent has no such extra; any value but 1 blocks
        // voucher upload with a toast.
        mIsSign = getIntent().getIntExtra("isSign",-1);
        // Attached before any refresh starts, so the presenter's answers to the refresh triggered
        // below can reach this view.
        mPresenter.attachView(this);
        mTvTitle.setText("消费记录");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PurchaseHistoryActivity.this.finish();
            }
        });

        mRlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MessageActivity.class);
            }
        });


        // The activity supplies checkCanDoRefresh and onRefreshBegin, so a pull on the list
        // reaches the presenter.
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Sideways drags are not taken as pulls.
        mPtrLayout.disableWhenHorizontalMove(true);
        data = new ArrayList<>();
        // Adding the first tab selects it, and the tab listener then calls layoutPostDelayed with
        // awardType 0 and online 0.
        initTabLayout(false);
        layoutPostDelayed();
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * 延时刷新
     */
    public void layoutPostDelayed() {
        // With no refresh running, autoRefresh is posted 10 ms later; it shows the header and
        // reaches onRefreshBegin. During a running refresh the presenter is asked directly with
        // the current awardType and online, so a filter change made mid-refresh still loads.
        if (mPtrLayout == null || !mPtrLayout.isRefreshing()) {
            mPtrLayout.postDelayed(new Runnable() {
                @Override public void run() {
                    mPtrLayout.autoRefresh();
                }
            }, 10);
        } else {
            mPresenter.onRefresh(awardType,online);
        }
    }

    /**
     * 初始化tab
     */
    private void initTabLayout(boolean boo) {
        // Old tabs and their listener are removed first so that switching modes does not append a
        // second set. The listener goes on before the tabs: the first tab added is selected, which
        // sets awardType to 0 and loads the new mode.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.removeAllTabs();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position doubles as award type: 0 for the first tab, 1 to 4 for the
                // percentage tabs, 5 for the offline-only tab.
                awardType = tab.getPosition();
                layoutPostDelayed();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //添加tab选项卡
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("5%"));
        mTabLayout.addTab(mTabLayout.newTab().setText("10%"));
        mTabLayout.addTab(mTabLayout.newTab().setText("15%"));
        mTabLayout.addTab(mTabLayout.newTab().setText("20%"));
        // Offline mode has six tabs, which scroll instead of being squeezed into fixed widths;
        // online mode keeps five fixed tabs.
        if(boo){
            mTabLayout.addTab(mTabLayout.newTab().setText("未上传凭证"));
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        //自定义获取LinearLayout
        LinearLayout linearLayout = ((LinearLayout) mTabLayout.getChildAt(0));
        // The cast above relies on the TabLayout's first child being the LinearLayout strip that
        // holds the tab views; dividers go only between tabs, inset 14 px at the ends.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_tablayout_line));
        linearLayout.setDividerPadding(14);
    }


    /**
     * 点击线上
     */
    @OnClick(R.id.rl_online)
    public void mRlOnline() {
        // Tapping the active mode does nothing; switching checks just one box, and rebuilding the
        // tabs reloads the list through the first tab's selection.
        if (online != 0) {
            mCbOnline.setChecked(true);
            mCbUnderline.setChecked(false);
            online = 0;
            initTabLayout(false);
        }
    }

    /**
     * 点击线下
     */
    @OnClick(R.id.rl_offline)
    public void mRlOffline() {
        // Same as the online handler, but rebuilds with the sixth tab.
        if (online != 1) {
            mCbOnline.setChecked(false);
            mCbUnderline.setChecked(true);
            online = 1;
            initTabLayout(true);
        }
    }

    /**
     * 作用:判断列表能否下拉刷新
     */
    @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean canDoRefresh = true;
        // Before the first data arrives there is no layout manager, and the default handler
        // decides alone.
        if (mLinearLayoutManager != null) {
            boolean result = false;
            // A pull is allowed only when item 0 is visible with its top at 0, that is, the list
            // is scrolled fully up; with nothing visible the position is -1 and the pull is
            // refused.
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                View topChildView = mRecyclerView.getChildAt(0);
                result = topChildView.getTop() == 0;
            }
            canDoRefresh = result && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            canDoRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
        return canDoRefresh;
    }

    @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // Both filters go to the presenter; the answer arrives in onRefreshCompleted.
        mPresenter.onRefresh(awardType,online);
    }


    /**
     * 填充数据
     *
     * @param consumeRecordBeanList
     */
    @Override public void onRefreshCompleted(List<ConsumeRecordBean> consumeRecordBeanList, boolean isClear) {
        // A replacing delivery also clears mMonthMap, because its positions refer to the old rows.
        if (isClear) {
            mMonthMap.clear();
            data.clear();
        }
        data.addAll(consumeRecordBeanList);
        if (mCommonAdapter == null) {
            // Built once and keeps a reference to data, so later deliveries only need a notify.
            mCommonAdapter = new CommonAdapter<ConsumeRecordBean>(this, R.layout.layout_purchase_history, data) {
                @Override
                protected void convert(ViewHolder holder, final ConsumeRecordBean messageListMyBean, int position) {
                    String month = messageListMyBean.getMonth();
                    // Position 0 always shows its month. Any other row keeps a header it recorded
                    // earlier, hides it if another position already holds the same month, and
                    // otherwise shows it and records itself. Months A, A, B bind as shown, hidden,
                    // shown, leaving the map {0:A, 2:B}.
                    if (position == 0) {
                        holder.getView(R.id.rl_title).setVisibility(View.VISIBLE);
                        mMonthMap.put(position, month);
                    } else {
                        // Checked first so a row that owns a header keeps it when rebound after
                        // scrolling; the match uses contains, so a stored value that includes the
                        // month also counts.
                        if (mMonthMap.get(position) != null && mMonthMap.get(position).contains(month)) {
                            holder.getView(R.id.rl_title).setVisibility(View.VISIBLE);
                        } else if (mMonthMap.containsValue(month)) {
                            holder.getView(R.id.rl_title).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.rl_title).setVisibility(View.VISIBLE);
                            mMonthMap.put(position, month);
                        }
                    }

                    // For a value in year, separator, month form, characters 0 to 3 give the year
                    // and everything from index 5 gives the month; values shorter than 7
                    // characters leave tv_date as it was.
                    if (month.length() >= 7) {
                        String yearStr = month.substring(0, 4);
                        String monthStr = month.substring(5);
                        holder.setText(R.id.tv_date, yearStr + "年" + monthStr + "月个人"+(online==0?"线上":"线下")+"消费记录");
                    }

                    holder.setText(R.id.tv_money, "支出：" + messageListMyBean.getMonthMoney() + "象币");

                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    // Each month row builds its own adapter over that month's records and shows
                    // them in a nested list.
                    CommonAdapter<ConsumeRecordBean.RecordBean> commonAdapter = new CommonAdapter<ConsumeRecordBean.RecordBean>(PurchaseHistoryActivity.this, R.layout.layout_purchase_history_child, messageListMyBean.getRecord()) {
                        @Override
                        protected void convert(ViewHolder holder, final ConsumeRecordBean.RecordBean recordBean, int position) {
                        /*商城Logo*/
                            ImageLoaderUtil.getInstance()
                                    .loadCircleImage(recordBean.getMallUrl(), R.mipmap.icon_p, (ImageView) holder.getView(R.id.imageView));
                        /*商城名称*/
                            holder.setText(R.id.tv_title, recordBean.getMallName());
                        /*日期*/
                            holder.setText(R.id.tv_time, recordBean.getPayTime());
                        /*消费金额*/
                            if(recordBean.getPayMoney()>0){
                                holder.setText(R.id.tv_money, "+" + recordBean.getPayMoney());
                            }else {
                                holder.setText(R.id.tv_money,recordBean.getPayMoney()+"");
                            }

                            // The offline button row shows only in offline mode, read from online
                            // when the row is bound.
                            if(online == 0){
                                holder.getView(R.id.rl_offline).setVisibility(View.GONE);
                            }else {
                                holder.getView(R.id.rl_offline).setVisibility(View.VISIBLE);
                            }
                            // 0：可以上传凭证
                            holder.getView(R.id.btn_left).setVisibility(recordBean.getIsUpdate()==0?View.VISIBLE:View.GONE);
                            holder.getView(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    // The order id is saved for onActivityResult; the picker opens
                                    // only when mIsSign is 1.
                                    businessId = recordBean.getOrderId();
                                    if(mIsSign ==1){
                                        choosePic();
                                    }else {
                                        ToastUtil.showToast("需要上传签名");
                                    }
                                }
                            });
                            // 是否能评论 0可以
                            holder.getView(R.id.btn_right).setVisibility(recordBean.getIsComment()==0?View.VISIBLE:View.GONE);
                            holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    // PublishCommentActivity receives the order and mall ids, with
                                    // comefrom set to 1.
                                    Intent intent = new Intent(PurchaseHistoryActivity.this,
                                            PublishCommentActivity.class);
                                    intent.putExtra("orderId", recordBean.getOrderId());
                                    intent.putExtra("mallId",recordBean.getMallId());
                                    intent.putExtra("comefrom",1);
                                    startActivity(intent);
                                }
                            });
                        }
                    };

                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(PurchaseHistoryActivity.this, PurchaseHistoryDetailActivity.class);
                            // The position counts within this month's records, so the record is
                            // looked up in messageListMyBean's list; type is the string "1" for
                            // positive amounts and "0" otherwise.
                            intent.putExtra("orderId", messageListMyBean.getRecord().get(position).getOrderId());
                            intent.putExtra("online", online);
                            if(messageListMyBean.getRecord().get(position).getPayMoney()>0){
                                intent.putExtra("type","1");
                            }else {
                                intent.putExtra("type","0");
                            }
                            startActivity(intent);
                        }

                        @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    // A fresh layout manager, animator and divider decoration are set on the
                    // nested list each time its month row is bound.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PurchaseHistoryActivity.this);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(commonAdapter);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.addItemDecoration(new DividerGridItemDecoration(PurchaseHistoryActivity.this, 2));
                }
            };

            // On the first delivery only, the outer list gets its layout manager, which also turns
            // on the scroll check in checkCanDoRefresh. It also gets the wrapped adapter with the
            // load-more footer.
            mLinearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        } else {
            // The notify is skipped only when the list is both not idle and computing a layout,
            // since RecyclerView rejects change notifications during layout.
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }
        // Only a running refresh is finished, so a delivery arriving with no refresh showing
        // leaves the header alone.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override public void onLoadCompleted(boolean isLoadAll) {
        // Tells the footer whether more pages exist; mLoadMoreWrapper is set only after the first
        // onRefreshCompleted.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    @Override public void onError(Throwable throwable) {
        // Errors are handed to loadError from BaseActivity.
        loadError(throwable);
    }

    @Override public void showLoading() {
        // An existing dialog is dismissed first, so only one is referenced at a time.
        if (mLoadingDialog != null) {
            hideLoading();
        }
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override public void hideLoading() {
        // The field is cleared only when the dialog was still showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override public void commonPhotoUploadSuccess(List<String> stringList) {
        ToastUtil.showToast("上传凭证成功");
        // Reloads so the list shows the current records after the upload.
        layoutPostDelayed();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Releases the view from the presenter, paired with attachView in initUiAndListener.
        mPresenter.detachView();
    }

    /**
     * 上拉加载更多
     */
    @Override public void onLoadMoreRequested() {
        // Called by the footer; unlike onRefresh, no filters are passed here.
        mPresenter.onLoadMore();
    }

    /**
     * 选择图片
     */
    public void choosePic() {
        // Opens the picker for exactly one image, with camera and compression enabled; request
        // code 188 must match the case in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .compressGrade(1)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .previewEggs(true)
                .withAspectRatio(1, 1)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .forResult(188);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    /*需要上传凭证*/
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        mCompressPath = localMedia.getCompressPath();
                        Logger.i("localMedia.getPath() = " + localMedia.getPath());
                        Logger.i("localMedia.getCompressPath() = " + localMedia.getCompressPath());
                        List<String> arrayList = new ArrayList<>();
                        arrayList.add(localMedia.getCompressPath());
                        mPresenter.commonPhotoUpload(businessId,arrayList);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
