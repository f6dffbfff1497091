/*
 * Shows the user's membership card. At setup it asks the presenter for card info; on success it
 * displays the member number, the card number from the launching intent and a barcode of the
 * member number sized to the screen. The presenter shows and hides a loading dialog around the
 * request, and errors go to the base class's error handling.
 */
package com.taldatra.ui.vipcard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldatra.R;
import com.taldatra.bean.VipCardInfo;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.util.BarcodeCreater;

import javax.inject.Inject;

public class VipCardActivity extends BaseActivity implements VipCardContract.View {
    private final static String TAG = "VipCardActivity";
    @Inject
    VipCardPresenter vipCardPresenter;
    @BindView(R.id.tv_vip_no)
    TextView tvVipNo;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.img_bar_coede)
    ImageView imgBarCoede;
    /**
     * The "vipCardNum" intent extra, shown as-is in tvVipNo on success; it is null if the extra is
     * absent.
     */
    private String cardNum;
    /**
     * Holds the dialog from the latest showLoading so hideLoading can dismiss it; each showLoading
     * replaces it.
     */
    private LoadingDialog mLoadingDialog;


    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ly_title_normal)
    RelativeLayout lyTitleNormal;

    @Override
    public int initContentView() {
        return R.layout.activity_vip_card;
    }

    @Override
    public void initInjector() {
        DaggerVipCardComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        vipCardPresenter.attachView(this);
        tvTitle.setText("会员卡");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before loadData, so it is already set when loadDataSuccess displays it.
        cardNum = getIntent().getStringExtra("vipCardNum");
        vipCardPresenter.loadData();
    }

    private void createCode(String userMember) {
        Display display = getWindowManager().getDefaultDisplay();
        int heigth = display.getHeight();
        int width = display.getWidth();
        Log.i(TAG, "createCode: Height:" + heigth + ";width:" + width);
        // The barcode spans the screen width minus 100 px and one sixth of the screen height; on a
        // 1080 by 1920 display that is 980 by 320 px.
        Bitmap qrCodeBitmap = BarcodeCreater.creatBarcode(userMember, width - 100, heigth / 6);
        imgBarCoede.setImageBitmap(qrCodeBitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy still cancels a pending card request, which also runs
        // hideLoading through the presenter's doFinally.
        vipCardPresenter.detachView();
    }

    @Override
    public void loadDataSuccess(VipCardInfo vipCardInfo) {
        tvNumber.setText(vipCardInfo.getUserMember());
        // This number comes from the intent, not from the server's response.
        tvVipNo.setText(cardNum);
        createCode(vipCardInfo.getUserMember());
    }


    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    public void showLoading() {
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // Guards the case where showLoading never ran or the dialog was already dismissed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
