/*
 * Shows a full-screen, bottom-anchored popup that lists BaseItemData entries as tappable rows and
 * lets the user pick one. The selection is held in the baseSelect flag of the caller's own list
 * items, and the popup changes those flags. The setDataList overloads mark one entry and build the
 * rows through refersh. Tapping a row moves the flag, tells the ItemClickListener and rebuilds the
 * rows. tv_ok passes the selected entries to the Listener given at construction. Every click that
 * reaches onClick dismisses the popup, except clicks on rl_top and sc_bottom.
 */
package anative.yanyu.com.community.popup;

import anative.yanyu.com.community.R;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;

import java.util.List;

public class SelectDefaultTypePopup extends PopupWindow implements View.OnClickListener {
    private View rootView;

    /**
     * Returns this, so it can be chained with the setDataList calls before showSelect.
     */
    public SelectDefaultTypePopup setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    private Activity activity;
    protected RelativeLayout rlTop;
    protected LinearLayout llParent;
    protected ScrollView scBottom;
    protected TextView tvCancel;
    protected TextView tvTitle;
    protected TextView tvOk;
    /**
     * Shared by refersh, the row listener and the OK handler. The baseSelect flags of its items
     * are the only record of the selection.
     */
    private List<BaseItemData> dataList;
    public interface Listener {
        public void callBack(BaseItemData baseItemData);

    }
    /**
     * Told about each row tap while the popup stays open.
     */
    private ItemClickListener itemClickListener;
    public interface ItemClickListener {
        public void click(BaseItemData baseItemData,int index);

    }
    /**
     * Told only when tv_ok is pressed, once for each selected entry.
     */
    private Listener listener;
    public SelectDefaultTypePopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(
                R.layout.popup_select_default_type_parent, null);
        initView(rootView);
        // 设置弹出窗体的View
        this.setContentView(rootView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With MATCH_PARENT width and height, this translucent dark background dims the whole
        // screen behind the panel.
        this.setBackgroundDrawable(new ColorDrawable(0xa0000000));
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        // A focusable PopupWindow takes key events, so the back key dismisses it.
        this.setFocusable(true);
    }

    private void initView(View view) {
        // The root also gets this listener, so a tap that no child consumes reaches onClick and
        // closes the popup.
        view.setOnClickListener(this);
        rlTop = (RelativeLayout) view
                .findViewById(R.id.rl_top);
        rlTop.setOnClickListener(this);
        llParent =view.findViewById(R.id.ll_parent);
        // ll_parent is not in the early-return check in onClick, so a click on its empty area
        // dismisses the popup.
        llParent.setOnClickListener(this);
        scBottom = (ScrollView) view
                .findViewById(R.id.sc_bottom);
        scBottom.setOnClickListener(this);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvTitle =view.findViewById(R.id.tv_title);

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_top || i == R.id.sc_bottom) {
            // 点击内容区域不关闭弹窗
            return;
        } else if (i == R.id.tv_cancel) {
        } else if (i == R.id.tv_ok) {
            // Every flagged entry is reported. After setDataList or a row tap only one flag is
            // set, so the listener normally fires once.
            if (!EmptyUtils.isEmpty(dataList)) {
                for (BaseItemData baseItemData : dataList) {
                    if(baseItemData.isBaseSelect()){
                        if(listener!=null){
                            listener.callBack(baseItemData);
                        }
                    }
                }
            }
        }
        // Reached for cancel, OK, the root and ll_parent, so each of them closes the popup.
        dismiss();
    }

    /**设置数据列表*/
    public SelectDefaultTypePopup setDataList(List<BaseItemData> dataList,int index) {
        this.dataList = dataList;
        if (!EmptyUtils.isEmpty(dataList)) {
            for (BaseItemData baseItemData : dataList) {
                baseItemData.setBaseSelect(false);
            }
            dataList.get(index).setBaseSelect(true);
            refersh();
        }
        return this;
    }
    /**设置数据列表*/
    public SelectDefaultTypePopup setDataList(List<BaseItemData> dataList,BaseItemData selectBean) {
        // Matching uses ==, not equals. If selectBean is not in the list, index stays 0 and the
        // first entry is selected.
        int index=0;
        if (!EmptyUtils.isEmpty(dataList)) {
            for (int i=0;i<dataList.size();i++) {
                if(dataList.get(i)==selectBean){
                    index=i;
                    break;
                }
            }
            setDataList(dataList,index);
        }
        return this;
    }
    /**
     * Removes every row and inflates a new one for each item, so the colours always follow the
     * current flags. The selected row gets the first colour and the rest get the second.
     */
    private void refersh() {
     llParent.removeAllViews();
        if (!EmptyUtils.isEmpty(dataList)) {
            for (BaseItemData baseItemData : dataList) {
                View view= LayoutInflater.from(activity).inflate(R.layout.popup_select_default_type_child,null);
                TextView tvName=view.findViewById(R.id.tv_name);
                tvName.setText(baseItemData.getBaseName());
                if(baseItemData.isBaseSelect()){
                    tvName.setTextColor(0xffe53d3d);
                }else{
                    tvName.setTextColor(0xff333333);
                }
                // The tag carries the row's item, so itemClick finds it without keeping an index.
                view.setTag(baseItemData);
                view.setOnClickListener(itemClick);
                llParent.addView(view);
            }
        }

    }
    private View.OnClickListener itemClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without a BaseItemData tag are ignored before any flag is cleared.
            if(v.getTag()==null||(!(v.getTag() instanceof BaseItemData))){
                return;
            }
            if (!EmptyUtils.isEmpty(dataList)) {
                for (BaseItemData baseItemData : dataList) {
                    baseItemData.setBaseSelect(false);
                }
                if((v.getTag() instanceof BaseItemData)){
                    BaseItemData baseItemData= (BaseItemData) v.getTag();
                    baseItemData.setBaseSelect(true);
                    if(itemClickListener!=null){
                        // indexOf uses equals, so if there are equal duplicates it reports the
                        // position of the first match.
                        itemClickListener.click(baseItemData,dataList.indexOf(baseItemData));
                    }
                  }
                // A row tap does not dismiss the popup. The rows are rebuilt only to recolour the
                // new selection.
                refersh();
            }
        }
    };

    public void showSelect(View view){
        // The anchor view supplies only the window to attach to. The panel is placed at the bottom
        // of the screen with no offset.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
