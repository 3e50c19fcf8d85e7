package util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.ui.dialog.DialogUtils;
import utils.DensityUtil;

/**
 * QR codes: drawing one into a bitmap, and showing the signed-in user's own code.
 */
public class QrEncoder {

    /** The QR code of content, width x height, dark modules in color on white; null if it can't be encoded. */
    public static Bitmap encode(String content, int width, int height, int margin, int color) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Shows the user's code (the EID, else the UID) in a dialog; closing it reports onCancel. */
    public static void showQrCode(Activity activity, DialogUtils.OnVerifyResultCallback callback) {
        String id = UserStorage.getEid();
        if (StringUtils.isEmpty(id)) id = UserStorage.getUid();
        int size = DensityUtil.dp2px(240f);
        ImageView image = new ImageView(activity);
        image.setImageBitmap(encode(id == null ? "" : id, size, size, 1, Color.BLACK));
        ALCommonDialog dialog = new ALCommonDialog(activity);
        dialog.setContentView(image);
        dialog.setOnDismissListener(d -> callback.onCancel());
        dialog.show();
    }
}
