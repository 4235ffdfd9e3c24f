/*
 * Loads images into ImageViews through Glide with circle, rounded, center-crop or fit-center
 * transforms, and also does bitmap work on files: decoding, downsampling to a target size,
 * lowering JPEG quality to fit a size budget, and writing results to disk. The file helpers chain
 * together: a source path is decoded by getBitmap or ratio, then written by storeImage or the
 * compressAndGenImage loop, and the source can be deleted afterwards. Cache helpers clear Glide's
 * disk cache and total and format the size of an image_cache folder under the app cache dir. The
 * class has no fields, so instance methods need an object only to be called.
 */
package com.elvatra.mvpframework.utils.Image;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XFileUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

public class XImageUtils{

    public XImageUtils(Application application) {
    }

      // 加载圆形图片
      public static void loadCircleImage(Context context, String url, ImageView imageView) {
          // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on
          // disk, so a later load of the same url with the same transform can skip the network.
          Glide.with(context).load(url).apply(new RequestOptions().diskCacheStrategy((DiskCacheStrategy.ALL))
                  .transforms((new CircleCrop()))).into(imageView);
      }

      // 加载圆角图
      public  void loadRoundImage(Context context, String url, ImageView imageView, int failedDrawable) {
          // Converts a fixed 5 dp to pixels before delegating, because the last argument is handed
          // to RoundedCorners unchanged and that transform takes a radius in pixels.
          loadRoundImage(context, url, imageView, failedDrawable, XScreenUtils.dip2px(context, 5));
      }
      public  void loadRoundImage(Context context, Bitmap bitmap, ImageView imageView, int failedDrawable) {
          // The transforms run in the order given, so CenterCrop first fits the bitmap to the
          // view's shape and RoundedCorners then rounds the corners of that cropped result;
          // swapping them would round corners that the crop then cuts off.
          Glide.with(context).load(bitmap).apply(new RequestOptions().placeholder(failedDrawable).error
                  (failedDrawable).diskCacheStrategy(DiskCacheStrategy.ALL)
                  .transforms(new CenterCrop(), new RoundedCorners
                          (XScreenUtils.dip2px(context, 5)))).into(imageView);
      }
      public  void loadRoundImage(Context context, String url, ImageView imageView, int failedDrawable,
              int dp) {
          // The placeholder is shown while loading and the same resource is used on error, so a
          // failed load leaves the placeholder in place.
          Glide.with(context).load(url).apply(new RequestOptions().placeholder(failedDrawable).error
                  (failedDrawable).diskCacheStrategy(DiskCacheStrategy.ALL)
                  .transforms(new CenterCrop(), new RoundedCorners(dp))).into(imageView);
      }

