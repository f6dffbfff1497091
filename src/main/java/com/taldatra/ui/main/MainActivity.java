/*
 * Hosts the tab fragments and wires them to MainPresenter. initInjector builds MainComponent
 * before anything else, and initUiAndListener then attaches the presenter, connects every
 * bottom-bar child to changeFragment, lets the presenter set up the fragments, marks tab 0 and
 * applies any "cometo" extra before starting the dictionary and version queries. The presenter
 * reports back through showFragment, hideFragment, addFragment and the two success methods.
 * Separately, onResume checks for today's red packet for logged-in users through CommonApi,
 * tracked in mPacketDisposables. onDestroy detaches the presenter and clears those requests.
 */
package com.taldatra.ui.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.interf.CallbackChangeFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.taldatra.R;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.AppUpdateInfo;
import com.taldatra.bean.CommonDictionaryQueryBean;
import com.taldatra.bean.HomeTodayPacketBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.PacketProfitBean;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.db.Industry;
import com.taldatra.db.IndustryDao;
import com.taldatra.injector.HasComponent;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.widget.RedPacketResultDialog;
import com.taldatra.ui.widget.RedPacketShowDialog;
import com.taldatra.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * The main screen: five tabs (home, category, alliance merchants, cart, mine) over one container,
 * switched from the bottom bar, from a hosted fragment (changeFragment) or by the "cometo" extra of
 * whoever starts this screen. On start it stores the dictionary and checks for a newer version.
 */
public class MainActivity extends BaseActivity implements MainContract.View, HasComponent<MainComponent>, CallbackChangeFragment {

    @Inject
    CommonApi mCommonApi;
    @Inject
    Bus mBus;
    @Inject
    SPUtil mSPUtil;
    @Inject
    UserStorage mUserStorage;
    @Inject
    MainPresenter mPresenter;
    @Inject
    IndustryDao mIndustryDao;

    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;

    /**
     * Built once in initInjector and handed out through getComponent.
     */
    private MainComponent mMainComponent;
    /**
     * Tracks only the red-packet requests, which go straight to CommonApi without the presenter;
     * onDestroy clears them.
     */
    private final CompositeDisposable mPacketDisposables = new CompositeDisposable();
    /**
     * Kept so onResume and the response handler can tell whether a packet dialog is already up and
     * avoid stacking another.
     */
    private RedPacketShowDialog mRedPacketShowDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initInjector() {
        // The fragments inject themselves from this component, so it is built before they are
        // added.
        mMainComponent = DaggerMainComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .mainModule(new MainModule(this))
                .build();
        mMainComponent.inject(this);
    }

