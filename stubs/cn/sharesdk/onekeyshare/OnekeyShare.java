/*
 * Plain stand-in for ShareSDK's one-key share panel (a share service that cannot run here):
 * show(Context) posts nothing anywhere; it shows a toast with what would be shared.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    private String platform;
    private String title;
    private String text;
    private String titleUrl;
    private String url;
    private String imageUrl;
    private String imagePath;

    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * The site name and URL are dropped in this stub, while ShareSDK's OnekeyShare passes them on
     * with the share, where QZone shows them.
     */
    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void show(Context context) {
        String link = url != null ? url : titleUrl;
        String image = imagePath != null ? imagePath : imageUrl;
        Toast.makeText(context, platform + "\n" + title + "\n" + text + "\n" + link + "\n" + image, Toast.LENGTH_LONG).show();
    }
}
