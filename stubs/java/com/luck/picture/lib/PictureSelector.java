/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector), a gallery/camera picker
 * screen. Here no picker screen exists: the user's choice is named beforehand with
 * setNextPictures(List<String> paths) (by a test, or whoever plays the user). forResult(requestCode)
 * then answers the activity the way the picker screen's result would come back: on the main thread
 * it calls the activity's onActivityResult(requestCode, RESULT_OK, data) with the chosen files
 * (read them with obtainMultipleResult(data)), or RESULT_CANCELED with no data when nothing was
 * named, as when the user backs out. The answer goes through Activity's public
 * onActivityResult(int, int, Intent, ComponentCaller) (API 35), which calls the activity's own
 * onActivityResult(int, int, Intent). Opened from a fragment (create(Fragment)), the answer goes
 * to that fragment's onActivityResult instead, as a picker started by the fragment answers it.
 * Each named choice answers one request.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private static List<String> sNextPictures;

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Test hook: the files the user picks in the next picker opened; null means none. */
    public static synchronized void setNextPictures(List<String> paths) {
        sNextPictures = paths == null ? null : new ArrayList<>(paths);
    }

    static synchronized List<String> takeNextPictures() {
        List<String> paths = sNextPictures;
        sNextPictures = null;
        return paths;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mFragment, mimeType);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
