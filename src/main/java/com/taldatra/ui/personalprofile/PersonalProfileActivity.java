/*
 * A fragment-hosted profile screen loads the account through the injected presenter and fills its
 * rows from the returned bean. It lets the user edit nickname, email, sex, birthday and province,
 * then saves them back through the same presenter. The top-right text toggles editStatus between
 * view and edit mode. Each toggle swaps the row click listeners, and leaving edit mode submits
 * only when isModify was set by a text watcher or a picker. Nickname, email, third-party binding,
 * shipping address and avatar choice come back through onActivityResult, matched by request and
 * result codes, while a scroll listener fades the title and status bars over the banner height.
 */
package com.taldatra.ui.personalprofile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.util.GetJsonDataUtil;
import com.android.frameproj.library.util.InputUtil;
import com.android.frameproj.library.util.ThreadManager;
import com.android.frameproj.library.util.TimeUtils;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.android.frameproj.library.widget.GradationScrollView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldatra.R;
import com.taldatra.bean.AccountInfoBean;
import com.taldatra.bean.AreasBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.editinfo.EditInfoActivity;
import com.taldatra.ui.main.MainComponent;
import com.taldatra.ui.modifypassword.ModifyPasswordActivity;
import com.taldatra.ui.shippingaddress.ShippingAddressActivity;
import com.taldatra.ui.thirdpartybind.ThirdPartyBindActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 个人资料
 */

public class PersonalProfileActivity extends BaseFragment implements PersonalProfileContract.View {

