/*
 * Shows the invite list returned by the presenter in a pull-to-refresh RecyclerView, under a
 * header with summary figures and a QR code. initUiAndListener attaches the activity to the
 * injected presenter and registers it as the pull layout's handler. Each onResume starts a load,
 * either directly or through an auto-refresh that reaches onRefreshBegin and then the presenter's
 * loadDate. The presenter answers through loadDateSuccess or onError, and both end any running
 * refresh. The QR content is the "userCard" intent extra, read once at setup.
 */
package com.taldatra.ui.sharerecord;

import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.HeaderAndFooterWrapper;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taldatra.R;
import com.taldatra.bean.InviteListBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.message.MessageActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as both the contract's view and the PtrHandler, so the pull layout asks it whether a pull
 * may start and tells it when a refresh begins.
 */
public class ShareRecordActivity extends BaseActivity implements ShareRecordContract.View, PtrHandler {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Filled by initInjector and used from initUiAndListener onward.
     */
    @Inject
    ShareRecordPresenter mPresenter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Stays null until the first successful load, and loadDateSuccess uses that null to decide
     * whether the list still has to be built.
     */
    private CommonAdapter mCommonAdapter;

    /**
     * Wraps mCommonAdapter so the header sits at adapter position 0 and the data rows start at
     * position 1.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<InviteListBean.InvitateListBean> mData = new ArrayList<>();
    /**
     * Kept so that later loads can update the header's figures without inflating it again.
     */
    private View mHeaderView;
    /**
     * Size of the QR bitmap in pixels, which gives 800 * 800 = 640,000 entries in the pixel array.
     */
    private static final int QR_WIDTH = 800;
    private static final int QR_HEIGHT = 800;
    /**
     * When this is null or empty, no QR code is drawn.
     */
    private String mUserCard;

    @Override
    public int initContentView() {
        return R.layout.activity_share_record;
    }

