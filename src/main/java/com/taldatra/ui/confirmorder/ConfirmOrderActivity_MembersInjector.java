/*
 * Fills the dependency fields of a ConfirmOrderActivity. It runs the BaseActivity injector on the
 * instance first, then assigns the presenter and the SPUtil taken from their providers.
 */
package com.taldatra.ui.confirmorder;

import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmOrderActivity_MembersInjector implements MembersInjector<ConfirmOrderActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<ConfirmOrderPresenter> mPresenterProvider;
    private final Provider<SPUtil> mSPUtilProvider;

    public ConfirmOrderActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<ConfirmOrderPresenter> mPresenterProvider,
            Provider<SPUtil> mSPUtilProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null argument is
        // accepted here and shows up as a NullPointerException when injectMembers uses it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
        assert mSPUtilProvider != null;
        this.mSPUtilProvider = mSPUtilProvider;
    }

    @Override
    public void injectMembers(ConfirmOrderActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass fields are injected before the subclass fields, so whatever BaseActivity
        // needs is set first.
        supertypeInjector.injectMembers(instance);
        instance.mPresenter = mPresenterProvider.get();
        instance.mSPUtil = mSPUtilProvider.get();
    }

    public static MembersInjector<ConfirmOrderActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<ConfirmOrderPresenter> mPresenterProvider,
            Provider<SPUtil> mSPUtilProvider) {
        // Static factory that does the same as calling the constructor.
        return new ConfirmOrderActivity_MembersInjector(supertypeInjector, mPresenterProvider, mSPUtilProvider);
    }
}
