/*
 * Bottom-anchored dialog that lists device users in a ListView and passes row selection to a
 * caller-supplied UserAdapter.UserSelectListener. The constructor builds the view and sizes the
 * window once. Callers then use setListener and setData, which both work through the adapter
 * created in initView.
 */
package com.norvatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.norvatra.adapter.UserAdapter;
import com.norvatra.utils.ImageUtil;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;

import java.util.ArrayList;
import java.util.List;

import net.rentatix.lock.R;

public class UserDialog extends Dialog{

    private View rootView;
    protected ListView listView;
    private List<ResponseUserListBean.Data.DeviceUsers> list;
    private UserAdapter adapter;

    public UserDialog(@NonNull Context context) {
        super(context, R.style.LoadingStyle);
        initView();

    }


    private void initView() {
        // The layout is inflated with no parent, so the root's layout_ attributes are not applied;
        // the size comes from the window attributes set below.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_user,null);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        // This single list instance is handed to the adapter and later refilled in place by
        // setData.
        list = new ArrayList<>();
        adapter = new UserAdapter(getContext(),list);
        listView.setAdapter(adapter);
        setContentView(rootView);

        Window window = UserDialog.this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Division happens before multiplication. If getWidth returns 1080, the width is 1080/4*3
        // = 810; if getHeight returns 1920, the height is 640.
        lp.width = ImageUtil.getWidth(getContext())/4*3;
        lp.height = ImageUtil.getHeight(getContext())/3;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setListener(UserAdapter.UserSelectListener listener){
        if(adapter!=null){
            adapter.setListener(listener);
        }
    }

    /**
     * The raw List parameter is expected to hold DeviceUsers. Its contents replace the old rows
     * instead of being appended, and passing null makes addAll throw a NullPointerException.
     */
    public void setData(List list){
        if(this.list!=null){
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

}
