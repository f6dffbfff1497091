/*
 * Lets the user edit one text value and hand it back to the activity that opened this one. The int
 * extra "type" (1 or 2) picks the title in initUiAndListener and the result code in mBtnSave. The
 * string extra "str" fills the field in advance. Saving returns the trimmed text together with the
 * same type, and each way out hides the soft keyboard before finishing.
 */
package com.taldatra.ui.editinfo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.util.InputUtil;
import com.taldatra.R;
import com.taldatra.ui.BaseActivity;

public class EditInfoActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.edit)
    EditText mEdit;
    /**
     * Read once from the launching intent. It is -1 when the extra is absent, which leaves the
     * title unset and sets no result on save.
     */
    private int mType;

    @Override
    public void initInjector() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initUiAndListener() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtil.hideSoftInput(EditInfoActivity.this);
                finish();
            }
        });
        mType = getIntent().getIntExtra("type", -1);
        if (mType == 1) {
            mTvTitle.setText("邮箱编辑");
        } else if (mType == 2) {
            mTvTitle.setText("昵称编辑");
        }
        String content = getIntent().getStringExtra("str");
        mEdit.setText(content);
    }

    @OnClick(R.id.tv_right)
    public void mBtnSave() {
        InputUtil.hideSoftInput(EditInfoActivity.this);
        // Trimmed before it is returned, so "  abc " comes back as "abc".
        String trim = mEdit.getText().toString().trim();
        Intent data = new Intent();
        data.putExtra("type", mType);
        data.putExtra("str", trim);
        // Type 1 returns result code 121 and type 2 returns 123. Any other type finishes without
        // setResult, so the caller gets Android's default cancelled result with no data.
        if (mType == 1) {
            setResult(121, data);
        } else if (mType == 2) {
            setResult(123, data);

        }
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        InputUtil.hideSoftInput(EditInfoActivity.this);
        super.onBackPressedSupport();
    }
}
