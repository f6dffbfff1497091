/*
 * Shows a full-screen pager of pictures. It reads the URL list, start position and title from the
 * launching intent and fills a pager through PictureAdapter. A circle page indicator is linked to
 * that pager, and a click on any picture closes the activity.
 */
package com.taldatra.ui.picture;

import android.view.View;

import butterknife.BindView;

import com.android.frameproj.library.widget.HackyViewPager;
import com.taldatra.R;
import com.taldatra.inter.OnItemClickListener;
import com.taldatra.ui.BaseActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class PictureActivity extends BaseActivity {
    /**
     * Intent extra keys shared with callers; EXTRA_LIST must hold a Serializable List<String> of
     * image URLs.
     */
    public static final String TRANSIT_PIC = "picture";
    public static final String EXTRA_IMAGE_POSITION = "position";
    public static final String EXTRA_IMAGE_TITLE = "image_title";
    public static final String EXTRA_LIST = "imgUrls";
    String mImageTitle;
    int position;
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;
    private List<String> serializableExtra;


    @Override
    public int initContentView() {
        return R.layout.activity_picture;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initUiAndListener() {
        // Must run before the adapter is built, since it fills serializableExtra and position.
        parseIntent();
        PictureAdapter  pictureAdapter = new PictureAdapter(this, serializableExtra);
         mViewPager.setAdapter(pictureAdapter);
        mViewPager.setCurrentItem(position);
        // The indicator needs the pager to already have its adapter, which is why this follows
        // setAdapter; once linked, its dots follow page changes.
        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mViewPager);
        ((PictureAdapter) (pictureAdapter)).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any click ends the activity, whatever picture was shown.
                finish();
            }
        });
    }

    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;
    private void parseIntent() {
        // Without the extra, position defaults to 0, so the first picture is shown.
        position = getIntent().getIntExtra(EXTRA_IMAGE_POSITION, 0);
        mImageTitle = getIntent().getStringExtra(EXTRA_IMAGE_TITLE);
        // Yields null if the caller did not put the list in the intent.
        serializableExtra = (List<String>) getIntent().getSerializableExtra(EXTRA_LIST);

    }


}
