/*
 * Shows a bottom-anchored popup with one text field and a confirm image, used to edit a value and
 * hand it back to the caller. Before showing it, the caller sets the field text, the position, the
 * isTime flag and optionally digit-only input. These values are read only when confirm is tapped.
 * On confirm, empty input raises a toast and keeps the popup open; otherwise the trimmed text,
 * position and flag go to the EditListener and the popup closes. Outside touches do not close it.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import com.dratenia.android.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class TargetEditPop extends BasePopupWindow {
    private EditListener editListener;
    private int position;
    private EditText mEditText;
    private Context mContext;
    private boolean isTime;

    public TargetEditPop(Context context) {
        super(context);
        // The content view must be set before the findViewById calls below, because both ids are
        // looked up inside the inflated pop_target layout.
        setContentView(onCreateContentView());
        mContext = context;
        setOutSideDismiss(false);
        mEditText = findViewById(R.id.ed);
        findViewById(R.id.image_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is only whitespace counts as empty, so "   " trims to "" and shows
                // the toast. Valid input is trimmed again when passed on, so " 42 " arrives as
                // "42".
                if (mEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, mContext.getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
                } else {
                    if (editListener != null) {
                        editListener.sure(mEditText.getText().toString().trim(), position,isTime);
                    }
                    // Runs whenever the input is non-empty, whether or not a listener is set.
                    dismiss();
                }


            }
        });
        setAutoShowInputMethod(mEditText, true);
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * Replaces the whole input type, limiting the field to digits; nothing here switches it back.
     */
    public void setInputTypeForNumber(){
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
    public void setIsTime(boolean isTime){
        this.isTime=isTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setContent(String content) {
        if (mEditText != null) {
            mEditText.setText(content);
        }
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_target);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from below into place; dismissal reverses this.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * position arrives as 0 and the flag as false unless the matching setters were called first.
     */
    public interface EditListener {
        void sure(String content, int position,boolean ifTime);
    }

}
