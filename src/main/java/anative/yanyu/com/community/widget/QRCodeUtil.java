/*
 * Renders text as a QR code bitmap with zxing. The optional hints go to QRCodeWriter, which
 * returns a module matrix already scaled to the requested size. Each cell is then painted either
 * with a color or with a pixel of a pattern bitmap, and a logo can be drawn centered on top.
 */
package anative.yanyu.com.community.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成 (zxing)
 */
public class QRCodeUtil {

    /**
     * @param errorCorrection 容错级别: 名称 (L/M/Q/H) 或其 bits 值 (如 ErrorCorrectionLevel.H.getBits()+"")
     * @param margin          空白边距 (模块数)
     * @param logo            放在中心的图片, 可为 null
     * @param logoPercent     logo 宽度占二维码宽度的比例
     * @param blackBitmap     用来代替黑色模块的图片, 可为 null
     * @return 内容为空或生成失败时返回 null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String charset, String errorCorrection,
                                            String margin, int colorBlack, int colorWhite, Bitmap logo, float logoPercent,
                                            Bitmap blackBitmap) {
        // A zero or negative width or height also returns null, before any encoding.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            if (!TextUtils.isEmpty(charset)) {
                hints.put(EncodeHintType.CHARACTER_SET, charset);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorLevel(errorCorrection));
            }
            if (!TextUtils.isEmpty(margin)) {
                // Passed as text. QRCodeWriter parses the margin hint from its string form, so a
                // value that is not a number makes encoding throw and the method return null.
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            if (blackBitmap != null) {
                // Scaled to exactly width x height, so getPixel(x, y) below stays in range for
                // every cell.
                blackBitmap = Bitmap.createScaledBitmap(blackBitmap, width, height, false);
            }
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int black = blackBitmap == null ? colorBlack : blackBitmap.getPixel(x, y);
                    // Row-major index: with width 400, cell (3, 2) lands at 2*400+3 = 803.
                    pixels[y * width + x] = matrix.get(x, y) ? black : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // The logo is stretched into a centered box. With 400x400 and 0.2 the box is 80x80 at
            // left 160, top 160. A percent of 0, or of 1 and above, skips the logo.
            if (logo != null && logoPercent > 0 && logoPercent < 1) {
                int w = (int) (width * logoPercent);
                int h = (int) (height * logoPercent);
                int left = (width - w) / 2;
                int top = (height - h) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Matches the level name ignoring case, or the bits value as text, so "h" gives H. Any other
     * value falls back to L.
     */
    private static ErrorCorrectionLevel errorLevel(String value) {
        for (ErrorCorrectionLevel level : ErrorCorrectionLevel.values()) {
            if (level.name().equalsIgnoreCase(value) || String.valueOf(level.getBits()).equals(value)) {
                return level;
            }
        }
        return ErrorCorrectionLevel.L;
    }
}
