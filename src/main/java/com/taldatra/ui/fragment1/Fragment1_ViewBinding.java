/*
 * Binds Fragment1's layout to its fields and click handlers using ButterKnife helpers. The
 * constructor looks up each required view by id in source and casts it into a target field. For
 * four views it also attaches a DebouncingOnClickListener that calls a Fragment1 method, and it
 * keeps those views here so unbind can later detach their listeners. unbind clears every bound
 * field on the target and each stored view, and a second call throws.
 */
package com.taldatra.ui.fragment1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;

public class Fragment1_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private Fragment1 target;

    /**
     * Views that carry click listeners, held so unbind can remove them; the ly_address view is
     * kept here even though no target field receives it.
     */
    private View lySearchView;
    private View ivBackTopView;
    private View ryPlayVideoView;
    private View lyAddressView;

    @UiThread
    public Fragment1_ViewBinding(final Fragment1 target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs both a cast into a field and a click
        // listener.
        View view;
        // findRequiredView throws if the id is missing from source, using the quoted text to name
        // the field and method in the error; castView then throws if the view is not a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.ly_search, "field 'mLySearch' and method 'mLlSearch'");
        target.mLySearch = Utils.castView(view, R.id.ly_search, "field 'mLySearch'", LinearLayout.class);
        lySearchView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a double tap calls mLlSearch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mLlSearch();
            }
        });
        // Views without handlers are found and cast in a single call, which throws if the id is
        // absent or the view has a different type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyNoSlippingViewPager.class);
        target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
        target.mRlAdvertising = Utils.findRequiredViewAsType(source, R.id.rl_advertising, "field 'mRlAdvertising'", RelativeLayout.class);
        target.mRecyclerViewProductRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerViewProductRecommend, "field 'mRecyclerViewProductRecommend'", RecyclerView.class);
        target.mRecyclerViewThemeLabel = Utils.findRequiredViewAsType(source, R.id.recyclerViewThemeLabel, "field 'mRecyclerViewThemeLabel'", RecyclerView.class);
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
        target.mIvHomeRecommend = Utils.findRequiredViewAsType(source, R.id.iv_home_recommend, "field 'mIvHomeRecommend'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'mIvBackTop' and method 'mIvBackTop'");
        target.mIvBackTop = Utils.castView(view, R.id.iv_back_top, "field 'mIvBackTop'", ImageView.class);
        ivBackTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mIvBackTop();
            }
        });
        target.mNestedSc = Utils.findRequiredViewAsType(source, R.id.nestedSc, "field 'mNestedSc'", NestedScrollView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ry_play_video, "field 'ryPlayVideo' and method 'goAlive'");
        target.ryPlayVideo = Utils.castView(view, R.id.ry_play_video, "field 'ryPlayVideo'", RelativeLayout.class);
        ryPlayVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAlive();
            }
        });
        target.imgBgVideo = Utils.findRequiredViewAsType(source, R.id.img_bg_video, "field 'imgBgVideo'", ImageView.class);
        target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
        // This view only triggers mLyAddress and is assigned to no target field, so unbind nulls
        // no target field for it.
        view = Utils.findRequiredView(source, R.id.ly_address, "method 'mLyAddress'");
        lyAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mLyAddress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment1 target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so this binding counts as unbound even if a later step
        // fails.
        this.target = null;

        // Nulling the fields drops the fragment's references to these views, so the old view
        // hierarchy is no longer held through the fragment.
        target.mLySearch = null;
        target.mViewPager = null;
        target.mLlPoint = null;
        target.mRlAdvertising = null;
        target.mRecyclerViewProductRecommend = null;
        target.mRecyclerViewThemeLabel = null;
        target.mPtrLayout = null;
        target.mIvHomeRecommend = null;
        target.mIvBackTop = null;
        target.mNestedSc = null;
        target.tvAddress = null;
        target.ryPlayVideo = null;
        target.imgBgVideo = null;
        target.tvLiveStatus = null;

        // Each anonymous listener captured target, so without this step the views would keep the
        // fragment reachable.
        lySearchView.setOnClickListener(null);
        lySearchView = null;
        ivBackTopView.setOnClickListener(null);
        ivBackTopView = null;
        ryPlayVideoView.setOnClickListener(null);
        ryPlayVideoView = null;
        lyAddressView.setOnClickListener(null);
        lyAddressView = null;
    }
}
