/*
 * Binds unlock log entries to item_record_list rows. Each row shows a label and icon for the
 * unlock type, the device and user names, a formatted time, and up to three picture thumbnails.
 * The thumbnails' file paths are looked up in Utils.mappingTag() by the entry's incall id. A tap
 * on a thumbnail opens ImagePagerActivity on all of that row's pictures at the matching page. A
 * tap on the delete icon passes the log id and device serial to the RecordListener if one is set.
 */
package com.norvatra.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatra.activity.ImagePagerActivity;
import com.norvatra.utils.TimeUtil;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallLogBean;
import com.bribevex.android.jwlandroidlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.rentatix.lock.R;

public class RecordListAdapter extends BaseAdapter {

    private Context context;

    private List<ResponseIncallLogBean.Data.ResponseIncallLog> responseIncallLogs;

    public RecordListAdapter(List<ResponseIncallLogBean.Data.ResponseIncallLog> responseIncallLogs,Context context){
        this.responseIncallLogs=responseIncallLogs;
        this.context=context;
    }


    @Override
    public int getCount() {
        // Row count follows the backing list held by reference.
        return responseIncallLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return responseIncallLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ResponseIncallLogBean.Data.ResponseIncallLog responseIncallLog=responseIncallLogs.get(position);
        // Integer unlock-type codes 0 to 8 map to a label and icon, with 5 and 6 sharing one
        // label. There is no default branch, so other codes set neither.
        switch (responseIncallLog.getOpenLockType()){
            case 0:
                holder.textType.setText("只接听不开锁");
                holder.imageType.setImageResource(R.mipmap.doorbelluser);
                break;
            case 1:
                holder.textType.setText("密码解锁");
                holder.imageType.setImageResource(R.mipmap.pass_open);
                break;
            case 2:
                holder.textType.setText("指纹解锁");
                holder.imageType.setImageResource(R.mipmap.fingerprint_icon);
                break;
            case 3:
                holder.textType.setText("安全模式解锁");
                holder.imageType.setImageResource(R.mipmap.safe_open);
                break;
            case 4:
                holder.textType.setText("远程解锁");
                holder.imageType.setImageResource(R.mipmap.doorbelluser);
                break;
            case 5:
            case 6:
                holder.textType.setText("挟持指纹挟持密码解锁");
                holder.imageType.setImageResource(R.mipmap.xeichi_open);
                break;
            case 7:
                holder.textType.setText("临时密码解锁");
                holder.imageType.setImageResource(R.mipmap.temp_pass);
                break;
            case 8:
                holder.textType.setText("蓝牙解锁");
                holder.imageType.setImageResource(R.mipmap.doorbelluser);
                break;
        }
        holder.textName.setText(responseIncallLog.getDeviceName());
        holder.textOperate.setText(responseIncallLog.getUserName());
        // All three thumbnails are hidden first, so a recycled row never shows pictures left from
        // an earlier entry; only slots that receive a path are shown again.
        holder.image1.setVisibility(View.GONE);
        holder.image2.setVisibility(View.GONE);
        holder.image3.setVisibility(View.GONE);
        // The value stored for this incall id is cast to String[]; a null result hides the whole
        // image strip.
        String[] picUrls= (String[]) Utils.mappingTag().get(responseIncallLog.getIncallId());
        // Built fresh on each bind and captured by the thumbnail listeners, so each thumbnail
        // opens this row's own pictures.
        final ArrayList<String> list=new ArrayList<>();
        if(picUrls!=null){
            holder.viewImage.setVisibility(View.VISIBLE);
            // Every path is added to the list, but only the first three get a thumbnail. For
            // example, 5 paths give a pager of 5 pages behind 3 visible thumbnails.
            for(int pos=0;pos<picUrls.length;pos++){
                list.add(picUrls[pos]);
                switch (pos){
                    case 0:
                        holder.image1.setVisibility(View.VISIBLE);
                        // Decoded from the file path by com.norvatra.utils.Utils.getBitmapByPath
                        // on every bind.
                        holder.image1.setImageBitmap(com.norvatra.utils.Utils.getBitmapByPath(picUrls[pos]));
                        break;
                    case 1:
                        holder.image2.setVisibility(View.VISIBLE);
                        holder.image2.setImageBitmap(com.norvatra.utils.Utils.getBitmapByPath(picUrls[pos]));
                        break;
                    case 2:
                        holder.image3.setVisibility(View.VISIBLE);
                        holder.image3.setImageBitmap(com.norvatra.utils.Utils.getBitmapByPath(picUrls[pos]));
                        break;
                }
            }
        }else{
            holder.viewImage.setVisibility(View.GONE);
        }
        // A time that fails to parse is logged and the time text is cleared.
        try {
            String time=responseIncallLog.getOpenLockTime();
            holder.textTime.setText(TimeUtil.getTime(time));
        } catch (Exception e) {
            e.printStackTrace();
            holder.textTime.setText("");
        }
        // Replaced on each bind so a delete tap always refers to this row's log id and device
        // serial; nothing happens if no listener is set.
        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.deleteRecord(responseIncallLog.getLogId(),responseIncallLog.getDeviceSN());
                }
            }
        });
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index is 1-based here: image1 passes 1, image2 passes 2 and image3 passes 3;
                // imageBrower turns it into the pager's 0-based page.
                imageBrower(1,list,"图片");
            }
        });
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBrower(2,list,"图片");
            }
        });
        holder.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBrower(3,list,"图片");
            }
        });
        return convertView;
    }


    /**
     * position is 1-based (the thumbnail's number); "image_index" is the pager's 0-based page.
     */
    protected void imageBrower(int position, ArrayList<String> urls2,String imageName) {
        // Example: a tap on image3 passes 3, so the pager opens at index 2. The path list travels
        // as a Serializable ArrayList extra.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position - 1);
        intent.putExtra("title", imageName);
        context.startActivity(intent);
    }

    /**
     * Caches the ten child views of one inflated row.
     */
    private class ViewHolder {

        protected ImageView imageType;
        protected LinearLayout viewImage;
        protected ImageView image1;
        protected ImageView image2;
        protected ImageView image3;
        protected TextView textName;
        protected TextView textOperate;
        protected TextView textTime;
        protected TextView textType;
        protected ImageView imageDelete;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            imageType = (ImageView) view.findViewById(R.id.image_type);
            viewImage = (LinearLayout) view.findViewById(R.id.view_image);
            image1 = (ImageView) view.findViewById(R.id.image1);
            image2 = (ImageView) view.findViewById(R.id.image2);
            image3 = (ImageView) view.findViewById(R.id.image3);
            textType = (TextView) view.findViewById(R.id.text_type);
            textName = (TextView) view.findViewById(R.id.text_name);
            textOperate = (TextView) view.findViewById(R.id.text_operate);
            textTime = (TextView) view.findViewById(R.id.text_time);
            imageDelete = (ImageView) view.findViewById(R.id.image_delete);
        }
    }

    /**
     * Stays null until setListener is called; until then delete taps are ignored.
     */
    private RecordListener listener;

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public interface RecordListener{
        /**
         * Receives the log id and the device serial number of the tapped row.
         */
        void deleteRecord(String logId,String sn);
    }
}
