/*
 * Overlays a full-screen VideoView on the game activity and removes it when the video completes or
 * when skipVideo is called. SetActivity must run first, because playVideo posts its work to that
 * activity's UI thread. mVideoView is the only shared state: it is non-null while a video is on
 * screen, and isVideoFinished reads exactly that.
 */
package com.quabezo.ddz.utils;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Plays a video over the game, started by the native game; it ends when the video completes or
 * is skipped.
 */
public class PlayVideo {
    private static Activity mActivity = null;
    private static VideoView mVideoView = null;

    public static void SetActivity(Activity activity) {
        mActivity = activity;
    }

    public static void playVideo(final String path) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVideoView = new VideoView(mActivity);
                mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        skipVideo();
                    }
                });
                mActivity.addContentView(mVideoView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mVideoView.setVideoPath(path);
                mVideoView.start();
            }
        });
    }

    /**
     * Off the UI thread this stays true after playVideo returns, until the posted runnable has
     * created the view.
     */
    public static boolean isVideoFinished() {
        return mVideoView == null;
    }

    /**
     * Needs a video on screen (mVideoView set) and the UI thread, because it removes a view; the
     * completion listener calls it there.
     */
    public static void skipVideo() {
        mVideoView.stopPlayback();
        ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        mVideoView = null;
    }
}
