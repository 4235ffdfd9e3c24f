// A small working replacement for youth banner 1.4 ImageLoader (not served by any registry): the caller loads
// each image path into the ImageView the banner gives it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
