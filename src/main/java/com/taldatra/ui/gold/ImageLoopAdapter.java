/*
 * Shows a list of ad banners in a ViewPager as a carousel that appears endless, and opens a screen
 * chosen by each banner's relation type when it is tapped. getCount reports Integer.MAX_VALUE, and
 * each page position is reduced modulo the banner count, so the banners repeat in order. The
 * adapter registers itself as the pager's page-change listener and forwards the selected banner
 * index to an optional OnPageSelected callback. The banner count is stored once in the constructor
 * and used by the click and selection handlers, so the list must not be empty.
 */
package com.taldatra.ui.gold;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.taldatra.bean.CoinAmountBean;
import com.taldatra.ui.h5.H5Activity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;
import com.taldatra.ui.sellerdetailonline.SellerDetailOnlineActivity;
import com.taldatra.ui.themepavilion.ThemePavilionActivity;

import java.util.List;

public class ImageLoopAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private List<CoinAmountBean.AdBanner> imgUrlList;
    private int imgSize;
    private ViewPager viewPager;
    private Context context;
    private OnPageSelected mOnPageSelected;

    public ImageLoopAdapter(ViewPager viewPager, List<CoinAmountBean.AdBanner> imgUrlList) {
        this.viewPager = viewPager;
        this.context = viewPager.getContext();
        this.imgUrlList = imgUrlList;
        this.imgSize = imgUrlList.size();
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Gives a start position far from zero that still maps to the wanted banner. For example, with
     * 5 banners and position 0 it returns 5000, and 5000 % 5 is banner 0, leaving 5000 pages to
     * scroll left.
     */
    public int getRealCurrentItem(int position){
        return imgSize * 1000 + position;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * instantiateItem returns the ImageView itself as the page key, so checking identity is
     * enough.
     */
    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A fresh ImageView is created per page and added to the container here; destroyItem
        // removes it again.
        ImageView imageView = new ImageView(viewPager.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(imageView);
        // Maps the virtual page to a banner. For example, page 5003 with 5 banners loads banner 3.
        int index = position % imgUrlList.size();
        ImageLoaderUtil.getInstance().loadImage(imgUrlList.get(index).getBnImgUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is looked up at click time from the position captured for this page.
                CoinAmountBean.AdBanner adBanner = imgUrlList.get(position % imgSize);
                // Types 1, 2, 3 and 5 pass the relation id, under "goodsId", "mallId" or
                // "themeId". Type 4 passes the relation URL instead. Any other type does nothing
                // on click.
                if(adBanner.getBnRelationType()==1)//跳转商品详情
                {
                    Intent intent=new Intent(context,ProductDetailActivity.class);
                    intent.putExtra("goodsId",adBanner.getBnRelationId());
                    context.startActivity(intent);
                }
                else if(adBanner.getBnRelationType()==2)//跳转商家详情（线上）
                {
                    Intent intent=new Intent(context,SellerDetailOnlineActivity.class);
                    intent.putExtra("mallId",adBanner.getBnRelationId());
                    context.startActivity(intent);
                }
                else if(adBanner.getBnRelationType()==3)//跳转商家详情（线下）
                {
                    Intent intent=new Intent(context,SellerDetailOfflineActivity.class);
                    intent.putExtra("mallId",adBanner.getBnRelationId());
                    context.startActivity(intent);
                }
                else if(adBanner.getBnRelationType()==4)//跳转H5
                {
                    Intent intent=new Intent(context,H5Activity.class);
                    intent.putExtra("bnRelationUrl",adBanner.getBnRelationUrl());
                    context.startActivity(intent);
                }else if (adBanner.getBnRelationType()==5)
                {
                    Intent intent=new Intent(context,ThemePavilionActivity.class);
                    // Banners of type 5 always open the theme screen with themeType fixed at 2.
                    intent.putExtra("themeType",2);
                    intent.putExtra("themeId",adBanner.getBnRelationId());
                    context.startActivity(intent);
                }
            }
        });
        return imageView;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Undoes the addView from instantiateItem.
        container.removeView((View) object);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override public void onPageSelected(int position) {
        if(mOnPageSelected != null){
            // Reports the banner index rather than the virtual page. For example, page 5003 with 5
            // banners reports 3.
            mOnPageSelected.onPageSelected(position % imgSize);
        }
    }

    @Override public void onPageScrollStateChanged(int state) { }

    public interface OnPageSelected{
        void onPageSelected(int position);
    }

    public void setOnPageSelected(OnPageSelected onPageSelected){
        mOnPageSelected = onPageSelected;
    }
}
