/*
 * An EditText whose right compound drawable acts as a clear button. A text watcher shows or hides
 * the icon on every change, and a touch released over the icon's area empties the field. Nothing
 * appears until setClearDrawable supplies the icon, and the left, top and bottom drawables are
 * kept as they are.
 */
package com.dratenia.android.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框: 有内容时右边显示清除图标, 点击清空
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setClearDrawable(int drawableRes) {
        clearDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        // setCompoundDrawables uses a drawable's bounds as given, so the bounds are set to the
        // intrinsic size first.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Brings the icon in line with any text already in the field.
        showClear(length() > 0);
    }

    private void showClear(boolean show) {
        if (clearDrawable != null) {
            Drawable[] drawables = getCompoundDrawables();
            setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // setText fires onTextChanged with empty text, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
