/*
 * Full-screen image viewer. It takes a list of image URLs and a start index from the Intent and
 * shows one ImageDetailFragment per URL in a HackyViewPager. A "current / total" indicator is kept
 * in step with page changes. An optional title extra replaces the header text, the back image
 * closes the screen, and the current page is saved across recreation.
 */
package com.norvatra.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatra.widget.imagedemo.HackyViewPager;
import com.norvatra.widget.imagedemo.ImageDetailFragment;

import java.util.ArrayList;

import net.rentatix.lock.R;

/**
 * 图片缩放Activity
 */
public class ImagePagerActivity extends FragmentActivity {

    private static final String STATE_POSITION = "STATE_POSITION";

    private ArrayList<String> urls;

    private HackyViewPager mPager;//带缩放avtivity部件
    private int pagerPosition;
    private TextView indicator;
    ImageView img_back;

    private TextView tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);


        // Defaults to the first page when image_index is absent.
        pagerPosition = getIntent().getIntExtra("image_index", 0);
        urls = getIntent().getStringArrayListExtra("image_urls");

        mPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);

        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView)findViewById(R.id.tv_title);
        if(getIntent().getStringExtra("title")!=null){
            tv_title.setText(getIntent().getStringExtra("title"));
        }


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The indicator is first set as page 1 of the adapter's count. onPageSelected then
        // rewrites it with arg0 + 1; for example, index 2 of 5 images shows 3 of 5.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // 监听上一张和下一张的界面
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }
        });
        // A position saved by onSaveInstanceState takes priority over the Intent's image_index, so
        // a recreated screen reopens on the page the user was viewing.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;

        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so a missing image_urls extra gives an empty pager
            // instead of failing in getCount.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment from the URL at this position. FragmentStatePagerAdapter
            // destroys fragments that scroll away and can call this again for the same position
            // later.
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }
}
