/*
 * List adapter for product entries that builds on LoadMoreListAdapter and only supplies a view
 * holder for the item layout. The constructor passes every argument to the superclass unchanged.
 * createViewHolder caches a row's image, text and button views so they are looked up once per
 * inflated view.
 */
package com.dormevio.zhiyue.android.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/** 服务办 或者 物品买 的适配器 */
public class ProductListAdapter<ProductMeta> extends LoadMoreListAdapter<ProductMeta> {
    public ProductListAdapter(Activity context, int resource, LoadMoreListView loadMoreListView, View progressbar,
                              BaseListAdapter.ItemListener listener, LoadMoreListAdapter.LoadCallback callback) {
        super(context, resource, loadMoreListView, progressbar, listener, callback);
    }

    /** 产品页面 HOLDER */
    public class ProductViewHolder extends BaseListAdapter.ViewHolder {
        public RoundImageView portrait; // 头像
        public TextView       nameText; // 名称
        public TextView       status; // 状态
        public RoundImageView portraitBig; // 大图
        public TextView       description; // 描述
        public TextView       money; // 金钱
        public View           actionLayout; // 动作区
        public Button         cancelButton; // 取消
        public Button         orderButton; // 确定
        public Button         shareButton; // 分享
    }

    /** 适配器配置初始化ViewHolder */
    @Override
    public BaseListAdapter.ViewHolder createViewHolder(View view) {
        // ProductViewHolder is a non-static inner class, so each holder keeps a reference to this
        // adapter.
        ProductViewHolder holder = new ProductViewHolder();
        // findViewById returns null for an id the inflated layout lacks, so any of these fields
        // can stay null, and code reading the holder must allow for that.
        holder.portrait = (RoundImageView) view.findViewById(R.id.riv_isi_portrait);
        holder.nameText = (TextView) view.findViewById(R.id.tv_isi_name);
        holder.status = (TextView) view.findViewById(R.id.tv_isi_status);
        holder.portraitBig = (RoundImageView) view.findViewById(R.id.riv_isi_portrait_big);
        holder.description = (TextView) view.findViewById(R.id.tv_isi_desc);
        holder.money = (TextView) view.findViewById(R.id.tv_isi_money);
        // The action area and its three buttons use a different id prefix from the header views,
        // so the item layout must contain both groups for every field to be set.
        holder.actionLayout = view.findViewById(R.id.ll_isc_action);
        holder.cancelButton = (Button) view.findViewById(R.id.bt_isc_cancle);
        holder.orderButton = (Button) view.findViewById(R.id.bt_isc_order);
        holder.shareButton = (Button) view.findViewById(R.id.bt_isc_share);
        // Only view references are stored; no text, image or listener is set here.
        return holder;
    }

}
