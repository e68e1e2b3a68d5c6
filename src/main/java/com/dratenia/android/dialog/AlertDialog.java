/*
 * A dialog built only through Builder, which collects the content, click listeners, cancelability,
 * size and animation and applies them all in create. The layout and its listeners live in a
 * DialogViewHelper made by setContentView, and the helper's content view becomes the dialog's
 * content.
 */
package com.dratenia.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义弹框: 用Builder设置布局、点击事件、大小和动画, 控件通过DialogViewHelper查找
 */
public class AlertDialog extends Dialog {

    private AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private DialogViewHelper viewHelper;
        private boolean cancelable = true;
        private boolean animation;
        /**
         * Sizes are window layout values: pixels, MATCH_PARENT or WRAP_CONTENT. Both default to
         * wrap content.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Call this before setOnClickListener and create, because both use the helper. Calling it
         * again replaces the helper and drops the listeners added so far.
         */
        public Builder setContentView(int layoutId) {
            viewHelper = new DialogViewHelper(context, layoutId);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            viewHelper.setOnClickListener(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder addDefaultAnimation() {
            animation = true;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setContentView(viewHelper.getContentView());
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (animation) {
                // Uses the platform's standard dialog enter and exit animation.
                window.setWindowAnimations(android.R.style.Animation_Dialog);
            }
            // The size is written into the window attributes after the content is set, then
            // applied with setAttributes.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
            return dialog;
        }
    }
}
