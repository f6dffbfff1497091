/*
 * Gives each fragment the hooks its host BaseActivity has, plus a way to reach the component the
 * host activity owns. The host must be a BaseActivity, and getComponent also needs it to implement
 * HasComponent. Errors are shown with the same text rules as BaseActivity.
 */
package com.taldatra.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.injector.HasComponent;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * A tab's or page's base: inflates initContentView and binds it; once the subclass has its view,
 * it injects itself, reads its arguments, sets up its views and loads its data, in that order.
 */
public abstract class BaseFragment extends SupportFragment {

    public BaseActivity baseActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cast on each view creation, so hosting this fragment in an activity that is not a
        // BaseActivity throws ClassCastException here.
        baseActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(initContentView(), container, false);
        // The view's fields are bound before onViewCreated, so initUI can use them at once.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs first, so getBundle, initUI and initData can use injected fields, usually
        // taken from getComponent.
        initInjector();
        // getArguments returns null when no arguments were set, so getBundle must accept null.
        getBundle(getArguments());
        initUI(view);
        initData();
    }

    public abstract void initInjector();

    public abstract int initContentView();

    public abstract void getBundle(Bundle bundle);

    public abstract void initUI(View view);

    public abstract void initData();

    /**
     * The unchecked cast assumes the host activity implements HasComponent. If it does not, a
     * ClassCastException is thrown. componentType.cast also throws if the activity's component is
     * of a different type.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    public void openActivity(Class<?> activity) {
        startActivity(new Intent(getActivity(), activity));
    }

    public void loadError(Throwable throwable) {
        // IOException and retrofit's HttpException give the fixed network text. Any other error
        // shows its own message, which can be null.
        ToastUtil.showToast(BaseActivity.errorText(throwable));
    }
}
