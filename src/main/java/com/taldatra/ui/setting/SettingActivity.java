package com.taldatra.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.R;
import com.taldatra.ui.BaseActivity;

/**
 * 设置, opened from the mine tab for a result: logging out answers 115, on which the mine tab
 * goes back to the home tab.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;

    @Override
    public int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initInjector() {
        getApplicationComponent().inject(this);
    }

    @Override
    public void initUiAndListener() {
        mTvTitle.setText("设置");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only a signed-in user can log out.
        mBtnLogout.setVisibility(TextUtils.isEmpty(mUserStorage.getToken()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.btn_logout)
    public void mBtnLogout() {
        mUserStorage.setToken("");
        ToastUtil.showToast("已退出登录");
        setResult(115);
        finish();
    }
}
