/*
 * Stand-in for PictureSelector 2.x's picker settings (com.luck.picture.lib.PictureSelectionModel).
 * Here the settings that decide what may be picked are applied to the files named with
 * PictureSelector.setNextPictures: only images for ofImage() (gifs only with isGif(true)), at most
 * maxSelectNum files, and no result below minSelectNum. No compression runs here, so with
 * compress(true) the compressed path is the picked file itself. The settings that only shape the
 * picker screen (theme, preview, camera, crop, sound, sizes) have nothing to act on.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity mActivity;
    private final Fragment mFragment;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum = 0;
    private boolean mCompress;
    private boolean mGif;

    PictureSelectionModel(Activity activity, Fragment fragment, int mimeType) {
        mActivity = activity;
        mFragment = fragment;
        mMimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        mGif = isGif;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openSound) {
        return this;
    }

    public void forResult(final int requestCode) {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        List<String> paths = PictureSelector.takeNextPictures();
        if (paths != null) {
            for (String path : paths) {
                if (picked.size() == mMaxSelectNum) {
                    break;
                }
                if (mMimeType == PictureMimeType.TYPE_IMAGE && !isImageFile(path, mGif)) {
                    continue;
                }
                picked.add(new LocalMedia(path, mCompress ? path : null));
            }
        }
        final boolean ok = !picked.isEmpty() && picked.size() >= mMinSelectNum;
        final Intent data = ok ? new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked) : null;
        final Activity activity = mActivity;
        final Fragment fragment = mFragment;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int resultCode = ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                } else {
                    activity.onActivityResult(requestCode, resultCode, data, activity.getCaller());
                }
            }
        });
    }

    /** True when the file name ends in an image extension (a gif only when allowGif). */
    private static boolean isImageFile(String path, boolean allowGif) {
        String lower = path == null ? "" : path.toLowerCase();
        if (lower.endsWith(".gif")) {
            return allowGif;
        }
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".bmp");
    }
}
