/*
 * Builds a Wechat pay request with WXPayBuilder and sends it through PayUtils. Each builder setter
 * fills one field of a WeXinEntity, build wraps it, and toWXPayNotSign hands it on with the sign
 * exactly as set.
 */
package net.rentatix.txj;

import android.app.Activity;

import com.renvaren.mob.utils.PayUtils;
import com.renvaren.mob.utils.WeXinEntity;

/**
 * 微信支付: 用服务器下单返回的参数(含服务器的签名)构造请求, 由 PayUtils.wxPay 发给微信
 */
public class WXPayUtils {
    private final WeXinEntity entity;

    /**
     * Private, so instances come only from WXPayBuilder.build.
     */
    private WXPayUtils(WeXinEntity entity) {
        this.entity = entity;
    }

    /**
     * 不在本地签名, 直接使用服务器返回的 sign
     */
    public void toWXPayNotSign(Activity activity) {
        // A new PayUtils is created for each call, bound to the given activity.
        new PayUtils(activity).wxPay(entity);
    }

    public static class WXPayBuilder {
        /**
         * build passes this same object rather than a copy, so setters called after build change
         * the built request too.
         */
        private final WeXinEntity entity = new WeXinEntity();

        public WXPayBuilder setAppId(String appId) {
            entity.setAppid(appId);
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            entity.setPartnerid(partnerId);
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            entity.setPrepayid(prepayId);
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            entity.setPackageValue(packageValue);
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            entity.setNoncestr(nonceStr);
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            entity.setTimestamp(timeStamp);
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            entity.setSign(sign);
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(entity);
        }
    }
}