    @Override
    public void initInjector() {
        // Builds the per-activity component from the application component and the activity
        // module, then fills mPresenter.
        DaggerShareRecordComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attaching comes before any load can start, because the presenter's callbacks go through
        // its stored view.
        mPresenter.attachView(this);
        mTvTitle.setText("分享记录");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MessageActivity.class);
            }
        });
        // With this handler set, the layout calls checkCanDoRefresh before a pull and
        // onRefreshBegin when a refresh starts.
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Horizontal swipes do not start a pull.
        mPtrLayout.disableWhenHorizontalMove(true);
        mUserCard = getIntent().getStringExtra("userCard");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the activity returns to the foreground.
        layoutPostDelayed();
    }

    /**
     * If a refresh is already showing, it loads directly instead of starting a second one.
     * Otherwise it posts autoRefresh 10 ms later on the layout's queue, which shows the refresh
     * header and leads to onRefreshBegin.
     */
    public void layoutPostDelayed() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.loadDate();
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
    public void loadDateSuccess(InviteListBean inviteListBean) {
        // Adapter, header and QR code are built only on the first successful load. Each load
        // replaces the rows and the header's figures; later loads only notify the wrapper.
        mData.clear();
        mData.addAll(inviteListBean.getInvitateList());
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<InviteListBean.InvitateListBean>(this, R.layout.layout_share_record, mData) {
                @Override
                protected void convert(ViewHolder holder, InviteListBean.InvitateListBean invitateListBean, int position) {
                    // String concatenation makes the value a String, so a null login name is shown
                    // as the text "null".
                    holder.setText(R.id.tv_name, invitateListBean.getLoginName() + "");
                    // Identity codes 1 to 5 map to labels. Any other value clears tv_identity.
                    if (invitateListBean.getRegistIdentity() == 1) {
                        holder.setText(R.id.tv_identity, "运营中心");
                    } else if (invitateListBean.getRegistIdentity() == 2) {
                        holder.setText(R.id.tv_identity, "服务商盟");
                    } else if (invitateListBean.getRegistIdentity() == 3) {
                        holder.setText(R.id.tv_identity, "业务商盟");
                    } else if (invitateListBean.getRegistIdentity() == 4) {
                        holder.setText(R.id.tv_identity, "供应商盟");
                    } else if (invitateListBean.getRegistIdentity() == 5) {
                        holder.setText(R.id.tv_identity, "消费商盟");
                    } else {
                        holder.setText(R.id.tv_identity, "");
                    }
                    holder.setText(R.id.tv_phone, invitateListBean.getPhone());
                    String time = invitateListBean.getCreateTime();
                    // Splits a "yyyy-MM-dd HH:mm:ss" style value over two lines: chars 0-9 are the
                    // date, and index 11 onward skips the separator. Null values or values of 10
                    // chars or fewer clear tv_time.
                    if (time != null && time.length() > 10) {
                        String timeYMD = time.substring(0, 10);
                        String timeHMS = time.substring(11);
                        holder.setText(R.id.tv_time, timeYMD + "\n" + timeHMS);
                    } else {
                        holder.setText(R.id.tv_time, "");
                    }
                }
            };
            // After this point checkCanDoRefresh treats the list as built and checks the scroll
            // position.
            mLinearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mCommonAdapter);
            // The RecyclerView is passed only for layout params; attachToRoot is false because the
            // wrapper adds the header itself.
            View headerView = LayoutInflater.from(this).inflate(R.layout.layout_share_record_title, mRecyclerView, false);
            mHeaderView = headerView;
            ImageView iv = (ImageView) headerView.findViewById(R.id.iv);
            mHeaderAndFooterWrapper.addHeaderView(headerView);
            mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Added only on this first build, so later loads do not stack extra dividers.
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(ShareRecordActivity.this, 2));
            // The QR code is drawn only once, on the first load.
            if (mUserCard != null && !mUserCard.equals("")) {
                createQRImage(iv, mUserCard);
            }
        } else {
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
                // Notifies the wrapper rather than the inner adapter, so the header's offset of
                // one row is taken into account.
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }
        // Runs on the first load and on every later one, which refreshes the header's name, invite
        // code and invited-user count each time.
        TextView tv_name = (TextView) mHeaderView.findViewById(R.id.tv_name);
        TextView tv_invite_code = (TextView) mHeaderView.findViewById(R.id.tv_invite_code);
        TextView tv_invite_persons = (TextView) mHeaderView.findViewById(R.id.tv_invite_persons);
        tv_name.setText(inviteListBean.getShowName());
        tv_invite_code.setText(inviteListBean.getLoginName() + "");
        tv_invite_persons.setText(inviteListBean.getInvitateUserCount() + "");
        // Ends the pull animation, but only when a refresh is actually showing.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Hands the error to BaseActivity's loadError, then stops the refresh so the header does
        // not keep spinning.
        loadError(throwable);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Before the first load there is no layout manager, so only the default check applies.
        // After that, a pull also needs adapter position 0 (the header) to be first visible with
        // its top at 0.
        boolean canDoRefresh = false;
        if (mLinearLayoutManager != null) {
            canDoRefresh = mLinearLayoutManager.findFirstVisibleItemPosition() == 0
                    && mRecyclerView.getChildAt(0).getTop() == 0;
            canDoRefresh = canDoRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            canDoRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
        return canDoRefresh;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Every refresh, whether pulled or automatic, goes through here to start a new request.
        mPresenter.loadDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the view and disposes pending requests, so no callback reaches a
        // destroyed activity.
        mPresenter.detachView();
    }

    /**
     * 创建二维码
     *
     * @param imageView   显示二维码的控件
     * @param invitateUrl 二维码的内容
     */
    private void createQRImage(ImageView imageView, String invitateUrl) {
        try {
            // The UTF-8 hint lets non-ASCII content be encoded.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(invitateUrl, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, so x = 3, y = 2 lands at 2 * 800 + 3 =
                        // 1603. Set modules become opaque black and others opaque white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            //显示到一个ImageView上面

            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the stack trace is printed and the ImageView keeps its previous
            // image.
            e.printStackTrace();
        }
    }


    /**
     * Holds name, phone and time strings with plain getters and setters.
     */
    public static class ShareListBean {
        private String name;
        private String phone;
        private String time;

        public ShareListBean(String name, String phone, String time) {
            this.name = name;
            this.phone = phone;
            this.time = time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
