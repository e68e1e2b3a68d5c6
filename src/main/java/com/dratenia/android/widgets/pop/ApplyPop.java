/*
 * Bottom popup holding a sign-up form with contact, phone and count fields. Apply checks the three
 * trimmed fields in order and shows a toast for the first empty one. When all three are filled, it
 * passes them to ApplyListener, if one is set, and dismisses. Cancel only dismisses. The popup
 * slides in from the bottom and slides out the same way.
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
 * 活动报名弹窗: 填联系人、联系电话和报名人数, 三项都填了才交给ApplyListener并关闭。
 * 人数框只能输数字(最多4位), 所以交出去的num能直接转成整数。
 */
public class ApplyPop extends BasePopupWindow {
    private ApplyListener applyListener;
    private EditText edContact;
    private EditText edPhone;
    private EditText edNum;
    private Context mContext;

    public ApplyPop(Context context) {
        super(context);
        // The content view is set before the findViewById calls, since they search it.
        setContentView(onCreateContentView());
        mContext = context;
        edContact = (EditText) findViewById(R.id.ed_contact);
        edPhone = (EditText) findViewById(R.id.ed_contact_phone);
        edNum = (EditText) findViewById(R.id.ed_num);
        findViewById(R.id.tv_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_pop_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contact = edContact.getText().toString().trim();
                String phone = edPhone.getText().toString().trim();
                // num is handed over as text; no numeric check is made here.
                String num = edNum.getText().toString().trim();
                // Checks run in field order, so when contact and phone are both empty, only the
                // contact tip shows.
                if (contact.isEmpty()) {
                    showTips(R.string.input_contact);
                } else if (phone.isEmpty()) {
                    showTips(R.string.input_phone);
                } else if (num.isEmpty()) {
                    showTips(R.string.input_apply_num);
                } else {
                    if (applyListener != null) {
                        applyListener.apply(contact, phone, num);
                    }
                    // Dismisses even when no listener is set, in which case the entered values are
                    // dropped.
                    dismiss();
                }
            }
        });
        setPopupGravity(Gravity.BOTTOM);
    }

    private void showTips(int res) {
        Toast.makeText(mContext, mContext.getString(res), Toast.LENGTH_SHORT).show();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_apply);
    }

    /**
     * The show and dismiss animations slide vertically to match the BOTTOM gravity.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    public void setApplyListener(ApplyListener applyListener) {
        this.applyListener = applyListener;
    }

    public interface ApplyListener {
        void apply(String contact, String contactPhone, String num);
    }
}
