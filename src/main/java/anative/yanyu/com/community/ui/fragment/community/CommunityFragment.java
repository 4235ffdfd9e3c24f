/*
 * Builds a screen whose list holds one header item carrying a grid of category entries. initView
 * looks up the toolbar and recycler view, binds CommunityHeaderHolder with a linear layout
 * manager, and stores a CommunityHeaderEntity built from the titles array in section 0 of the
 * adapter. No request is made; all content is local. The layout is chosen in getContentView rather
 * than by annotation.
 */
package anative.yanyu.com.community.ui.fragment.community;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.CommunityHeaderEntity;
import anative.yanyu.com.community.holder.CommunityHeaderHolder;
import anative.yanyu.com.community.ui.fragment.security.SecurityPresenter;
import anative.yanyu.com.community.widget.gridviewpager.Model;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.renvaren.base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment<SecurityPresenter> {
    private XRecyclerViewAdapter mAdapter;

    protected XRecyclerView xRecyclerView;

    @Override
    public int getContentView() {
        return R.layout.fragment_community;
    }

    /**
     * Each of the 34 titles becomes one Model, in this order, so editing the array directly
     * changes the grid.
     */
    private String[] titles = {"美食", "电影", "酒店住宿", "休闲娱乐", "外卖", "自助餐",
            "KTV", "机票/火车票", "周边游", "美甲美睫", "火锅", "生日蛋糕", "甜品饮品",
            "水上乐园", "汽车服务", "美发", "丽人", "景点", "足疗按摩", "运动健身", "健身", "超市",
            "买菜", "今日新单", "小吃快餐", "面膜", "洗浴/汗蒸", "母婴亲子", "生活服务",
            "婚纱摄影", "学习培训", "家装", "结婚", "全部分配"};

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Assigns the toolbar field that this class uses but does not declare.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        xRecyclerView= (XRecyclerView) view.findViewById(R.id.recycler_view);
        mAdapter = xRecyclerView.getAdapter();
        xRecyclerView.getAdapter().bindHolder(new CommunityHeaderHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        CommunityHeaderEntity communityHeaderEntity = new CommunityHeaderEntity();
        communityHeaderEntity.setLists(initDefaultData());
        // The header entity is the only item placed in section 0; the holder bound above renders
        // it.
        xRecyclerView.getAdapter().setData(0, communityHeaderEntity);
        mAdapter.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
    }

    /**
     * Creates one Model per title, all sharing the same drawable, so the 34 titles give 34 models.
     */
    private List<Model> initDefaultData() {
        List<Model> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            list.add(new Model(titles[i], R.drawable.food));
        }
        return list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SecurityPresenter createPresenter() {
        return new SecurityPresenter();
    }
}
