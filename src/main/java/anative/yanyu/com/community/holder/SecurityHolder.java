/*
 * Supplies a recycler row for a SecurityEntity: getLayout names item_security, create wraps each
 * inflated view in the inner ViewHolder, and onBindData sets the title text and picks a pair of
 * backgrounds by row position. The inner class is non-static, so it can call the outer
 * getMyDrawable and reach the outer instance's context.
 */
package anative.yanyu.com.community.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.SecurityEntity;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

public class SecurityHolder extends IViewHolder implements View.OnClickListener {

    @Override
    public int getLayout() {
        return R.layout.item_security;
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public void onClick(View view) {

    }

    public class ViewHolder extends XViewHolder<SecurityEntity> {
        TextView item_tv_title, item_tv_shake, item_tv_remote_open_door,
                item_tv_qrcode, item_tv_all;
        LinearLayout item_ll_bottom;
        boolean isOpenBottom;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {

        }

        @Override
        protected void onBindData(SecurityEntity data) {
            // 奇偶行使用不同的背景
            if (getAdapterPosition()  % 2 == 0) {
                item_tv_title.setBackground(getMyDrawable(R.mipmap.pic_img_bg_cpre));
                item_ll_bottom.setBackground(getMyDrawable(R.mipmap.pic_img_zk_c));
            } else {
                item_tv_title.setBackground(getMyDrawable(R.mipmap.pic_img_lpre));
                item_ll_bottom.setBackground(getMyDrawable(R.mipmap.pic_img_zk_l));
            }
            item_tv_title.setText(data.getName());
        }

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }

    /**
     * Resolves a drawable resource through ContextCompat using mContext, which this class does not
     * declare and takes from its parent, so mContext must be set before any bind reaches this
     * call.
     */
    private Drawable getMyDrawable(int resId) {
        return ContextCompat.getDrawable(mContext, resId);
    }
}
