/*
 * Shows the celestial bodies from the list response for the user stored by UserHelper, and lets
 * each row be opened or removed. initViews reads that user and wires the adapter, then initData
 * asks the presenter for the list. The presenter's callbacks either fill the adapter or show a
 * toast. Removal goes through a confirm dialog that sends the request and drops the row from the
 * adapter at once.
 */
package com.dratenia.android.ui.sc.view;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.AsterScAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.AsterScEntity;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.sc.ScContract;
import com.dratenia.android.ui.sc.presenter.ScAsterPresenter;
import com.dratenia.android.utils.UserHelper;

/**
 * 星体收藏
 */
public class ScAsterFragment extends BaseMvpFragment<ScAsterPresenter> implements ScContract.ScAsterView, OnItemClickListener, AsterScAdapter.ScListener {

    private AsterScAdapter adapter;
    /**
     * Set once in initViews; every request sends its id as the user id.
     */
    private UserEntity userEntity;
    private AlertDialog.Builder builder;

    @BindView(R.id.recycle_sc_aster)
    CommRecyclerView recyclerView;

    @Override
    protected int createLayout() {
        return R.layout.fragment_sc_aster;
    }

    @Override
    public void initViews() {

        userEntity = UserHelper.getUserInfo(getContext());

        adapter = new AsterScAdapter(getContext());
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(this);
        adapter.setScListener(this);
    }

    @Override
    public void initData() {
        setData();
    }

    private void setData() {
        // Depends on initViews having run first, because userEntity is only assigned there.
        mPresenter.sc(userEntity.id);
    }

    @Override
    protected ScAsterPresenter createPresenter() {
        return new ScAsterPresenter();
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // Passes the row's id under the key "aster_id", while the observatory tab uses "id".
        bundle.putInt("aster_id", adapter.getItem(position).id);
        startActivity(AsterDetailActivity.class, bundle);
    }

    @Override
    public void getScAsterSuccess(ScEntity entity) {
        adapter.replaceAll(entity.celestial_body);
        recyclerView.loadSuccess(entity.celestial_body);
    }

    /**
     * Has no body because the confirm handler already removed the row before the request finished.
     */
    @Override
    public void cancelScSuccess() {

    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }


    /**
     * Implements AsterScAdapter.ScListener, where position is the adapter index of the row to
     * remove.
     */
    @Override
    public void sc(int position) {

        // rebuilt on every call so the confirm listener uses the current position
        builder = new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Reads the id before the row is removed; if the order were reversed,
                        // getItem(position) would return the following row or go past the end.
                        mPresenter.unCollectCelestialBody(userEntity.id, adapter.getItem(position).id);

                        AsterScEntity entity = adapter.getItem(position);
                        // The row disappears locally right after the request is issued, without
                        // waiting for its result, and notifyDataSetChanged redraws the whole list.
                        adapter.remove(entity);
                        adapter.notifyDataSetChanged();

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setMessage(getString(R.string.sc_tips));
        builder.create();
        // The dialog is skipped while the host activity is finishing, because showing a dialog
        // over a window that is going away throws.
        if (!getActivity().isFinishing())
            builder.show();
    }
}
