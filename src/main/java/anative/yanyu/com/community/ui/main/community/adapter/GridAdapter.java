/*
 * Binds a list of LifeBean items to grid cells. setList swaps in the data, and getCount reports
 * its size, or zero while no list is set. getView reuses or inflates a cell, fills its type,
 * content and title texts, loads the image with a banner placeholder, and tags the cell with its
 * bean.
 */
package anative.yanyu.com.community.ui.main.community.adapter;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.LifeBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    private List<LifeBean> list;
    private Context context;


    public GridAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored as given and observers are not notified, so the grid redraws only after
     * notifyDataSetChanged.
     */
    public void setList(List<LifeBean> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {

        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final LifeBean bean = (LifeBean) list.get(position);
        // A recycled convertView is reused as is, and only a null one is inflated from
        // item_community_grid.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_community_grid, parent, false);
        }
        ImageView ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView num = (TextView) convertView.findViewById(R.id.tv_num);
        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        tv_type.setText(list.get(position).getTypes());
        num.setText(list.get(position).getContent());
        title.setText(list.get(position).getTitle());
        X.image().loadCenterImage(context, list.get(position).getFile_img(), ivLogo, R.mipmap.pic_img_banner);
        // The tag holds the bound bean, so code that has only the cell view can read its item back
        // with getTag.
        convertView.setTag(bean);
        return convertView;
    }

}
