/*
 * Stand-in for the Phoenix picker's com.guoxiaoxing.phoenix.core.PhoenixOption (the builder behind
 * Phoenix.with()). Phoenix's own screens are not rebuilt: start(activity, 1, code) opens Android's
 * picker (image/* or video/*, several items when more than one may be picked), offering the camera
 * beside it when enabled; start(activity, 3, code) shows the first picked item with ACTION_VIEW.
 * result() turns the returned Uris into MediaEntity objects, content: Uris copied into the app's
 * cache dir. Options the system picker has no use for are accepted and ignored.
 */
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhoenixOption {

    public static final int THEME_DEFAULT = 0;
    private static final int TYPE_PREVIEW = 3;

    /** 最近一次选择的设置，result 要用 */
    private static PhoenixOption last;

    private Context appContext;
    private int fileType = MimeType.ofImage();
    private int maxPickNumber = 1;
    private int recordVideoTime;
    private boolean enableCamera;
    private List<MediaEntity> pickedMediaList = new ArrayList<>();
    private Uri cameraUri;

    public PhoenixOption theme(int theme) { return this; }
    public PhoenixOption fileType(int fileType) { this.fileType = fileType; return this; }
    public PhoenixOption maxPickNumber(int max) { this.maxPickNumber = max; return this; }
    public PhoenixOption minPickNumber(int min) { return this; }
    public PhoenixOption spanCount(int count) { return this; }
    public PhoenixOption recordVideoTime(int seconds) { this.recordVideoTime = seconds; return this; }
    public PhoenixOption enablePreview(boolean enable) { return this; }
    public PhoenixOption enableCamera(boolean enable) { this.enableCamera = enable; return this; }
    public PhoenixOption enableAnimation(boolean enable) { return this; }
    public PhoenixOption enableCompress(boolean enable) { return this; }
    public PhoenixOption compressPictureFilterSize(int kb) { return this; }
    public PhoenixOption thumbnailHeight(int height) { return this; }
    public PhoenixOption thumbnailWidth(int width) { return this; }
    public PhoenixOption enableClickSound(boolean enable) { return this; }
    public PhoenixOption videoFilterTime(int seconds) { return this; }

    public PhoenixOption pickedMediaList(List<MediaEntity> picked) {
        this.pickedMediaList = picked == null ? new ArrayList<MediaEntity>() : picked;
        return this;
    }

    public void start(Activity activity, int type, int requestCode) {
        boolean video = fileType == MimeType.ofVideo();
        if (type == TYPE_PREVIEW) {
            if (pickedMediaList.isEmpty()) return;
            MediaEntity first = pickedMediaList.get(0);
            activity.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(first.getUri(), first.getFileType() == MimeType.ofVideo() ? "video/*" : "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            return;
        }
        appContext = activity.getApplicationContext();
        // Only the most recent start is kept, and only in memory: result reads its settings from
        // this static field and not from the returned Intent, so it yields an empty list if the
        // process was recreated while the picker was open.
        last = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(video ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPickNumber > 1);
        if (enableCamera) {
            // 拍摄结果写进 MediaStore 新建的条目（不用 FileProvider），result 再复制进缓存目录
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
            cameraUri = activity.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (cameraUri != null) {
                Intent capture = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (video && recordVideoTime > 0) capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoTime);
                intent = Intent.createChooser(intent, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The items already picked (of this file type) followed by the new ones, the oldest dropped
     * beyond maxPickNumber. With no Uri returned, the camera's output is taken.
     */
    public static List<MediaEntity> result(Intent data) {
        List<MediaEntity> list = new ArrayList<>();
        PhoenixOption o = last;
        if (o == null) return list;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data != null && data.getData() != null) uris.add(data.getData());
        if (o.cameraUri != null) {
            // 没用相机时删掉预先建的空条目
            if (uris.isEmpty()) uris.add(o.cameraUri);
            else if (!uris.contains(o.cameraUri)) o.appContext.getContentResolver().delete(o.cameraUri, null, null);
        }
        for (MediaEntity picked : o.pickedMediaList) {
            if (picked.getFileType() == o.fileType) list.add(picked);
        }
        for (Uri uri : uris) {
            try {
                list.add(toEntity(o.appContext, uri, o.fileType));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        while (list.size() > o.maxPickNumber) list.remove(0);
        return list;
    }

    private static MediaEntity toEntity(Context context, Uri uri, int fallbackType) throws IOException {
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String mime;
        String path;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
            mime = map.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        } else {
            ContentResolver resolver = context.getContentResolver();
            mime = resolver.getType(uri);
            String ext = mime == null ? null : map.getExtensionFromMimeType(mime);
            // Each content: Uri becomes a new copy named by System.nanoTime() in the cache dir,
            // which nothing here deletes, so getFinalPath names that copy rather than the media
            // file the picker returned.
            File file = new File(context.getCacheDir(), "phoenix_" + System.nanoTime() + (ext == null ? "" : "." + ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            path = file.getPath();
        }
        int type = mime == null ? fallbackType : mime.startsWith("video/") ? MimeType.ofVideo() : MimeType.ofImage();
        return new MediaEntity(path, type, uri);
    }
}
