/*
 * Runs the main screen's tab switching and two startup network calls for a view that must be
 * attached first. initFragment builds the fragment list, hands each fragment to the view and hides
 * all but index 0. onTabClick then swaps visibility between the stored current index and the
 * clicked one. commonDictionaryQuery and maiyiAppVer subscribe to CommonApi streams and deliver
 * results or errors to the view on the main thread. Their subscriptions sit in one
 * CompositeDisposable, which detachView clears before dropping the view.
 */
package com.taldatra.ui.main;

import android.support.annotation.NonNull;

import com.squareup.otto.Bus;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.CommonDictionaryQueryBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.fragment1.Fragment1;
import com.taldatra.ui.fragment2.Fragment2;
import com.taldatra.ui.fragment3.Fragment3;
import com.taldatra.ui.fragment4.Fragment4;
import com.taldatra.ui.fragment5.Fragment5;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Keeps the five tab fragments (home, category, alliance merchants, cart, mine, in that order) and
 * which one shows; loads the dictionary and the latest version for the main screen.
 */
public class MainPresenter implements MainContract.Presenter {
    /**
     * Collects every live request so detachView can cancel them together; clear() keeps the
     * container usable for later subscriptions, unlike dispose().
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private Bus mBus;
    private UserStorage mUserStorage;
    private MainContract.View mView;
    /**
     * The index in this list is the tab position that onTabClick receives and mCurrentPosition
     * stores.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Index into mFragments of the fragment now shown; it starts at 0 to match the one left
     * visible by initFragment.
     */
    private int mCurrentPosition = 0;

    @Inject
    public MainPresenter(CommonApi commonApi, Bus bus, UserStorage userStorage) {
        mCommonApi = commonApi;
        mBus = bus;
        mUserStorage = userStorage;
    }

    @Override
    public void attachView(@NonNull MainContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        disposables.clear();
        mView = null;
    }

    /**
     * Needs an attached view because it calls mView directly; the list is only appended to here,
     * never reset.
     */
    @Override
    public void initFragment() {
        mFragments.add(Fragment1.newInstance());
        mFragments.add(Fragment2.newInstance());
        mFragments.add(Fragment3.newInstance());
        mFragments.add(Fragment4.newInstance());
        mFragments.add(Fragment5.newInstance());
        // Every fragment is added before any is hidden, so each one exists in the container when
        // hideFragment reaches it.
        for (BaseFragment fragment : mFragments) {
            mView.addFragment(fragment);
        }
        // Only the first tab shows at start.
        for (int i = 1; i < mFragments.size(); i++) {
            mView.hideFragment(mFragments.get(i));
        }
        mCurrentPosition = 0;
    }

    /**
     * With current 0 and position 3, this hides fragment 0, shows fragment 3 and stores 3;
     * clicking 3 again returns early. The position is not range-checked, so a value outside 0..4
     * makes get throw IndexOutOfBoundsException.
     */
    @Override
    public void onTabClick(int position) {
        if (position == mCurrentPosition) {
            return;
        }
        mView.hideFragment(mFragments.get(mCurrentPosition));
        mView.showFragment(mFragments.get(position));
        mCurrentPosition = position;
    }

    @Override
    public void commonDictionaryQuery() {
        // Each HttpResult is swapped for the stream that CommonApi.flatResponse builds from it, so
        // the subscriber gets the list rather than the wrapper.
        disposables.add(mCommonApi.commonDictionaryQuery()
                .flatMap(new Function<HttpResult<List<CommonDictionaryQueryBean>>, ObservableSource<List<CommonDictionaryQueryBean>>>() {
                    @Override
                    public ObservableSource<List<CommonDictionaryQueryBean>> apply(@NonNull HttpResult<List<CommonDictionaryQueryBean>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommonDictionaryQueryBean>>() {
                    // Runs on the main thread because of observeOn, so the view may update widgets
                    // here.
                    @Override
                    public void accept(@NonNull List<CommonDictionaryQueryBean> dictionaries) throws Exception {
                        mView.commonDictionaryQuerySuccess(dictionaries);
                    }
                }, new Consumer<Throwable>() {
                    // Errors raised by the request or by flatResponse both end up here.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    /**
     * This call has no flatResponse step, so no HttpResult wrapper is checked before the body
     * reaches the view.
     */
    @Override
    public void maiyiAppVer() {
        // A raw answer: the view reads the version out of it.
        disposables.add(mCommonApi.maiyiAppVer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody responseBody) throws Exception {
                        mView.maiyiAppVerSuccess(responseBody);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