    /**
     * Filled by initInjector; initUI attaches this view to it and onDestroy detaches it, so
     * presenter callbacks only arrive between those two points.
     */
    @Inject
    PersonalProfilePresenter mPresenter;
    /**
     * Refers to the current loading dialog only; showLoading replaces it and hideLoading releases
     * it after dismissing, so at most one dialog is referenced at a time.
     */
    LoadingDialog mLoadingDialog;


    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.et_name)
    TextView mEtName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.et_email)
    TextView mEtEmail;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_site)
    TextView mTvSite;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.rl_birthday)
    RelativeLayout mRlBirthday;
    @BindView(R.id.rl_site)
    RelativeLayout mRlSite;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout mRlBindPhone;
    @BindView(R.id.rl_modify_password)
    RelativeLayout mRlModifyPassword;
    @BindView(R.id.rl_associated_account)
    RelativeLayout mRlAssociatedAccount;
    @BindView(R.id.rl_shipping_address)
    RelativeLayout mRlShippingAddress;
    @BindView(R.id.rl_email)
    RelativeLayout mRlEmail;


    @BindView(R.id.tv_shipping_address)
    TextView mTvShippingAddress;
    @BindView(R.id.ll_banner)
    LinearLayout mLlBanner;
    @BindView(R.id.scrollview)
    GradationScrollView mScrollview;
    @BindView(R.id.iv_associated_wechat)
    ImageView mIvAssociatedWechat;
    @BindView(R.id.iv_associated_qq)
    ImageView mIvAssociatedQq;
    @BindView(R.id.iv_associated_sina)
    ImageView mIvAssociatedSina;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;


    /**
     * Set by the name and email watchers and by the sex, birthday and area pickers; nothing in
     * this class sets it back to false, so once true every later exit from edit mode submits the
     * form.
     */
    private boolean isModify = false;
    /**
     * Flipped only by changeEditStatus, and the top-right click handler reads it right after that
     * flip to decide between saving and installing the edit listeners.
     */
    private int editStatus = 0;//0默认不能编辑，1可以编辑
    /**
     * Banner height in pixels, captured in the first layout pass; it is 0 before that, and the
     * scroll listener is only registered once it is known.
     */
    private int height = 0;
    /**
     * These three flags are copied from the account bean and refreshed from the binding screen's
     * result. They are passed to that screen as extras and decide whether each linked-account icon
     * is visible.
     */
    private int mFlgBindWeXin; // 微信绑定标识：1为已绑定
    private int mFlgBindQQ; // QQ绑定标识：1为已绑定
    private int mFlgBindWeBo; // 新浪绑定标识：1为已绑定
    private AccountInfoBean mAccountInfoBean;

    /**
     * Rebuilt on every birthday-row click in edit mode; the custom layout's finish and cancel
     * buttons reach the picker through this field, which is assigned before those buttons can be
     * tapped.
     */
    private TimePickerView pvCustomTime;
    /**
     * Rebuilt on every sex-row click in edit mode; like the time picker, its custom buttons call
     * back through this field.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Province id from the area picker, -1 until one is picked; accountInfoCompleted receives -1
     * when no province was chosen on this screen.
     */
    private int provinceId = -1;

    /**
     * Minimum gap in milliseconds between accepted clicks on the area row, compared with a strict
     * greater-than.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;

    /**
     * Options for the sex picker, indexed directly by the selected position; only these two labels
     * can be picked, while accountInfoSuccess can also show the third, undisclosed label.
     */
    private ArrayList<String> cardItem = new ArrayList<String>(Arrays.asList("男", "女"));
    /**
     * Time of the last accepted area-row click; starting at 0 lets the first click pass, because
     * the current epoch time is far beyond 2000 ms.
     */
    private long lastClickTime = 0;

    /**
     * Returns a new fragment with no arguments, which matches getBundle ignoring its input.
     */
    public static BaseFragment newInstance() {
        return new PersonalProfileActivity();
    }


    @Override
    public int initContentView() {
        return R.layout.activity_personal_profile;
    }

    @Override
    public void getBundle(Bundle data) {

    }

    @Override
    public void initUI(View view) {
        //布局完成后获取Banner高度，再根据滑动距离渐变标题栏
        ViewTreeObserver vto = mLlBanner.getViewTreeObserver();
        // A layout listener is needed because the banner reports height 0 before layout; it
        // removes itself on the first call so the setup below runs once per registration.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = mLlBanner.getHeight();

                ((BaseActivity) getActivity()).mImmersionBar.statusBarColorTransform(R.color.bar_color).addTag("PicAndColor").barAlpha(0f).init();

                // Registered inside the layout callback so height is already set when scrolling
                // starts; if the banner laid out at height 0, every positive y falls through to
                // the fully opaque branch.
                mScrollview.setScrollViewListener(new GradationScrollView.ScrollViewListener() {

                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // Three bands: at or above the top the bar is transparent, inside the
                        // banner it fades in proportionally, and past the banner it is fully
                        // opaque.
                        if (y <= 0) {   //顶部处理
                            mRlTitle.setBackgroundColor(Color.argb((int) 0, 248, 97, 86));
                            ((BaseActivity) getActivity()).mImmersionBar.statusBarColorTransform(R.color.bar_color).addTag("PicAndColor").barAlpha(0f).init();
                        } else if (y > 0 && y <= height) { //滑动过程中
                            // Example: with height 400 and y 100, scale is 0.25 and alpha is
                            // 63.75, truncated to 63 by the cast; at y equal to height, alpha
                            // reaches 255.
                            float scale = (float) y / height;
                            float alpha = (255 * scale);
                            mRlTitle.setBackgroundColor(Color.argb((int) alpha, 248, 97, 86));
                            ((BaseActivity) getActivity()).mImmersionBar.statusBarColorTransform(R.color.bar_color).barAlpha(scale).init();
                        } else {      //滑动到banner下面设置普通颜色
                            mRlTitle.setBackgroundColor(Color.argb((int) 255, 248, 97, 86));
                            ((BaseActivity) getActivity()).mImmersionBar.statusBarColorTransform(R.color.bar_color).addTag("PicAndColor").barAlpha(1f).init();
                        }
                    }

                });

            }
        });


        // Attached before accountInfo is requested, so the presenter has this view available when
        // it delivers accountInfoSuccess or an error.
        mPresenter.attachView(this);

        mTvTitle.setText("个人资料");
        mPresenter.accountInfo();

        //默认查看个人资料
        if (editStatus == 0) {
            // The label and the nickname pencil icon follow the current editStatus, using the same
            // rule changeEditStatus applies when it toggles.
            mTvRight.setText("编辑");
            mEtName.setCompoundDrawables(null, null, null, null);
        } else if (editStatus == 1) {
            mTvRight.setText("保存");

            Drawable drawable = getResources().getDrawable(R.mipmap.edit_pen);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mEtName.setCompoundDrawables(null, null, drawable, null);
        }

        // Installs the toast-only row listeners, so rows only remind the user to enter edit mode
        // until the top-right text is tapped.
        initNormalUIStatus();
        mTvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //编辑按钮
                changeEditStatus();
                // changeEditStatus has already flipped the flag, so 0 here means the user just
                // left edit mode and may save, while 1 means edit mode was just entered.
                if (editStatus == 0) {
                    initNormalUIStatus();

                    if (isModify) {
                        // Label to code mapping: the male label gives 1, the female label 2 and
                        // the undisclosed label 3; any other text in the sex row sends -1.
                        int gender = -1;//1 男 2 女 3 保密
                        if (mTvSex.getText().toString().trim().equals("男")) {
                            gender = 1;
                        } else if (mTvSex.getText().toString().trim().equals("女")) {
                            gender = 2;
                        } else if (mTvSex.getText().toString().trim().equals("保密")) {
                            gender = 3;
                        }

                        // Sends the trimmed current text of each row plus provinceId; on success,
                        // accountInfoCompletedSuccess toasts and pops this screen.
                        mPresenter.accountInfoCompleted(mEtName.getText().toString().trim(), mEtEmail.getText().toString().trim(),
                                gender, mTvBirthday.getText().toString().trim(), provinceId);
                    }
                } else if (editStatus == 1) {

                    // These edit-mode listeners replace the reminder listeners set by
                    // initNormalUIStatus, and leaving edit mode installs the reminders again.
                    mRlEmail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Request code 120 pairs with result code 121 in onActivityResult,
                            // where the echoed type extra must be 1 for the email text to be
                            // updated.
                            Intent intent = new Intent(getActivity(), EditInfoActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("str", mEtEmail.getText().toString());
                            startActivityForResult(intent, 120);
                        }
                    });
                    mRlSex.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new picker is built on each click; the selected first-level
                            // position indexes cardItem.
                            pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    //返回的分别是三个级别的选中位置
                                    String tx = cardItem.get(options1);
                                    mTvSex.setText(tx);
                                    // Picking the same label that is already shown still marks the
                                    // profile as modified.
                                    isModify = true;

                                }
                            }).setLayoutRes(R.layout.pickerview_sex, new CustomListener() {

                                @Override
                                public void customLayout(View v) {
                                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // returnData hands the current wheel selection to
                                            // onOptionsSelect above.
                                            pvCustomOptions.returnData(tvSubmit);
                                        }
                                    });

                                    tvCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            pvCustomOptions.dismiss();
                                        }
                                    });
                                }
                            })
                                    .build();
                            pvCustomOptions.setPicker(cardItem);//添加数据源
                            pvCustomOptions.show();
                        }
                    });
                    mRlBirthday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //时间选择器 ，自定义布局
                            Calendar selectedDate = Calendar.getInstance();
                            // Calendar months are zero-based, so the initial selection is 1
                            // January 2000, within a range from 1 January 1900 to 31 December
                            // 2016.
                            selectedDate.set(2000, 0, 1);
                            Calendar startDate = Calendar.getInstance();
                            startDate.set(1900, 0, 1);
                            Calendar endDate = Calendar.getInstance();
                            endDate.set(2016, 11, 31);
                            pvCustomTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {//选中事件回调
                                    // Keeps only the first ten characters of the TimeUtils text;
                                    // substring throws if that text is shorter than ten
                                    // characters.
                                    mTvBirthday.setText(TimeUtils.getTime(date).substring(0, 10));
                                    isModify = true;
                                }
                            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                                    .setDate(selectedDate)
                                    .setRangDate(startDate, endDate)
                                    .setLayoutRes(R.layout.pickerview_time, new CustomListener() {

                                        @Override
                                        public void customLayout(View v) {
                                            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                                            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    pvCustomTime.returnData(tvSubmit);
                                                }
                                            });

                                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    pvCustomTime.dismiss();
                                                }
                                            });
                                        }
                                    })
                                    .setDividerColor(Color.BLACK)
                                    .build();
                            pvCustomTime.show();
                        }
                    });
                    mRlSite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击事件间隔时间2秒
                            long currentTime = Calendar.getInstance().getTimeInMillis();
                            // Example: with lastClickTime at 10000, a click at 11500 (gap 1500) is
                            // ignored, while one at 12500 (gap 2500) passes and becomes the new
                            // lastClickTime.
                            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                lastClickTime = currentTime;
                                InputUtil.hideSoftInput(getActivity());

                                // Reading and parsing the asset runs on a pooled worker thread,
                                // and the empty message then moves the picker display onto the
                                // handler's thread.
                                ThreadManager.getInstance().createShortPool().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        initJsonData();
                                        // Sent only after initJsonData returns, so options1Items
                                        // is already replaced when showPickerViewArea reads it.
                                        handler.sendEmptyMessage(0);
                                    }
                                });
                            }

                        }
                    });

                    mEtName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Request code 122 pairs with result code 123, and onActivityResult
                            // only applies the returned text when the echoed type is 2.
                            Intent intent = new Intent(getActivity(), EditInfoActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("str", mEtName.getText().toString());
                            startActivityForResult(intent, 122);
                        }
                    });

                }
            }
        });


    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this fragment;
     * every message, whatever its what value, opens the area picker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showPickerViewArea();
        }
    };

    /**
     * 初始化为正常的UI：不可以编辑状态
     */
    private void initNormalUIStatus() {

        //非编辑状态下点击只提示先进入编辑状态
        mRlSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row that edit mode makes active gets this same reminder, while the shipping
                // address, password, binding and avatar rows keep their own handlers in both
                // modes.
                ToastUtil.showToast("请先按顶部编辑按钮");
            }
        });
        mRlBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("请先按顶部编辑按钮");
            }
        });
        mRlSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("请先按顶部编辑按钮");
            }
        });
        mEtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("请先按顶部编辑按钮");
            }
        });
        mRlEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("请先按顶部编辑按钮");
            }
        });


    }


    private void changeEditFocesable(boolean focusable) {

    }

    /**
     * Toggles editStatus between 0 and 1 and updates the right-hand label and the nickname pencil
     * icon to match; any other value leaves everything unchanged.
     */
    private void changeEditStatus() {
        if (editStatus == 0) {
            editStatus = 1;

            mTvRight.setText("保存");
            Drawable drawable = getResources().getDrawable(R.mipmap.edit_pen);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mEtName.setCompoundDrawables(null, null, drawable, null);


        } else if (editStatus == 1) {
            editStatus = 0;
            mTvRight.setText("编辑");
            mEtName.setCompoundDrawables(null, null, null, null);


        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initInjector() {
        // Injects mPresenter from the component that the base fragment's getComponent returns.
        getComponent(MainComponent.class).inject(this);
    }

    @OnClick(R.id.rl_shipping_address)
    public void mRlShippingAddress() {
        Intent intent = new Intent(getActivity(), ShippingAddressActivity.class);
        // Request code 126 pairs with result code 127, whose address extra replaces the shipping
        // address label; the comefrom extra is passed to that screen unchanged.
        intent.putExtra("comefrom", 999);
        startActivityForResult(intent, 126);
    }

    @OnClick(R.id.rl_back)
    public void mRlBack() {
        isExit();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Both the back row and system back pop this fragment, and returning true marks the back
        // event as handled.
        isExit();
        return true;
    }

    private void isExit() {
        pop();

    }

    @Override
    public void showLoading() {
        // Any earlier dialog is dismissed first, so repeated calls do not stack dialogs.
        if (mLoadingDialog != null)
            hideLoading();
        mLoadingDialog = LoadingDialog.show(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        // Only a dialog that is still showing is dismissed and released; one that was closed by
        // other means keeps its reference until the next showLoading replaces it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter stop delivering results to this destroyed view.
        mPresenter.detachView();
    }

    @Override
    public void accountInfoSuccess(AccountInfoBean accountInfoBean) {

        // Shipping address and login name are set unconditionally, while the fields below are set
        // only when non-null, so the layout's existing text stays for missing values.
        mTvShippingAddress.setText(accountInfoBean.getDefaultShowAddress());
        mTvAccount.setText(accountInfoBean.getLoginName());
        mAccountInfoBean = accountInfoBean;
        if (accountInfoBean.getAvatarUrl() != null)
            ImageLoaderUtil.getInstance().loadCircleImage(accountInfoBean.getAvatarUrl(), R.mipmap.icon_p, mIvAvatar);
        if (accountInfoBean.getNickName() != null)
            mEtName.setText(accountInfoBean.getNickName());
        if (accountInfoBean.getEmail() != null)
            mEtEmail.setText(accountInfoBean.getEmail());
        if (accountInfoBean.getMobile() != null)
            mTvPhoneNum.setText(accountInfoBean.getMobile());
        if (accountInfoBean.getAddress() != null)
            mTvSite.setText(accountInfoBean.getAddress());
        if (accountInfoBean.getBirthDay() != null)
            mTvBirthday.setText(accountInfoBean.getBirthDay());

        //性别：1--->男  2--->女 3---->保密
        if (accountInfoBean.getGender() == 1) {
            mTvSex.setText("男");

        } else if (accountInfoBean.getGender() == 2) {
            mTvSex.setText("女");

        } else if (accountInfoBean.getGender() == 3) {
            mTvSex.setText("保密");

        }

        // Each of the four flags adds a space-padded label, using 1 for the plain label and 2 for
        // the pending-review label; other values add nothing. For example, the mall flag at 1 and
        // the center flag at 2 give two labels in that order, and all flags at 0 leave the text
        // empty.
        String identity = "";
        if (accountInfoBean.getFlgMall() == 1) {
            identity += " 供应商盟 ";
        } else if (accountInfoBean.getFlgMall() == 2) {
            identity += " 供应商盟(审核中) ";
        }

        if (accountInfoBean.getFlgService() == 1) {
            identity += " 服务商盟 ";
        } else if (accountInfoBean.getFlgService() == 2) {
            identity += " 服务商盟(审核中) ";
        }

        if (accountInfoBean.getFlgBusiness() == 1) {
            identity += " 业务商盟 ";
        } else if (accountInfoBean.getFlgBusiness() == 2) {
            identity += " 业务商盟(审核中) ";
        }

        if (accountInfoBean.getFlgCenter() == 1) {
            identity += " 运营中心 ";
        } else if (accountInfoBean.getFlgCenter() == 2) {
            identity += " 运营中心(审核中) ";

        }
        mTvIdentity.setText(identity);
        // The watchers are added after the text above is set, so loading the account does not mark
        // it modified, but later setText calls from onActivityResult do.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                isModify = true;
            }
        });
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                isModify = true;
            }
        });


        // Stored in fields because the binding-screen click listener below reads them at click
        // time, and onActivityResult may overwrite them in between.
        mFlgBindQQ = accountInfoBean.getFlgBindQQ();
        mFlgBindWeXin = accountInfoBean.getFlgBindWeXin();
        mFlgBindWeBo = accountInfoBean.getFlgBindWeBo();


        mRlAssociatedAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ThirdPartyBindActivity.class);
                intent.putExtra("flgBindQQ", mFlgBindQQ);
                intent.putExtra("flgBindWeXin", mFlgBindWeXin);
                intent.putExtra("flgBindWeBo", mFlgBindWeBo);
                startActivityForResult(intent, 124);
            }
        });

        // Each icon is shown only when its flag is exactly 1.
        mIvAssociatedQq.setVisibility(mFlgBindQQ == 1 ? View.VISIBLE : View.GONE);
        mIvAssociatedWechat.setVisibility(mFlgBindWeXin == 1 ? View.VISIBLE : View.GONE);
        mIvAssociatedSina.setVisibility(mFlgBindWeBo == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void accountInfoCompletedSuccess(String str) {
        // Shows the message returned by the presenter, then leaves the screen.
        ToastUtil.showToast(str);
        pop();
    }

    @Override
    public void photoUploadSuccess(List<String> list) {
        //上传成功回调
        ToastUtil.showToast("上传头像成功");

    }


    /**
     * Province list backing the area picker; initJsonData replaces it as a whole on a worker
     * thread.
     */
    private List<AreasBean.ProvinceBean> options1Items = new ArrayList<>();

    /**
     * Reads area.json from the assets and parses it with Gson, then stores the resulting province
     * list as the area picker's data.
     */
    private void initJsonData() {//解析数据

        GetJsonDataUtil jsonUtil = new GetJsonDataUtil();
        String JsonData = jsonUtil.getJson(getActivity(), "area.json");//获取assets目录下的json文件数据
        AreasBean areasBean = parseData(JsonData);
        options1Items = areasBean.getProvinceLists();

        for (int i = 0; i < areasBean.getProvinceLists().size(); i++) {//遍历省份
            List<AreasBean.CityBean> cityBeanList = new ArrayList<>();
            List<List<AreasBean.AreaBean>> areaBeanList = new ArrayList<>();

            for (int c = 0; c < areasBean.getProvinceLists().get(i).getCityLists().size(); c++) {//遍历该省份的所有城市
                AreasBean.CityBean cityBean = areasBean.getProvinceLists().get(i).getCityLists().get(c);
                cityBeanList.add(cityBean);

                List<AreasBean.AreaBean> areaBeanArrayList = new ArrayList<>();

                for (int d = 0; d < areasBean.getProvinceLists().get(i).getCityLists().get(c).getAreaLists().size(); d++) {//该城市对应地区所有数据
                    AreasBean.AreaBean areaBean = areasBean.getProvinceLists().get(i).getCityLists().get(c).getAreaLists().get(d);
                    areaBeanArrayList.add(areaBean);
                }
                areaBeanList.add(areaBeanArrayList);
            }

        }
    }


    /**
     * Deserialises the whole JSON text into a single AreasBean through a TypeToken for that class.
     */
    public AreasBean parseData(String result) {//Gson 解析
        Type listType = new TypeToken<AreasBean>() {
        }.getType();
        AreasBean areasBean = new Gson().fromJson(result, listType);
        return areasBean;


    }

    /**
     * A single-level picker over provinces: only options1 is used, with its name shown in the site
     * row and its id stored in provinceId; tapping outside does not close it.
     */
    private void showPickerViewArea() {

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = options1Items.get(options1).getName();
                mTvSite.setText(tx);
                //获取对应的省份id
                provinceId = options1Items.get(options1).getProvinceId();
                isModify = true;
            }
        })


                .setTitleText("省份选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setOutSideCancelable(false)
                .build();


        pvOptions.setPicker(options1Items);//省份数据
        pvOptions.show();
    }

    @OnClick(R.id.rl_bind_phone)
    public void mRlBindPhone() {

    }

    @OnClick(R.id.rl_modify_password)
    public void mRlModifyPassword() {
        openActivity(ModifyPasswordActivity.class);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request and result codes must both match; any other pairing falls through to the
        // RESULT_OK check, where only request 188 does anything. Setting the email text here fires
        // the email watcher and marks the profile modified.
        if (requestCode == 120 && resultCode == 121) {
            int type = data.getIntExtra("type", -1);
            String str = data.getStringExtra("str");
            if (type == 1) {
                mEtEmail.setText(str);
            }
        } else if (requestCode == 122 && resultCode == 123) {
            int type = data.getIntExtra("type", -1);
            String str = data.getStringExtra("str");
            if (type == 2) {
                mEtName.setText(str);
            }

        } else if (requestCode == 124 && resultCode == 125) {
            //绑定信息回调中
            mFlgBindQQ = data.getIntExtra("flgBindQQ", -1); // QQ绑定标识：1为已绑定
            // A missing extra defaults to -1, which hides its icon the same way as any value other
            // than 1.
            mFlgBindWeXin = data.getIntExtra("flgBindWeXin", -1); // 微信绑定标识：1为已绑定
            mFlgBindWeBo = data.getIntExtra("flgBindWeBo", -1); // 新浪绑定标识：1为已绑定
            mIvAssociatedQq.setVisibility(mFlgBindQQ == 1 ? View.VISIBLE : View.GONE);
            mIvAssociatedWechat.setVisibility(mFlgBindWeXin == 1 ? View.VISIBLE : View.GONE);
            mIvAssociatedSina.setVisibility(mFlgBindWeBo == 1 ? View.VISIBLE : View.GONE);

        } else if (requestCode == 126 && resultCode == 127) {
            String address = data.getStringExtra("address");
            mTvShippingAddress.setText(address);

        } else if (resultCode == Activity.RESULT_OK) {

            // Request 188 is the gallery opened by mIvAvator, and it is the only request handled
            // under RESULT_OK.
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // Only the first selected image is used, and the gallery allows one. Its
                    // compressed path is shown immediately and uploaded, while photoUploadSuccess
                    // only shows a toast.
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        // 取压缩后的路径
                        mCompressPath = localMedia.getCompressPath();
                        ImageLoaderUtil.getInstance().loadCircleImage(localMedia.getCompressPath(), R.mipmap.icon_p, mIvAvatar);
                        List<String> paths = new ArrayList<String>();
                        paths.add(localMedia.getCompressPath());
                        // 上传头像
                        mPresenter.photoUpload(4, paths);
                    }
                    break;
            }
        }

    }

    /**
     * Compressed path of the last avatar picked, written in onActivityResult.
     */
    private String mCompressPath;
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    @SuppressWarnings("all")
    public void onDestroyView() {
        ((BaseActivity) getActivity()).mImmersionBar.statusBarColorTransform(R.color.md_white_1000).barAlpha(0f).init();
        // The status bar is reset to md_white_1000 at zero alpha before the view is torn down, so
        // the host activity does not keep this screen's faded bar.
        super.onDestroyView();
    }

    @Override
    public void onSupportInvisible() {
        ((BaseActivity) getActivity()).mImmersionBar.addTag("PicAndColor").init();
        ((BaseActivity) getActivity()).mImmersionBar.statusBarColorTransform(R.color.md_white_1000).barAlpha(0f).init();
        // The current bar setup is saved under the PicAndColor tag before the reset, and
        // onSupportVisible restores it from that tag when this fragment is shown again.
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        ((BaseActivity) getActivity()).mImmersionBar.getTag("PicAndColor").init();
        super.onSupportVisible();
    }
    @OnClick(R.id.iv_avatar)
    public void mIvAvator(){
        // Opens the image gallery for exactly one image, with the camera option and compression on
        // and cropping off; result code 188 routes the choice back to onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(1)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(1)// 压缩模式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .withAspectRatio(1, 1) // 裁剪比例 1:1
                .isGif(true)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否开启圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .forResult(188);//结果回调onActivityResult code
    }

}
