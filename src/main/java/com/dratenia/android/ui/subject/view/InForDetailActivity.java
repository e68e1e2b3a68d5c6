/*
 * Shows one information item in detail and lets the user like it, share it and comment on it.
 * initViews reads inForId from the extras, and each onResume calls setData, which asks the
 * presenter for the detail. The presenter answers through getDetailSuccess, which fills the
 * header, the HTML body, the image, the like box and the comment list. Sending a comment, liking
 * the item or liking a comment all pass userEntity.id to the presenter, and a successful comment
 * runs setData again. setContent fills title, imageUrl and inForBigImage, which share and imageBig
 * later read.
 */
package com.dratenia.android.ui.subject.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.base.utils.NumUtils;
import com.dratenia.android.base.utils.SoftHideKeyBoardUtil;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.entity.InformationDetailEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.RefreshInformationEvent;
import com.dratenia.android.listener.CommentViewListener;
import com.dratenia.android.ui.comment.view.CommentActivity;
import com.dratenia.android.ui.data.WatchImageActivity;
import com.dratenia.android.ui.subject.SubjectContract;
import com.dratenia.android.ui.subject.presenter.InForDetailPresenter;
import com.dratenia.android.utils.CustomShareListener;
import com.dratenia.android.utils.Helper;
import com.dratenia.android.utils.ShareCallback;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.CommentView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InForDetailActivity extends BaseMvpActivity<InForDetailPresenter> implements CompoundButton.OnCheckedChangeListener, SubjectContract.InForDetailView, CommentViewListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.comment_information)
    CommentView discussionView;
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.box_like)
    CheckBox box;

    String imageUrl;
    String title;

    /**
     * Set in setContent to the same src as imageUrl. Until a load succeeds, imageBig passes this
     * initial value.
     */
    private String inForBigImage = "";

    /**
     * Read once in initViews and reused for every request's user id, so a later login during this
     * screen is not picked up here.
     */
    private UserEntity userEntity;

    /**
     * -1 means no item. setData and btnSendComment return early on it, so no detail or comment
     * request is made.
     */
    private int inForId = -1;

    CustomShareListener customShareListener;

    /**
     * Returns the trimmed text, or null when it is empty after trimming. For example "  hi " gives
     * "hi" and "   " gives null. btnSendComment calls it twice, trimming again each time.
     */
    private String getEdContent() {
        if (edComment.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edComment.getText().toString().trim();
    }

    @OnClick(R.id.image1)
    public void imageBig() {
        WatchImageActivity.start(InForDetailActivity.this, inForBigImage,true);
    }

    @OnClick(R.id.iamge_share)
    public void share() {

        // The link embeds inForId. title and imageUrl stay null until a detail load has succeeded.
        String shareUrl = "http://www.app-share.example/index/share/information.html?id=" + inForId;

        customShareListener = Helper.getHelp().shareOpen(InForDetailActivity.this, shareUrl, title, "下载趣拍星APP，开启你的星空之旅", imageUrl, R.mipmap.ic_launcher, new ShareCallback() {
            @Override
            public void onShareResult(String type, int code) {

            }

            @Override
            public void onShareType(String type) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.btn_send)
    public void btnSendComment() {
        if (!isLogin()) {
            return;
        }
        AppUtil.hideInput(InForDetailActivity.this, edComment);
        if (getEdContent() == null) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (inForId == -1) {
            return;
        }
        mPresenter.commentInformation(userEntity.id, inForId, -1, getEdContent());
        // The field is cleared as soon as the request is handed to the presenter, before any
        // result arrives.
        edComment.setText("");
    }

    @Override
    protected InForDetailPresenter createPresenter() {
        return new InForDetailPresenter();
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt without a default returns 0 when the key is absent, so inForId becomes
            // 0 rather than -1 in that case.
            inForId = bundle.getInt("inForId");
        }
        userEntity = UserHelper.getUserInfo(this);
        SoftHideKeyBoardUtil.assistActivity(this);

        // allComment passes the same value as "type", so keep both in step.
        discussionView.setObjectId(inForId, CommentActivity.INFORMATION_TYPE);
        // Routes the comment view's callbacks (allComment, like, sendComment) back into this
        // activity.
        discussionView.setCommentViewListener(this);

        // Registered here for user taps. setContent detaches and reattaches it around its own
        // setChecked calls.
        box.setOnCheckedChangeListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    private void setData() {
        if (inForId == -1) {
            return;
        }
        mPresenter.getInformationDetail(userEntity.id, inForId);
    }

    private void setContent(InformationDetailEntity entity) {
        title = entity.item.title;
        tvTitle.setText(title);
        tvTime.setText(entity.item.time);

        // view_count is turned into a String and formatted by NumUtils before display.
        tvView.setText(NumUtils.getInstance().getNum(String.valueOf(entity.item.view_count)));
        tvContent1.setText(entity.item.subtitle);

        tvContent.setHorizontalScrollBarEnabled(false);
        tvContent.setVerticalScrollBarEnabled(false);
        if (tvContent != null) {
            tvContent.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
            // A null base URL renders the describe field as an in-memory HTML document with UTF-8
            // encoding.
            tvContent.loadDataWithBaseURL(null, entity.item.describe, "text/html", "UTF-8", null);
        }
        imageUrl = entity.item.src;
        GlideUtils.getInstance().loadImage(InForDetailActivity.this, imageView1, imageUrl);
        inForBigImage = entity.item.src;
        // Only 1 counts as liked. Any other value leaves the box unchecked. Shown without the
        // listener, so showing the server's own state sends no request.
        box.setOnCheckedChangeListener(null);
        if(entity.item.liked == 1){

            box.setChecked(true);
        }else{

            box.setChecked(false);
        }
        box.setOnCheckedChangeListener(this);
    }

    private void setDiscussion(List<CommentViewEntity> discussion) {
        discussionView.setData(discussion);
    }

    @Override
    public void sendComment() {

    }

    @Override
    public void allComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", inForId);
        bundle.putInt("type", CommentActivity.INFORMATION_TYPE);
        startActivity(CommentActivity.class, bundle);
    }

    @Override
    public void like(CommentViewEntity entity, int position) {
        if (!isLogin()) {
            return;
        }
        if (entity.liked == 1) {
            mPresenter.unlikeInformationComment(userEntity.id, entity.id, position);
        } else {
            mPresenter.likeInformationComment(userEntity.id, entity.id, position);
        }
    }

    @Override
    public void getDetailSuccess(InformationDetailEntity entity) {

        EventBus.getDefault().post(new RefreshInformationEvent());
        discussionView.setTotal(entity.item.comment.total);
        setContent(entity);
        setDiscussion(entity.item.comment.list);

    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void commentSuccess() {
        showToast(getString(R.string.comment_success));
        setData();

    }

    @Override
    public void likeCommentResult(CommentLikeEntity entity, int position) {
        // Updates only the row at position with the liked value the server returned, without
        // reloading the list.
        discussionView.notifyAdapterItem(position, entity.liked);
    }

    @Override
    public void unLikeCommentResult(CommentLikeEntity entity, int position) {
        discussionView.notifyAdapterItem(position, entity.liked);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_in_for_detail;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isLogin()) {
            return;
        }
        if(isChecked){
            mPresenter.likeInformation(userEntity.id,inForId);
        }else {
            mPresenter.unlikeInformation(userEntity.id,inForId);
        }
    }
}
