/*
 * Shows, links and unlinks the user's QQ, WeChat and Sina Weibo accounts. The initial link state
 * comes in as intent extras, and the UM social SDK is used to authorize a platform. The presenter
 * then sends bind or cancel requests, and its success callbacks flip the matching flag and redraw
 * the labels. mShare_media is the state shared across that round trip: each click stores the
 * platform, and the later success callback reads it to decide which flag to change. On back, the
 * current flags are returned to the caller as the activity result.
 */
package com.taldatra.ui.thirdpartybind;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.log.Logger;
import com.taldatra.R;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import javax.inject.Inject;

public class ThirdPartyBindActivity extends BaseActivity implements ThirdPartyBindContract.View {
    @Inject
    ThirdPartyBindPresenter mPresenter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_sina)
    TextView mTvSina;


    private LoadingDialog mLoadingDialog;
    /**
     * The three link flags mean 1 for linked and 0 for unlinked, or -1 when the intent carried no
     * value for that extra.
     */
    private int mFlgBindWeXin;
    private int mFlgBindWeBo;
    private int mFlgBindQQ;
    /**
     * This holds the platform of the request in flight. Both success callbacks read it, so an
     * overlapping second click would make the reply update whichever platform was stored last.
     */
    private SHARE_MEDIA mShare_media;

    @Override
    public int initContentView() {
        return R.layout.activity_third_party_bind;
    }

    @Override
    public void initInjector() {
        DaggerThirdPartyBindComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        mPresenter.attachView(this);
        mTvTitle.setText("关联账号");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // A missing extra yields -1, so refreshUI shows it as unlinked, but a click treats it like
        // a linked account and sends a cancel.
        mFlgBindWeXin = getIntent().getIntExtra("flgBindWeXin", -1);
        mFlgBindWeBo = getIntent().getIntExtra("flgBindWeBo", -1);
        mFlgBindQQ = getIntent().getIntExtra("flgBindQQ", -1);
        refreshUI();

    }

    /**
     * Only a flag of exactly 0 starts authorization; any other value sends an unlink with platform
     * code 2. The platform is stored before the request so accountThirdCancelSuccess can clear the
     * right flag.
     */
    @OnClick(R.id.rl_qq)
    public void mRlQq() {
        if (mFlgBindQQ == 0) {
            thirdPartyBind(SHARE_MEDIA.QQ);
        } else {
            mShare_media = SHARE_MEDIA.QQ;
            // The platform codes are 1 for WeChat, 2 for QQ and 3 for Sina. They must match the
            // codes passed to accountThirdBind in thirdPartyBind.
            mPresenter.accountThirdCancel(2);
        }
    }

    @OnClick(R.id.rl_wechat)
    public void mRlWechat() {
        if (mFlgBindWeXin == 0) {
            thirdPartyBind(SHARE_MEDIA.WEIXIN);
        } else {
            mShare_media = SHARE_MEDIA.WEIXIN;
            mPresenter.accountThirdCancel(1);
        }
    }

    @OnClick(R.id.rl_sina)
    public void mRlSina() {
        if (mFlgBindWeBo == 0) {
            thirdPartyBind(SHARE_MEDIA.SINA);
        } else {
            mShare_media = SHARE_MEDIA.SINA;
            mPresenter.accountThirdCancel(3);
        }
    }

    /**
     * The activity result must be forwarded to UMShareAPI in onActivityResult, or this listener
     * never receives the authorization outcome. Error and cancel only show a toast and leave the
     * flags unchanged.
     */
    private void thirdPartyBind(final SHARE_MEDIA share_media) {
        mShare_media = share_media;
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Logger.i("授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                ToastUtil.showToast("授权成功");
                String openid = data.get("openid");
                String iconurl = data.get("iconurl");
                String name = data.get("name");
                // Each platform sends the openid together with its own type code. Sina instead
                // sends the "uid" entry, so its account id comes from a different key in the
                // returned map.
                if (share_media == SHARE_MEDIA.QQ) { // QQ
                    mPresenter.accountThirdBind(openid, 2, iconurl, name);
                } else if (share_media == SHARE_MEDIA.WEIXIN) { // 微信
                    mPresenter.accountThirdBind(openid, 1, iconurl, name);
                } else if (share_media == SHARE_MEDIA.SINA) { // 微博
                    String uid = data.get("uid");
                    mPresenter.accountThirdBind(uid, 3, iconurl, name);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.showToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.showToast("授权取消");
            }
        });
    }

    /**
     * The link is marked only after the server confirms it, not when authorization completes. For
     * example, after a successful WeChat bind, mFlgBindWeXin becomes 1 and the WeChat label
     * switches to linked.
     */
    @Override
    public void accountThirdBindSuccess(String message) {
        ToastUtil.showToast(message);
        if (mShare_media == SHARE_MEDIA.QQ) {
            mFlgBindQQ = 1;
        } else if (mShare_media == SHARE_MEDIA.WEIXIN) {
            mFlgBindWeXin = 1;
        } else if (mShare_media == SHARE_MEDIA.SINA) {
            mFlgBindWeBo = 1;

        }
        refreshUI();
    }

    /**
     * Only the value 1 is shown as linked, so 0 and -1 both display as unlinked.
     */
    private void refreshUI() {
        mTvQq.setText(mFlgBindQQ == 1 ? "已关联" : "未关联");
        mTvWechat.setText(mFlgBindWeXin == 1 ? "已关联" : "未关联");
        mTvSina.setText(mFlgBindWeBo == 1 ? "已关联" : "未关联");
    }


    @Override
    public void accountThirdCancelSuccess(String message) {
        ToastUtil.showToast(message);
        if (mShare_media == SHARE_MEDIA.QQ) {
            mFlgBindQQ = 0;
        } else if (mShare_media == SHARE_MEDIA.WEIXIN) {
            mFlgBindWeXin = 0;
        } else if (mShare_media == SHARE_MEDIA.SINA) {
            mFlgBindWeBo = 0;
        }
        refreshUI();

    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    public void showLoading() {
        // Each call replaces the stored dialog reference, so only the most recently shown dialog
        // can be dismissed by hideLoading.
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // The null check covers hideLoading running before any showLoading call.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the view stops presenter callbacks from reaching a destroyed activity.
        mPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back is routed here from both the header button and the system back key. The three flags go
     * back to the caller under the same extra keys they arrived with, and result code 125 marks
     * the reply.
     */
    @Override
    public void onBackPressedSupport() {
        Intent data = new Intent();
        data.putExtra("flgBindWeXin", mFlgBindWeXin);
        data.putExtra("flgBindWeBo", mFlgBindWeBo);
        data.putExtra("flgBindQQ", mFlgBindQQ);
        setResult(125, data);
        finish();
    }
}
