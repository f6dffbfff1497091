/*
 * Fills the injected fields of a Fragment5 in a fixed order. First the fields of BaseFragment are
 * filled through the supertype injector. Then the presenter, user storage, packet DAO and SPUtil
 * are each taken from their own provider. Whether a provider hands back a shared object or a new
 * one is up to that provider, not this class. The constructor only stores the five providers, and
 * create is the static way to build one.
 */
package com.taldatra.ui.fragment5;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.db.PacketDao;
import com.taldatra.ui.BaseFragment;
import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fragment5_MembersInjector implements MembersInjector<Fragment5> {
    private final MembersInjector<BaseFragment> supertypeInjector;
    private final Provider<Fragment5Presenter> mPresenterProvider;
    private final Provider<UserStorage> mUserStorageProvider;
    private final Provider<PacketDao> mPacketDaoProvider;
    private final Provider<SPUtil> mSPUtilProvider;

    public Fragment5_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
                                     Provider<Fragment5Presenter> mPresenterProvider,
                                     Provider<UserStorage> mUserStorageProvider,
                                     Provider<PacketDao> mPacketDaoProvider,
                                     Provider<SPUtil> mSPUtilProvider) {
        // These asserts only run when the JVM has assertions enabled; with them off, a null
        // provider is stored and fails later, in injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
        assert mUserStorageProvider != null;
        this.mUserStorageProvider = mUserStorageProvider;
        assert mPacketDaoProvider != null;
        this.mPacketDaoProvider = mPacketDaoProvider;
        assert mSPUtilProvider != null;
        this.mSPUtilProvider = mSPUtilProvider;
    }

    @Override
    public void injectMembers(Fragment5 instance) {
        // A null target fails at once with a clear message, before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields are filled first, then the four Fragment5 fields in declaration order.
        supertypeInjector.injectMembers(instance);
        instance.mPresenter = mPresenterProvider.get();
        instance.mUserStorage = mUserStorageProvider.get();
        instance.mPacketDao = mPacketDaoProvider.get();
        instance.mSPUtil = mSPUtilProvider.get();
    }

    /**
     * Static entry that builds an injector from the five providers, in the same order as the
     * constructor.
     */
    public static MembersInjector<Fragment5> create(
        MembersInjector<BaseFragment> supertypeInjector, Provider<Fragment5Presenter> mPresenterProvider,
        Provider<UserStorage> mUserStorageProvider, Provider<PacketDao> mPacketDaoProvider,
        Provider<SPUtil> mSPUtilProvider) {
        return new Fragment5_MembersInjector(supertypeInjector, mPresenterProvider, mUserStorageProvider, mPacketDaoProvider, mSPUtilProvider);
    }
}
