/*
 * Bottom-anchored comment popup built on the BasePopupWindow library. The constructor inflates
 * pop_edit, wires the send button, asks for the soft keyboard on the input when the popup shows
 * and sets bottom gravity. The two animation overrides slide the popup in from the bottom and out
 * to it. The send handler trims the text twice, once to test for emptiness and once to hand it to
 * the listener, and dismisses only on the non-empty path. setContent can prefill the input before
 * showing.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import com.dratenia.android.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 底部弹出的评论输入框(天文台、天体详情"写评论")。发送时把去掉首尾空白的文字交给EditListener后关闭;
 * 空内容提示后留着不关。
 */
public class EditPop extends BasePopupWindow {
    private EditListener editListener;
    private EditText mEditText;
    private Context mContext;

    public EditPop(Context context) {
        super(context);
        // The content must be set before the lookups below, which search this layout.
        setContentView(onCreateContentView());
        mContext = context;
        mEditText = (EditText) findViewById(R.id.ed_pop_comment);
        findViewById(R.id.tv_pop_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text such as "   " takes this branch, so the popup stays open
                // with its text.
                if (mEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, mContext.getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
                } else {
                    if (editListener != null) {
                        // 这里没有回复对象, id 固定为 -1
                        editListener.sure(mEditText.getText().toString().trim(), -1);
                    }
                    // Runs whether or not a listener is set, so a send with no listener still
                    // closes the popup.
                    dismiss();
                }
            }
        });
        setAutoShowInputMethod(mEditText, true);
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * Replaces whatever is in the input; on send this text is trimmed like typed text.
     */
    public void setContent(String content) {
        mEditText.setText(content);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_edit);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public interface EditListener {
        void sure(String content, int id);
    }
}
