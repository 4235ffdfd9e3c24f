/*
 * Splash screen that counts down and then routes the user. When the stored user info has an empty
 * uid it goes to LoginActivity; otherwise it goes to MainActivity, and it finishes itself either
 * way. The countdown is an RxJava intervalRange built in initView, and onSubscribe saves its
 * Disposable. onDestroy disposes that subscription, so a screen destroyed mid-countdown does not
 * open the next one.
 */
package anative.yanyu.com.community.ui.guide;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.login.LoginActivity;
import anative.yanyu.com.community.ui.main.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 向导页
 */
@YContentView(R.layout.activity_guide2)
public class GuideActivity2 extends BaseActivity<GuidePresenter> implements GuideView, View.OnClickListener {

    protected ImageView ivBottom;
    protected TextView time;
    private boolean isFirstUse;
    private Disposable countdownDisposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected GuidePresenter createPresenter() {
        return new GuidePresenter();
    }

    @Override
    protected void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        isFirstUse = X.prefer().getBoolean(MyContext.isFirstUse);
        ivBottom = findViewById(R.id.iv_bottom);
        time = findViewById(R.id.time);
        isFirstUse = X.prefer().getBoolean(MyContext.isFirstUse);

        // 倒计时3秒后，未登录进入登录页，否则进入主页
        Observable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS).map(new Function<Long, Long>() {
            // intervalRange(0, 3, 0, 1, SECONDS) emits 0, 1 and 2 at about 0, 1 and 2 seconds,
            // then completes. This maps them to 3, 2 and 1 seconds left, which are only logged.
            @Override
            public Long apply(Long aLong) throws Exception {

                Log.i("启动页","time   "+(3 - aLong));
                return 3 - aLong;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so that onDestroy can cancel the countdown.
                countdownDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            // Runs on the main thread because of observeOn, so starting an activity here is
            // allowed. A null uid is not equal to the empty literal, so that case goes to
            // MainActivity.
            @Override
            public void onComplete() {
                if("".equals(((UserInfoEntity) X.user().getUserInfo()).getUid())){
                    startActivity(new Intent(GuideActivity2.this,LoginActivity.class));
                    finish();
                }else {
                    startActivity(new Intent(GuideActivity2.this, MainActivity.class));
                    finish();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Null only if onSubscribe has not run yet, in which case there is nothing to cancel.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
    }

    private void init() {

    }
}
