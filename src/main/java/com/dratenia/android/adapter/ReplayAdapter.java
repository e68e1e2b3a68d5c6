/*
 * Renders replies in item_replay rows: avatar, a name line showing who replied to whom (with the
 * current user shown as the my string), time and content. Long content is folded to three lines
 * behind a toggle. The fold state is measured once per reply id on first draw and cached in
 * mTextStateList, so later binds of a recycled row restore it without measuring. The reply button
 * is hidden on the current user's own replies; otherwise it reports the position to
 * ReplayListener.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.entity.ReplayEntity;
import com.dratenia.android.utils.UserHelper;

public class ReplayAdapter extends CommRecyclerAdapter<ReplayEntity> {

    //最大行数
    private final int MAX_LINE_COUNT = 3;
    //初始状态
    private final int STATE_UNKNOW = -1;
    //不需要展开
    private final int STATE_NOT_OVERFLOW = 1;
    //收起状态
    private final int STATE_COLLAPSED = 2;
    //展开状态
    private final int STATE_EXPANDED = 3;

    //条目id->当前的展开状态
    private SparseArray<Integer> mTextStateList;
    private ReplayListener replayListener;

    private Context mContext;

    public ReplayAdapter(Context context) {
        super(context, R.layout.item_replay);
        this.mContext = context;

        mTextStateList = new SparseArray<>();
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final ReplayEntity item, final int position) {
        // Keyed by entity id rather than position, so the state follows the reply when rows are
        // recycled or the list shifts; an id not seen before yields STATE_UNKNOW.
        final int state = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
        helper.setImageUri(R.id.image_avatar, item.user.headimg, R.drawable.avatar_normal);

        boolean me = false;
        // The stored user id is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException here.
        if (item.user.id == Integer.valueOf(UserHelper.getUserInfo(mContext).id)) {
            helper.setVisible(R.id.tv_replay, false);
            me = true;
        } else {
            helper.setVisible(R.id.tv_replay, true);
            me = false;
        }
        String name;
        // Without a recipient the line is only the author. With one, it is the replay_name format
        // filled with author then recipient, e.g. the my string and the recipient's nickname when
        // the current user wrote it.
        if (item.to_user == null || item.to_user.nickname == null) {
            if (me) {
                name = mContext.getString(R.string.my);
            } else {
                name = item.user.nickname;
            }
        } else {
            if (me) {
                name = mContext.getString(R.string.replay_name, mContext.getString(R.string.my), item.to_user.nickname);
            } else if (item.to_user.id == Integer.valueOf(UserHelper.getUserInfo(mContext).id)) {
                name = mContext.getString(R.string.replay_name, item.user.nickname, mContext.getString(R.string.my));
            } else {
                name = mContext.getString(R.string.replay_name, item.user.nickname, item.to_user.nickname);
            }
        }
        helper.setText(R.id.tv_name, AppUtil.matcherSearchTextColor(mContext.getResources().getColor(R.color.comment_name_color), name, "回复"));

        helper.setText(R.id.tv_time, item.time);

        helper.setText(R.id.tv_content, item.content);

        final TextView tvContent = helper.getView(R.id.tv_content);
        final TextView expandOrFold = helper.getView(R.id.tv_expand_or_fold);

        // First sight of this id: the line count is only known after layout, so the decision is
        // deferred to a one-shot pre-draw listener.
        if (state == STATE_UNKNOW) {
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed straight away so the check runs once per bind, not on every redraw
                    // of the row.
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    //如果内容高度超出最大显示行数的高度，说明需要显示展开/收起
                    //如果当前显示行数大于最大显示行数
                    if (tvContent.getLineCount() > MAX_LINE_COUNT) {
                        tvContent.setMaxLines(MAX_LINE_COUNT);
                        expandOrFold.setVisibility(View.VISIBLE);
                        expandOrFold.setText("全文");
                        mTextStateList.put(mData.get(position).id, STATE_COLLAPSED);
                    } else {
                        expandOrFold.setVisibility(View.GONE);
                        mTextStateList.put(mData.get(position).id, STATE_NOT_OVERFLOW);
                    }
                    // Returning true lets the current draw go on; the setMaxLines call above asks
                    // for a new layout.
                    return true;
                }
            });
            // The cap is lifted before setting the text so a recycled row that was folded still
            // reports the full line count to the listener.
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setText(mData.get(position).content);
        } else {
            // Known state: the cached fold is applied directly, with no measuring pass.
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    expandOrFold.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("全文");
                    break;
                case STATE_EXPANDED:
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("收起");
                    break;
            }
            tvContent.setText(mData.get(position).content);
        }
        expandOrFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read again at click time because the pre-draw listener may have set it
                // after this bind; STATE_NOT_OVERFLOW and STATE_UNKNOW match neither branch, so
                // nothing changes.
                int state = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
                if (state == STATE_COLLAPSED) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setText("收起");
                    mTextStateList.put(mData.get(position).id, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setText("全文");
                    mTextStateList.put(mData.get(position).id, STATE_COLLAPSED);
                }
            }
        });

        // Only reachable on other users' replies, since the button is hidden on the current user's
        // own.
        helper.setOnClickListener(R.id.tv_replay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replayListener != null) {
                    replayListener.replay(position);
                }
            }
        });
    }


    public void setReplayListener(ReplayListener replayListener) {
        this.replayListener = replayListener;
    }

    /**
     * Callback for the reply button; it receives the bound row position, not the reply id.
     */
    public interface ReplayListener {
        void replay(int position);
    }
   
}
