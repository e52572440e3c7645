/*
 * List adapter for service providers that extends LoadMoreListAdapter, supplies a view holder for
 * the item layout and sizes a row of three square image frames. The constructor reads the screen
 * density and width once and derives columnWidth from fixed margins in dp. createViewHolder then
 * gives each of the three frames a columnWidth-by-columnWidth layout with weight 1. getColumnWidth
 * exposes the same value to callers.
 */
package com.dormevio.zhiyue.android.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/** 服务人员列表的适配器 */
public class ProviderListAdapter<ProviderMeta> extends LoadMoreListAdapter<ProviderMeta> {
    /**
     * The left margin, gap and right margin are in dp; the constructor multiplies their sum, 106,
     * by density to get pixels.
     */
    private int left = 71;
    private int spacing = 20;
    private int right = 15;

    /**
     * Pixel side of one image square; it is zero until the constructor has computed it.
     */
    private int columnWidth = 0;

    /**
     * Returns the pixel width computed at construction; the value does not follow later changes to
     * the screen size.
     */
    public int getColumnWidth() {
        return columnWidth;
    }

    /**
     * Pixels per dp, taken from the activity's display metrics.
     */
    float density;

    public ProviderListAdapter(Activity context, int resource, LoadMoreListView loadMoreListView, View progressbar,
                               BaseListAdapter.ItemListener listener, LoadMoreListAdapter.LoadCallback callback) {
        super(context, resource, loadMoreListView, progressbar, listener, callback);
        // Example: widthPixels 1080 and density 2.0 give 1080 - 106 * 2 = 868, and 868 / 3 =
        // 289.33, which the int cast truncates to 289 pixels.
        this.density = context.getResources().getDisplayMetrics().density;
        // 屏幕宽度减去左右边距和间隔后三等分
        this.columnWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels - (left + spacing + right) * density) / 3.0F);
    }

    /** 服务人员数据HOLDER */
    public class ProviderViewHolder extends BaseListAdapter.ViewHolder {
        public RoundImageView avatar; // 头像
        public ImageView      verifiedIcon; // 服务商认证
        public TextView       subTitle; // 子标题
        public TextView       age; // 年龄
        public TextView       attention; // 关注人数
        public TextView       number; // 接单数量
        public TextView       nameText; // 名字
        public TextView       serviceObject; // 服务性质
        public TextView       service1; // 服务1
        public TextView       service2; // 服务2
        public TextView       service3; // 服务3
        public TextView       distance; // 距离
        public TextView       description; // 服务描述
        public RoundImageView image1; // 图1
        public RoundImageView image2; // 图2
        public RoundImageView image3; // 图3
        public TextView       money1; // 钱1
        public TextView       money2; // 钱2
        public TextView       money3; // 钱3
        public FrameLayout  imageFrame1;
        public FrameLayout  imageFrame2;
        public FrameLayout  imageFrame3;
        public LinearLayout imageContainer;
        public TextView     orderNumber; // 确单数
        public RatingBar    ratingBar; // 关注数
        public TextView     telephone; // 电话
        public TextView     followText;

        public View callLayout;

    }

    /** 适配器配置初始化ViewHolder */
    @Override
    public BaseListAdapter.ViewHolder createViewHolder(View view) {
        // ProviderViewHolder is a non-static inner class, so each holder keeps a reference to this
        // adapter.
        ProviderViewHolder holder = new ProviderViewHolder();
        // findViewById yields null for an id the layout lacks, and such fields stay null.
        holder.avatar = (RoundImageView) view.findViewById(R.id.riv_isa);
        holder.subTitle = (TextView) view.findViewById(R.id.tv_isa_sub);
        holder.verifiedIcon = (ImageView) view.findViewById(R.id.iv_isa_v);
        holder.age = (TextView) view.findViewById(R.id.tv_isa_age);
        holder.attention = (TextView) view.findViewById(R.id.tv_isa_attention);
        holder.number = (TextView) view.findViewById(R.id.tv_isa_number);
        holder.nameText = (TextView) view.findViewById(R.id.tv_isa_name);
        holder.serviceObject = (TextView) view.findViewById(R.id.tv_isa_service_obj);
        holder.service1 = (TextView) view.findViewById(R.id.tv_isa_service1);
        holder.service2 = (TextView) view.findViewById(R.id.tv_isa_service2);
        holder.service3 = (TextView) view.findViewById(R.id.tv_isa_service3);
        holder.distance = (TextView) view.findViewById(R.id.tv_isa_distance);
        holder.description = (TextView) view.findViewById(R.id.tv_isa_desc);
        holder.image1 = (RoundImageView) view.findViewById(R.id.iv_isa_image1);
        holder.image2 = (RoundImageView) view.findViewById(R.id.iv_isa_image2);
        holder.image3 = (RoundImageView) view.findViewById(R.id.iv_isa_image3);
        holder.money1 = (TextView) view.findViewById(R.id.tv_isa_money1);
        holder.money2 = (TextView) view.findViewById(R.id.tv_isa_money2);
        holder.money3 = (TextView) view.findViewById(R.id.tv_isa_money3);
        holder.imageFrame1 = (FrameLayout) view.findViewById(R.id.fl_isa_image1);
        holder.imageFrame2 = (FrameLayout) view.findViewById(R.id.fl_isa_image2);
        holder.imageFrame3 = (FrameLayout) view.findViewById(R.id.fl_isa_image3);
        holder.imageContainer = (LinearLayout) view.findViewById(R.id.ll_isa_image_container);
        // The frames are square because width and height are both columnWidth; weight 1 lets them
        // share any spare space along the container's orientation.
        LinearLayout.LayoutParams pm1 = new LinearLayout.LayoutParams(columnWidth, columnWidth, 1.0F);
        LinearLayout.LayoutParams pm2 = new LinearLayout.LayoutParams(columnWidth, columnWidth, 1.0F);
        LinearLayout.LayoutParams pm3 = new LinearLayout.LayoutParams(columnWidth, columnWidth, 1.0F);
        // Each frame gets its own params object, so a later change to one frame's params does not
        // resize the others. The layout must contain all three frames, or setLayoutParams throws
        // NullPointerException.
        holder.imageFrame1.setLayoutParams(pm1);
        holder.imageFrame2.setLayoutParams(pm2);
        holder.imageFrame3.setLayoutParams(pm3);
        // The remaining lookups are only cached; no text, image or listener is set here.
        holder.orderNumber = (TextView) view.findViewById(R.id.tv_isa_order_number);
        holder.ratingBar = (RatingBar) view.findViewById(R.id.rb_isa_number);
        holder.telephone = (TextView) view.findViewById(R.id.tv_isa_telephone);
        holder.followText = (TextView) view.findViewById(R.id.tv_isa_guan);

        // callLayout is typed as a plain View, so its concrete layout class can change without
        // touching this holder.
        holder.callLayout = view.findViewById(R.id.ll_isa_call);

        return holder;
    }

}
