/*
 * Screen where a user rates an order with stars, a text comment and optional pictures, then
 * submits them through the injected presenter. initUiAndListener reads the order ids from the
 * launching Intent, ties the star bar to a grade label and lets the grid's trailing item open the
 * image picker. onActivityResult appends each picked compressed path to the list the grid shows.
 * Tapping publish sends a copy of that list to one of two presenter calls chosen by mComefrom, and
 * the presenter answers through the View callbacks, where success shows a toast and closes the
 * screen.
 */
package com.taldatra.ui.publishcomment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.widget.StarBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldatra.R;
import com.taldatra.inter.OnItemClickListener;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PublishCommentActivity extends BaseActivity implements PublishCommentContract.View {

    @Inject
    PublishCommentPresenter mPresenter;

    private String mCompressPath;
    private LoadingDialog mLoadingDialog;
    /**
     * Compressed image paths shown in the grid and later uploaded; the adapter is built on this
     * same list instance, so changes here need notifyDataSetChanged to appear.
     */
    private List<String> mStringList;
    private PublishCommentAdapter mPublishCommentAdapter;
    private int mOrderId;
    private int mComefrom;//：1表示点击商城订单列表，2：表示我的订单订单列表
    private int mMallId;//：商城视频订单id
    private int mGoodsSkuId;//：商品规格id
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_publish)
    RelativeLayout mRlPublish;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.starBar)
    StarBar mStarBar;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;


    @BindView(R.id.et_edit)
    EditText mEtEdit;
    /**
     * Latest picker result only; each pick replaces it rather than adding to it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_publish_comment;
    }

    @Override
    public void initInjector() {
        // Fills mPresenter, which is null until this runs, so injection has to happen before
        // initUiAndListener touches the presenter.
        DaggerPublishCommentComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attaching first lets the presenter call back into this screen; onDestroy undoes it with
        // detachView.
        mPresenter.attachView(this);
        mTvTitle.setText("发表评价");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Missing extras read as -1, so a launch without comefrom routes submission to
        // orderComment.
        mOrderId = getIntent().getIntExtra("orderId", -1);
        mComefrom = getIntent().getIntExtra("comefrom", -1);
        mMallId = getIntent().getIntExtra("mallId", -1);
        mGoodsSkuId = getIntent().getIntExtra("goodsSkuId", -1);

        // Starts on the top label to match the initial five-star mark set further down.
        mTvGrade.setText("好评");
        // Four thumbnails per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mStringList = new ArrayList<>();
        mPublishCommentAdapter = new PublishCommentAdapter(this, mStringList);
        mPublishCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the item after the last image is the "add image" entry
                if (position == mStringList.size()) {
                    // Single-image pick with compression; request code 188 must match the case in
                    // onActivityResult, which collects the picked file.
                    PictureSelector.create(PublishCommentActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(1)// 最大图片选择数量 int
                            .minSelectNum(1)// 最小选择数量 int
                            .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                            .previewImage(true)// 是否可预览图片 true or false
                            .compressGrade(1)// luban压缩档次，默认3档 Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                            .isCamera(true)// 是否显示拍照按钮 true or false
                            .enableCrop(false)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .compressMode(1)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .isGif(true)// 是否显示gif图片 true or false
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                            .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                            .openClickSound(false)// 是否开启点击声音 true or false
                            .forResult(188);
                }
            }
        });
        mRecyclerView.setAdapter(mPublishCommentAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        mStarBar.setCanTouch(true);
        mStarBar.setStarMark(5f);
        mStarBar.setIntegerMark(true);
        mStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float v) {
                // Maps the mark to a label: exactly 5 gives 好评, 3 up to below 5 gives 中评 (for
                // example 4), and anything under 3 gives 差评.
                if (v == 5) {
                    mTvGrade.setText("好评");
                } else if (v >= 3) {
                    mTvGrade.setText("中评");
                } else {
                    mTvGrade.setText("差评");
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Only the first item is used, matching maxSelectNum(1); its compressed
                        // path is appended, so each successful pick adds one thumbnail.
                        LocalMedia localMedia = selectList.get(0);
                        mCompressPath = localMedia.getCompressPath();
                        mStringList.add(localMedia.getCompressPath());
                        mPublishCommentAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.rl_publish)
    public void mRlPublish() {
        // Trimmed text; an empty comment is still sent as it is.
        String comment = mEtEdit.getText().toString().trim();
        // The float mark is sent as text, so 5f becomes "5.0".
        float starMark = mStarBar.getStarMark();
        // A fresh copy of mStringList, so the presenter gets its own list rather than the one the
        // adapter displays.
        List<String> list = new ArrayList<>();
        // Upload paths are every picture shown (mStringList); selectList holds only the last pick.
        // No picture sends an empty list.
        list.addAll(mStringList);
        // Value 1 sends mMallId and mOrderId to mallCommentAdd; any other value, including the -1
        // default, sends mOrderId and mGoodsSkuId to orderComment.
        if (mComefrom == 1) {
            mPresenter.mallCommentAdd(mMallId, mOrderId, starMark + "", comment, list);
        } else {
            mPresenter.orderComment(mOrderId, mGoodsSkuId, starMark + "", comment, list);
        }
    }


    @Override
    public void showLoading() {
        // Each call replaces the stored dialog reference.
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // Guarded because hideLoading can run when no dialog was shown or the one shown is already
        // dismissed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Both success paths toast the server message and close the screen.
     */
    @Override
    public void orderCommentSuccess(String msg) {
        ToastUtil.showToast(msg);
        finish();
    }

    @Override
    public void mallCommentAddSuccess(String msg) {
        ToastUtil.showToast(msg);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        // Error display is delegated to the base activity.
        loadError(e);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after the base teardown pairs with the attachView call in initUiAndListener.
        mPresenter.detachView();
    }
}
