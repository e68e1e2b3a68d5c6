/*
 * Shows a centered popup that lists time entries in a CommRecyclerView backed by a SubTimeAdapter.
 * The constructor sets the content view and then builds the list in init. After that, setData
 * replaces the whole list. Tapping a row closes the popup and passes the tapped entry to the
 * ContentListener, if one is set.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ldf.calendar.model.NormalTimeEntity;
import com.dratenia.android.R;
import com.dratenia.android.adapter.SubTimeAdapter;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TimePop extends BasePopupWindow {
    private ContentListener contentListener;
    private CommRecyclerView recyclerView;
    private SubTimeAdapter adapter;
    private Context mContext;

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setRecyclerView(CommRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public TimePop(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setPopupGravity(Gravity.CENTER);
        // The context must be stored before init runs, because init builds the adapter from it.
        mContext = context;
        init();
    }
    public void setData(List<NormalTimeEntity.ListBean.CtimeBean> data){
        // Replaces the adapter's contents instead of appending; the adapter always exists here
        // because init runs in the constructor.
        if (adapter!=null){
            adapter.replaceAll(data);
        }
    }

    private void init() {
        recyclerView = findViewById(R.id.recycle);
        adapter = new SubTimeAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The popup closes first, even with no listener set. The entry is then fetched
                // from the adapter by the tapped row's position.
                dismiss();
                if (contentListener!=null){
                    contentListener.content(adapter.getItem(position));
                }
            }
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_bin);
    }

    public interface ContentListener {
        void content(NormalTimeEntity.ListBean.CtimeBean ctimeBean);
    }
}