    /*** 加载图片
     * @param context
     * @param url
     * @param imageView
     * @param failedDrawable
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView, int failedDrawable) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(failedDrawable).error(failedDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CircleCrop())).into(imageView);
    }
    public void loadCircleImage(Context context, String url, ImageView imageView, Drawable failedDrawable) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(failedDrawable).error(failedDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CircleCrop())).into(imageView);
    }


    /*** 加载图片
     * @param context
     * @param url
     * @param imageView
     */
    public void loadCenterImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop())).into(imageView);
    }

    /*** 加载图片
     * @param context
     * @param url
     * @param imageView
     * @param failedDrawable
     */
    public void loadCenterImage(Context context, String url, ImageView imageView, int failedDrawable) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(failedDrawable).error(failedDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop())).into(imageView);
    }
    public void loadCenterImage(Context context, String url, ImageView imageView, Drawable failedDrawable) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(failedDrawable).error(failedDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop())).into(imageView);
    }


    /*** 加载图片
     * @param context
     * @param url
     * @param imageView
     */
    public void loadFitImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new FitCenter())).into(imageView);
    }

    /*** 加载图片
     * @param context
     * @param url
     * @param imageView
     * @param failedDrawable
     */
    public void loadFitImage(Context context, String url, ImageView imageView, int failedDrawable) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(failedDrawable).error(failedDrawable).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new FitCenter())).into(imageView);
    }
    public void loadFitImage(Context context, String url, ImageView imageView, Drawable failedDrawable) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(failedDrawable).error(failedDrawable).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new FitCenter())).into(imageView);
    }


    /*** 回收图片
     * @param view
     */
    public static void recycleImageView(ImageView view) {
        // Only a BitmapDrawable has its bitmap recycled; other drawables are just detached from
        // the view.
        Drawable d = view.getDrawable();
        if (d != null && d instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) d;
            bd.getBitmap().recycle();
        }
        // Clears the view's image and then drops the drawable's callback so the old drawable no
        // longer refers back to this view.
        view.setImageBitmap(null);
        if (d != null) {
            d.setCallback(null);
        }
    }

    /*** 获取图片
     * @param path
     * @return
     */
    public static Bitmap getBitmap(String path) {
        // Decodes at full size (sample 1) in RGB_565, which stores 2 bytes per pixel instead of
        // the 4 of ARGB_8888 and drops alpha.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inSampleSize = 1;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * 保存图片到路径
     * @param bitmap
     * @param path
     * @throws FileNotFoundException
     */
    public static void storeImage(Bitmap bitmap, String path) throws FileNotFoundException {
        FileOutputStream fout;
        // Opening the stream sits outside the try, so a bad path throws FileNotFoundException to
        // the caller with nothing to close.
        fout = new FileOutputStream(path);
        try {
            // Always writes JPEG at quality 100 whatever the path's extension says; a close
            // failure is only printed, not rethrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
        } finally {
            try {
                fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 图片按比例大小压缩方法
     * @param path --- 原图路径
     * @param picWidth --- 需要生成缩略图的宽
     * @param picHeight --- 需要生成缩略图的高
     * @return Bitmap
     */
    public static Bitmap ratio(String path, float picWidth, float picHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // First pass with inJustDecodeBounds only fills outWidth and outHeight without allocating
        // pixels, so the returned bitmap here is null and is replaced below.
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 1;
        // Scales by the longer side only. Example: 4000x3000 with picWidth 800 gives size 5, and
        // BitmapFactory rounds inSampleSize down to a power of two, so it decodes at 1000x750. A
        // square image matches neither branch and keeps size 1.
        if (w > h && w > picWidth) {
            size = (int) (opts.outWidth / picWidth);
        } else if (w < h && h > picHeight) {
            size = (int) (opts.outHeight / picHeight);
        }
        // Guards against a zero or negative sample size, for example when a non-positive target
        // makes the cast division come out at zero or below.
        if (size <= 0)
            size = 1;
        opts.inSampleSize = size;
        bitmap = BitmapFactory.decodeFile(path, opts);
        return bitmap;
    }

    /**
     * 图片按比例大小压缩方法（根据Bitmap图片压缩）
     * @param image --- 原图
     * @param picWidth --- 需要生成缩略图的宽
     * @param picHeight --- 需要生成缩略图的高
     * @return Bitmap --- 返回处理后的Bitmap图片
     */
    public static Bitmap ratio(Bitmap image, float picWidth, float picHeight) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division: the byte count is compared in whole KB, so anything above 1024 KB is
        // recompressed once at quality 50; there is no further loop.
        if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M
            baos.reset();// 重置baos即让下一次写入的数据覆盖之前的数据
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
        }
        // The bytes are decoded twice, bounds first and pixels second, and each decode consumes
        // its stream, so a fresh ByteArrayInputStream is made for the second pass.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 1;
        if (w > h && w > picWidth) {
            size = (int) (opts.outWidth / picWidth);
        } else if (w < h && h > picHeight) {
            size = (int) (opts.outHeight / picHeight);
        }
        if (size <= 0)
            size = 1;
        opts.inSampleSize = size;
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, opts);
        return bitmap;
    }

    /*** 第一步、 先压缩，再写入图片
     * @param image 原图Bitmap
     * @param path 写入的路径
     * @param sizeKB 需要压缩的大小（单位KB）
     * @throws IOException
     */
    public static void compressAndGenImage(Bitmap image, String path, int sizeKB) throws IOException {
        File file = null;
        FileOutputStream fos = null;
        file = new File(path);// 如果图片存在，则替换原来的图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 10 per pass, so there are at most 11 encodings (100,
        // 90, ..., 0).
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Stops when the result is at most sizeKB in whole KB or quality reaches 0. Example:
        // sizeKB 200 with 450 KB at 100 and 190 KB at 90 stops at 90. A file still larger at
        // quality 0 is written anyway.
        while (baos.toByteArray().length / 1024 > sizeKB && options > 0) { // 循环判断如果压缩后图片是否大于  sizeKB,大于继续压缩（质量到0为止）
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        // Opening a FileOutputStream truncates any existing file at path, so an old image is
        // replaced, not appended to.
        fos = new FileOutputStream(file);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
    }

    /*** 第一步、 先压缩，再写入图片
     * @param src          压缩的源文件
     * @param dest          压缩生成的文件
     * @param sizeKB        压缩大小
     * @param isDel         是否在保存之后删掉源文件
     * @throws IOException
     */
    public static void compressAndGenImage(String src, String dest, int sizeKB, boolean isDel) throws IOException {
        // Decodes the whole source at full resolution via getBitmap before compressing; the size
        // budget is met only by lowering JPEG quality, never by scaling.
        Bitmap image = getBitmap(src);
        compressAndGenImage(image, dest, sizeKB);
        // The source is deleted only after the write returned normally; an IOException from
        // compressAndGenImage skips the delete.
        if (isDel) {
            File file = new File(src);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /*** 第一步、 先压缩，再写入图片thumb
     * @param image
     * @param dest ---- 写入路径
     * @param picWidth --- 需要压缩的宽
     * @param picHeight --- 需要压缩的高
     * @throws FileNotFoundException
     */
    public static void ratioAndGenThumb(Bitmap image, String dest, float picWidth, float picHeight) throws FileNotFoundException {
        // The resized bitmap is then written as a quality-100 JPEG, so the file size comes from
        // the dimensions, not from a KB budget.
        image = ratio(image, picWidth, picHeight);
        storeImage(image, dest);
    }

    /*** 第一步、 先压缩，再写入图片thumb（图片src生成新压缩路径dest）
     * @param src --- 源文件路径
     * @param dest ---- 写入路径
     * @param picWidth --- 需要压缩的宽
     * @param picHeight --- 需要压缩的高
     * @param isDel --- 是否删除源文件

     */
    public static void ratioAndGenThumb(String src, String dest, float picWidth, float picHeight, boolean isDel) throws FileNotFoundException {
        Bitmap image = ratio(src, picWidth, picHeight);
        storeImage(image, dest);
        if (isDel) {
            File file = new File(src);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /*** 第一步、 先压缩，再写入图片thumb（图片src生成新压缩路径dest）
     * @param src --- 源文件路径
     * @param dest ---- 写入路径
     * @param thumbSize --- 需要压缩的宽和高
     * @param isDel --- 是否删除源文件

     * @throws FileNotFoundException
     */
    public static void ratioAndGenThumb(String src, String dest, float thumbSize, boolean isDel) throws FileNotFoundException {
        // Uses thumbSize for both width and height, so the longer side is scaled toward that
        // value.
        Bitmap image = ratio(src, thumbSize, thumbSize);
        storeImage(image, dest);
        if (isDel) {
            File file = new File(src);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 保存Bitmap到sd卡
     * @param bitmap
     * @return 返回路径
     */
    public static String save(Bitmap bitmap) {
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // would share a path.
        String filePath = XFileUtil.getCacheDir(X.app()) + System.currentTimeMillis() + ".png";
        XFileUtil.writeBitmapToSD(filePath, bitmap, true);
        return filePath;
    }


      public void clearCache(Context context) {
       // Glide requires clearDiskCache to be called off the main thread.
       Glide.get(context).clearDiskCache();
      }

     public String getCacheSize(Context context) {
           try {
                   // Any exception is printed and turned into an empty string, so callers must
                   // treat "" as unknown size.
                   return getFormatSize(getFolderSize(new File(context.getCacheDir() + "/image_cache")));
               } catch (Exception e) {
                  e.printStackTrace();
               }
            return "";
          }


     public long getCacheSizeLong(Context context) {
        try {
            return getFolderSize(new File(context.getCacheDir() + "/image_cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 on failure, which cannot be told apart from an empty folder.
        return 0;
    }

    public long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // Recurses into subdirectories and sums plain file lengths. If listFiles returns null,
            // for example for a missing folder, the loop throws and the catch returns the total
            // gathered so far.
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1. Example:
        // 1536 gives kiloByte 1.5 and returns "1.50KB"; 500 returns "500.0Byte", since a double is
        // concatenated unscaled.
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            // Going through Double.toString keeps the shortest decimal form of the double, so the
            // half-up rounding to 2 places works on the value as printed.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte/1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }



}
