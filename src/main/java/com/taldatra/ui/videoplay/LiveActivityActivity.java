/*
 * Plays a live stream from the URL passed in the launching intent's "videoUrl" extra on a
 * SurfaceView, and asks the presenter for the stream's status every ten seconds. initUiAndListener
 * attaches the view, builds and starts the player, then schedules a Runnable that reposts itself
 * on the Handler. If getLiveStatusSuccess receives a non-zero status, it stops polling and
 * playback and shows a dialog whose only button finishes the activity. onDestroy releases the
 * player, removes the pending Runnable and detaches the presenter.
 */
package com.taldatra.ui.videoplay;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.taldatra.R;
import com.taldatra.bean.LiveInfo;
import com.taldatra.ui.BaseActivity;

import io.reactivex.annotations.NonNull;

import java.util.Timer;

import javax.inject.Inject;

public class LiveActivityActivity extends BaseActivity implements LiveContract.View {
    private final static String TAG = "LiveActivityActivity";
    /**
     * Set by the members injector in initInjector; initUiAndListener and onDestroy call it
     * directly, so injection has to run before either.
     */
    @Inject
    LivePresenter livePresenter;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    //播放参数
    //播放地址
    private String mUrl = "";
    private AliVcMediaPlayer mPlayer;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper; the
     * polling Runnable and removeCallbacks both use this one instance.
     */
    private Handler handler = new Handler();
    private Timer timer;
    /**
     * Kept in a field so onDestroy and getLiveStatusSuccess can cancel the same pending post.
     */
    private Runnable runnable;

    @Override
    public int initContentView() {
        return R.layout.activity_live;
    }

    @Override
    public void initInjector() {
        DaggerLiveComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        livePresenter.attachView(this);
        // Must be read before initVideo, because initVideo starts playback with mUrl.
        mUrl = getIntent().getStringExtra("videoUrl");
        initVideo();

        // Each run sends one status request and then reschedules itself, so requests go out at 10
        // s, 20 s, 30 s and so on after setup until removeCallbacks runs.
        runnable = new Runnable() {
            @Override
            public void run() {
                livePresenter.getLiveStatus();
                handler.postDelayed(this, 10000);//10秒后执行Runnable中的run方法
            }
        };
        // The first check runs ten seconds after setup, not right away.
        handler.postDelayed(runnable,10000);
    }

    private void initVideo() {
        // The player is created before the surface callback is registered, so surfaceCreated finds
        // a non-null mPlayer to hand the surface to.
        mPlayer = new AliVcMediaPlayer(this, surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                holder.setKeepScreenOn(true);
                Log.d(TAG, "AlivcPlayer onSurfaceCreated." + mPlayer);
                if (mPlayer != null) {
                    // The player gets its drawing surface only here, once the surface exists;
                    // playback started earlier in initVideo shows no picture until then.
                    mPlayer.setVideoSurface(surfaceView.getHolder().getSurface());
                }
                Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
                if (mPlayer != null) {
                    // Tells the player the surface's size or format changed, for example on
                    // rotation.
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "onSurfaceDestroy.");
            }
        });
        //准备完成监听器
        mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {

            }
        });
        //pcm数据监听器
        mPlayer.setPcmDataListener(new MediaPlayer.MediaPlayerPcmDataListener() {
            @Override
            public void onPcmData(byte[] bytes, int i) {

            }
        });
        //视频帧信息监听器
        mPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {

            }
        });
        //错误监听器
        mPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int i, String s) {

            }
        });
        //结束监听器
        mPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {

            }
        });
        //seek完成监听器
        mPlayer.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {

            }
        });
        //停止监听器
        mPlayer.setStoppedListener(new MediaPlayer.MediaPlayerStoppedListener() {
            @Override
            public void onStopped() {

            }
        });
        //循环播放开始监听器
        mPlayer.setCircleStartListener(new MediaPlayer.MediaPlayerCircleStartListener() {
            @Override
            public void onCircleStart() {

            }
        });
        //SEI数据监听器
        mPlayer.setSEIDataListener(new MediaPlayer.MediaPlayerSEIDataListener() {
            @Override
            public void onSeiUserUnregisteredData(String s) {

            }
        });
        // Playback begins as soon as setup finishes, with whatever mUrl holds.
        if (mPlayer != null) {
            mPlayer.prepareAndPlay(mUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills surfaceView and wires the close button; it can only find these views
        // after the layout from initContentView is set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            // Stop comes before destroy, so playback ends before the player's resources are
            // released.
            mPlayer.stop();
            mPlayer.destroy();
        }
        // Removes the next scheduled poll, so the Runnable stops posting itself after the activity
        // is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
        // Detaching clears the presenter's subscriptions, so a status request still in flight
        // never reaches this destroyed view.
        livePresenter.detachView();
    }


    @OnClick(R.id.btn_close)
    public void close() {
        finish();
    }

    @Override
    public void getLiveStatusSuccess(LiveInfo liveInfo) {
        // Zero is read as the stream still being live; any other value ends it.
        if (liveInfo.getLiveStatus() != 0) {
            new MaterialDialog.Builder(this)
                    .content("直播已结束！")
                    .positiveText("确认")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    }).show();
            // Polling stops here, so the next tick does not open a second dialog.
            handler.removeCallbacks(runnable);
            mPlayer.stop();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }
}
