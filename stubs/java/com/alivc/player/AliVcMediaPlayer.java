/*
 * Stand-in for the AliVc live player (com.alivc.player.AliVcMediaPlayer), a video decoder and
 * renderer. Here it decodes nothing: prepareAndPlay(url) keeps the URL (getUrl) and, on the main
 * thread, reports onPrepared for a URL with a scheme (rtmp://, http://, ...) and onError instead for
 * an empty or scheme-less one. stop() reports onStopped if it was playing; destroy() drops pending
 * reports and the listeners. The frame, PCM, SEI, seek and loop listeners are kept but never called,
 * as no stream is decoded.
 */
package com.alivc.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer implements MediaPlayer {

    /** Error code this stand-in reports for a URL it cannot open. */
    public static final int ERROR_INVALID_URL = 4003;

    private static Context sContext;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView mSurfaceView;
    private Surface mSurface;
    private String mUrl;
    private boolean mPlaying;

    private MediaPlayerPreparedListener mPreparedListener;
    private MediaPlayerPcmDataListener mPcmDataListener;
    private MediaPlayerFrameInfoListener mFrameInfoListener;
    private MediaPlayerErrorListener mErrorListener;
    private MediaPlayerCompletedListener mCompletedListener;
    private MediaPlayerSeekCompleteListener mSeekCompleteListener;
    private MediaPlayerStoppedListener mStoppedListener;
    private MediaPlayerCircleStartListener mCircleStartListener;
    private MediaPlayerSEIDataListener mSEIDataListener;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }

    public void setVideoSurface(Surface surface) {
        mSurface = surface;
    }

    /** The real player re-fits its output to the surface; nothing is drawn here. */
    public void setSurfaceChanged() {
    }

    public void prepareAndPlay(String url) {
        mUrl = url;
        final boolean playable = !TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null;
        mPlaying = playable;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playable) {
                    if (mPreparedListener != null) {
                        mPreparedListener.onPrepared();
                    }
                } else if (mErrorListener != null) {
                    mErrorListener.onError(ERROR_INVALID_URL, "invalid url: " + mUrl);
                }
            }
        });
    }

    public void stop() {
        if (!mPlaying) {
            return;
        }
        mPlaying = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStoppedListener != null) {
                    mStoppedListener.onStopped();
                }
            }
        });
    }

    public void destroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
        mPreparedListener = null;
        mPcmDataListener = null;
        mFrameInfoListener = null;
        mErrorListener = null;
        mCompletedListener = null;
        mSeekCompleteListener = null;
        mStoppedListener = null;
        mCircleStartListener = null;
        mSEIDataListener = null;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setPcmDataListener(MediaPlayerPcmDataListener listener) {
        mPcmDataListener = listener;
    }

    public void setFrameInfoListener(MediaPlayerFrameInfoListener listener) {
        mFrameInfoListener = listener;
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        mErrorListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        mCompletedListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
        mSeekCompleteListener = listener;
    }

    public void setStoppedListener(MediaPlayerStoppedListener listener) {
        mStoppedListener = listener;
    }

    public void setCircleStartListener(MediaPlayerCircleStartListener listener) {
        mCircleStartListener = listener;
    }

    public void setSEIDataListener(MediaPlayerSEIDataListener listener) {
        mSEIDataListener = listener;
    }
}
