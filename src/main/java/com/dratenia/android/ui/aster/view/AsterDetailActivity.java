/*
 * Shows the detail screen for one celestial object: its title, an HTML description in a WebView, a
 * cover image, an album, a collect checkbox and its comments. The object id comes from the intent
 * extra "aster_id", and -1 means it is absent, so every request method returns early. getDetail
 * asks the presenter for details, and getDetailSuccess fills the views and the album list, then
 * calls getComment. Comment results, posted comments and likes come back through the AsterContract
 * callbacks. These refresh the CommentView, either the whole list or the one row that was liked.
 */
package com.dratenia.android.ui.aster.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.AsterDetailEntity;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.CommentViewListener;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.aster.AsterContract;
import com.dratenia.android.ui.aster.presenter.AsterDetailPresenter;
import com.dratenia.android.ui.comment.view.CommentActivity;
import com.dratenia.android.ui.data.WatchImageActivity;
import com.dratenia.android.utils.CustomShareListener;
import com.dratenia.android.utils.Helper;
import com.dratenia.android.utils.ShareCallback;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.CommentView;
import com.dratenia.android.widgets.pop.EditPop;
import com.dratenia.android.widgets.pop.ImagesPop;

import java.util.ArrayList;
import java.util.List;

public class AsterDetailActivity extends BaseMvpActivity<AsterDetailPresenter> implements CompoundButton.OnCheckedChangeListener, EditPop.EditListener, AsterContract.AsterDetailView, CommentViewListener {

