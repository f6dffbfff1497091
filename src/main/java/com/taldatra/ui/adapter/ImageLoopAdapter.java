/*
 * Pages banner images endlessly in a ViewPager. It reports a count of Integer.MAX_VALUE and maps
 * each page position back into the list with position modulo the list size. Each page is a new
 * full-size ImageView loaded through ImageLoaderUtil, and tapping it opens a screen chosen by the
 * banner's relation type. The adapter registers itself as the pager's page-change listener and
 * forwards the mapped index to an optional OnPageSelected callback.
 */
package com.taldatra.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.taldatra.bean.HomePageBean;
import com.taldatra.ui.h5.H5Activity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;
import com.taldatra.ui.sellerdetailonline.SellerDetailOnlineActivity;
import com.taldatra.ui.themepavilion.ThemePavilionActivity;

import java.util.List;

/**
 * 图片滚动适配
 */
public class ImageLoopAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private Context context;
    private ViewPager viewPager;
    private List<HomePageBean.BnTopBean> imgUrlList;
    /**
     * Read once in the constructor and used by the click handler and onPageSelected; with an empty
     * list, the modulo operations throw ArithmeticException.
     */
    private int imgSize;
    private OnPageSelected mOnPageSelected;

    public ImageLoopAdapter(ViewPager viewPager, List<HomePageBean.BnTopBean> imgUrlList) {
        this.viewPager = viewPager;
        context = this.viewPager.getContext();
        this.imgUrlList = imgUrlList;
        imgSize = this.imgUrlList.size();
        // Registering here means page selections reach onPageSelected without the caller wiring
        // the listener separately.
        this.viewPager.addOnPageChangeListener(this);
    }

    /**
     * Returns a position deep in the huge range that still maps to the requested image, leaving
     * room to swipe backwards. With 5 images, item 2 becomes 5002, and 5002 % 5 is 2.
     */
    public int getRealCurrentItem(int item) {
        int realLength = imgSize * 1000;
        return realLength + item;
    }

    @Override
    public int getCount() {
        // Reporting the largest int lets the pager scroll almost without end; real indices come
        // only from the modulo mapping.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the ImageView itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(viewPager.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        // The view must be added to the container before it is returned; destroyItem removes it
        // again.
        container.addView(imageView);

        // For example, position 7 with 3 images gives index 1, so the third page after the first
        // cycle shows the second image.
        int index = position % imgUrlList.size();
        String imgUrl = imgUrlList.get(index).getBnImgUrl();
        ImageLoaderUtil.getInstance().loadImage(imgUrl, imageView);
        //图片点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the page was built, mapped with imgSize.
                // Relation type 1 opens product detail with goodsId, 2 and 3 open online or
                // offline seller detail with mallId, 4 opens the H5 screen with the banner URL,
                // and 5 opens the theme pavilion with themeId; any other type does nothing.
                HomePageBean.BnTopBean mBnTopBean =  imgUrlList.get(position % imgSize);
                //商品
                if (mBnTopBean.getBnRelationType() == 1) {
                    Intent mIntent = new Intent(context, ProductDetailActivity.class);
                    mIntent.putExtra("goodsId", mBnTopBean.getBnRelationId());
                    context.startActivity(mIntent);
                }
                //线上店铺
                else if (mBnTopBean.getBnRelationType() == 2) {
                    Intent mIntent = new Intent(context, SellerDetailOnlineActivity.class);
                    mIntent.putExtra("mallId", mBnTopBean.getBnRelationId());
                    context.startActivity(mIntent);
                }
                //线下店铺
                else if (mBnTopBean.getBnRelationType() == 3) {
                    Intent mIntent = new Intent(context, SellerDetailOfflineActivity.class);
                    mIntent.putExtra("mallId", mBnTopBean.getBnRelationId());
                    context.startActivity(mIntent);
                }
                //url
                else if (mBnTopBean.getBnRelationType() == 4) {
                    Intent mIntent = new Intent(context, H5Activity.class);
                    mIntent.putExtra("bnRelationUrl", mBnTopBean.getBnRelationUrl());
                    context.startActivity(mIntent);
                }
                //主题馆
                else if (mBnTopBean.getBnRelationType() == 5) {
                    Intent mIntent = new Intent(context, ThemePavilionActivity.class);
                    mIntent.putExtra("themeType", 2);
                    mIntent.putExtra("themeId", mBnTopBean.getBnRelationId());
                    context.startActivity(mIntent);
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The listener is optional; when it is set, it gets the real list index, e.g. pager
        // position 5002 with 5 images gives 2.
        if (mOnPageSelected != null) {
            mOnPageSelected.onPageSelected(position % imgSize);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Can be set at any time; passing null stops the callbacks.
     */
    public void setOnPageSelected(OnPageSelected onPageSelected) {
        this.mOnPageSelected = onPageSelected;
    }

    /**
     * Receives the selected image's index within the list, not the raw pager position.
     */
    public interface OnPageSelected {
        void onPageSelected(int position);
    }

}
