/*
 * Wires InForDetailActivity's views by id from a source view and hooks three clicks (image, share
 * and send) to the activity's handlers. The constructor assigns the activity fields and listeners.
 * unbind reverses this, and it may run only once per instance.
 */
package com.dratenia.android.ui.subject.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.widgets.CommentView;

public class InForDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null from construction until unbind. Nulling it marks the binding as cleared.
     */
    private InForDetailActivity target;

    /**
     * The clickable views are held here only so unbind can remove their listeners. The share and
     * send views have no activity field.
     */
    private View shareView;
    private View sendCommentView;
    private View imageBigView;

    public InForDetailActivity_ViewBinding(InForDetailActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public InForDetailActivity_ViewBinding(final InForDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted text names the member in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
        target.box = Utils.findRequiredViewAsType(source, R.id.box_like, "field 'box'", CheckBox.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
        // image1 serves both as a field and as a click target, so it is looked up once, cast for
        // the field and kept for its listener.
        View view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'imageBig'");
        target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
        imageBigView = view;
        // A debouncing listener drops rapid repeated clicks, so one tap opens one viewer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageBig();
            }
        });
        target.discussionView = Utils.findRequiredViewAsType(source, R.id.comment_information, "field 'discussionView'", CommentView.class);
        target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iamge_share, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'btnSendComment'");
        sendCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSendComment();
            }
        });
    }

    @Override
    public void unbind() {
        InForDetailActivity target = this.target;
        // A second unbind fails here, because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvView = null;
        target.box = null;
        target.tvContent1 = null;
        target.tvContent = null;
        target.imageView1 = null;
        target.discussionView = null;
        target.edComment = null;

        // Detaching the listeners drops their references to target, then the held views are
        // released.
        imageBigView.setOnClickListener(null);
        imageBigView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        sendCommentView.setOnClickListener(null);
        sendCommentView = null;

        super.unbind();
    }
}
