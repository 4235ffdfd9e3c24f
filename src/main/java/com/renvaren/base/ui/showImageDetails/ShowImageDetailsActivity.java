/*
 * Full-screen image gallery. startActivity stores the address array and start index in static
 * fields. initListener copies the addresses into a list, fills a ViewPager with zoomable PhotoView
 * pages and shows a "current/total" counter. A long press offers one save option, which copies or
 * downloads the current image into the DCIM folder on a worker thread.
 */
package com.renvaren.base.ui.showImageDetails;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.MD5;
import com.elvatra.mvpframework.utils.XFileUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.popup.select.BaseUiSelectOnePopup1;
import com.renvaren.base.popup.select.SelectOnePopupCallBack;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.cloudFile.FileDownUtils;
import com.renvaren.support.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查看大图页面
 */
public class ShowImageDetailsActivity extends BaseActivity<ShowImageDetailsPresenter> implements  ShowImageDetailsView,View.OnClickListener,View.OnLongClickListener{

    /**
     * Working copy of the addresses; the pager adapter, the counter and the save thread all index
     * into it by page position.
     */
    private List<String> list = new ArrayList<>();

    protected ViewPager viewPager;
    protected TextView tvNum;

    /**
     * Static so the caller's array reaches the new instance without Intent extras; whichever
     * startActivity call runs last sets it.
     */
    private static String[] strings;     //参数(地址字符串)
    private static int position;                 //开始位置

    private Menu menu;

    /**
     * 启动页面
     * @param context
     */
    public static void startActivity(Context context, String[] strings,int position) {
        // The fields must be set before the activity starts, because the new instance reads them
        // in initListener.
        ShowImageDetailsActivity.strings=strings;
        ShowImageDetailsActivity.position=position;
        context.startActivity(new Intent(context,ShowImageDetailsActivity.class));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected ShowImageDetailsPresenter createPresenter() {
        return new ShowImageDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_image_details;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager= (ViewPager) findViewById(R.id.viewPager);
        tvNum= (TextView) findViewById(R.id.tv_num);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // An empty or null array shows a toast and leaves the pager without an adapter, while the
        // page stays open.
        if (EmptyUtils.isEmpty(strings)){
            XToastUtil.showToast("数据异常");
            return;
        }
        final String[] strings=ShowImageDetailsActivity.strings;
        // Clamping example: with three addresses, a requested position of 5 becomes 2 and a
        // position of -1 becomes 0.
        if (position<0)position=0;
        if (!EmptyUtils.isEmpty(strings)) {
            if (position>strings.length-1)position=strings.length-1;
            list.addAll(Arrays.asList(strings));
            // The counter starts at "1/n"; when the start page is not 0, setCurrentItem below
            // fires onPageSelected, which rewrites it, so position 2 of 3 shows "3/3".
            tvNum.setText("1"+"/"+list.size());
        }else {
            position=0;
            tvNum.setText("0"+"/"+list.size());
        }
        // 为ViewPager添加适配器
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new PhotoView with zoom enabled, scaled to fit and loaded through
                // the X image helper. The activity is its long-click listener, so holding any page
                // opens the save menu.
                PhotoView photoView = new PhotoView(mContext);
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(photoView);

                X.image().loadFitImage(mContext,list.get(position),photoView);
                photoView.setOnLongClickListener(ShowImageDetailsActivity.this);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        //滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page to a one-based counter: page 0 of 4 shows "1/4".
                tvNum.setText((position+1)+"/"+list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the page without animation. This must follow setAdapter and
        // addOnPageChangeListener so that the page exists and the counter gets updated.
        viewPager.setCurrentItem(position, false);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        strings=null;
        position=0;
    }

    /**
     * Builds a one-item popup whose entry "保存" carries index 0; choosing it starts
     * showLoadingImage, and returning true consumes the long press.
     */
    public boolean onLongClick(View v) {
        BaseUiSelectOnePopup1 selectOnePopup = new BaseUiSelectOnePopup1(mContext);
        List<BaseItemData> datas=new ArrayList<>();
        BaseItemData baseItemData= new BaseItemData();
        baseItemData.setBaseName("保存");
        baseItemData.setBaseIndex(0);
        datas.add(baseItemData);
        selectOnePopup.setViewRootLineHeight(0);
        selectOnePopup.showSelect(datas, new SelectOnePopupCallBack() {
            @Override
            public void CallBack(BaseItemData data) {
                if (data!=null) {
                    if (data.getBaseIndex()==0) {
                        //保存
                        showLoadingImage();

                    }
                }

            }
        });
        return true;
    }

    //保存
    public void showLoadingImage(){
        // Stops with a toast when XFileUtil reports no usable SD card; otherwise it shows a wait
        // dialog and does the file work on a new thread.
        if (XFileUtil.isCanUseSD()) {
            final Dialog dialog= DialogUtils.getWait(mContext);
            dialog.show();
            new Thread() {
                @Override
                public void run() {
                    final String urlStr = list.get(viewPager.getCurrentItem());
                    File dirPath= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    // The file name is the MD5 of the address plus ".png", so saving the same
                    // address twice targets one file, which the delete below clears first.
                    final File savePath=new File(dirPath, MD5.md5(urlStr)+".png");
                    savePath.getParentFile().mkdirs();
                    savePath.delete();//删除文件
                    boolean isDown = false;
                    // Addresses that FileDownUtils.isHttp accepts are downloaded; anything else is
                    // treated as a local path and copied, and a copy exception leaves isDown
                    // false.
                    if (FileDownUtils.isHttp(urlStr)) {
                        isDown = FileDownUtils.downloadFile(urlStr,savePath.getAbsolutePath());
                    }else {
                        try {
                            PictureFileUtils.copyFile(urlStr,savePath.getAbsolutePath());
                            isDown=true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // If the activity is closing, the dialog dismissal and the result toast are
                    // skipped.
                    if (isFinishing())return;
                    final boolean finalIsDown = isDown;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if(dialog.isShowing()){
                                dialog.dismiss();
                            }
                            if (finalIsDown)
                                XToastUtil.showToast("已保存到:"+savePath.getAbsolutePath());
                            else
                                XToastUtil.showToast("保存失败");
                        }
                    });
                }
            }.start();
        }else {
            XToastUtil.showToast("SD卡不存在");
        }

    }

}
