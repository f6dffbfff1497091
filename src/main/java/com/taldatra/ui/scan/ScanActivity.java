/*
 * Scans with a ZXingScannerView, and the camera runs only between onResume and onPause. A decoded
 * result sends a logged-out user to login. Otherwise, for type 1, it opens the payment screen with
 * the decoded text, and then this screen closes.
 */
package com.taldatra.ui.scan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.taldatra.R;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.login.LoginActivity;
import com.taldatra.ui.scanpayment.ScanPaymentActivity;

import javax.inject.Inject;

import butterknife.BindView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans a QR code with the camera. Opened with "type" 1 from the alliance tab, where the code is
 * a mall's pay code, handed to the store payment as "scanResult".
 */
public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    @Inject
    UserStorage mUserStorage;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.scanner_view)
    ZXingScannerView mScannerView;

    @Override
    public int initContentView() {
        return R.layout.activity_scan;
    }

    @Override
    public void initInjector() {
        DaggerScanComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        mTvTitle.setText("扫一扫");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set again on each resume, before the camera starts, so results reach this
        // activity.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // An empty or missing token means the user is not logged in. Login opens and this screen
        // stays, without forwarding the scan.
        if (TextUtils.isEmpty(mUserStorage.getToken())) {
            openActivity(LoginActivity.class);
            return;
        }
        // A missing extra defaults to 1, so an intent without a type is treated as a payment scan.
        // Any other type just finishes.
        if (getIntent().getIntExtra("type", 1) == 1) {
            Intent intent = new Intent(this, ScanPaymentActivity.class);
            intent.putExtra("scanResult", result.getText());
            startActivity(intent);
        }
        finish();
    }
}
