/*
 * List adapter for reviews that extends LoadMoreListAdapter and supplies a view holder for the
 * item layout. The constructor passes all arguments to the superclass. createViewHolder caches the
 * reviewer, text and five image views of one inflated row and leaves their content unset.
 */
package com.dormevio.zhiyue.android.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/** 评论列表的适配器 */
public class ReviewListAdapter<ReviewMeta> extends LoadMoreListAdapter<ReviewMeta> {
    /**
     * The arguments are forwarded unchanged, and this class adds no state of its own.
     */
    public ReviewListAdapter(Activity context, int resource, LoadMoreListView loadMoreListView, View progressbar,
                             BaseListAdapter.ItemListener listener, LoadMoreListAdapter.LoadCallback callback) {
        super(context, resource, loadMoreListView, progressbar, listener, callback);
    }

    /** 评论数据显示 ViewHolder */
    public class ReviewViewHolder extends BaseListAdapter.ViewHolder {
        public RoundImageView portrait; // 头像
        public TextView       nameText; // 名字
        public TextView       userLevel; // 用户等级
        public TextView       time; // 时间
        public TextView       evaluation; // 评价
        public TextView       like; // 喜欢
        public TextView       reply; // 回复
        public HorizontalScrollView scrollView; // 图片滚动区
        /**
         * Five fixed image slots; the holder has no field for a sixth image.
         */
        public RoundImageView       image1; // 图片1
        public RoundImageView       image2; // 图片2
        public RoundImageView       image3; // 图片3
        public RoundImageView       image4; // 图片4
        public RoundImageView       image5; // 图片5
    }


    @Override
    public BaseListAdapter.ViewHolder createViewHolder(View view) {
        // ReviewViewHolder is a non-static inner class, so each holder keeps a reference to this
        // adapter.
        ReviewViewHolder holder = new ReviewViewHolder();
        // findViewById returns null for an id the inflated layout lacks, so any of these fields
        // may be null.
        holder.portrait = (RoundImageView) view.findViewById(R.id.riv_ise_portrait);
        holder.nameText = (TextView) view.findViewById(R.id.tv_ise_name);
        holder.userLevel = (TextView) view.findViewById(R.id.tv_ise_user_level);
        holder.time = (TextView) view.findViewById(R.id.tv_ise_time);
        holder.evaluation = (TextView) view.findViewById(R.id.tv_ise_evaluation);
        holder.like = (TextView) view.findViewById(R.id.tv_ise_like);
        holder.reply = (TextView) view.findViewById(R.id.tv_ise_reply);
        // No layout params are set here, so the image sizes are whatever the inflated layout
        // resource gives them.
        holder.scrollView = (HorizontalScrollView) view.findViewById(R.id.hsv_ise);
        holder.image1 = (RoundImageView) view.findViewById(R.id.riv_ise_1);
        holder.image2 = (RoundImageView) view.findViewById(R.id.riv_ise_2);
        holder.image3 = (RoundImageView) view.findViewById(R.id.riv_ise_3);
        holder.image4 = (RoundImageView) view.findViewById(R.id.riv_ise_4);
        holder.image5 = (RoundImageView) view.findViewById(R.id.riv_ise_5);
        // Only references are stored; no text or image is bound here.
        return holder;
    }

}
