/*
 * Shows a grid of picked image paths, or one video thumbnail, with a delete badge on each cell and
 * a trailing add cell, and opens a gallery picker to fill it. The view and its adapter share one
 * synchronized path list, and updateView keeps a sentinel string at its end while fewer than
 * maxSize entries are held; the adapter draws that entry as the add button. Picker results reach
 * rxCallbackMultiple, which replaces the list and calls updateView, which reports the real paths
 * to the listener. initParams must supply the Activity before the add cell responds.
 */
package com.renvaren.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.popup.select.BaseUiSelectOnePopup1;
import com.renvaren.base.popup.select.SelectOnePopupCallBack;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.support.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SelectImageView extends LinearLayout implements View.OnClickListener
{
    private ImgGridAdapter imgGridAdapter;
    protected GridView baseuiGridview;
    /**
     * -1 keeps the icon from the item layout; any other value is applied as a drawable resource
     * each time a cell is built.
     */
    private int icAddImgRes = -1;
    private int icDelImgRes = -1;
    private Activity srcActivity;
    private List<String> imgpath;
    private String lastAddFile = "添加";
    private Context context;
    private Listener listener;
    //图片，视频
    private int selectType = 1;
    /**
     * 0 asks the user on each add tap whether to pick images or video, 1 always picks images and 2
     * always picks video; selectType holds the mode the list currently contains.
     */
    private int enableSelectType = 0;
    private int aspect_X;
    private int aspect_Y;
    /**
     * Seconds limit for the videos listed and for recording.
     */
    private int videoSecond = 10;

    private boolean enableCrop = false;

    public int screenWidth,screenHeight;
    protected float mDensity,mScaledDensity;

    /**
     * Counts real entries only; the add cell is shown only while fewer than this are held.
     */
    private int maxSize = 8;
    private int numColumns = 4;
    /**
     * The field defaults to true, but the three-argument initParams passes false. When true, each
     * pick starts with nothing preselected and its result replaces the whole list.
     */
    private boolean isRepeatSelcet = true;

    public interface Listener
    {
        /**
         * Receives a fresh copy of the list without the add sentinel after every updateView.
         */
        void callBack(List<String> imgpath);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public SelectImageView(Context context)
    {
        super(context);
        init(context);
    }

    public SelectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setIcAddImgRes(int icAddImgRes)
    {
        this.icAddImgRes = icAddImgRes;
    }

    public void setIcDelImgRes(int res)
    {
        icDelImgRes = res;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height is replaced with AT_MOST and a very large bound, so the GridView
        // measures all of its rows. The value is shifted right by two because a MeasureSpec keeps
        // the mode in its top two bits.
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }

    private void init(Context context)
    {
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth =  dm.widthPixels;
        screenHeight = dm.heightPixels;
        mDensity = dm.density;
        mScaledDensity = dm.scaledDensity;
        // Falls back to 960 px when the metrics report no width, so initSize can still size cells
        // before layout.
        if(screenWidth <= 0){
            screenWidth = 960;
        }

        // The adapter receives this same list instance, so every change made here is what the grid
        // reads on its next notify.
        imgpath = Collections.synchronizedList(new ArrayList<String>());

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.select_img_view,this);
        baseuiGridview = (GridView) view.findViewById(R.id.baseui_gridview);
        imgGridAdapter = new ImgGridAdapter(imgpath, lastAddFile);
        baseuiGridview.setAdapter(imgGridAdapter);
        baseuiGridview.setNumColumns(numColumns);

        // Starts the view empty, which leaves just the add sentinel in the list.
        setPathList(null);
    }

    public void initParams(Activity activity,int maxSize,int numColumns)
    {
        initParams(activity,maxSize,numColumns,false);
    }

    /**
     * Must be called before add taps do anything, because both pickers need the Activity.
     * numColumns must be positive, since initSize divides by it.
     */
    public void initParams(Activity activity,int maxSize,int numColumns,boolean isRepeatSelcet)
    {
        srcActivity = activity;
        this.maxSize = maxSize;
        this.numColumns = numColumns;
        this.isRepeatSelcet = isRepeatSelcet;
        baseuiGridview.setNumColumns(numColumns);
    }

    /**
     * Replaces the current entries with copies of the given ones (null leaves the list empty),
     * restores the sentinel and fires the listener.
     */
    public void setPathList(List<String> pathList)
    {
        imgpath.clear();
        if(pathList != null)
        {
            for(String string:pathList)
            {
                imgpath.add(string);
            }
        }
        updateView();
    }

    /**
     * Returns a new list, so callers can change it without affecting the grid.
     */
    public List<String> getPathList()
    {
        List<String> temp = new ArrayList<String>();
        temp.addAll(imgpath);
        temp.remove(lastAddFile);
        return temp;
    }

    /**
     * Works like setPathList but takes an array, which must not be null.
     */
    public void setUrlList(String[] url)
    {
        imgpath.clear();
        imgpath.addAll(Arrays.asList(url));
        updateView();
    }

    public int getSelectType()
    {
        return selectType;
    }

    public boolean isSelectImgages()
    {
        return selectType == 1;
    }

    /**
     * Also sets the current mode to match. With 0, neither image nor video mode is active until
     * the user chooses one.
     */
    public void setEnableSelectType(int enableSelectType)
    {
        this.enableSelectType = enableSelectType;
        this.selectType = enableSelectType;
    }

    public void setVideoSecond(int second)
    {
        videoSecond = second;
    }

    public void setCropImages(boolean enable,int x,int y)
    {
        this.enableCrop = enable;
        aspect_X = x;
        aspect_Y = y;
    }

    /**
     * Removing the sentinel and then re-adding it keeps exactly one at the end, and only while
     * below maxSize. With maxSize 8, seven paths get the add cell and eight do not.
     */
    public void updateView()
    {
        imgpath.remove(lastAddFile);
        if(imgpath.size() < maxSize){
            imgpath.add(lastAddFile);
        }
        imgGridAdapter.notifyDataSetChanged();
        if(listener != null){
            listener.callBack(getPathList());
        }
    }

    /**
     * In video mode the list holds the thumbnail and the video file, so deleting the shown
     * thumbnail clears both.
     */
    public void delelteImg(String url)
    {
        if(selectType != 2){
            imgpath.remove(url);
        }else{
            imgpath.clear();
        }
        updateView();
    }

    /**
     * The result replaces the list rather than appending to it, so a multi-pick must return the
     * whole selection. In video mode only the first path is used, stored as thumbnail then video,
     * so that the grid shows the thumbnail at position 0.
     */
    RxUtils.RxCallbackMultiple rxCallbackMultiple = new RxUtils.RxCallbackMultiple() {
        @Override
        public void selectImage(List<String> imgpathMuilt) {
            imgpath.clear();
            if(selectType != 2){
                for(String s:imgpathMuilt)
                {
                    imgpath.add(s);
                }
            }else{
                String videoFile = imgpathMuilt.get(0);
                String videoThumbnails = com.elvatra.mvpframework.X.rx().getVideoThumbnails(videoFile);
                // Uses the framework's thumbnail when that path names an existing file; otherwise
                // it renders one into the cache.
                if(new File(videoThumbnails).isFile()){
                    imgpath.add(0,videoThumbnails);
                    imgpath.add(1,videoFile);
                }else{
                    String file = createVideoThumbnail(context, videoFile);
                    imgpath.add(0,file);
                    imgpath.add(1,videoFile);
                }
            }
            updateView();
        }
    };


    /**
     * Reads the outer view's mode, icons and enabled state live, so changes to them show on the
     * next notifyDataSetChanged.
     */
    public class ImgGridAdapter extends BaseAdapter
    {
        private List<String> imgpath;
        private String lastAddString;

        public ImgGridAdapter(List<String> imgpath,String lastaddString) {
            this.imgpath = imgpath;
            lastAddString = lastaddString;
        }

        @Override
        public int getCount()
        {
            if(imgpath == null)
            {
                return 0;
            }
            if(selectType != 2){
                return imgpath.size();
            }else{
                // Video mode shows only the first entry: the thumbnail or, when nothing is picked,
                // the add sentinel. The video file and any trailing sentinel stay hidden.
                return imgpath.size() >= 1 ? 1 : 0;
            }
        }

        @Override
        public Object getItem(int position)
        {
            if(imgpath == null)
            {
                return null;
            }
            return imgpath.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final String string = imgpath.get(position);

            View view;

            // Compared by value, so the sentinel entry becomes the add cell.
            if(string.equals(lastAddString))
            {
                if(SelectImageView.this.isEnabled()){
                    view = LayoutInflater.from(context).inflate(R.layout.select_img_view_item_add,null);
                    ImageView imageView = (ImageView) view.findViewById(R.id.imageView_add);
                    if(icAddImgRes != -1){
                        imageView.setImageResource(icAddImgRes);
                    }
                    initSize(view);
                    imageView.setOnClickListener(SelectImageView.this);
                }else{
                    // When disabled, an empty View takes the add cell's place, so there is nothing
                    // to tap.
                    view = new View(context);
                }

            }else{
                view = LayoutInflater.from(context).inflate(R.layout.select_img_view_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(string).into(imageView);
                initSize(view);
                ImageView imageView_del = (ImageView) view.findViewById(R.id.imageView_del);
                if(icDelImgRes != -1){
                    imageView_del.setImageResource(icDelImgRes);
                }
                // The tag carries the path, so onClick knows which entry to delete.
                imageView_del.setTag(string);
                if(SelectImageView.this.isEnabled()){
                    imageView_del.setOnClickListener(SelectImageView.this);
                }else{
                    // INVISIBLE rather than GONE hides the badge without changing the cell's
                    // layout.
                    imageView_del.setVisibility(INVISIBLE);
                }
            }
            return view;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Clicks are routed by view id, because this view is the listener for every add and delete
        // icon.
        if(v.getId() == R.id.imageView_del)
        {
            String url = (String) v.getTag();
            delelteImg(url);
        }
        else if(v.getId() == R.id.imageView_add)
        {
            // Taps before initParams, or while the Activity is finishing, are ignored.
            if(srcActivity == null || srcActivity.isFinishing()){
                return;
            }
            if(enableSelectType == 1){
                selectImg();
            }else if(enableSelectType == 2){
                selectVideo();
            }else{
                BaseUiSelectOnePopup1 popup1 = new BaseUiSelectOnePopup1(srcActivity);
                List<BaseItemData> list = new ArrayList<>();
                BaseItemData baseItemData = new BaseItemData();
                baseItemData.setBaseName("图片");
                // In the callback below, index 0 leads to selectImg and index 1 to selectVideo; a
                // callback with null data does nothing.
                baseItemData.setBaseIndex(0);
                list.add(baseItemData);

                BaseItemData baseItemData1 = new BaseItemData();
                baseItemData1.setBaseName("视频");
                baseItemData1.setBaseIndex(1);
                list.add(baseItemData1);
                popup1.setViewRootLineHeight(0);
                popup1.showSelect(list, new SelectOnePopupCallBack() {
                    @Override
                    public void CallBack(BaseItemData data) {
                        if(data != null){
                            if(data.getBaseIndex() == 0){
                                selectImg();
                            }else if(data.getBaseIndex() == 1){
                                selectVideo();
                            }
                        }
                    }
                });
            }
        }
    }

    private void selectImg()
    {
        if(srcActivity == null || srcActivity.isFinishing()){
            return;
        }
        // Switching over from video mode drops the thumbnail and the video first.
        if(selectType != 1){
            imgpath.clear();
            updateView();
        }
        selectType = 1;
        // Free slots, with the sentinel counted as free: maxSize 8 and three paths plus the
        // sentinel give 8 - 4 + 1 = 5. This only stops a pick when the list is full, because the
        // pickers below are given maxSize and their result replaces the whole list.
        int maxImg = (maxSize - imgpath.size());
        if(imgpath.contains(lastAddFile))
        {
            maxImg = maxImg + 1;
        }
        if (maxImg <= 0)
        {
            return;
        }
        if(isRepeatSelcet){
            com.elvatra.mvpframework.X.rx().selectMultiple(srcActivity,this.maxSize,rxCallbackMultiple);
        }else{
            List<String> paths = new ArrayList<>();
            paths.addAll(imgpath);
            paths.remove(lastAddFile);
            // Without crop, the framework helper opens the picker with the current paths
            // preselected.
            if(!enableCrop){
                com.elvatra.mvpframework.X.rx().selectMultiple(srcActivity,this.maxSize,paths,rxCallbackMultiple);
            }else{
                //内部回调
                com.elvatra.mvpframework.X.rx().setRxCallback(rxCallbackMultiple);

                //回显的数据
                List<LocalMedia>  localMedias = new ArrayList<>();
                // Current paths go back to the picker as checked items, so the user edits the
                // existing selection.
                for(int i=0;i<paths.size();i++){
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setChecked(true);
                    localMedia.setPath(paths.get(i));
                    localMedias.add(localMedia);
                }

                // This picker is launched directly, so its result comes back through the host
                // Activity's onActivityResult. When both aspect values are 0, the crop frame is
                // free-form instead of a fixed ratio.
                PictureSelector.create(srcActivity)
                        .openGallery(PictureMimeType.ofImage())//图片
                        .theme(com.elvatra.mvpframework.R.style.picture_default_style)// 主题样式
                        .maxSelectNum(maxSize)// 最大图片选择数量
                        .selectionMedia(localMedias)// 当前已选中的图片
                        .compress(true)// 是否压缩 true or false
                        .minimumCompressSize(100) //小于多少kb的图片，不压缩
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(aspect_X,aspect_Y)
                        .freeStyleCropEnabled(aspect_X == 0&&aspect_Y==0)
                        .isDragFrame(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    }

    private void selectVideo()
    {
        if(srcActivity == null || srcActivity.isFinishing()){
            return;
        }
        // Any current images or video are cleared before the picker opens.
        imgpath.clear();
        updateView();
        selectType = 2;

        //内部回调
        com.elvatra.mvpframework.X.rx().setRxCallback(rxCallbackMultiple);

        // Directory under the app cache where compressed output is saved, created before the
        // picker is launched.
        File file = new File(srcActivity.getCacheDir().getAbsolutePath(),"LubanImg");
        file.mkdirs();

        // Allows a single choice of exactly one video, with recording limited to videoSecond.
        PictureSelector.create(srcActivity)
                .openGallery(PictureMimeType.ofVideo())//视频
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .compress(true)// 是否压缩 true or false
                .glideOverride(120,120)// int glide 加载宽高
                .hideBottomControls(true)
                .isGif(true)// 是否显示gif图片
                                 .compressSavePath(file.getAbsolutePath())//压缩图片保存地址
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                 .minimumCompressSize(300)// 小于300kb的图片不压缩
                                 .synOrAsy(true)//同步true或异步false 压缩
                .videoMaxSecond(videoSecond)// 查询多少秒内的视频
                 .recordVideoSecond(videoSecond)//录制视频秒数
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Only rewrites the paths of the picker's result Intent to the compressed or cropped file,
     * with the compressed file taking priority. It does not touch any view (not static: the platform
     * View has a method of this signature, which a static one cannot hide). The host
     * Activity must forward its result here before the framework helper reads the Intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Other result codes and request codes leave the Intent as it is; failures while reading
        // it are only logged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                try {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for(LocalMedia localMedia:selectList){
                        if(localMedia.isCompressed()){
                            localMedia.setPath(localMedia.getCompressPath());
                        }else if(localMedia.isCut()){
                            localMedia.setPath(localMedia.getCutPath());
                        }
                    }

                    data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, (Serializable) selectList);//完成

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sizes a cell as a square one column wide: a measured width of 1080 with 4 columns gives 270
     * by 270. Before layout, the screen width stands in for the measured width.
     */
    public void initSize(View view) {
        AbsListView.LayoutParams params = ViewSizeUtils.getLayoutParamsByGridView(view);
        int width = getMeasuredWidth();
        if (width <= 0) {
            width = screenWidth;
        }
        params.height = (width - 0) / numColumns;
        params.width = params.height;
        view.setLayoutParams(params);
    }


    /**
     * Writes a PNG frame of the video to a file named by the current time under the cache's
     * VideoThumbnail directory and returns its path. Errors, including a frame that cannot be
     * decoded, are only logged, and the path is returned anyway.
     */
    public static String createVideoThumbnail(Context context,String videopath){
        File parent = new File(context.getCacheDir(), "VideoThumbnail");
        parent.mkdirs();
        // 第二个参数可以使用 MINI_KIND，也可以使用 MICRO_KIND
        Bitmap bm = ThumbnailUtils.createVideoThumbnail(videopath, MediaStore.Images.Thumbnails.MINI_KIND);
        File thumbnailFile = new File(parent,System.currentTimeMillis() + ".png");
        if(thumbnailFile.exists()){
            thumbnailFile.delete();
        }
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(thumbnailFile);
            // PNG is lossless, so the quality argument has no effect.
            bm.compress(Bitmap.CompressFormat.PNG,90,stream);
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(stream != null){
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return thumbnailFile.getAbsolutePath();
    }

}
