/*
 * Screen for applying for cooperation: it lists cooperation types from the server and submits the
 * chosen type with an email and a phone number. initViews loads the stored user and asks the
 * presenter for the types using that user's id. The presenter calls back getCooperateTypeSuccess,
 * which fills the adapter and the list state. commit validates the input and forwards it through
 * the presenter, whose results come back as commitSuccess or showFails.
 */
package com.dratenia.android.ui.cooperation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.CooperationAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.CooperateEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

public class CooperationActivity extends BaseMvpActivity<CooperationPresenter> implements CooperationContract.View {
    @BindView(R.id.ed_email)
    ClearEditText edEmail;
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.recycle_cooperation)
    CommRecyclerView recyclerView;
    private CooperationAdapter adapter;
    private UserEntity userEntity;

    @Override
    protected CooperationPresenter createPresenter() {
        return new CooperationPresenter();
    }

    @Override
    public void initViews() {
        // The user is read before the request because its id is sent; commit also relies on
        // userEntity and adapter being set here.
        userEntity = UserHelper.getUserInfo(this);
        adapter = new CooperationAdapter(this);
        recyclerView.setAdapter(adapter);
        mPresenter.getCooperateType(userEntity.id);
    }

    /**
     * Returns the trimmed email, or null when the box is empty or holds only spaces; for example "
     * x  " gives "x" and "   " gives null.
     */
    private String getEmail() {
        if (edEmail.getText().toString().trim().isEmpty()) {
            return null;
        } else {
            return edEmail.getText().toString().trim();
        }
    }

    /**
     * Same rule as getEmail, applied to the phone box.
     */
    private String getPhone() {
        if (edPhone.getText().toString().trim().isEmpty()) {
            return null;
        } else {
            return edPhone.getText().toString().trim();
        }
    }

    /**
     * Checks run in a fixed order (email, then phone, then type), and the first missing value
     * shows its own hint and stops the submit.
     */
    @OnClick(R.id.tv_commit)
    public void commit() {
        if (getEmail() == null) {
            showToast(getString(R.string.email_hint));
            return;
        }
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        // A null id from the adapter means no type is selected.
        String type = adapter.getSelectorId();
        if (type == null) {
            showToast(getString(R.string.fx_tips));
            return;
        }
        // getEmail and getPhone are read again here and yield the same trimmed values already
        // checked as non-null.
        mPresenter.applyCooperate(userEntity.id, getEmail(), getPhone(), type);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_cooperation;
    }

    @Override
    public void getCooperateTypeSuccess(CooperateEntity cooperateEntity) {
        // The adapter content is replaced as a whole, and the same list goes to loadSuccess to end
        // the loading state.
        adapter.replaceAll(cooperateEntity.list);
        recyclerView.loadSuccess(cooperateEntity.list);
    }

    @Override
    public void showFails(String err) {
        showToast(err);
    }

    @Override
    public void commitSuccess() {
        // Only a toast is shown; the entered fields keep their text.
        showToast(getString(R.string.apply_success));
    }
}
