/*
 * Shake-to-open screen: while it is in the foreground it listens to the accelerometer, and a
 * reading above 17 on any axis vibrates the phone and runs a split animation in which the top
 * panel rises and the bottom panel drops by half their height, then both close again. A listener
 * on the lower panel's first move plays the shake sound when it starts. When that move ends, the
 * listener plays the match sound and asks ShakePresenter to open the door of the DeviceBean handed
 * in through the intent. The two sounds go into a SoundPool from a background thread and are
 * looked up by keys 0 and 1 in a concurrent map.
 */
package anative.yanyu.com.community.ui.shake;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_shake)
@SuppressLint("UseSparseArrays")
public class ShakeActivity extends BaseActivity<ShakePresenter> implements ShakeView, SensorEventListener, View.OnClickListener {

    SensorManager mSensorManager;
    protected RelativeLayout mImgUp;
    protected RelativeLayout mImgDn;

    private SoundPool mSndPool;
    /**
     * Keys 0 (shake sound) and 1 (match sound) map to SoundPool sample ids; it is a concurrent map
     * because the loader thread writes it while the main thread reads it in the animation
     * listener.
     */
    private Map<Integer, Integer> mSoundPoolMap = new ConcurrentHashMap<Integer, Integer>();

    /**
     * Length in ms of each half of the animation; the second half is offset by the same amount, so
     * a full run takes 600 + 600 = 1200 ms.
     */
    private final int DURATION_TIME = 600;
    private Vibrator mVibrator;

    protected ImageView shakeBg;
    protected LinearLayout shakeContent;

    /**
     * Device to open, read from the intent's "DeviceBean" extra; the shake handler and the
     * animation listener both call its getters, so this screen depends on the caller passing it.
     */
    private DeviceBean bean;

    @Override
    protected ShakePresenter createPresenter() {
        return new ShakePresenter();
    }


    @Override
    protected void initView() {
        // toolbar is the field inherited from BaseActivity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        shakeBg = (ImageView) findViewById(R.id.shakeBg);
        mImgUp = (RelativeLayout) findViewById(R.id.up);
        mImgDn = (RelativeLayout) findViewById(R.id.done);
        shakeContent = (LinearLayout) findViewById(R.id.shake_content);
        mImgUp = (RelativeLayout) findViewById(R.id.up);
        mImgDn = (RelativeLayout) findViewById(R.id.done);

        // 加速度传感器
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // 震动
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        loadSound();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // SENSOR_DELAY_UI asks for the rate meant for UI updates, slower than the game or fastest
        // rates.
        Sensor sensor = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registered while the screen shows and unregistered in onPause, so a shake in the
        // background opens nothing.
        mSensorManager.registerListener(this, sensor,
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void initListener() {
        Intent intent = getIntent();
        bean = (DeviceBean) intent.getSerializableExtra("DeviceBean");
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same object is registered twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void loadSound() {

        // At most two streams play at once, routed to the system audio stream.
        mSndPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
        // Loading runs off the main thread, so a shake straight after opening may come before
        // keys 0 and 1 are put; such a shake plays no sound.
        new Thread() {
            @Override
            public void run() {
                // 在后台线程加载两个音效
                mSoundPoolMap.put(0, mSndPool.load(ShakeActivity.this, R.raw.shake_sound_male, 1));
                // load returns the sample id at once while decoding goes on, so a key can be
                // present before its sound is ready to play.
                mSoundPoolMap.put(1, mSndPool.load(ShakeActivity.this, R.raw.shake_match, 1));
            }
        }.start();

    }

    public void startAnim() {

        // true makes both moves share the set's interpolator; the first lifts the panel by half
        // its own height over 600 ms, the second starts at 600 ms and moves it down by the same
        // half, so it ends back at 0 after 1200 ms.
        AnimationSet animup = new AnimationSet(true);
        TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.5f);
        mytranslateanimup0.setDuration(DURATION_TIME);

        TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mytranslateanimup1.setDuration(DURATION_TIME);
        mytranslateanimup1.setStartOffset(DURATION_TIME);
        animup.addAnimation(mytranslateanimup0);
        animup.addAnimation(mytranslateanimup1);
        mImgUp.startAnimation(animup);

        // Mirror of the upper set: down by half its height, then back up, over the same 1200 ms.
        AnimationSet animdn = new AnimationSet(true);
        TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mytranslateanimdn0.setDuration(DURATION_TIME);

        TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.5f);
        mytranslateanimdn1.setDuration(DURATION_TIME);
        mytranslateanimdn1.setStartOffset(DURATION_TIME);
        animdn.addAnimation(mytranslateanimdn0);
        animdn.addAnimation(mytranslateanimdn1);
        mImgDn.startAnimation(animdn);

        // Setting the listener after startAnimation still catches the start, because the animation
        // only begins when the view is next drawn on this thread.
        mytranslateanimdn0.setAnimationListener(new Animation.AnimationListener() {

            // Both play calls use volume 0.2 on each channel, priority 0, no loop and rate 0.6,
            // which slows the sound and lowers its pitch; containsKey skips a sound whose id the
            // loader thread hasn't stored yet.
            @Override
            public void onAnimationStart(Animation animation) {
                // 摇一摇的声音
                if (mSoundPoolMap.containsKey(0))
                    mSndPool.play(mSoundPoolMap.get(0), 0.2f, 0.2f, 0, 0, 0.6f);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs after the first 600 ms, when the panels are fully apart: it plays the match
                // sound and sends the open request with the device id and type id as strings.
                if (mSoundPoolMap.containsKey(1))
                    mSndPool.play(mSoundPoolMap.get(1), 0.2f, 0.2f, 0, 0, 0.6f);
                mPresenter.openDor(bean.getId() + "", bean.getTypeID() + "");
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mSensorManager.unregisterListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity entity) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {// 如果传感器类型为加速传感器
            // Units are m/s², and gravity alone gives about 9.8 on one axis, so a phone at rest
            // stays under 17; a reading like (3, 18.2, 9) passes on the second axis.
            if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math
                    .abs(values[2]) > 17)) {
                // Vibrates for 500 ms; there is no cooldown, so each event above the limit
                // vibrates again and restarts both animations.
                mVibrator.vibrate(500);
                //执行动画
                startAnim();
                Log.i("摇一摇", "device  " + bean.getId());
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


}
