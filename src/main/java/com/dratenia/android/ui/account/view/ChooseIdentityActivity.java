/*
 * 预约入口: 选择普通预约(按次计费)或专业预约(按小时计费)。收到的参数(天文台 observatoryId+name、
 * 天体 celestial_bodyId+name、优惠券 id+name)原样交给所选的预约页。
 */
package com.dratenia.android.ui.account.view;

import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;

/**
 * 选择预约方式
 */
public class ChooseIdentityActivity extends BaseActivity {

    /**
     * The two handlers differ only in which booking page they open.
     */
    @OnClick(R.id.tv_personal)
    public void personal() {
        // Forwards the incoming extras bundle whole, so the chosen page sees exactly the keys this
        // screen received.
        startActivity(PersonalSubActivity.class, getIntent().getExtras());
    }

    @OnClick(R.id.tv_professional)
    public void professional() {
        // Forwards the extras the same way as personal; only the destination page differs.
        startActivity(ProfessionalSubActivity.class, getIntent().getExtras());
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_identity;
    }
}
