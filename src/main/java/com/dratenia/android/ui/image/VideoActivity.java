/*
 * Plays the video at the "path" extra in a VideoView with standard media controls and a start
 * image over it. Playback starts by itself once the video is prepared, which also hides the image.
 * On completion the video is rewound and stopped and the image is shown again. Tapping the image
 * reloads the same path and plays it again.
 */
package com.dratenia.android.ui.image;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.image_start)
    ImageView imageView;

    @BindView(R.id.videoView)
    VideoView videoView;

    /**
     * Set only in initViews when extras exist; video() reuses it to reload the video.
     */
    String path;

    @Override
    public void initViews() {

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            path = bundle.getString("path");

            videoView.setVideoURI(Uri.parse(path));

            MediaController mediaController = new MediaController(this);

            mediaController.setPadding(20,
                    0, 20, 20);

            videoView.setMediaController(mediaController);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    imageView.setVisibility(View.GONE);
                    videoView.start();
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.seekTo(0);
                    videoView.stopPlayback();
                    imageView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @OnClick(R.id.image_start)
    public void video() {
        // The URI is set again because stopPlayback in the completion handler releases the player;
        // preparing anew fires onPrepared, which hides the image again.
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (videoView.isPlaying()){
            videoView.stopPlayback();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the field after the view binding's unbind has set it to null.
        if (videoView != null && videoView.isPlaying()){
            videoView.stopPlayback();
        }

        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_video;
    }
}
