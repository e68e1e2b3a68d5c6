/*
 * Shows the observatories from the list response for the user stored by UserHelper, with each row
 * openable and removable. initViews must run before initData, because the list request reads the
 * user id that initViews loads. Presenter callbacks fill the adapter with the response's
 * observatory list or toast the failure message. Confirming the dialog sends the removal request
 * and takes the row out of the adapter without waiting for the reply.
 */
package com.dratenia.android.ui.sc.view;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ObservatoryScAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.ObservatoryScEntity;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.sc.ScContract;
import com.dratenia.android.ui.sc.presenter.ScObservatoryPresenter;
import com.dratenia.android.utils.UserHelper;

/**
 * 观天台收藏
 */
public class ScObservatoryFragment extends BaseMvpFragment<ScObservatoryPresenter> implements ScContract.ScObservatoryView, OnItemClickListener, ObservatoryScAdapter.ScListener {

    @BindView(R.id.recycle_sc_observatory)
    CommRecyclerView recyclerView;

    private ObservatoryScAdapter adapter;
    /**
     * Assigned in initViews and read by both the list request and every removal.
     */
    private UserEntity userEntity;
    private AlertDialog.Builder builder;

    @Override
    protected int createLayout() {
        return R.layout.fragment_sc_observatory;
    }

    @Override
    public void initViews() {

        userEntity = UserHelper.getUserInfo(getContext());

        adapter = new ObservatoryScAdapter(getContext());
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(this);
        adapter.setScListener(this);
    }

    @Override
    public void initData() {
        setData();
    }

    private void setData() {
        // A null userEntity here would mean initViews has not run yet.
        mPresenter.sc(userEntity.id);
    }

    @Override
    protected ScObservatoryPresenter createPresenter() {
        return new ScObservatoryPresenter();
    }

    @Override
    public void onItemClick(int position) {

        Bundle bundle = new Bundle();
        // The id goes under the key "id", unlike the "aster_id" key used by the celestial-body
        // tab.
        bundle.putInt("id", adapter.getItem(position).id);
        startActivity(ObservatoryDetailActivity.class, bundle);

    }


    @Override
    public void getScObservatorySuccess(ScEntity entity) {
        // The whole list is handed to the adapter and then to the recycler view's loadSuccess.
        adapter.replaceAll(entity.observatory);
        recyclerView.loadSuccess(entity.observatory);
    }

    /**
     * Nothing needs to be done here, since the row was already removed when the dialog was
     * confirmed.
     */
    @Override
    public void cancelScSuccess() {

    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    /**
     * Called through ObservatoryScAdapter.ScListener; setCancelable(false) means only the two
     * buttons can close the dialog.
     */
    @Override
    public void sc(int position) {

        // rebuilt on every call so the confirm listener uses the current position
        builder = new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The id must be read before the removal two lines below, or the position
                        // would point at a different row.
                        mPresenter.unCollectObservatory(userEntity.id, adapter.getItem(position).id);

                        ObservatoryScEntity entity = adapter.getItem(position);
                        // The row is removed immediately and the full list is redrawn, whatever
                        // the request later returns.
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
        // Showing is skipped once the activity is finishing, to avoid attaching a dialog to a
        // window that is closing.
        if (!getActivity().isFinishing())
            builder.show();
    }
}
