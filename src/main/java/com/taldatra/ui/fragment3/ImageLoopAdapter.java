/*
 * Shows banner images in a ViewPager as an endless loop and opens a screen for the tapped banner.
 * The adapter reports a near-infinite page count and maps each page position to a banner by taking
 * it modulo the banner count, creating a fresh ImageView for each page. It registers itself as the
 * pager's page listener and forwards the selected banner index to an optional OnPageSelected
 * callback. The banner list must not be empty, since positions are divided by its size.
 */
package com.taldatra.ui.fragment3;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.taldatra.bean.AllianceMerchantHomepageBean;
import com.taldatra.ui.h5.H5Activity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;
import com.taldatra.ui.sellerdetailonline.SellerDetailOnlineActivity;
import com.taldatra.ui.themepavilion.ThemePavilionActivity;

import java.util.List;

public class ImageLoopAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private Context context;
    private ViewPager viewPager;
    private List<AllianceMerchantHomepageBean.BannerListsBean> imgUrlList;
    /**
     * Banner count taken once at construction and used for the click and selection mappings.
     */
    private int imgSize;

    public ImageLoopAdapter(ViewPager viewPager, List<AllianceMerchantHomepageBean.BannerListsBean> imgUrlList) {
        this.viewPager = viewPager;
        this.context = viewPager.getContext();
        this.imgUrlList = imgUrlList;
        imgSize = imgUrlList.size();

        this.viewPager.addOnPageChangeListener(this);
    }

    public int getRealCurrentItem(int currentItem) {
        // Gives a start position far from 0 so the user can swipe both ways; for indexes below
        // imgSize it maps back to the same banner. With 3 banners, index 1 gives 3001, and 3001 %
        // 3 is 1.
        return imgSize * 1000 + currentItem;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages make the loop look endless; the real content repeats every
        // imgSize positions.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(viewPager.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(imageView);

        // Position 3001 with 3 banners loads banner 1.
        int index = position % imgUrlList.size();
        ImageLoaderUtil.getInstance().loadImage(imgUrlList.get(index).getBnImgUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllianceMerchantHomepageBean.BannerListsBean bnTopBean = imgUrlList.get(position % imgSize);
                // The relation type picks the destination: 1 opens product detail with goodsId, 2
                // and 3 open online and offline seller detail with mallId, 4 opens H5Activity with
                // the banner URL, and 5 opens ThemePavilionActivity with themeType 2 and themeId.
                // Any other type does nothing.
                if (bnTopBean.getBnRelationType() == 1) {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("goodsId", bnTopBean.getBnRelationId());
                    context.startActivity(intent);
                } else if (bnTopBean.getBnRelationType() == 2) {
                    Intent intent = new Intent(context, SellerDetailOnlineActivity.class);
                    intent.putExtra("mallId", bnTopBean.getBnRelationId());
                    context.startActivity(intent);
                } else if (bnTopBean.getBnRelationType() == 3) {
                    Intent intent = new Intent(context, SellerDetailOfflineActivity.class);
                    intent.putExtra("mallId", bnTopBean.getBnRelationId());
                    context.startActivity(intent);
                } else if (bnTopBean.getBnRelationType() == 4) {
                    Intent intent = new Intent(context, H5Activity.class);
                    intent.putExtra("bnRelationUrl", bnTopBean.getBnRelationUrl());
                    context.startActivity(intent);
                } else if (bnTopBean.getBnRelationType() == 5) {
                    Intent intent = new Intent(context, ThemePavilionActivity.class);
                    intent.putExtra("themeType", 2);
                    intent.putExtra("themeId", bnTopBean.getBnRelationId());
                    context.startActivity(intent);
                }

            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not reused, so a removed ImageView is simply dropped from the container.
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mOnPageSelected != null) {
            // The callback receives the banner index, not the pager position.
            mOnPageSelected.onPageSelected(position % imgSize);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //设置viewpager选中监听
    public void setOnPageSelected(OnPageSelected mOnPageSelected) {
        this.mOnPageSelected = mOnPageSelected;
    }

    private OnPageSelected mOnPageSelected;

    //设置viewpager选中监听接口
    public interface OnPageSelected {
        void onPageSelected(int position);
    }
}
