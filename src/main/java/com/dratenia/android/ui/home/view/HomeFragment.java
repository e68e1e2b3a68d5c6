/*
 * The home tab (MainActivity's first tab): search box, banner, the user's current orders,
 * celestial bodies, observatories and the latest news from api/v1.home/index, each opening its
 * detail screen. Reloaded on every resume so new or changed orders show up.
 */
package com.dratenia.android.ui.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ObservatoryAdapter;
import com.dratenia.android.adapter.SjInformationAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.entity.AsterEntity;
import com.dratenia.android.entity.HomeEntity;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.home.SearchActivity;
import com.dratenia.android.ui.home.presenter.HomePresenter;
import com.dratenia.android.ui.observatory.view.ObservatoryActivity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subject.view.InForDetailActivity;
import com.dratenia.android.ui.web.ComWebActivity;
import com.dratenia.android.utils.GlideImageLoader;
import com.dratenia.android.utils.UserHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * initViews builds the banner and the four adapters once; each resume then fills them all from a
 * single home request. The banners list mirrors what the Banner shows, so a tap position maps back
 * to a URL.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_home_order)
    LinearLayout llOrder;
    @BindView(R.id.recycle_order)
    RecyclerView recyclerViewOrder;
    @BindView(R.id.recycle_aster)
    RecyclerView recyclerViewAster;
    @BindView(R.id.recycle_observatory)
    RecyclerView recyclerViewObservatory;
    @BindView(R.id.recycle_information)
    RecyclerView recyclerViewInformation;

    /**
     * The banners shown, so a tap can open the page of the banner at that position.
     */
    private List<HomeEntity.BannerBean> banners = new ArrayList<>();
    /**
     * The order and celestial body rows use inline CommRecyclerAdapters. The observatory and news
     * lists use shared adapters with item click listeners.
     */
    private CommRecyclerAdapter<HomeEntity.OrderBean> orderAdapter;
    private CommRecyclerAdapter<AsterEntity> asterAdapter;
    private ObservatoryAdapter observatoryAdapter;
    private SjInformationAdapter informationAdapter;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {
        // GlideImageLoader loads each string later passed to setImages.
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes banners, which getHomeDataSuccess fills in the same order as
                // the images, so the two stay aligned. A banner with an empty url does nothing on
                // tap.
                String url = banners.get(position).url;
                if (!TextUtils.isEmpty(url)) {
                    ComWebActivity.start(getContext(), url, true);
                }
            }
        });

        orderAdapter = new CommRecyclerAdapter<HomeEntity.OrderBean>(getContext(), R.layout.item_home_order) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final HomeEntity.OrderBean item, int position) {
                helper.setText(R.id.tv_name, item.target_name);
                helper.setText(R.id.tv_time, item.view_time);
                helper.setText(R.id.tv_status, item.status_name);
                helper.setImageUri(R.id.image, item.target_src);
                helper.setOnClickListener(R.id.ll_order, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Each detail screen gets its own bundle key: "order_id" here, and
                        // "aster_id", "id" and "inForId" below.
                        bundle.putInt("order_id", item.id);
                        startActivity(OrderDetailActivity.class, bundle);
                    }
                });
            }
        };
        asterAdapter = new CommRecyclerAdapter<AsterEntity>(getContext(), R.layout.item_home_aster) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final AsterEntity item, int position) {
                helper.setText(R.id.tv_name, item.name);
                // aster_info is a format string filled with grade and then size, so its
                // placeholders must keep that order.
                helper.setText(R.id.tv_content, getString(R.string.aster_info, item.grade, item.size));
                helper.setImageUri(R.id.image, item.src);
                helper.setOnClickListener(R.id.ll_aster, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("aster_id", item.id);
                        startActivity(AsterDetailActivity.class, bundle);
                    }
                });
            }
        };
        observatoryAdapter = new ObservatoryAdapter(getContext());
        observatoryAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // getItem reads the adapter's current data, so a tap after a reload opens the item
                // now shown in that row.
                bundle.putInt("id", observatoryAdapter.getItem(position).id);
                startActivity(ObservatoryDetailActivity.class, bundle);
            }
        });
        informationAdapter = new SjInformationAdapter(getContext());
        informationAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("inForId", informationAdapter.getItem(position).id);
                startActivity(InForDetailActivity.class, bundle);
            }
        });
        setList(recyclerViewOrder, orderAdapter);
        setList(recyclerViewAster, asterAdapter);
        setList(recyclerViewObservatory, observatoryAdapter);
        setList(recyclerViewInformation, informationAdapter);
    }

    /**
     * The lists sit in one scroll view, so they don't scroll themselves.
     */
    private void setList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Each list gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the outer scroll view handles scrolling and flings for all
        // four lists.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserInfo's result is dereferenced without a check. Because the request runs on every
        // resume, returning from any detail screen fetches the page again.
        mPresenter.getHomeData(UserHelper.getUserInfo(getContext()).id);
    }

    @Override
    public void getHomeDataSuccess(HomeEntity result) {
        // A null result leaves the previous content on screen.
        if (result == null) return;
        // banners is cleared and rebuilt in the same loop that builds images, so index i of both
        // refers to the same banner. If result.banner is null, the Banner starts with an empty
        // list.
        banners.clear();
        List<String> images = new ArrayList<>();
        if (result.banner != null) {
            banners.addAll(result.banner);
            for (HomeEntity.BannerBean bean : result.banner) {
                images.add(bean.src);
            }
        }
        banner.setImages(images).start();
        // A guest or a user without current orders sees no order section.
        llOrder.setVisibility(result.order == null || result.order.isEmpty() ? View.GONE : View.VISIBLE);
        // The lists are handed over without a null check of their own. Only the order section's
        // visibility tests for null or empty.
        orderAdapter.replaceAll(result.order);
        asterAdapter.replaceAll(result.celestial_body);
        observatoryAdapter.replaceAll(result.observatory);
        informationAdapter.replaceAll(result.information);
    }

    @Override
    public void showFails(String msg) {
        // A failed load only shows the message, and the screen keeps what it had.
        showToast(msg);
    }

    @OnClick(R.id.tv_search)
    public void search() {
        startActivity(SearchActivity.class);
    }

    @OnClick(R.id.tv_more_observatory)
    public void moreObservatory() {
        startActivity(ObservatoryActivity.class);
    }

    /**
     * The full news list lives in another tab, so this asks MainActivity to switch to it. The cast
     * assumes this fragment is hosted by MainActivity.
     */
    @OnClick(R.id.tv_more_information)
    public void moreInformation() {
        ((MainActivity) getActivity()).goToAllInformation();
    }
}
