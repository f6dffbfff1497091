/*
 * A pager adapter that shows banner images in an endless loop. It reports Integer.MAX_VALUE pages
 * and maps each page position to a banner by taking the position modulo the list size. The
 * constructor registers the adapter as the pager's page change listener. It forwards the wrapped
 * index to an optional OnPageSelected callback, and a tap on a page opens a screen chosen by the
 * banner's relation type.
 */
package com.taldatra.ui.badge;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.taldatra.bean.BadgeAmountBean;
import com.taldatra.ui.h5.H5Activity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;
import com.taldatra.ui.sellerdetailonline.SellerDetailOnlineActivity;
import com.taldatra.ui.themepavilion.ThemePavilionActivity;

import java.util.List;

/**
 * 描述:循环ViewPager图片适配器
 */
public class ImageLoopAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
  private List<BadgeAmountBean.AdBanner> imgUrlList;
  /**
   * Cached once in the constructor. With an empty list it is 0, and the modulo in the click
   * handler and in onPageSelected then throws ArithmeticException.
   */
  private int imgSize;
  private ViewPager viewPager;
  private Context context;

  public ImageLoopAdapter(ViewPager viewPager, List<BadgeAmountBean.AdBanner> imgUrlList) {
    this.viewPager=viewPager;
    context=viewPager.getContext();
    this.imgUrlList=imgUrlList;
    imgSize=imgUrlList.size();
    viewPager.addOnPageChangeListener(this);
  }

  /**
   * Adds a multiple of imgSize, so the result maps back to the same banner. For example, with 3
   * banners, position 1 gives 3001, and 3001 % 3 = 1.
   */
  public int getRealCurrentItem(int position) {
    return 1000 * imgSize + position;
  }

  @Override
  public int getCount() {
    // A huge count means the pager never reaches an end in practice, in either direction from a
    // high starting item.
    return Integer.MAX_VALUE;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the ImageView itself as the page key, so identity comparison is
    // enough.
    return view == object;
  }

  @Override
  public Object instantiateItem(final ViewGroup container, final int position) {
    ImageView imageView = new ImageView(viewPager.getContext());
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    container.addView(imageView);
    // Wraps the page position onto the list; for example, page 7 with 3 banners shows banner 1.
    int index = position % imgUrlList.size();
    ImageLoaderUtil.getInstance().loadImage(imgUrlList.get(index).getBnImgUrl(), imageView);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Relation types 1 to 5 each open a different activity; any other value makes the tap do
        // nothing. Types 1 to 3 and 5 pass the relation id, under different extra keys, and type 4
        // passes the relation URL.
        BadgeAmountBean.AdBanner bnTopBean = imgUrlList.get(position % imgSize);
        if(bnTopBean.getBnRelationType()==1){
          Intent intent=new Intent(context, ProductDetailActivity.class) ;
          intent.putExtra("goodsId",bnTopBean.getBnRelationId());
          context.startActivity(intent);
        }else if(bnTopBean.getBnRelationType()==2){
          Intent intent=new Intent(context, SellerDetailOnlineActivity.class) ;
          intent.putExtra("mallId",bnTopBean.getBnRelationId());
          context.startActivity(intent);
        }else if(bnTopBean.getBnRelationType()==3){
          Intent intent=new Intent(context, SellerDetailOfflineActivity.class) ;
          intent.putExtra("mallId",bnTopBean.getBnRelationId());
          context.startActivity(intent);
        }else if(bnTopBean.getBnRelationType()==4){
          Intent intent=new Intent(context, H5Activity.class) ;
          intent.putExtra("bnRelationUrl",bnTopBean.getBnRelationUrl());
          context.startActivity(intent);
        }else if(bnTopBean.getBnRelationType()==5){
          Intent intent=new Intent(context, ThemePavilionActivity.class) ;
          // Type 5 always sends themeType 2 along with the relation id.
          intent.putExtra("themeType",2);
          intent.putExtra("themeId",bnTopBean.getBnRelationId());
          context.startActivity(intent);
        }
      }
    });
    return imageView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Removes the same view that instantiateItem added to the container.
    container.removeView((View) object);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // The callback gets the wrapped banner index; for example, page 3004 with 4 banners reports 0.
    if (mOnPageSelected != null) {
      mOnPageSelected.onPageSelected(position % imgSize);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  public void setOnPageSelected(OnPageSelected onPageSelected) {
    mOnPageSelected = onPageSelected;
  }

  /**
   * Stays null until setOnPageSelected is called, and onPageSelected skips the callback while it
   * is null.
   */
  private OnPageSelected mOnPageSelected;

  public interface OnPageSelected {
    void onPageSelected(int position);
  }
}
