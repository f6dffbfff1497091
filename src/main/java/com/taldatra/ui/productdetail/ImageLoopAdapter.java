/*
 * Presents a short list of picture addresses as an endless ViewPager: the page count is
 * Integer.MAX_VALUE and page p shows picture p % size. The adapter registers itself for page
 * changes on construction and reports each selected page to an optional OnPageSelected as its
 * index within the list.
 */
package com.taldatra.ui.productdetail;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 图片滚动适配: an endless pager over picture addresses.
 */
public class ImageLoopAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private List<String> imgUrlList;
    private int imgSize;
    private OnPageSelected mOnPageSelected;

    public ImageLoopAdapter(ViewPager viewPager, List<String> imgUrlList) {
        this.viewPager = viewPager;
        this.imgUrlList = imgUrlList;
        // Size is fixed here; the list must not be empty, since every page lookup divides by it.
        imgSize = imgUrlList.size();
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * A start page far from zero, so the user can also swipe backwards.
     */
    public int getRealCurrentItem(int position) {
        // With 3 pictures, position 0 gives 3000, and 3000 % 3 = 0, so the pager starts on the
        // first picture with 3000 pages behind it.
        return imgSize * 1000 + position;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(viewPager.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(imageView);
        // For example page 3004 with 3 pictures loads list index 1.
        ImageLoaderUtil.getInstance().loadImage(imgUrlList.get(position % imgSize), imageView);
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
            // Listeners see the list index, not the huge pager position: page 3002 with 3 pictures
            // reports 2.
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
