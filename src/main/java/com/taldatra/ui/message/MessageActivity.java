/*
 * Message centre screen: a pull-to-refresh list of message categories that starts with one fixed
 * entry and is filled in from the presenter's results. initUiAndListener wires the mark-all-read
 * button, attaches the presenter, builds the list once and schedules an automatic refresh. Each
 * refresh first checks for a stored login token; without one it sends the user to login and
 * closes, otherwise loadDate reports back through loadDateCompleted, which merges results into the
 * fixed entries by message type. Tapping a row opens the detail list for that type, and a
 * successful mark-all-read starts another refresh.
 */
package com.taldatra.ui.message;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.taldatra.R;
import com.taldatra.bean.MessageCategoryListBean;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.login.LoginActivity;
import com.taldatra.ui.messagedetaillist.MessageDetailListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MessageActivity extends BaseActivity implements MessageContract.View, PtrHandler {

    @Inject
    MessagePresenter mPresenter;

    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.tv_right)
    TextView mTvRight;//一键已读
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;//返回

    /**
     * Backs the adapter and is changed only in place after initRecyclerView adds the fixed entry;
     * index i holds msgType i+1, which both the merge and the row click rely on.
     */
    private List<MessageCategoryListBean> mMessageCategoryListBeen = new ArrayList<>();

    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;//下拉刷新控件
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;//列表
    /**
     * Both the adapter and the layout manager are created in initRecyclerView before the first
     * refresh, so loadDateCompleted and checkCanDoRefresh find them set.
     */
    private CommonAdapter mCommonAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The dialog currently shown, or null once hideLoading has dismissed it.
     */
    LoadingDialog mLoadingDialog;

    /**
     * Its token is the login check made before every load.
     */
    @Inject
    UserStorage mUserStorage;

    @Override
    public int initContentView() {
        return R.layout.activity_message;
    }


    @Override
    public void initInjector() {
        DaggerMessageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("一键已读");
        // Each click that passes the throttle calls messageUpdate; stream errors are ignored
        // because onError is empty.
        RxView.clicks(mTvRight)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒内点击无效
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // A successful update comes back through messageUpdateSuccess, which
                        // reloads the list.
                        mPresenter.messageUpdate();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        mTvTitle.setText("消息中心");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Attached before the list is built and the refresh scheduled so results reach this view.
        mPresenter.attachView(this);

        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);

        // Must run before layoutPostDelayed so the adapter exists when the first result calls
        // notifyDataSetChanged.
        initRecyclerView();

        layoutPostDelayed();
    }

    private void initRecyclerView(){
        //固定显示系统消息一栏
        mMessageCategoryListBeen.add(new MessageCategoryListBean(1,"系统消息"));

        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mCommonAdapter = new CommonAdapter<MessageCategoryListBean>(this, R.layout.layout_message, mMessageCategoryListBeen) {
            @Override
            protected void convert(ViewHolder holder, MessageCategoryListBean messageCategoryListBean, int position) {
                // Types 1 to 4 choose an icon; any other type sets no image here, so a recycled
                // row keeps the icon it showed before.
                if(messageCategoryListBean.getMsgType() == 1){//系统消息
                    holder.setImageResource(R.id.img_message, R.mipmap.message_system);
                }else if(messageCategoryListBean.getMsgType() == 2){//交易消息
                    holder.setImageResource(R.id.img_message, R.mipmap.message_trans);
                }else if(messageCategoryListBean.getMsgType() == 3){//物流信息
                    holder.setImageResource(R.id.img_message, R.mipmap.message_logistic);
                }else if(messageCategoryListBean.getMsgType() == 4){//卖家通知
                    holder.setImageResource(R.id.img_message, R.mipmap.message_seller);
                }

                holder.setText(R.id.tv_title, messageCategoryListBean.getLatestMsgTitle());
                holder.setText(R.id.tv_detail, messageCategoryListBean.getLatestMsgContent());
                holder.setText(R.id.tv_time, messageCategoryListBean.getLatestMsgTime());

                //消息数量：每行只绑定一次角标，之后只更新数字
                View view = holder.getView(R.id.rl_img_message);
                // The badge is cached in the view's tag, so a recycled holder finds and reuses it
                // instead of binding a second badge to the same view.
                Badge badge = (Badge) view.getTag();
                if (badge == null) {
                    badge = new QBadgeView(MessageActivity.this).bindTarget(view);
                    view.setTag(badge);
                }
                // Count and style are reapplied on every bind, so a recycled row always shows its
                // current entry's count.
                badge.setBadgeNumber(messageCategoryListBean.getCount())
                        .setBadgeTextColor(getResources().getColor(R.color.md_white_1000))
                        .setBadgeBackground(getResources().getDrawable(R.drawable.shape_badge))
                        .setBadgeTextSize(12, true)
                        .setGravityOffset(0, 0, true)
                        .setBadgeGravity(Gravity.END | Gravity.TOP);
            }
        };

        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MessageActivity.this, MessageDetailListActivity.class);
                // position+1 turns the row index back into a msgType, matching the type-1 index
                // used in the merge; the fixed first row, at position 0, sends msgType 1.
                intent.putExtra("msgType", position+1);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });//点击事件：查看消息详情列表

        mRecyclerView.setAdapter(mCommonAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this,1));
    }

    /**
     * If a refresh is already showing, loads at once after the login check; otherwise posts
     * autoRefresh, which reaches onRefreshBegin and its matching check.
     */
    public void layoutPostDelayed() {
        //延时10毫秒后利用PTR刷新列表
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            //登陆后才能加载数据
            if(this.mUserStorage.getToken()!=null && !this.mUserStorage.getToken().equals("")){
                mPresenter.loadDate();
            }else{
                ToastUtil.showToast("未登录，请先登录");
                openActivity(LoginActivity.class);
                finish();
            }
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
    public void loadDateCompleted(List<MessageCategoryListBean> messageCategoryListBeen) {
        // 按消息类型（从1开始）更新 mMessageCategoryListBeen 中对应位置的数据
        if(messageCategoryListBeen != null && messageCategoryListBeen.size()>0) {
            for (int i = 0; i < messageCategoryListBeen.size(); i++) {
                MessageCategoryListBean messageCategoryListBean = messageCategoryListBeen.get(i);

                int type = messageCategoryListBean.getMsgType();
                // Only types that map to an existing index are merged; with the single fixed entry
                // only msgType 1 passes, so msgType 2 gives 2 > 1 and is dropped, as are 0 and
                // negative types. If one type appears twice, the later item wins.
                if(type>0 && type<=mMessageCategoryListBeen.size()){
                    MessageCategoryListBean messageCategoryListBean1 = mMessageCategoryListBeen.get(type-1);
                    // Count, latest content and latest time are copied; the title is not, so the
                    // entry keeps its own title.
                    messageCategoryListBean1.setCount(messageCategoryListBean.getCount());
                    messageCategoryListBean1.setLatestMsgContent(messageCategoryListBean.getLatestMsgContent());
                    messageCategoryListBean1.setLatestMsgTime(messageCategoryListBean.getLatestMsgTime());
                }
            }
        }

        // The redraw is skipped only when the list is both not idle and computing a layout.
        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
            mCommonAdapter.notifyDataSetChanged();
        }

        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        loadError(e);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void showLoading() {
        // An earlier dialog is dismissed first; if it is no longer showing, hideLoading leaves it
        // alone and the reference is simply replaced.
        if(mLoadingDialog!=null){
            hideLoading();
        }
        mLoadingDialog = LoadingDialog.show(this,"");
    }

    @Override
    public void hideLoading() {
        if(mLoadingDialog!=null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
            // The reference is cleared only after a dialog that was showing has been dismissed.
            mLoadingDialog = null;
        }
    }

    @Override
    public void messageUpdateSuccess(String str) {
        ToastUtil.showToast("一键已读成功");
        // The server's string is not used; the list is reloaded so the counts refresh, directly if
        // a refresh is already running.
        layoutPostDelayed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when row 0 is first visible with its top at 0; a list scrolled 5
        // px into that row has top -5 and refuses the pull.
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
        // The same login check as layoutPostDelayed, since every autoRefresh and manual pull ends
        // here.
        if(mUserStorage.getToken()!=null && !mUserStorage.getToken().equals("")){
            mPresenter.loadDate();
        }else{
            ToastUtil.showToast("未登录，请先登录");
            openActivity(LoginActivity.class);
            finish();
        }
    }
}
