/*
 * Shows the account page for the signed-in user: avatar, nickname, balance, points, total spent,
 * VIP state, order-status badges and a grid of tool entries that open other screens. Each time the
 * page becomes visible with a stored token, it asks the presenter for userHome. userHomeSuccess
 * then fills the views and keeps the flags, card, sign and number values in fields, which later
 * clicks pass on as extras. With no token, it resets the header to a login prompt and hides the
 * badges. The order rows, the profile link and the tool grid check the token first and send a user
 * without one to LoginActivity, except for the settings entry. A picked image comes back through
 * onActivityResult, is shown at once and is handed to photoUpload.
 */
package com.taldatra.ui.fragment5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.interf.CallbackChangeFragment;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.android.frameproj.library.util.log.Logger;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldatra.R;
import com.taldatra.bean.HomeLabelBean;
import com.taldatra.bean.UserHomeBean;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.db.PacketDao;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.badge.BadgeHomepageFragment;
import com.taldatra.ui.costrecord.CostRecordActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.follow.MyFollowActivity;
import com.taldatra.ui.gold.GoldHomepageFragment;
import com.taldatra.ui.login.LoginActivity;
import com.taldatra.ui.main.MainComponent;
import com.taldatra.ui.merchantaccountdetail.MerchantAccountDetailActivity;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.ui.order.MyOrderActivity;
import com.taldatra.ui.personalprofile.PersonalProfileActivity;
import com.taldatra.ui.purchasehistory.PurchaseHistoryActivity;
import com.taldatra.ui.setting.SettingActivity;
import com.taldatra.ui.sharerecord.ShareRecordActivity;
import com.taldatra.ui.shippingaddress.ShippingAddressActivity;
import com.taldatra.ui.topup.TopUpActivity;
import com.taldatra.ui.vipcard.VipCardActivity;
import com.taldatra.util.SPUtil;
import com.taldatra.util.Stringutils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as the View of Fragment5Contract: the presenter reports back through onError, showLoading,
 * hideLoading, photoUploadSuccess and userHomeSuccess.
 */
