/*
 * Shows one observatory, identified by the id in the launching extras, with its image, name,
 * address, HTML introduction, favourite box and comments. Each onResume asks the presenter for the
 * detail, and getDetailSuccess fills the views. Posting a comment, liking a comment and toggling
 * the box go to the presenter, whose success callbacks update a comment row or reload the detail.
 * observatoryId and userEntity, set in initViews, are sent with these requests, and
 * getDetailSuccess fills name, url and observatoryBigImage for the share and image-viewer actions.
 */
package com.dratenia.android.ui.observatory.view;

import android.os.Bundle;
import android.util.Log;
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
import com.dratenia.android.base.widget.RoundImageView;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.entity.ObservatoryDetailEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.CommentViewListener;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.comment.view.CommentActivity;
import com.dratenia.android.ui.data.WatchImageActivity;
import com.dratenia.android.ui.observatory.ObservatoryContract;
import com.dratenia.android.ui.observatory.presenter.ObservatoryDetailPresenter;
import com.dratenia.android.utils.CustomShareListener;
import com.dratenia.android.utils.Helper;
import com.dratenia.android.utils.ShareCallback;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.CommentView;
import com.dratenia.android.widgets.pop.EditPop;

import java.util.List;

public class ObservatoryDetailActivity extends BaseMvpActivity<ObservatoryDetailPresenter> implements CompoundButton.OnCheckedChangeListener
        , EditPop.EditListener, ObservatoryContract.ObservatoryDetailView, CommentViewListener {
    @BindView(R.id.image)
    RoundImageView image;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_introduce)
    WebView tvIntroduce;
    @BindView(R.id.CommentView_observatory)
    CommentView commentView;
    @BindView(R.id.sc_box)
    CheckBox box;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private EditPop editPop;
    private UserEntity userEntity;
    /**
     * Stays 0 when the screen is opened without extras; sub() then passes no observatory on to
     * ChooseIdentityActivity.
     */
    private int observatoryId = 0;
    /**
     * Image source of the last loaded detail, passed to the share call.
     */
    String url;
    /**
     * Observatory name saved by getDetailSuccess and used in the share title.
     */
    String name;
    /**
     * Set by getDetailSuccess; imageBig passes it to the image viewer.
     */
    private String observatoryBigImage = "";
    CustomShareListener customShareListener;
    @Override
    protected ObservatoryDetailPresenter createPresenter() {
        return new ObservatoryDetailPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_observatory_detail;
    }

    @Override
    public void initViews() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            observatoryId = b.getInt("id");
        }
        userEntity = UserHelper.getUserInfo(this);
        // The comment widget gets this object id together with the observatory comment type.
        commentView.setObjectId(observatoryId, CommentActivity.OBSERVATORY_TYPE);
        commentView.setCommentViewListener(this);
        box.setOnCheckedChangeListener(this);
        tvRight.setText("分享");
        // The share action starts hidden; an invisible view receives no clicks, so tvRight() does
        // not run while it stays so.
        tvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume brings the comments and favourite state up to date after
        // returning from another screen.
        setObservatory();
    }

    private void setObservatory() {
        mPresenter.getObservatoryDetail(String.valueOf(observatoryId), userEntity.id);
    }

    private void setDiscussion(List<CommentViewEntity> data) {
        // The detail response can arrive after unbind has cleared the view, so a null widget is
        // skipped.
        if (commentView == null) return;
        commentView.setData(data);
    }

    @Override
    public void sendComment() {
        // Returns without opening the editor when isLogin() is false.
        if (!isLogin()) {
            return;
        }
        // The popup is created once and reused; its text is cleared before each show.
        if (editPop == null) {
            editPop = new EditPop(this);
            editPop.setEditListener(this);
        }
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    @Override
    public void allComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", observatoryId);
        bundle.putInt("type", CommentActivity.OBSERVATORY_TYPE);
        startActivity(CommentActivity.class, bundle);
    }

    @Override
    public void sure(String content, int articleId) {
        // Sends the popup's text as a comment on this observatory; observatoryCommentSuccess then
        // reloads the detail.
        mPresenter.observatoryComment(observatoryId, userEntity.id, null, content);
    }

    @Override
    public void like(CommentViewEntity comment, int pos) {
        if (!isLogin()) {
            return;
        }
        // pos travels with the request so likeSuccess can update the same row.
        mPresenter.like(comment.id, userEntity.id, pos);
    }

    @OnClick(R.id.image)
    public void imageBig(){
        WatchImageActivity.start(this,observatoryBigImage,true);
    }

    @OnClick(R.id.tv_right)
    public void tvRight(){
        // Shares a link built from observatoryId, with the saved name in the title and url as the
        // image; both come from the last getDetailSuccess.
        customShareListener = Helper.getHelp().shareOpen(this, "http://www.observatory-share.example/index/share/observatory.html?id="+observatoryId,
                "【趣拍星】"+name, "下载趣拍星APP，开启你的星空之旅", url, R.mipmap.ic_launcher, new ShareCallback() {
            @Override
            public void onShareType(String type) {
            }

            @Override
            public void onShareResult(String platForm, int errorCode) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (customShareListener != null) {
        }
    }

    @OnClick(R.id.image_tq)
    public void tq() {
        Bundle bundle = new Bundle();
        bundle.putInt("observatory_id", observatoryId);
        // TqActivity reads the id under the key "observatory_id" and requests nothing if it is
        // missing.
        startActivity(TqActivity.class, bundle);
    }

    @OnClick(R.id.tv_share)//分享
    public void share() {
        if (!isLogin()) {
            return;
        }
        showToast("敬请期待");
    }

    @OnClick(R.id.tv_sub)//订阅
    public void sub() {
        if (!isLogin()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The observatory is passed only when both an id and a loaded name exist; otherwise
        // ChooseIdentityActivity gets an empty bundle.
        if (observatoryId != 0 && !tvName.getText().toString().trim().isEmpty()) {
            bundle.putInt("observatoryId", observatoryId);
            bundle.putString("name", tvName.getText().toString().trim());
        }
        startActivity(ChooseIdentityActivity.class, bundle);
    }

    @Override
    public void getDetailSuccess(ObservatoryDetailEntity data) {
        if (tvName != null) {
            // The name is kept in the field for the share title as it is shown.
            tvName.setText(name=data.item.name);
        }
        if (tvAddress != null) {
            tvAddress.setText(data.item.address);
        }
        // url and observatoryBigImage are saved only when the image view still exists.
        if (image != null) {
            GlideUtils.getInstance().loadImage(this, image, data.item.src);
            url = data.item.src;
            observatoryBigImage = data.item.src;
        }
        if (tvIntroduce != null) {
            tvIntroduce.setHorizontalScrollBarEnabled(false);// 水平不显示
            tvIntroduce.setVerticalScrollBarEnabled(false); // 垂直不显示

            // Sets the default text encoding; the call below names its charset explicitly and takes
            // the HTML as it is, so a '#' or '%' in it stays text.
            tvIntroduce.getSettings().setDefaultTextEncodingName("UTF-8");

            // With a null base URL the page loads as about:blank, and the describe HTML is
            // rendered from the string.
            tvIntroduce.loadDataWithBaseURL(null, data.item.describe, "text/html", "UTF-8", null);
            tvIntroduce.setWebViewClient(new WebViewClient());
            Log.e("yp>>>>>>>>>...",data.item.describe);
            tvIntroduce.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view,String url) {
                    // The document's own HTML may load in place; any other link, after the login
                    // check, opens ChooseIdentityActivity with the same bundle that sub() builds.
                    if(url.equals(data.item.describe))
                        return false;
                    else {
                        if (!isLogin()) {
                            // Returning true keeps the WebView from following the link even when
                            // the user is not logged in.
                            return true;
                        }
                        Bundle bundle = new Bundle();
                        if (observatoryId != 0 && !tvName.getText().toString().trim().isEmpty()) {
                            bundle.putInt("observatoryId", observatoryId);
                            bundle.putString("name", tvName.getText().toString().trim());
                        }
                        startActivity(ChooseIdentityActivity.class, bundle);
                        return true;
                    }
                }
            });
        }
        // Shown without the listener, so showing the server's own state sends no request.
        box.setOnCheckedChangeListener(null);
        // collected 1 checks the box; any other value clears it.
        if (data.item.collected == 1) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
        box.setOnCheckedChangeListener(this);
        commentView.setTotal(data.item.comment.total);
        setDiscussion(data.item.comment.list);
    }


    @Override
    public void likeSuccess(CommentLikeEntity data, int pos) {
        // Only the liked row is updated, with the like value from the response.
        commentView.notifyAdapterItem(pos, data.like);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void observatoryCommentSuccess() {
        // Reloads the whole detail so the new comment shows up in the list and the total.
        setObservatory();
        showToast(getString(R.string.comment_success));
    }

    @Override
    public void scSuccess() {
    }

    @Override
    public void cancelScSuccess() {
    }

    /**
     * Runs only for user changes, since getDetailSuccess detaches this listener while it sets the
     * box.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mPresenter.sc(observatoryId, userEntity.id);
        } else {
            mPresenter.cancelSc(observatoryId, userEntity.id);
        }
    }
}
