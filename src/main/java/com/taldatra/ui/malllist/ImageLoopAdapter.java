/*
 * Supplies banner pages to a ViewPager as an endless loop. It reports a huge page count and maps
 * each pager position to a banner by position modulo the list size, so position 7 with three
 * banners shows banner 1. Each page is a new full-size ImageView that loads the banner's image URL
 * and, when tapped, opens a screen chosen by the banner's relation type. The constructor registers
 * the adapter as the pager's page listener, and each selection is passed on as a banner index to
 * the callback set through setOnPageSelected.
 */
package com.taldatra.ui.malllist;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.taldatra.bean.MallListBean;
import com.taldatra.ui.h5.H5Activity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;
import com.taldatra.ui.sellerdetailonline.SellerDetailOnlineActivity;
import com.taldatra.ui.themepavilion.ThemePavilionActivity;

import java.util.List;

public class ImageLoopAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private Context context;
    private List<MallListBean.BnnerListBean> imgUrlList;
    /**
     * Banner count is captured once at construction. The list must be non-empty because this count
     * divides every position.
     */
    private int imgSize;

    public ImageLoopAdapter(ViewPager viewPager, List<MallListBean.BnnerListBean> imgUrlList) {
        this.viewPager = viewPager;
        context = viewPager.getContext();
        this.imgUrlList = imgUrlList;
        imgSize = imgUrlList.size();
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Gives a starting pager position far from zero, so the user can also swipe backwards, while
     * keeping the same banner: with 3 banners and position 1 it returns 3001, and 3001 % 3 is 1.
     */
    public int getRealCurrentItem(int position) {
        return imgSize * 1000 + position;
    }

    @Override
    public int getCount() {
        // Makes the page count effectively unbounded; instantiateItem folds any position back into
        // the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the ImageView itself, which instantiateItem returns and destroyItem
        // removes.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(viewPager.getContext());
        //给ImageView设置scaleType属性为拉伸并占满上下左右
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //给ImageView设置LayoutParams属性
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //给Container设置ImageView
        container.addView(imageView);
        //得到真实的position
        final int index = position % imgUrlList.size();
        //在ImageLoader中显示图片（真实的position）
        ImageLoaderUtil.getInstance().loadImage(imgUrlList.get(index).getBnImgUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolves the banner again from the captured pager position. Relation types 1, 2,
                // 3 and 5 pass the relation id, type 4 passes a URL, and any other type does
                // nothing.
                MallListBean.BnnerListBean bnTopBean = imgUrlList.get(position % imgSize);
                if (bnTopBean.getBnRelationType() == 1) {//商品
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("goodsId", bnTopBean.getBnRelationId());
                    context.startActivity(intent);
                } else if (bnTopBean.getBnRelationType() == 2) {//线上商家
                    Intent intent = new Intent(context, SellerDetailOnlineActivity.class);
                    intent.putExtra("mallId", bnTopBean.getBnRelationId());
                    context.startActivity(intent);
                } else if (bnTopBean.getBnRelationType() == 3) {//线下商家
                    Intent intent = new Intent(context, SellerDetailOfflineActivity.class);
                    intent.putExtra("mallId", bnTopBean.getBnRelationId());
                    context.startActivity(intent);
                } else if (bnTopBean.getBnRelationType() == 4) {//H5
                    Intent intent = new Intent(context, H5Activity.class);
                    intent.putExtra("bnRelationUrl", bnTopBean.getBnRelationUrl());
                    context.startActivity(intent);
                } else if (bnTopBean.getBnRelationType() == 5) {//主题馆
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
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mOnPageSelected != null) {
            // Converts the raw pager position into a banner index before reporting, so the
            // listener receives 0 to size minus 1.
            mOnPageSelected.onPageSelected(position % imgSize);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Optional; selections are dropped while it is null.
     */
    private OnPageSelected mOnPageSelected;

    public void setOnPageSelected(OnPageSelected onPageSelected) {
        mOnPageSelected = onPageSelected;
    }

    public interface OnPageSelected {
        void onPageSelected(int position);
    }
}