    @BindView(R.id.image_aster)
    ImageView imageViewAster;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.aster_view)
    CommentView commentView;
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.like_box)
    CheckBox box;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private EditPop editPop;
    /**
     * Stays -1 when the extra is missing; getDetail, getComment, sure and onCheckedChanged all
     * return early on that value.
     */
    private int aster_id = -1;
    private UserEntity userEntity;
    /**
     * Never reassigned in this class, so every comment request passes offset 0.
     */
    private int offset = 0;
    private ImagesPop imagesPop;
    /**
     * Holds the album URLs from the latest detail response; images() does nothing while it is
     * empty.
     */
    private List<String> imageList;

    @Override
    protected int createLayout() {
        return R.layout.activity_aster_detail;
    }

    @Override
    protected AsterDetailPresenter createPresenter() {

        return new AsterDetailPresenter();
    }

    @Override
    public void initViews() {
        // Must exist before getDetail runs, because getDetailSuccess clears it without a null
        // check.
        imageList=new ArrayList<>();
        // Read once here; its id goes into each presenter call below.
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            aster_id = bundle.getInt("aster_id", -1);
        // The same object type is passed to CommentActivity in allComment, so both show the
        // same comment set.
        commentView.setObjectId(aster_id, CommentActivity.ASTER_TYPE);
        commentView.setCommentViewListener(this);
        // Attached before the first detail arrives; setAsterInfo detaches it briefly while it sets
        // the server value.
        box.setOnCheckedChangeListener(this);
        getDetail();

        // INVISIBLE keeps the view's layout space but hides it, so the share action in tvRight()
        // cannot be tapped from here.
        tvRight.setText("分享");
        tvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the collected state, the album and (through
        // getDetailSuccess) the comments after another screen closes.
        getDetail();
    }

    private void getDetail() {
        if (aster_id == -1) return;
        mPresenter.getAsterDetail(userEntity.id, aster_id);
    }


    private void getComment() {
        if (aster_id == -1) return;
        mPresenter.getAsterComment(userEntity.id, aster_id, offset);

    }

    private void setDiscussion(List<CommentViewEntity> data) {
        // The binding sets commentView to null on unbind, so a response that arrives after that is
        // dropped.
        if (commentView == null) return;
        commentView.setData(data);
    }


    /**
     * Also stores the name, image URL and big image that tvRight, sub and imagesBig read later;
     * until the first response they are "" or null.
     */
    private void setAsterInfo(AsterDetailEntity asterDetailEntity) {
        asterName=asterDetailEntity.name;
        tvTitle.setText(asterDetailEntity.name);

        //加载网页
        if (tvContent != null) {
            tvContent.setHorizontalScrollBarEnabled(false);
            tvContent.setVerticalScrollBarEnabled(false);
            /// 设置字符编码
            tvContent.getSettings().setDefaultTextEncodingName("UTF-8");
            // describe is taken as it is, as an HTML document in UTF-8, so a '#' or '%' in it stays
            // text.
            tvContent.loadDataWithBaseURL(null, asterDetailEntity.describe, "text/html", "UTF-8", null);
            //当加载网页的某个页面时会调用的方法
            tvContent.setWebViewClient(new WebViewClient());
        }

        // Shown without the listener, so showing the server's own state sends no request.
        box.setOnCheckedChangeListener(null);
        box.setChecked(asterDetailEntity.collected == 1);
        box.setOnCheckedChangeListener(this);
        // The assignment inside the argument stores src in url, which tvRight passes as the share
        // image.
        GlideUtils.getInstance().loadImage(this, imageViewAster,url=asterDetailEntity.src);
        asterBigImage = asterDetailEntity.src;
    }
    String url;
    private String asterBigImage = "";
    private String asterName = "";
    CustomShareListener customShareListener;

    /**
     * Builds the share link from aster_id and the title from asterName; both share callbacks are
     * empty, so the outcome is ignored.
     */
    @OnClick(R.id.tv_right)
    public void tvRight() {
        customShareListener= Helper.getHelp().shareOpen(this, "http://www.app-share.example/index/share/celestial.html?id="+aster_id,
                "【趣拍星】" + asterName,
                "下载趣拍星APP，开启你的星空之旅",url ,
                R.mipmap.ic_launcher, new ShareCallback() {
                    @Override
                    public void onShareType(String share_media) {

                    }

                    @Override
                    public void onShareResult(String share_media, int result) {

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.image_aster)
    public void imagesBig() {
        // Passes "" if tapped before the first detail response has set asterBigImage.
        WatchImageActivity.start(this, asterBigImage, true);
    }

    @OnClick(R.id.image_more)
    public void images() {
        if (imageList == null || imageList.size() == 0) return;
        // The popup is created and given the list only once; later album refills change the same
        // list object.
        if (imagesPop == null) {
            imagesPop = new ImagesPop(this);
            imagesPop.setData(imageList);
        }
        // Skips the call while the popup is already open or the activity is closing, so it is not
        // shown twice or attached to a dying window.
        if (!imagesPop.isShowing() && !isFinishing())
            imagesPop.showPopupWindow(Gravity.CENTER);
    }

    @Override
    public void sendComment() {
        // Returns before the popup is created when the user is not logged in.
        if (!isLogin()) return;
        if (editPop == null) {
            editPop = new EditPop(this);
            editPop.setEditListener(this);
        }

        // The popup is reused, so its text is cleared on each open.
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    @Override
    public void allComment() {
        // The same id and type as the inline CommentView, so the full list shows the same
        // comments.
        Bundle bundle = new Bundle();
        bundle.putInt("id", aster_id);
        bundle.putInt("type", CommentActivity.ASTER_TYPE);
        startActivity(CommentActivity.class, bundle);
    }

    @OnClick(R.id.tv_share)
    public void share() {
        if (!isLogin()) return;
        showToast("敬请期待");
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        if (!isLogin()) return;


        Bundle bundle = new Bundle();
        // Extras are added only when the id is non-zero and a name has loaded; for example, id 12
        // with name "" opens ChooseIdentityActivity with an empty bundle.
        if (aster_id != 0 && !asterName.isEmpty()) {
            bundle.putInt("celestial_bodyId", aster_id);
            bundle.putString("name", asterName);

        }
        startActivity(ChooseIdentityActivity.class, bundle);
    }


    @Override
    public void like(CommentViewEntity bean, int position) {
        if (!isLogin()) return;
        // liked == 1 sends an unlike and any other value sends a like; the position is passed
        // through so likeCommentSuccess updates that row.
        if (bean.liked == 1) {
            mPresenter.unLikeAsterComment(userEntity.id, bean.id, position);
        } else {
            mPresenter.likeAsterComment(userEntity.id, bean.id, position);
        }
    }

    @Override
    public void getDetailSuccess(AsterDetailEntity asterDetailEntity) {
        if (asterDetailEntity != null) {
            setAsterInfo(asterDetailEntity);
            // Cleared before refilling so that repeated resumes do not duplicate album entries.
            imageList.clear();
            if (asterDetailEntity.album != null && asterDetailEntity.album.size() > 0) {
                for (String s : asterDetailEntity.album) {
                    imageList.add(s);
                }
            }
            // Comments are requested only after a detail response arrives that is not null.
            getComment();
        }

    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void getCommentDataSuccess(ComCommentEntity comCommentEntity) {
        if (comCommentEntity != null) {
            // The total is set separately from the list, which holds only the page at offset 0.
            commentView.setTotal(comCommentEntity.total);
            setDiscussion(comCommentEntity.list);
        }
    }

    @Override
    public void commentSuccess() {
        // Reloads the first page so the new comment appears.
        getComment();
    }

    @Override
    public void likeCommentSuccess(CommentLikeEntity commentLikeEntity, int position) {
        // Updates only the liked flag of one row instead of reloading the list.
        commentView.notifyAdapterItem(position, commentLikeEntity.liked);
    }

    @Override
    public void sure(String content, int id) {
        // The popup's id argument is not used here; the comment is posted against aster_id, and
        // success arrives in commentSuccess.
        if (aster_id == -1) return;
        mPresenter.asterComment(userEntity.id, aster_id, -1, content);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps reach here with a request, since setAsterInfo removes this listener while
        // it sets the checkbox.
        if (isChecked) {
            if (aster_id == -1) return;
            mPresenter.scAster(userEntity.id, aster_id);
        } else {
            if (aster_id == -1) return;
            mPresenter.unScAster(userEntity.id, aster_id);
        }

    }


}
