/*
 * Header row of the security list that shows an auto-playing image banner. Its item is the JSON
 * text from SecurityPresenter.getBanner: onBindData parses it as a BannerBean, collects each
 * entry's imgPath in order and restarts the banner with them. Style, image loader, animation and a
 * 3000 ms interval are set once from initView before any images arrive, and image clicks do
 * nothing.
 */
package anative.yanyu.com.community.ui.main.security.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.BannerBean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.google.gson.Gson;
import com.renvaren.base.utils.ViewSizeUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HouseTopHolder  extends IViewHolder {
    private XRecyclerView xRecyclerView;
    public HouseTopHolder(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {

        return new ViewHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_security_top;
    }

    private class ViewHolder extends XViewHolder<String> {
        protected Banner mBanner;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            mBanner = (Banner) view.findViewById(R.id.banner);
            ViewSizeUtils.resetSize(mContext, mBanner,0, 197, 375);
            initBanner();
        }

        @Override
        protected void onBindData(String item) {
            if(item!=null){
                // The text must hold a data list: if it is missing, list is null and the loop
                // throws NullPointerException; an empty list starts the banner with no images.
                BannerBean   entity=new Gson().fromJson(item,BannerBean.class) ;
                List<BannerBean.DataBean> list = entity.getData();
                List<String> imgList = new ArrayList<String>();
                for(int i=0;i<list.size();i++){
                    imgList.add(list.get(i).getImgPath());
                }
                // Each bind replaces the images and calls start again, so rebinding the row
                // restarts the banner with its new list.
                mBanner.setImages(imgList);
                mBanner.start();
            }
        }

        private void initBanner() {
            //设置banner样式
            mBanner.setBannerStyle(1);
            //设置图片加载器
            mBanner.setImageLoader(new MyLoader());
            //设置banner动画效果
            mBanner.setBannerAnimation(Transformer.Default);
            //设置轮播间隔
            mBanner.setDelayTime(3000);
            //设置自动轮播
            mBanner.isAutoPlay(true);
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                }
            });
        }
        @Override
        public void onClick(View v) {

        }

        /**
         * Paths are cast to String, which holds because onBindData only passes imgPath strings;
         * after the load call the loader sets pic_img_banner on the view.
         */
        private class MyLoader extends ImageLoader {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                X.image().loadCenterImage(context, (String)path, imageView, R.mipmap.pic_img_banner);
                imageView.setImageResource(R.mipmap.pic_img_banner);
            }
        }
    }

}
