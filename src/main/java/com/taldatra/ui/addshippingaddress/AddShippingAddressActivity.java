/*
 * Lets the user add a new shipping address or edit an existing one: receiver name, phone, detail
 * text, a province, city and area from a three-level picker, a street from a second picker, and a
 * default flag. Setup reads the intent's "type" and "json" extras. Type 1 fills the form and ids
 * from the parsed address; any other value starts blank. Tapping the area row parses an assets
 * JSON file on a pool thread, then posts a Handler message so the picker is shown on the main
 * thread. Picking an area fills the street list that the street row reads, and the save button
 * checks the form before passing ids and text to the presenter, which answers through the View
 * methods.
 */
package com.taldatra.ui.addshippingaddress;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.frameproj.library.util.GetJsonDataUtil;
import com.android.frameproj.library.util.InputUtil;
import com.android.frameproj.library.util.PhoneUtil;
import com.android.frameproj.library.util.ThreadManager;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.widget.SwitchButton;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldatra.R;
import com.taldatra.bean.AddressListEntity;
import com.taldatra.bean.AreasBean;
import com.taldatra.ui.BaseActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class AddShippingAddressActivity extends BaseActivity implements AddShippingAddressContract.View {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.rl_name)
    RelativeLayout mRlName;
    @BindView(R.id.text_phone)
    TextView mTextPhone;
    @BindView(R.id.edit_input)
    EditText mEditInput;
    @BindView(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.img_province)
    ImageView mImgProvince;
    @BindView(R.id.text_area)
    TextView mTextArea;
    @BindView(R.id.rl_area)
    RelativeLayout mRlArea;
    @BindView(R.id.img_street)
    ImageView mImgStreet;
    @BindView(R.id.text_street)
    TextView mTextStreet;
    @BindView(R.id.rl_street)
    RelativeLayout mRlStreet;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(R.id.btn_save_address)
    Button mBtnSaveAddress;
    @BindView(R.id.avLoadingIndicatorView)
    AVLoadingIndicatorView mAvLoadingIndicatorView;
    @BindView(R.id.ly_default)
    RelativeLayout lyDefault;
    @Inject
    AddShippingAddressPresenter mPresenter;

    /**
     * Read once in initUiAndListener; when the "type" extra is missing it is -1, which counts as
     * adding. It also picks update or add when saving.
     */
    private int mType;//1、编辑 其他、新增
    private int mAddressId;//地址id
    /**
     * All four ids start at 0. A province id of 0 blocks saving, while a street id of 0 is sent as
     * is, meaning no street was picked.
     */
    private int mProvinceId = 0;//省份
    private int mCityId = 0;//城市
    private int mAreaId = 0;//地区
    private int mStreetId = 0;//镇
    /**
     * These are parallel lists for the pickers. options2Items.get(i) holds the cities of province
     * i, and options3Items.get(i).get(c) holds the areas of city c in that province, so one set of
     * picker indexes addresses all three.
     */
    private List<AreasBean.ProvinceBean> options1Items = new ArrayList<>();
    private List<List<AreasBean.CityBean>> options2Items = new ArrayList<>();
    private List<List<List<AreasBean.AreaBean>>> options3Items = new ArrayList<>();
    /**
     * Holds the streets of the area picked last. It is refilled in place and stays empty until an
     * area is picked, and the street picker refuses to open while it is empty.
     */
    private List<AreasBean.StreetBean> options4Items = new ArrayList<>();

    /**
     * Area-row taps closer together than this many milliseconds are ignored.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;//防抖时间设置
    private long lastClickTime = 0;//单击事件防抖

    @Override
    public int initContentView() {
        return R.layout.activity_add_shipping_address;
    }

    @Override
    public void initInjector() {
        DaggerAddShippingAddressComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attached before anything else so the presenter can call back into this view.
        mPresenter.attachView(this);
        mAvLoadingIndicatorView.setIndicator("BallSpinFadeLoaderIndicator");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtil.hideSoftInput(AddShippingAddressActivity.this);
                finish();
            }
        });

        mRlStreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtil.hideSoftInput(AddShippingAddressActivity.this);
                showPickerViewStreet();
            }
        });

        mType = getIntent().getIntExtra("type", -1);
        String json = getIntent().getStringExtra("json");
        Type listType = new TypeToken<AddressListEntity>() {
        }.getType();
        // Parsed whatever the type is, but its fields are only read in edit mode.
        AddressListEntity data1 = new Gson().fromJson(json, listType);
        if (mType == 1) {
            mTvTitle.setText("编辑地址");
            // The stored ids are copied so that saving an unchanged form resends the same area and
            // street. options4Items stays empty here, so the street row asks for an area until one
            // is picked again.
            mProvinceId = data1.getProvinceId();
            mCityId = data1.getCityId();
            mAreaId = data1.getAreaId();
            mStreetId = data1.getStreetId();
            mEditName.setText(data1.getReceiveGoodsName());
            mEditInput.setText(data1.getPhone());
            mEditContent.setText(data1.getDetailAddress());
            mEditContent.setText(data1.getDetailAddress());
            // The names are joined with no separator, the same way the area picker builds its
            // text.
            mTextArea.setText(data1.getProvinceName() + data1.getCityName() + data1.getAreaName());
            mTextStreet.setText(data1.getStreetName());
            mSwitchButton.setCheck(data1.getFlgDefaultAddress() == 1);
            mAddressId = data1.getAddressId();
            // The default row is hidden when the address already is the default one.
            if(data1.getFlgDefaultAddress() == 1){
                lyDefault.setVisibility(View.GONE);
            }else {
                lyDefault.setVisibility(View.VISIBLE);
            }

        } else {
            mTvTitle.setText("新增地址");
        }
    }


    @OnClick(R.id.btn_save_address)
    public void mBtnSaveAddress() {
        String name = mEditName.getText().toString().trim();
        String input = mEditInput.getText().toString().trim();
        String content = mEditContent.getText().toString().trim();
        boolean isDefault = mSwitchButton.isChecked();
        // The checks run in this order, and the first failure shows its toast and stops the save:
        // name, phone present, phone format as judged by PhoneUtil.isMobile, detail text, then
        // province chosen.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入收货人姓名");
        } else if (TextUtils.isEmpty(input)) {
            ToastUtil.showToast("请输入收货人手机号码");
        } else if (!PhoneUtil.isMobile(input)) {
            ToastUtil.showToast("手机号码格式不正确");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入收货人详细地址");
        } else if(mProvinceId == 0){
            ToastUtil.showToast("请选择收货人所在地区");
        } else {

            // The switch state is sent as 1 for checked and 0 otherwise.
            if (mType == 1) {
                mPresenter.updateShippingAddress(mAddressId, name, input,
                        mProvinceId, mCityId, mAreaId, mStreetId, content, isDefault == true ? 1 : 0);
            } else {

                mPresenter.addShippingAddress(name, input,
                        mProvinceId, mCityId, mAreaId, mStreetId, content, isDefault == true ? 1 : 0);
            }

        }
    }

    @Override
    public void showLoading() {
        mAvLoadingIndicatorView.show();
    }

    @Override
    public void hideLoading() {
        // The hide is posted 10 ms later rather than done at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAvLoadingIndicatorView.hide();
            }
        }, 10);
    }

    /**
     * 新增地址成功
     */
    @Override
    public void addShippingAddressSuccess(String msg) {
        // Shows the message from the presenter, hides the keyboard and closes the screen.
        ToastUtil.showToast(msg);
        InputUtil.hideSoftInput(AddShippingAddressActivity.this);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        loadError(e);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after teardown so the presenter stops calling back into a destroyed view.
        mPresenter.detachView();
    }

    /**
     * 地区选择
     */
    @OnClick(R.id.rl_area)
    public void mTextProvince() {

        // With lastClickTime 0 the first tap always passes. For example, a tap at 5000 ms passes
        // and stores 5000, a tap at 6500 ms gives 1500, which is not above 2000, so it is ignored,
        // and a tap at 7001 ms passes again.
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTimeMillis;
            InputUtil.hideSoftInput(AddShippingAddressActivity.this);
            // The file is read and parsed off the main thread. The picker is then shown through
            // the handler, because views may only be touched on the main thread.
            ThreadManager.getInstance().createShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    initJsonData();
                    handler.sendEmptyMessage(0);
                }
            });
        }

    }

    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "area.json");//获取assets目录下的json文件数据

        AreasBean areasBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = areasBean.getProvinceLists();

        for (int i = 0; i < areasBean.getProvinceLists().size(); i++) {

            List<AreasBean.CityBean> CityList = new ArrayList<>();
            List<List<AreasBean.AreaBean>> Province_AreaList = new ArrayList<>();

            // For each city, its areas are copied into their own list, so options3Items nests
            // province, then city, then area.
            for (int c = 0; c < areasBean.getProvinceLists().get(i).getCityLists().size(); c++) {//遍历该省份的所有城市
                AreasBean.CityBean CityBean = areasBean.getProvinceLists().get(i).getCityLists().get(c);
                CityList.add(CityBean);

                List<AreasBean.AreaBean> City_AreaList = new ArrayList<>();
                for (int d = 0; d < areasBean.getProvinceLists().get(i).getCityLists().get(c).getAreaLists().size(); d++) {

                    AreasBean.AreaBean AreaBean = areasBean.getProvinceLists().get(i).getCityLists().get(c).getAreaLists().get(d);
                    City_AreaList.add(AreaBean);
                }

                Province_AreaList.add(City_AreaList);
            }

            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }


    }


    /**
     * The handler is built when the activity is constructed, so it runs on the main thread. Its
     * only message, what = 0, opens the area picker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showPickerViewArea();

        }
    };

    /**
     * A fresh picker is built on every call over the current lists.
     */
    private void showPickerViewArea() {

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getName()
                        + options2Items.get(options1).get(options2).getCityName()
                        + options3Items.get(options1).get(options2).get(options3).getAreaName();

                // The chosen area's streets go into options4Items, for the street row to pick
                // from. The street text and id are cleared until one of them is picked.
                List<AreasBean.StreetBean> StreetList = options3Items.get(options1).get(options2).get(options3).getStreetLists();
                // clear and addAll keep the same list object that the street picker reads.
                options4Items.clear();
                options4Items.addAll(StreetList);
                mTextArea.setText(tx);
                // The street is reset because the old street may not belong to the newly picked
                // area.
                mTextStreet.setText("");
                mStreetId = 0;
                // All three ids come from the same indexes as the text above, so the text and the
                // ids stay in step.
                mProvinceId = options1Items.get(options1).getProvinceId();
                mCityId = options2Items.get(options1).get(options2).getCityId();
                mAreaId = options3Items.get(options1).get(options2).get(options3).getAreaId();
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setOutSideCancelable(false)
                .build();

        // The three lists are linked, so the city column follows the chosen province and the area
        // column follows the chosen city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }


    /**
     * 街道选择: the streets of the area picked last.
     */
    private void showPickerViewStreet() {
        // This guard also fires in edit mode until an area has been picked on this screen.
        if (options4Items.isEmpty()) {
            ToastUtil.showToast("请选择收货人所在地区");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first index is used, because this picker has a single column.
                mTextStreet.setText(options4Items.get(options1).getStreetName());
                mStreetId = options4Items.get(options1).getStreetId();
            }
        })
                .setTitleText("街道选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(options4Items);
        pvOptions.show();
    }


    public AreasBean parseData(String result) {//Gson 解析
        // The TypeToken gives Gson the target type to build an AreasBean from the text.
        Type listType = new TypeToken<AreasBean>() {
        }.getType();
        AreasBean areasBean = new Gson().fromJson(result, listType);
        return areasBean;
    }


    @Override
    public void onBackPressedSupport() {
        // The keyboard is hidden before the normal back handling closes the screen.
        InputUtil.hideSoftInput(this);
        super.onBackPressedSupport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click methods to this activity's views through
        // ButterKnife.
        ButterKnife.bind(this);
    }
}
