/*
 * Streams audio from a URL through one MediaPlayer and keeps a seek bar, a play/pause icon and an
 * elapsed-time label in step with it. Two timers poll the player off the main thread and post
 * empty messages to Handlers, which move the seek bar and advance a seconds counter shown as
 * mm:ss. Each start goes through playNet, which resets the player, installs fresh listeners and
 * prepares asynchronously; the prepared listener then starts playback and seeks to any saved
 * offset. The pause and stop flags decide what pause() does next, and release() ends use of the
 * object.
 */
package com.lanvolin.yb.yueban.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvolin.yb.yueban.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 在线音频播放器
 */
public class Player implements
        OnBufferingUpdateListener,
        OnCompletionListener,
        OnPreparedListener {
    public MediaPlayer mediaPlayer;
    private SeekBar skbProgress;
    private ImageView imgPlay;
    private TextView tvTime;
    /**
     * Fires every 100 ms to move the seek bar. It is scheduled in the constructor, runs on the
     * timer's own thread and is cancelled by release().
     */
    private Timer mTimer = new Timer();
    /**
     * Fires every 1000 ms to advance the elapsed-time label; it also runs on its own thread and is
     * cancelled by release().
     */
    private Timer mTimer2 = new Timer();
    private String videoUrl;
    /**
     * Offset in ms saved by callIsComing and consumed by callIsDown; 0 means nothing to resume.
     */
    private int playPosition;
    private Context context;
    private boolean pause;
    private boolean stop;

    public Player(Context context, String videoUrl, SeekBar skb,
                  ImageView imgPlay, TextView tvTime) {
        super();
        this.skbProgress = skb;
        this.imgPlay = imgPlay;
        this.tvTime = tvTime;
        this.videoUrl = videoUrl;
        this.context = context;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            Log.e("mediaPlayer", "error", e);
        }
        // The tasks and handlers are field initializers, which run before this constructor body,
        // so they already exist here; with zero delay, polling starts at once and just finds the
        // player not playing.
        mTimer.schedule(mTimerTask, 0, 100);
        mTimer2.schedule(mTimerTask2, 0, 1000);
    }


    /**
     * Runs on the timer thread, so it only posts a message and handleProgress does the view work.
     * Skipping ticks while the bar is pressed keeps the thumb from jumping back under the user's
     * finger.
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer == null)
                return;
            if (mediaPlayer.isPlaying() && skbProgress.isPressed() == false) {
                handleProgress.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Created without a Looper, so it binds to the thread that builds the Player, which must have
     * one.
     */
    Handler handleProgress = new Handler() {
        public void handleMessage(Message msg) {
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            // A duration of 0 or less is skipped to avoid dividing by zero. The scaling multiplies
            // before dividing: max 100, position 30000 ms and duration 120000 ms give 3000000 /
            // 120000 = 25.
            if (duration > 0) {
                long pos = skbProgress.getMax() * position / duration;
                skbProgress.setProgress((int) pos);
            }
        }
    };

    TimerTask mTimerTask2 = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer == null)
                return;
            if (mediaPlayer.isPlaying() && skbProgress.isPressed() == false) {
                handleProgress2.sendEmptyMessage(0);
            }
        }
    };

    Handler handleProgress2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setDate();
        }
    };

    /**
     * Counts one-second ticks seen while playing rather than reading the player's position. For
     * second = 75, Date(75000) formats as 01:15, and UTC keeps the local zone offset out of the
     * minutes.
     */
    private void setDate() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        tvTime.setText(sdf.format(new Date(second * 1000)));
        second++;

    }

    private long second = 0;


    /**
     * Saves the offset and stops so that callIsDown can resume; nothing is saved unless playing.
     */
    public void callIsComing() {
        if (mediaPlayer.isPlaying()) {
            playPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void callIsDown() {
        // A stopped MediaPlayer must be prepared again, so resuming goes through playNet.
        if (playPosition > 0) {
            playNet(playPosition);
            playPosition = 0;
        }
    }

    public void play() {
        playNet(0);
    }

    public void replay() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        } else {
            playNet(0);
        }
    }

    /**
     * Pauses if playing, resumes if paused, restarts if stopped, and otherwise does nothing.
     * Returns true only right after pausing.
     */
    public boolean pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pause = true;
            imgPlay.setImageResource(R.mipmap.icon_off);
        } else if (pause) {
            mediaPlayer.start();
            pause = false;
            imgPlay.setImageResource(R.mipmap.btn_on);
        } else if (stop) {
            playNet(0);
            imgPlay.setImageResource(R.mipmap.btn_on);
        }
        return pause;
    }

    public void stop() {
        if (mediaPlayer != null) {
            // Acts only while playing; setting stop makes the next pause() call playNet.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                imgPlay.setImageResource(R.mipmap.icon_off);
                second = 0;
                tvTime.setText("00:00");
                skbProgress.setProgress(0);
                stop = true;
            }
        }
    }

    /**
     * Cancels both timers, drops their pending updates and releases the MediaPlayer. Called when
     * the owning screen is destroyed; the player is not used after it.
     */
    public void release() {
        mTimer.cancel();
        mTimer2.cancel();
        // Queued messages would call mediaPlayer without a null check, so they are dropped before
        // it is nulled.
        handleProgress.removeCallbacksAndMessages(null);
        handleProgress2.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        imgPlay.setImageResource(R.mipmap.btn_on);
        Log.e("mediaPlayer", "onPrepared");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("mediaPlayer", "onCompletion");
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
        // bufferingProgress is a percentage, so it lines up only with a bar whose max is 100.
        skbProgress.setSecondaryProgress(bufferingProgress);
        int duration = mediaPlayer.getDuration();
        if (duration > 0) {
            int currentProgress = skbProgress.getMax()
                    * mediaPlayer.getCurrentPosition() / duration;
            Log.e(currentProgress + "% play", bufferingProgress + "% buffer");
        }
    }

   /* 播放音频资源*/

    private void playNet(int playPosition) {
        try {
            // reset returns the player to idle, which setDataSource needs after any earlier run.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoUrl);
            // A listener per call carries this call's resume offset.
            mediaPlayer.setOnPreparedListener(new MyPreparedListener(playPosition));
            mediaPlayer.setOnCompletionListener(new MyCompletionListener());
            // This is an asynchronous prepare, so the calling thread is not blocked while the
            // network source loads.
            mediaPlayer.prepareAsync();
            imgPlay.setImageResource(R.mipmap.btn_on);
        } catch (Exception e) {
            Toast.makeText(context, "解析该文件失败！", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * At the end of playback, marks stop so pause() restarts, and rewinds to the outer saved
     * offset.
     */
    private final class MyCompletionListener implements OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            imgPlay.setImageResource(R.mipmap.icon_off);
            stop = true;
            mediaPlayer.seekTo(playPosition);
            skbProgress.setProgress(0);
        }
    }

    private final class MyPreparedListener implements OnPreparedListener {
        private int playPosition;

        public MyPreparedListener(int playPosition) {
            this.playPosition = playPosition;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            mediaPlayer.start();
            if (playPosition > 0) {
                mediaPlayer.seekTo(playPosition);
            }
        }
    }

}
