/*
 * Lets the user compose a post of text with either images or a video and publish it through
 * IssuePresenter. Adding media opens a two-item dialog; its choice is kept in positionnub while
 * camera and storage permission are obtained, and then album() or video() opens the Phoenix
 * picker. Picker results return to onActivityResult, which fills MediaAdapter and sets sendVideo.
 * add() reads both to publish images directly, compress the video on a worker thread first, or
 * send text only. A successful publish posts UpDataFoundEvent and closes the screen.
 */
package com.dratenia.android.ui.issue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.iceteck.silicompressorr.SiliCompressor;
import com.dratenia.android.App;
import com.dratenia.android.R;
import com.dratenia.android.adapter.MediaAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.permission.PermissionsChecker;
import com.dratenia.android.base.utils.FileUtil;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.UpDataFoundEvent;
import com.dratenia.android.utils.UserHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IssueActivity extends BaseMvpActivity<IssuePresenter> implements IssueContract.View, MediaAdapter.OnAddMediaListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ed_content)
    EditText edContent;
    /**
     * Holds the picked media: its list is passed to the pickers as the prior selection, its size
     * decides add()'s path, and it supplies the files to publish.
     */
    private MediaAdapter mMediaAdapter;
    /**
     * True when the last picker result held a video; add() then compresses and sends only the
     * first item.
     */
    private boolean sendVideo = false;
    private static final int CHOOSE_PHOTO = 2;
    private static final int CHOOSE_Video = 1;
    /**
     * Only the camera goes through RxPermissions; storage is asked for only in the system request
     * inside permissions().
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /**
     * Dialog choice carried across the asynchronous permission steps: 0 opens album(), 1 opens
     * video(), and any other value does nothing.
     */
    private int positionnub = 0;
    /**
     * Latest permission subscription; each request overwrites it, and onDestroy disposes the one
     * that is left.
     */
    private Disposable disposable;
    private RxPermissions rxPermissions;
    private UserEntity userEntity;

    @Override
    protected IssuePresenter createPresenter() {
        return new IssuePresenter();
    }


    @Override
    public void initViews() {

        // userEntity.id is sent with every publish, from add() and from the compression thread.
        userEntity = UserHelper.getUserInfo(this);

        rxPermissions = new RxPermissions(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this,4, RecyclerView.VERTICAL,false));

        // The adapter gets this activity, which implements its add-media callback.
        mMediaAdapter = new MediaAdapter(this);

        recyclerView.setAdapter(mMediaAdapter);

        mMediaAdapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                // Tapping an item opens Phoenix over the whole current list; with an empty list
                // the tap does nothing.
                if (mMediaAdapter.getData().size() > 0) {
                    Phoenix.with()
                            .pickedMediaList(mMediaAdapter.getData())
                            .start(IssueActivity.this, 3, 0);
                }
            }
        });
    }

    /**
     * Records the choice. If camera and storage are both granted, it opens the matching picker;
     * otherwise it asks the system for both under request code 100, and onRequestPermissionsResult
     * carries on from there.
     */
    private void permissions(int position) {

        positionnub = position;

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Even when the camera is already granted, it goes through RxPermissions once more; a
            // true result runs the stored choice, and a false one shows the missing-permission
            // dialog.
            disposable = rxPermissions.request(NEEDED_PERMISSIONS)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                switch (positionnub) {
                                    case 0:
                                        album();
                                        break;
                                    case 1:
                                        video();
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                PermissionsChecker checker = new PermissionsChecker(IssueActivity.this, App.getInstance().getPackage());

                                checker.showMissingPermissionDialog(IssueActivity.this);
                            }
                        }
                    });

        } else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    @OnClick(R.id.tv_back)
    public void back() {

        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 100 is handled, and only its first result, the camera, decides the outcome.
        if (requestCode == 100 && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.CAMERA)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                disposable = rxPermissions.request(NEEDED_PERMISSIONS)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    switch (positionnub) {
                                        case 0:
                                            album();
                                            break;
                                        case 1:
                                            video();
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    PermissionsChecker checker = new PermissionsChecker(IssueActivity.this, App.getInstance().getPackage());

                                    checker.showMissingPermissionDialog(IssueActivity.this);
                                }
                            }
                        });
            } else {

                // A denied camera leads to startAlertDiaLog instead of a picker.
                startAlertDiaLog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @OnClick(R.id.tv_commit)
    public void add() {
        // Nine slots match album()'s maxPickNumber(9); unused slots stay null, and IssueModel
        // skips null entries.
        File[] files = new File[9];

        if (mMediaAdapter.getData().size() > 0) {

            // Each item's final path fills the slot of the same index, so three picks fill slots 0
            // to 2.
            for (int i = 0; i < mMediaAdapter.getData().size(); i++) {
                files[i] = new File(mMediaAdapter.getData().get(i).getFinalPath());
            }

            // In the video case only the first item is sent; onActivityResult has left only videos
            // in the list.
            if (sendVideo) {

                if (files.length > 0) {

                    comPressVideo(mMediaAdapter.getData().get(0).getFinalPath());
                }
            } else {

                if (files.length > 0) {

                    mPresenter.publish(userEntity.id, edContent.getText().toString().trim(), files, null);
                }
            }
        } else {
            // With no media the trimmed text has to be non-empty; a text-only post sends null for
            // both images and video.
            if (edContent.getText().toString().trim().isEmpty()) {

                showToast("内容不能为空");

            } else {

                mPresenter.publish(userEntity.id, edContent.getText().toString().trim(),
                        null, null);
            }
        }
    }

    /**
     * Runs on a worker thread because compressVideo returns the output path only once it has
     * written the file. The loading shown first is hidden here only when reading or compressing
     * fails.
     */
    private void comPressVideo(final String path) {

        showBaseLoading();

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {

                    File file = new File(FileUtil.APP_DIR);
                    // mkdir creates only the last directory level, so the parent of APP_DIR has to
                    // exist for the folder to appear.
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    retr.setDataSource(path);
                    // A missing metadata value makes Integer.valueOf throw; that failure, like one
                    // of the compression, is told to the user below.
                    int compressWidth =
                            Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int compressHeight =
                            Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    int videoDegree =
                            Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    retr.release();

                    // The output keeps the source's width, height and rotation and is written into
                    // APP_DIR; the returned path is the file that gets published.
                    final String compressedPath = SiliCompressor.with(IssueActivity.this)
                            .compressVideo(path, FileUtil.APP_DIR, compressWidth,
                                    compressHeight, videoDegree);

                    // Reading the text field and publishing go back to the UI thread; images are
                    // null, so only the video part is sent.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.publish(userEntity.id, edContent.getText().toString().trim(),
                                    null, new File(compressedPath));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideBaseLoading();
                            showToast(getString(R.string.video_fail));
                        }
                    });
                }
            }
        };

        thread.start();
    }

    /**
     * Offers two items; the tapped index, 0 or 1, goes straight to permissions(), so the order of
     * item2 and item3 decides album versus video.
     */
    private void showSelectPictureDialog() {
        String item2 = getString(R.string.item2);
        String item3 = getString(R.string.item3);
        final String[] items = new String[]{item2, item3};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(IssueActivity.this);

        // Item 0 is preselected, but only a tap fires this listener.
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissions(which);

                dialog.dismiss();
            }
        });

        // 创建出dialog并显示出来
        builder.show();
    }

    /**
     * Single-video picker; its result returns under CHOOSE_PHOTO, the same code as album(), so
     * onActivityResult tells the two apart by file type.
     */
    private void video() {

        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)//主题
                .fileType(MimeType.ofVideo())//显示的文件类型图片、视频、图片和视频 ，MimeType.ofImage()
                .maxPickNumber(1)  // 最大选择数量
                .minPickNumber(1)  // 最小选择数量
                .spanCount(4)// 每行显示个数
                .recordVideoTime(10)//录制视频秒数
                .enablePreview(true)// 是否打开预览选项
                .enableCamera(true)// 是否打开相机选项
                .enableAnimation(false)// 选择界面图片点击效果
                .enableCompress(true)// 是否打开压缩选项
                .thumbnailHeight(160)
                .thumbnailWidth(160)
                .enableClickSound(false)// 是否打开点击声音
                .pickedMediaList(mMediaAdapter.getData())// 已选图片数据
                .videoFilterTime(11)//显示多少秒以内的视频
                .start(IssueActivity.this, 1, CHOOSE_PHOTO);
    }

    /**
     * Image picker for up to nine images, the size of add()'s file array; the current list is
     * passed as the prior selection.
     */
    private void album() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)
                .fileType(MimeType.ofImage())
                .maxPickNumber(9)
                .minPickNumber(1)
                .enableCamera(true)
                .recordVideoTime(30)//录制视频秒数
                .spanCount(4)
                .enablePreview(true)
                .enableAnimation(true)
                .enableCompress(true)
                .compressPictureFilterSize(1)//过滤小图
                .thumbnailHeight(160)
                .thumbnailWidth(160)
                .enableClickSound(false)
                .pickedMediaList(mMediaAdapter.getData())
                .start(this, 1, CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the settings screen repeats the pending choice if the camera is now
        // granted.
        if (requestCode == PermissionsChecker.REQUEST_SETTING && resultCode == Activity.RESULT_OK) {

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                disposable = rxPermissions.request(NEEDED_PERMISSIONS)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    switch (positionnub) {
                                        case 0:
                                            album();
                                            break;
                                        case 1:
                                            video();
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    PermissionsChecker checker = new PermissionsChecker(IssueActivity.this, App.getInstance().getPackage());

                                    checker.showMissingPermissionDialog(IssueActivity.this);
                                }
                            }
                        });
            }
        }

        // 选择图片后回调
        if (requestCode == CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
            // 拿到选择媒体数据的集合（若是单选就只有一个）
            List<MediaEntity> pickedMedia = Phoenix.result(data);
            // Any video in the result makes this a video post: the list is cut to the videos and
            // the images are dropped, so a result of two images and one video leaves one item.
            List<MediaEntity> pickedVideos = new ArrayList<>();
            boolean toVideo = false;

            for (MediaEntity mediaEntity : pickedMedia) {
                if (mediaEntity.getFileType() == MimeType.ofVideo()) {
                    pickedVideos.add(mediaEntity);
                    toVideo = true;
                }
            }

            if (!toVideo) {
                sendVideo = false;
                mMediaAdapter.setData(pickedMedia);
            } else {
                sendVideo = true;
                mMediaAdapter.setData(pickedVideos);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing keeps a pending permission callback from opening a picker after the screen is
        // gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onAddMedia() {
        showSelectPictureDialog();
    }

    @Override
    public void publishSuccess() {

        // Posts UpDataFoundEvent on the default EventBus before closing, for any subscriber
        // elsewhere.
        EventBus.getDefault().post(new UpDataFoundEvent());

        finish();
    }

    /**
     * Shows the presenter's failure message as a toast; the presenter calls hideLoading just
     * before this.
     */
    @Override
    public void showFails(String body) {
        showToast(body);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_issue;
    }
}
