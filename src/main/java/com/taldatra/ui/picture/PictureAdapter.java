/*
 * Backs a ViewPager with one full-size ImageView per address, built on demand and removed when the
 * pager lets it go. Taps report the view and its page index to an optional listener.
 */
package com.taldatra.ui.picture;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.taldatra.inter.OnItemClickListener;

import java.util.List;

/**
 * One page a picture, each filling the screen; a tap on a picture is handed to the listener.
 */
public class PictureAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<String> mUrls;
    private OnItemClickListener mOnItemClickListener;

    public PictureAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages.
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's key object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoaderUtil.getInstance().loadImage(mUrls.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after pages exist still receives
                // taps.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView added in instantiateItem, so removing it undoes that add.
        container.removeView((View) object);
    }
}