public class Fragment5 extends BaseFragment implements Fragment5Contract.View {
    @BindView(R.id.iv_avator)
    CircleImageView mIvAvator;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_profile)
    TextView mTvProfile;
    @BindView(R.id.rl_vip_card)
    RelativeLayout mRlVipCard;
    @BindView(R.id.iv_order_wait_pay)
    ImageView mIvOrderWaitPay;
    @BindView(R.id.rl_order_wait_pay)
    RelativeLayout mRlOrderWaitPay;
    @BindView(R.id.iv_order_wait_receive)
    ImageView mIvOrderWaitReceive;
    @BindView(R.id.rl_order_wait_delivery)
    RelativeLayout mRlOrderWaitDelivery;
    @BindView(R.id.iv_order_complete)
    ImageView mIvOrderComplete;
    @BindView(R.id.rl_order_receive)
    RelativeLayout mRlOrderReceive;
    @BindView(R.id.iv_order_cancel)
    ImageView mIvOrderCancel;
    @BindView(R.id.rl_order_evaluate)
    RelativeLayout mRlOrderEvaluate;
    @BindView(R.id.recyclerViewTool)
    RecyclerView mRecyclerViewTool;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.rl_profile)
    RelativeLayout mRlProfile;
    @BindView(R.id.rl_my_order)
    RelativeLayout mRlMyOrder;

    /**
     * Filled by initInjector; it is attached to this view in initData and detached in onDestroy,
     * so userHome and photoUpload can only report back between those calls.
     */
    @Inject
    Fragment5Presenter mPresenter;
    @Inject
    UserStorage mUserStorage;
    @Inject
    SPUtil mSPUtil;
    Unbinder unbinder;
    @BindView(R.id.ly_money)
    LinearLayout lyMoney;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_flg_vip)
    TextView tvFlgVip;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_balance)
    LinearLayout rlBalance;
    @BindView(R.id.rl_integral)
    LinearLayout rlIntegral;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.rl_pay_amount)
    LinearLayout rlPayAmount;
    /**
     * The tool grid entries; the index of an entry in this list decides which screen a click
     * opens.
     */
    private List<HomeLabelBean> mHomeLabelBeanList;
    private CommonAdapter mCommonAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * The badges are created on the first userHomeSuccess and only renumbered after that, so they
     * stay null until a userHome answer arrives.
     */
    private Badge mBadgeViewPayEvaluate;
    private Badge mBadgeViewWaitDelivery;
    private Badge mBadgeViewPayReceive;
    /**
     * Taken from the host context in onAttach; onActivityResult and back presses use it to switch
     * the host to fragment 0.
     */
    private CallbackChangeFragment mCallbackChangeFragment;

    @Inject
    PacketDao mPacketDao;
    private String mAvatarUrl;
    private String mNickName;
    /**
     * These flags are copied from the last userHome answer and passed on by tool entries 5 and 8;
     * they stay 0 until the first answer.
     */
    private int mFlgMall;
    private int mFlgBusiness;
    private int mFlgCenter;
    private int mFlgservice;
    /**
     * Passed to PurchaseHistoryActivity as isSign; it is 0 until a userHome answer arrives.
     */
    private int mIsSign;
    private Badge mBadgeViewPayCounts;
    /**
     * Passed to ShareRecordActivity as userCard; it is null until a userHome answer arrives.
     */
    private String mUserCard;
    /**
     * Passed to VipCardActivity as vipCardNum; it is null until a userHome answer arrives.
     */
    private String userNumber;
    /**
     * The compressed path of the last picked avatar. Once it is set, userHomeSuccess shows this
     * file instead of the server URL, so a reload after upload keeps the new picture.
     */
    private String mCompressPath;

    public static BaseFragment newInstance() {
        Fragment5 fragment5 = new Fragment5();

        return fragment5;
    }

    @Override
    public void initInjector() {
        // Fills every @Inject field here through MainComponent; those fields are null before this
        // runs.
        getComponent(MainComponent.class)
                .inject(this);

    }

    @Override
    public int initContentView() {
        return R.layout.fragment_5;
    }

    @Override
    public void getBundle(Bundle bundle) {

    }

    @Override
    public void initUI(View view) {


        // The click handler switches on the adapter position, so this order must stay in step with
        // cases 0 to 8 below.
        mHomeLabelBeanList = new ArrayList<>();
        mHomeLabelBeanList.add(new HomeLabelBean("收货地址", R.mipmap.mine_tool_address));
        mHomeLabelBeanList.add(new HomeLabelBean("我的消息", R.mipmap.mine_tool_1));
        mHomeLabelBeanList.add(new HomeLabelBean("我的收藏", R.mipmap.mine_tool_3));
        mHomeLabelBeanList.add(new HomeLabelBean("设置", R.mipmap.mine_tool_11));
        mHomeLabelBeanList.add(new HomeLabelBean("我的象章", R.mipmap.mine_tool_badge));
        mHomeLabelBeanList.add(new HomeLabelBean("我的象币", R.mipmap.mine_tool_coin));
        mHomeLabelBeanList.add(new HomeLabelBean("个人消费", R.mipmap.mine_tool_purchase));
        mHomeLabelBeanList.add(new HomeLabelBean("分享记录", R.mipmap.mine_tool_share));
        mHomeLabelBeanList.add(new HomeLabelBean("企业账户", R.mipmap.mine_tool_merchant));

        mRecyclerViewTool.setNestedScrollingEnabled(false);//防止scollView嵌套recyclerView数据显示不全
        // Four columns, four tool entries a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerViewTool.setLayoutManager(gridLayoutManager);
        // Binds the name and icon of each entry into one cell of layout_mine_tools.
        mCommonAdapter = new CommonAdapter<HomeLabelBean>(getActivity(), R.layout.layout_mine_tools, mHomeLabelBeanList) {
            @Override
            protected void convert(ViewHolder holder, HomeLabelBean homeLabelBean, int position) {
                holder.setText(R.id.tv_name, homeLabelBean.getName());
                holder.setImageResource(R.id.iv, homeLabelBean.getImg());
            }
        };
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A non-empty token counts as signed in. Without one, only settings at position 3
                // opens and every other entry goes to login.
                if (!TextUtils.isEmpty(mUserStorage.getToken())) {
                    switch (position) {
                        case 0:
                            openActivity(ShippingAddressActivity.class);
                            break;
                        case 1:
                            openActivity(MessageActivity.class);
                            break;
                        case 2:
                            openActivity(MyFollowActivity.class);
                            break;
                        case 3:
                            Intent intent_setting = new Intent(getActivity(), SettingActivity.class);
                            // Started for a result. onActivityResult switches the host to fragment
                            // 0 when it gets result code 115, whatever the request code was.
                            startActivityForResult(intent_setting, 114);
                            break;
                        // The entries below take what the last userHome answer held.
                        case 4:
                            start(BadgeHomepageFragment.newInstance());
                            break;
                        case 5:
                            // The flags are passed in the order business, center, mall, service;
                            // the receiving method's parameter order must match.
                            start(GoldHomepageFragment.newInstance(mFlgBusiness, mFlgCenter, mFlgMall, mFlgservice));
                            break;
                        case 6:
                            Intent intent_purchase = new Intent(getActivity(), PurchaseHistoryActivity.class);
                            intent_purchase.putExtra("isSign", mIsSign);
                            startActivity(intent_purchase);
                            break;
                        case 7:
                            Intent intent_share = new Intent(getActivity(), ShareRecordActivity.class);
                            intent_share.putExtra("userCard", mUserCard);
                            startActivity(intent_share);
                            break;
                        case 8:
                            Intent intent_merchant = new Intent(getActivity(), MerchantAccountDetailActivity.class);
                            intent_merchant.putExtra("mallType", mFlgMall);
                            startActivity(intent_merchant);
                            break;
                    }
                } else {
                    if (position == 3) {
                        Intent intent_setting = new Intent(getActivity(), SettingActivity.class);
                        startActivityForResult(intent_setting, 114);
                    } else {
                        openActivity(LoginActivity.class);
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerViewTool.setAdapter(mCommonAdapter);
        mRecyclerViewTool.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewTool.addItemDecoration(new DividerGridItemDecoration(getActivity(), 2));
    }

    @Override
    public void initData() {
        // Gives the presenter its view so userHome and photoUpload can report back; detachView in
        // onDestroy undoes this.
        mPresenter.attachView(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        mRecyclerViewTool.setFocusable(false);
        Logger.i("Fragment5 onSupportVisible");
        // Runs on every visit, so a signed-in user gets fresh header data and badge counts each
        // time the page shows.
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {
            lyMoney.setVisibility(View.VISIBLE);
            mPresenter.userHome();
            // The listener is replaced here so that a signed-in tap on the name no longer opens
            // the login screen set in the other branch.
            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            lyMoney.setVisibility(View.GONE);
            mTvName.setText("登录/注册");
            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(LoginActivity.class);
                }
            });
            mTvIdentity.setText("");


            // Each badge may still be null if no userHome answer has arrived yet, so each is
            // checked before it is hidden.
            if (mBadgeViewPayCounts != null) {
                mBadgeViewPayCounts.hide(false);
            }
            if (mBadgeViewWaitDelivery != null) {
                mBadgeViewWaitDelivery.hide(false);
            }
            if (mBadgeViewPayReceive != null) {
                mBadgeViewPayReceive.hide(false);
            }

            // A signed-out user sees the app icon as the avatar, both as the image and as its
            // placeholder.
            ImageLoaderUtil.getInstance().loadImage(R.mipmap.app, R.mipmap.app, mIvAvator);

            if (mRecyclerViewTool.getChildCount() == 13) {
                try {
                    mHomeLabelBeanList.remove(12);
                    mCommonAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    public void showLoading() {
        // Dismisses any dialog still showing before opening a new one, so back-to-back calls do
        // not leave an earlier dialog on screen.
        hideLoading();
        mLoadingDialog = LoadingDialog.show(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @OnClick(R.id.iv_avator)
    public void mIvAvator() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 188 is handled on RESULT_OK. Result code 115 from any request switches the
        // host to fragment 0. Any other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used; a null or empty result leaves the avatar
                    // and mCompressPath unchanged.
                    if (selectList != null && selectList.size() > 0) {
                        final LocalMedia localMedia = selectList.get(0);
                        // Stored before upload so that later userHomeSuccess calls keep showing
                        // this local file rather than the server avatar.
                        mCompressPath = localMedia.getCompressPath();
                        ImageLoaderUtil.getInstance().loadCircleImage(localMedia.getCompressPath(), R.mipmap.icon_p, mIvAvator);
                        List<String> arrayList = new ArrayList<>();
                        arrayList.add(localMedia.getCompressPath());
                        // Uploads the single compressed path; a successful upload is reported
                        // through photoUploadSuccess.
                        mPresenter.photoUpload(4, arrayList);
                    }
                    break;
            }
        } else if (resultCode == 115) {
            mCallbackChangeFragment.changeFragment(0);
        }
    }

    @OnClick(R.id.tv_profile)
    public void mTvProfile() {
        // Without a token, opens login instead of the profile.
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {
            start(PersonalProfileActivity.newInstance());
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_my_order)
    public void mRlMyOrder() {
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {
            openActivity(MyOrderActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }


    /**
     * The four order rows all open MyOrderActivity and differ only in the type extra: 1 for
     * wait-pay, 2 for wait-delivery, 3 for receive and 4 for evaluate.
     */
    @OnClick({R.id.rl_order_wait_pay})
    public void mRlOrderWaitPay() {
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {
            Intent intent = new Intent(getActivity(), MyOrderActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            openActivity(LoginActivity.class);
        }

    }

    @OnClick({R.id.rl_order_wait_delivery})
    public void mRlOrderWaitDelivery() {
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {
            Intent intent = new Intent(getActivity(), MyOrderActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick({R.id.rl_order_receive})
    public void mRlOrderReceive() {
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {

            Intent intent = new Intent(getActivity(), MyOrderActivity.class);
            intent.putExtra("type", 3);
            startActivity(intent);

        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick({R.id.rl_order_evaluate})
    public void mRlOrderEvaluate() {
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {
            Intent intent = new Intent(getActivity(), MyOrderActivity.class);
            intent.putExtra("type", 4);
            startActivity(intent);
        } else {
            openActivity(LoginActivity.class);
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Back never leaves this page directly: it switches the host to fragment 0 and returns
        // true to mark the press as handled.
        mCallbackChangeFragment.changeFragment(0);
        return true;
    }

    @Override
    public void photoUploadSuccess(List<String> stringList) {
        ToastUtil.showToast("上传头像成功");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CallbackChangeFragment, or this cast throws ClassCastException
        // on attach.
        mCallbackChangeFragment = (CallbackChangeFragment) context;
    }

    @Override
    public void userHomeSuccess(UserHomeBean userHomeBean) {
        // Keeps the flags both in fields for the tool clicks and, for the mall flag and the
        // set-pay flag, in SPUtil for other screens.
        mFlgMall = userHomeBean.getFlgMall();
        mFlgBusiness = userHomeBean.getFlgBusiness();
        mFlgCenter = userHomeBean.getFlgCenter();
        mFlgservice = userHomeBean.getFlgservice();
        mSPUtil.setFLG_MALL(mFlgMall);
        mSPUtil.setFLGSETPAY(userHomeBean.getFlgSetPay());
        // A locally picked avatar takes priority over avatarUrl. For example, after picking an
        // image, a reload still shows the compressed file even if the server URL has not changed.
        if (mCompressPath != null && !TextUtils.isEmpty(mCompressPath)) {
            ImageLoaderUtil.getInstance().loadCircleImage(mCompressPath, R.mipmap.icon_p, mIvAvator);
        } else {
            ImageLoaderUtil.getInstance().loadCircleImage(userHomeBean.getAvatarUrl(), R.mipmap.icon_p, mIvAvator);
        }

        mTvName.setText(userHomeBean.getNickName());

        // The first answer creates each badge, binds it to its order row and styles it; later
        // answers only set the new count on the existing badge.
        if (mBadgeViewPayCounts == null) {
            mBadgeViewPayCounts = new QBadgeView(getActivity()).bindTarget(mRlOrderWaitPay);
            mBadgeViewPayCounts.setBadgeNumber(userHomeBean.getPayCounts())
                    .setBadgeTextColor(getResources().getColor(R.color.md_white_1000))
                    .setBadgeBackground(getResources().getDrawable(R.drawable.shape_badge))
                    .setBadgeTextSize(12, true)
                    .setGravityOffset(8, 8, true)
                    .setBadgeGravity(Gravity.END | Gravity.TOP);
        } else {
            mBadgeViewPayCounts.setBadgeNumber(userHomeBean.getPayCounts());
        }
        if (mBadgeViewWaitDelivery == null) {
            mBadgeViewWaitDelivery = new QBadgeView(getActivity()).bindTarget(mRlOrderWaitDelivery);
            mBadgeViewWaitDelivery.setBadgeNumber(userHomeBean.getSendCounts())
                    .setBadgeTextColor(getResources().getColor(R.color.md_white_1000))
                    .setBadgeBackground(getResources().getDrawable(R.drawable.shape_badge))
                    .setBadgeTextSize(12, true)
                    .setGravityOffset(8, 8, true)
                    .setBadgeGravity(Gravity.END | Gravity.TOP);
        } else {
            mBadgeViewWaitDelivery.setBadgeNumber(userHomeBean.getSendCounts());
        }

        if (mBadgeViewPayReceive == null) {
            mBadgeViewPayReceive = new QBadgeView(getActivity()).bindTarget(mRlOrderReceive);
            mBadgeViewPayReceive.setBadgeNumber(userHomeBean.getReceiveCounts())
                    .setBadgeTextColor(getResources().getColor(R.color.md_white_1000))
                    .setBadgeBackground(getResources().getDrawable(R.drawable.shape_badge))
                    .setBadgeTextSize(12, true)
                    .setGravityOffset(12, 8, true)
                    .setBadgeGravity(Gravity.END | Gravity.TOP);
        } else {
            mBadgeViewPayReceive.setBadgeNumber(userHomeBean.getReceiveCounts());
        }

        mNickName = userHomeBean.getNickName();
        mAvatarUrl = userHomeBean.getAvatarUrl();
        mUserCard = userHomeBean.getUserCard();
        mIsSign = userHomeBean.getIsSign();
        // The money value is formatted by Stringutils.formateRate and prefixed with ￥; sumTotal is
        // turned into a string first by concatenation with an empty string.
        tvBalance.setText("￥" + Stringutils.formateRate(userHomeBean.getMoney()));
        tvIntegral.setText(String.valueOf(userHomeBean.getPoints()));
        // A VIP state of 0 hides the VIP tag and shows the no-VIP icon; any other value shows the
        // tag and the VIP icon.
        if (userHomeBean.getVipState() == 0) {
            tvFlgVip.setVisibility(View.GONE);
            imgVip.setImageDrawable(getResources().getDrawable(R.mipmap.icon_no_vip));
        } else {
            tvFlgVip.setVisibility(View.VISIBLE);
            imgVip.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip));
        }
        tvPayAmount.setText("￥" + Stringutils.formateRate("" + userHomeBean.getSumTotal()));
        userNumber = userHomeBean.getUserNumber();
    }

    /**
     * Holds the picker result from the last request 188; each result replaces the whole list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @OnClick(R.id.rl_balance)
    public void goTopUp() {
        // Opens top-up directly, with no token check.
        openActivity(TopUpActivity.class);
    }

    @OnClick(R.id.rl_vip_card)
    public void goVipCard() {
        Intent intent = new Intent(getActivity(), VipCardActivity.class);
        // Passes userNumber as vipCardNum; it is null if no userHome answer has arrived yet.
        intent.putExtra("vipCardNum", userNumber);
        startActivity(intent);
    }

    @OnClick(R.id.rl_pay_amount)
    public void goCostRecord() {
        openActivity(CostRecordActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout first; binding after that fills the @BindView fields,
        // and the Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the bound fields must not be used after this.
        unbinder.unbind();
    }
}
