/*
 * Binds BaseItemData items to grid cells that each show an icon and a title. setList supplies the
 * items, and getView reuses or inflates a cell, picks an icon table by the item's flag and indexes
 * it with the item's base index.
 */
package anative.yanyu.com.community.ui.allFunction.adapter;

import anative.yanyu.com.community.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaren.base.entity.BaseItemData;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    private List<BaseItemData> list;
    private Context context;

    /**
     * Icon table for any flag other than 1; its 17 entries accept base indexes 0 to 16.
     */
    int[] pic = new int[]{R.mipmap.ic_af_yckm,R.mipmap.ic_af_spck,R.mipmap.ic_af_jlck,R.mipmap.ic_af_sfzt,
            R.mipmap.ic_af_yhgl,R.mipmap.ic_af_zwgl,R.mipmap.ic_af_mjkgl,R.mipmap.ic_af_tsgl,
            R.mipmap.ic_af_kmfs,R.mipmap.ic_af_mlsz,R.mipmap.ic_af_zdhs,R.mipmap.ic_af_ewm,
            R.mipmap.ic_af_yyy,R.mipmap.ic_af_dzsz,R.mipmap.ic_af_yjjb,R.mipmap.ic_af_sbgm,R.mipmap.ic_af_sbxx};

    /**
     * Icon table for flag 1, accepting base indexes 0 to 2 only.
     */
    int[] pic2 = new int[]{R.mipmap.ic_af_yckm,R.mipmap.ic_ewm,R.mipmap.yaoyiyao};

    int[] pic3 = new int[]{R.mipmap.ic_af_yckm,R.mipmap.ic_af_spck,R.mipmap.ic_af_jlck, R.mipmap.ic_af_yhgl,
            R.mipmap.ic_ewm, R.mipmap.yaoyiyao};

    public GridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference; a grid already on screen refreshes only after the caller notifies
     * the adapter.
     */
    public void setList(List<BaseItemData> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled cell is reused as it is, and every field it shows is overwritten below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_all_founction, viewGroup,false);
        }
        BaseItemData item = list.get(i);
        ImageView iv_logo = view.findViewById(R.id.iv_logo);
        TextView tv_title = view.findViewById(R.id.tv_title);

        // Example: flag 1 with index 2 shows pic2[2], the yaoyiyao icon, while flag 0 with index 2
        // shows pic[2].
        if (item.getFlag() == 1){
            iv_logo.setImageResource(pic2[item.getBaseIndex()]);
        }else {
            iv_logo.setImageResource(pic[item.getBaseIndex()]);
        }


        tv_title.setText(item.getBaseName());
        view.setTag(item);
        return view;
    }

}
