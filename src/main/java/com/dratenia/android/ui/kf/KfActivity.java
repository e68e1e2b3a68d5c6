/*
 * Loads a customer-service QR image from the server when the screen starts and shows it in an
 * ImageView. A tap on the save control snapshots what that view currently draws into a bitmap. The
 * bitmap is written as a JPEG into an "image" folder on external storage, inserted into the media
 * store and announced to the media scanner. The loading indicator is shown before the request and
 * hidden in both the success and the failure callback.
 */
package com.dratenia.android.ui.kf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.KfEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码页面
 */
public class KfActivity extends BaseActivity {

    @BindView(R.id.image_qr)
    ImageView imageQR;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    protected int createLayout() {
        return R.layout.activity_kf;
    }

    @Override
    public void initData() {
        showBaseLoading();
        // No fields are sent; the request body is only what createAesBody builds from this empty
        // map.
        Map<String, Object> params = new HashMap<>();
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getCustomerService(createAesBody(params)), new BaseSubscriber<HttpResult<KfEntity>>() {
            @Override
            protected void onSuccess(HttpResult<KfEntity> result, int code) {
                hideBaseLoading();
                GlideUtils.getInstance().loadImage(KfActivity.this, imageQR, result.data.img);
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                hideBaseLoading();
                showToast(message);
            }
        });
    }

    @OnClick(R.id.tv_save)
    public void save() {
        // The bitmap comes from the view's current drawing, not from the downloaded file, so it
        // holds whatever the view shows at the moment of the tap.
        saveImageToGallery2(this, getBitmap(imageQR));
    }

    /**
     * Takes a snapshot through the view's drawing cache, then destroys and disables the cache
     * again so the view goes back to its normal drawing state.
     */
    private Bitmap getBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 保存图片到相册
     */
    public void saveImageToGallery2(Context context, Bitmap bitmap) {
        //保存图片
        if (bitmap == null) {
            // With no bitmap, nothing is written and only the creating_qr_code message is shown.
            showToast(context.getString(R.string.creating_qr_code));
            return;
        }
        File appDir = new File(Environment.getExternalStorageDirectory(), "image");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp is the file name, so saves made at different milliseconds don't
        // overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the top of the JPEG quality range of 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was written, so nothing goes to the gallery.
            showToast(context.getString(R.string.save_qr_code_failed));
            return;
        }
        // The success toast shows only when insertImage returns without FileNotFoundException; if
        // it throws, no toast appears but the scan broadcast below is still sent.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            showToast(context.getString(R.string.tip_saved_qr_code));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

}