    @Override
    public void initUiAndListener() {
        mPresenter.attachView(this);
        // Each child gets its own index captured in position: tapping the third child calls
        // changeFragment(2).
        for (int i = 0; i < mLlTab.getChildCount(); i++) {
            final int position = i;
            mLlTab.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeFragment(position);
                }
            });
        }
        // initFragment runs before the first switch; after it tab 0 is highlighted, and a "cometo"
        // extra can then move to another tab.
        mPresenter.initFragment();
        selectTab(0);
        comeTo(getIntent());
        mPresenter.commonDictionaryQuery();
        mPresenter.maiyiAppVer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This screen is singleTask: other screens that start it land here with their extras.
        setIntent(intent);
        comeTo(intent);
    }

    /**
     * Switches to the tab the starter asks for with the int extra "cometo"; without it the tab
     * stays as it is.
     */
    private void comeTo(Intent intent) {
        // -1 marks an absent extra; any other value, even one past the last tab, goes to
        // changeFragment.
        int cometo = intent.getIntExtra("cometo", -1);
        if (cometo != -1) {
            changeFragment(cometo);
        }
    }

    @Override
    public void changeFragment(int position) {
        // The presenter switches the content first, then the bar highlight follows.
        mPresenter.onTabClick(position);
        selectTab(position);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mLlTab.getChildCount(); i++) {
            // Exactly one child ends up selected for a valid position; a position of 7 with five
            // children leaves none selected.
            mLlTab.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public MainComponent getComponent() {
        return mMainComponent;
    }

    @Override
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    @Override
    public void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
    }

    @Override
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }

    @Override
    public void commonDictionaryQuerySuccess(List<CommonDictionaryQueryBean> dictionaries) {
        // The local copy is replaced by the server's; the table takes no null text.
        List<Industry> industries = new ArrayList<>();
        // Nullable text fields go through textOf: a bean with a null description is stored with
        // "".
        for (CommonDictionaryQueryBean bean : dictionaries) {
            industries.add(new Industry(null, textOf(bean.getDictionaryName()), bean.getDictionaryId(),
                    textOf(bean.getDictionaryValue()), textOf(bean.getDescribe()), bean.getSort(),
                    textOf(bean.getDictionaryCode())));
        }
        // deleteAll then insertInTx: an empty server list leaves the table empty, not unchanged.
        mIndustryDao.deleteAll();
        mIndustryDao.insertInTx(industries);
    }

    private static String textOf(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void maiyiAppVerSuccess(ResponseBody responseBody) {
        final AppUpdateInfo info;
        try {
            // The body can be read only once. A parse failure goes to onError. A null result, a
            // code other than HttpResult.OK or missing data ends quietly with no dialog.
            HttpResult<AppUpdateInfo> result = new Gson().fromJson(responseBody.string(),
                    new TypeToken<HttpResult<AppUpdateInfo>>() {
                    }.getType());
            if (result == null || result.getCode() != HttpResult.OK || result.getData() == null) {
                return;
            }
            info = result.getData();
        } catch (Exception e) {
            onError(e);
            return;
        }
        // ver_code is text: compared as a number (see AppUpdateInfo).
        int serverCode;
        try {
            // " 25 " parses to 25; a null ver_code (NullPointerException) or text like "2.5"
            // (NumberFormatException) skips the update check without a message.
            serverCode = Integer.parseInt(info.getVer_code().trim());
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        // Only a strictly higher code prompts: installed 25 and server 25 shows nothing, server 26
        // shows the dialog.
        if (serverCode <= installedVersionCode()) {
            return;
        }
        // With flag 1 the dialog cannot be cancelled, does not close itself when tapped and has no
        // later button, so the user can only tap update; any other value gives a dismissible
        // dialog with a later option.
        final boolean force = info.getFlg_force_update() == 1;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(getString(R.string.start_update_title, info.getVer_name()))
                .content(getString(R.string.start_update_content, textOf(info.getVer_desc()), textOf(info.getVer_size())))
                .positiveText(R.string.start_update_now)
                .cancelable(!force)
                .autoDismiss(!force)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Opens the update URL in whatever app handles ACTION_VIEW for it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
                    }
                });
        if (!force) {
            builder.negativeText(R.string.start_update_later);
        }
        builder.show();
    }

    private int installedVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to 0 means any positive server code counts as newer.
            return 0;
        }
    }

    @Override
    public void onError(Throwable t) {
        loadError(t);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Today's red packet waits on the home screen for a logged-in user until it is opened.
        if (!TextUtils.isEmpty(mUserStorage.getToken()) && (mRedPacketShowDialog == null || !mRedPacketShowDialog.isShowing())) {
            mPacketDisposables.add(mCommonApi.packetProfit()
                    .flatMap(new Function<HttpResult<PacketProfitBean>, ObservableSource<PacketProfitBean>>() {
                        @Override
                        public ObservableSource<PacketProfitBean> apply(@NonNull HttpResult<PacketProfitBean> result) throws Exception {
                            return CommonApi.flatResponse(result);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PacketProfitBean>() {
                        @Override
                        public void accept(@NonNull PacketProfitBean packetProfitBean) throws Exception {
                            // Checked again on arrival, because another resume's response may have
                            // shown a dialog while this request was in flight.
                            if (packetProfitBean.getFlgShow() == 1 && (mRedPacketShowDialog == null || !mRedPacketShowDialog.isShowing())) {
                                showRedPacket();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            onError(throwable);
                        }
                    }));
        }
    }

    private void showRedPacket() {
        mRedPacketShowDialog = new RedPacketShowDialog(this);
        mRedPacketShowDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show dialog closes before the open request, so only the result dialog
                // remains on screen.
                mRedPacketShowDialog.dismiss();
                openRedPacket();
            }
        });
        mRedPacketShowDialog.show();
    }

    /** Opens today's packet: the server adds it to the coins, and the dialog shows what it held. */
    private void openRedPacket() {
        // Errors from opening the packet go to onError like the other requests.
        mPacketDisposables.add(mCommonApi.homeTodayPacket()
                .flatMap(new Function<HttpResult<HomeTodayPacketBean>, ObservableSource<HomeTodayPacketBean>>() {
                    @Override
                    public ObservableSource<HomeTodayPacketBean> apply(@NonNull HttpResult<HomeTodayPacketBean> result) throws Exception {
                        return CommonApi.flatResponse(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeTodayPacketBean>() {
                    @Override
                    public void accept(@NonNull HomeTodayPacketBean packet) throws Exception {
                        final RedPacketResultDialog resultDialog = new RedPacketResultDialog(packet.getTwentyProfit(),
                                packet.getFiveProfit(), packet.getTenProfit(), packet.getFifteenProfit(), MainActivity.this);
                        resultDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The result dialog closes on a tap and nothing else follows.
                                resultDialog.dismiss();
                            }
                        });
                        resultDialog.show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        // Clearing disposes pending packet requests, so no dialog is shown on a destroyed
        // activity.
        mPacketDisposables.clear();
    }
}
