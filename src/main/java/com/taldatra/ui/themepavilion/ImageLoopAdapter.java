/*
 * Shows a list of banners as an endlessly swipeable ViewPager. The adapter reports
 * Integer.MAX_VALUE pages and maps each page position to a banner with position modulo the list
 * size. Each page is a new full-size ImageView filled through ImageLoaderUtil, and a tap opens a
 * screen chosen by the banner's relation type. The constructor registers the adapter as the
 * pager's page listener, and selections are passed on as banner indexes to an optional
 * OnPageSelected callback.
 */
package com.taldatra.ui.themepavilion;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.taldatra.bean.ThemeHomeBean;
import com.taldatra.ui.h5.H5Activity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;
import com.taldatra.ui.sellerdetailonline.SellerDetailOnlineActivity;

import java.util.List;

public class ImageLoopAdapter extends PagerAdapter implements ViewPager
        .OnPageChangeListener {
    private Context context;
    private ViewPager viewPager;
    private List<ThemeHomeBean.Banner> imgUrlList;
    /**
     * Captured once in the constructor. The list must not be empty, because position % 0 throws
     * ArithmeticException.
     */
    private int imgSize;
    private OnPageSelected mOnPageSelected;

    public ImageLoopAdapter(ViewPager viewPager, List<ThemeHomeBean.Banner> imgUrlList) {
        this.viewPager = viewPager;
        context = viewPager.getContext();
        this.imgUrlList = imgUrlList;
        imgSize = imgUrlList.size();
        viewPager.addOnPageChangeListener(this);
    }



    /**
     * Gives a start position far from zero so the user can also swipe backwards. For example, with
     * 4 banners and position 1 it returns 4001, and 4001 % 4 = 1, so the same banner shows.
     */
    public int getRealCurrentItem(int position) {
        return imgSize * 1000 + position;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(viewPager.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        container.addView(imageView);
        // Maps the virtual position to a banner; for example, position 4002 with 4 banners shows
        // index 2.
        int temp = position % imgUrlList.size();
        ImageLoaderUtil.getInstance().loadImage(imgUrlList.get(temp).getImgUrl(),
                imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relation type picks the target: 1 opens product detail, 2 the online seller, 3
                // the offline seller, 4 an H5 page by URL, and 5 another theme pavilion; any other
                // value does nothing.
                ThemeHomeBean.Banner bnTopBean = imgUrlList.get(position % imgSize);
                if (bnTopBean.getRelationType() == 1) {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("goodsId", bnTopBean.getRelationId());
                    context.startActivity(intent);
                } else if (bnTopBean.getRelationType() == 2) {
                    Intent intent = new Intent(context, SellerDetailOnlineActivity
                            .class);
                    intent.putExtra("mallId", bnTopBean.getRelationId());
                    context.startActivity(intent);
                } else if (bnTopBean.getRelationType() == 3) {
                    Intent intent = new Intent(context, SellerDetailOfflineActivity
                            .class);
                    intent.putExtra("mallId", bnTopBean.getRelationId());
                    context.startActivity(intent);
                } else if (bnTopBean.getRelationType() == 4) {
                    Intent intent = new Intent(context, H5Activity.class);
                    intent.putExtra("bnRelationUrl", bnTopBean.getRelationUrl());
                    context.startActivity(intent);
                } else if (bnTopBean.getRelationType() == 5) {
                    Intent intent = new Intent(context, ThemePavilionActivity.class);
                    intent.putExtra("themeType", 2);
                    intent.putExtra("themeId",bnTopBean.getRelationId());
                    context.startActivity(intent);
                }
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not recycled: a removed ImageView is dropped, and a new one is built when its
        // position returns.
        container.removeView((View) object);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mOnPageSelected != null) {
            // Reports the banner index rather than the virtual page; for example, page 4003 with 4
            // banners becomes 3.
            mOnPageSelected.onPageSelected(position % imgSize);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnPageSelected {
        void onPageSelected(int position);
    }

    public void setOnPageSelected(OnPageSelected onPageSelected) {
        this.mOnPageSelected = onPageSelected;
    }

}
