/*
 * Binds the message centre's list: each message's type picks, by its index in KINDS, a layout from
 * LAYOUTS and a Holder subclass from createHolder. The holder fills the shared views and then sets
 * that kind's listeners. The adapter owns the message list, which setMessages replaces whole. Rows
 * read two pieces of state on every bind: the long-press selection and the coupon expansion flag.
 * A long press on a comment row opens a copy-or-reply popup; when that popup closes, the selection
 * is cleared and the list redrawn.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ActionReporter;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.tracking.ClickTrace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * The message centre's rows: one view type for each kind of message (its type), each bound by its
 * holder, which sets the row's listeners on its views.
 */
public class MessageAdapter extends BaseAdapter {
    /**
     * A type's index here is at once its view type, its LAYOUTS entry and its createHolder case,
     * so the three must change together. Every message's type must be listed: indexOf gives -1
     * otherwise, and LAYOUTS[-1] throws.
     */
    static final List<String> KINDS = Arrays.asList("comment", "notice", "contrib_notice", "contrib", "product", "order",
            "friend_update", "follow", "coupon", "article", "user", "subject");
    /**
     * One layout per KINDS entry, in the same order: "coupon", index 8, gets item_message_coupon,
     * and "user", index 10, gets item_message_user.
     */
    private static final int[] LAYOUTS = {R.layout.item_message_comment, R.layout.item_message_notice,
            R.layout.item_message, R.layout.item_message, R.layout.item_message, R.layout.item_message,
            R.layout.item_message, R.layout.item_message, R.layout.item_message_coupon, R.layout.item_message,
            R.layout.item_message_user, R.layout.item_message};
    /**
     * Opaque light grey in ARGB; an unselected row gets 0, which is fully transparent.
     */
    private static final int SELECTED_COLOR = 0xFFE0E0E0;

    final VipMessageCenterActivity activity;
    final ArticleOpener articleOpener;
    final ZhiyueApplication zhiyueApplication;
    /** The positions of the rows selected by a long press, while their menu is open. */
    final Set<Integer> selectedItems = new HashSet<Integer>();
    /**
     * The last menu shown; each long press replaces it.
     */
    PopupMenu popupMenu;
    /** Whether the coupon rows show their whole text. */
    boolean expanded;
    /**
     * Owned by the adapter: setMessages copies the items in, so the caller's list can change
     * without affecting the rows until setMessages is called again.
     */
    private final List<Message> messages = new ArrayList<Message>();

    MessageAdapter(VipMessageCenterActivity activity) {
        this.activity = activity;
        this.articleOpener = new ArticleOpener(activity);
        this.zhiyueApplication = (ZhiyueApplication) activity.getApplication();
    }

    void setMessages(List<Message> items) {
        messages.clear();
        messages.addAll(items);
        notifyDataSetChanged();
    }

    /** Reloads the messages, the coupon rows drawn expanded when expand is true. */
    void refresh(boolean expand) {
        // Set before the reload so that every coupon row bound afterwards reads the new value in
        // its listen.
        expanded = expand;
        activity.load();
    }

    /** A tapped message row: opens the article it is about at its comments, after recording the click. */
    void onMessageClick(Message message, int position) {
        zhiyueApplication.getDataStatistic().setCurrentCenter("user_center_system", null);
        // getArticle() must be non-null here; its id is both the item reported and the article
        // opened.
        String id = message.getArticle().getId();
        ActionReporter.report(ClickTrace.create(ClickTrace.Source.MESSAGE_NOTICE, id, ClickTrace.ItemType.UNKNOW));
        // A non-blank tabloid item id sends both ids to the tabloid opener; otherwise the article
        // id alone is opened.
        if (StringHelper.isNotBlank(message.getTabloidItemId())) {
            articleOpener.openTabloidArticle(message.getTabloidItemId(), id);
        } else {
            articleOpener.openArticle(id, true, 1);
        }
    }

    void openContrib(Activity activity, Message.Target contrib, boolean blockComment) {
        // Uses the activity it is passed, not the adapter's own activity field.
        TougaoPreviewActivity.start(activity, contrib, blockComment);
    }

    /** A long press: selects the row until its menu closes, and offers to copy the message's text or to reply to it. */
    void showMenu(View anchor, final Message message, int position) {
        // Selection is kept by position, and only MessageListHolder paints it; the redraw here
        // highlights the row before the menu appears.
        selectedItems.add(position);
        notifyDataSetChanged();
        popupMenu = new PopupMenu(activity, anchor);
        // Added with the default id 0, so any chosen item whose id is not 1 copies.
        popupMenu.getMenu().add(R.string.message_copy);
        // Group 0, id 1, order 0; the click listener tests for id 1 to mean reply.
        popupMenu.getMenu().add(0, 1, 0, R.string.message_reply);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    activity.reply(message);
                    return true;
                }
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText(null, message.getText()));
                return true;
            }
        });
        // Runs however the menu closes, after a choice or when dismissed, so the highlight goes
        // with the menu.
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                selectedItems.clear();
                notifyDataSetChanged();
            }
        });
        popupMenu.show();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a different message after setMessages reorders
        // the list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Twelve, one per KINDS entry; ListView recycles a row only into a position of the same
        // view type.
        return KINDS.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a message of type "order" gives 5, which selects OrderPlacedHolder.
        return KINDS.indexOf(getItem(position).getType());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Only a new row is inflated and given a holder; a recycled convertView comes from the
        // same view type, so it already has the right layout and Holder subclass.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(LAYOUTS[type], parent, false);
            convertView.setTag(createHolder(type, convertView));
        }
        ((Holder) convertView.getTag()).bind(getItem(position), position);
        return convertView;
    }

    private Holder createHolder(int type, View row) {
        // The cases follow KINDS order; index 11, "subject", falls to default.
        switch (type) {
            case 0:
                return new MessageListHolder(row);
            case 1:
                return new MessageViewHolder(row);
            case 2:
                return new ContribAdapterHolder(row);
            case 3:
                return new ContribHolder(row);
            case 4:
                return new OrderHolder(row);
            case 5:
                return new OrderPlacedHolder(row);
            case 6:
                return new FriendUpdateHolder(row);
            case 7:
                return new MessageUserHolder(row);
            case 8:
                return new CouponMessageHolder(row);
            case 9:
                return new ArticleMessateHolder(row);
            case 10:
                return new UserMessageHolder(row);
            default:
                return new SubjectMessageHolder(row);
        }
    }

    /** A row's views: the sender's name, the title, the text and the article's title, where the row has them. */
    abstract class Holder {
        /**
         * Lets a listener that is given only the holder reach the adapter's activity and state.
         */
        final MessageAdapter adapter = MessageAdapter.this;
        final View row;
        final TextView userName;
        final TextView title;
        final TextView content;
        final TextView article;

        Holder(View row) {
            this.row = row;
            // Each of these four views may be absent from a layout and is then null.
            userName = (TextView) row.findViewById(R.id.text_user_name);
            title = (TextView) row.findViewById(R.id.text_title);
            content = (TextView) row.findViewById(R.id.text_content);
            article = (TextView) row.findViewById(R.id.text_article);
        }

        /**
         * Fills the views, then calls listen. The null checks let layouts without some views share
         * this code, but content is not checked, so every layout must have text_content.
         */
        void bind(Message message, int position) {
            if (userName != null) {
                // A message with no user, or no article below, leaves that text empty.
                userName.setText(message.getUser() == null ? null : message.getUser().getName());
            }
            if (title != null) {
                title.setText(message.getTitle());
            }
            if (article != null) {
                article.setText(message.getArticle() == null ? null : message.getArticle().getTitle());
            }
            content.setText(message.getText());
            listen(message, position);
        }

        /** Sets the row's listeners for the message. */
        abstract void listen(Message message, int position);
    }

    /** A row whose text shows each web address in it as a link. */
    abstract class LinkedTextHolder extends Holder {
        LinkedTextHolder(View row) {
            super(row);
        }

        /** The span that opens a web address found in the text. */
        abstract ClickableSpan linkSpan(String url);

        @Override
        void bind(Message message, int position) {
            // The plain bind, listen included, runs first; the linked text then replaces the plain
            // text it set.
            super.bind(message, position);
            // A null text becomes empty, so the matcher finds nothing and no span is added.
            SpannableString text = new SpannableString(message.getText() == null ? "" : message.getText());
            Matcher url = Patterns.WEB_URL.matcher(text);
            // Each match, such as a web address inside a coupon's text, gets the subclass's span
            // over exactly its characters.
            while (url.find()) {
                text.setSpan(linkSpan(url.group()), url.start(), url.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            content.setText(text);
            // Without this movement method the spans are drawn but do not respond to taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    class MessageListHolder extends Holder {
        MessageListHolder(View row) {
            super(row);
        }

        @Override
        void listen(final Message message, final int position) {
            // Set on every bind, since a recycled row would otherwise keep another position's
            // highlight.
            row.setBackgroundColor(selectedItems.contains(position) ? SELECTED_COLOR : 0);
            userName.setOnClickListener(new MessageUserProfileClickListener(this, message));
            content.setOnClickListener(new MessageActionClickListener(this, message, position));
            article.setOnClickListener(new MessageActionPositionClickListener(this, message, position));
            // Returning true consumes the long press, so no click on content follows it.
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMenu(view, message, position);
                    return true;
                }
            });
        }
    }

    class MessageViewHolder extends Holder {
        MessageViewHolder(View row) {
            super(row);
        }

        @Override
        void listen(Message message, int position) {
            // The avatar view is looked up on each bind rather than held, and item_message_notice
            // must contain it.
            row.findViewById(R.id.image_avatar).setOnClickListener(new MessageUserAvatarClickListener(this, message));
            title.setOnClickListener(new MessageOpenArticleClickListener(this, message));
            content.setOnClickListener(new MessageOpenNoticeClickListener(this, message));
            article.setOnClickListener(new MessageOpenTabloidClickListener(this, message));
        }
    }

    class ContribAdapterHolder extends Holder {
        ContribAdapterHolder(View row) {
            super(row);
        }

        @Override
        void listen(Message message, int position) {
            content.setOnClickListener(new MessageOpenClickListener(this, message));
        }
    }

    class ContribHolder extends Holder {
        ContribHolder(View row) {
            super(row);
        }

        @Override
        void listen(Message message, int position) {
            userName.setOnClickListener(new MessageContribUserClickListener(this, message));
            content.setOnClickListener(new MessageContribArticleOpenClickListener(this, message));
        }
    }

    class OrderHolder extends Holder {
        OrderHolder(View row) {
            super(row);
        }

        @Override
        void listen(Message message, int position) {
            userName.setOnClickListener(new MessageSenderProfileClickListener(this, message));
            content.setOnClickListener(new MessageProductClickListener(this, message));
        }
    }

    class OrderPlacedHolder extends Holder {
        OrderPlacedHolder(View row) {
            super(row);
        }

        @Override
        void listen(Message message, int position) {
            userName.setOnClickListener(new MessageOrderUserClickListener(this, message));
            title.setOnClickListener(new MessageOrderDetailPlainClickListener(this, message));
            content.setOnClickListener(new MessageOrderDetailClickListener(this, message));
        }
    }

    class FriendUpdateHolder extends Holder {
        FriendUpdateHolder(View row) {
            super(row);
        }

        @Override
        void listen(Message message, int position) {
            content.setOnClickListener(new MessageFriendArticleClickListener(this, message, activity));
        }
    }

    class MessageUserHolder extends Holder {
        MessageUserHolder(View row) {
            super(row);
        }

        @Override
        void listen(Message message, int position) {
            userName.setOnClickListener(new MessageUserNameClickListener(this, message, activity));
        }
    }

    class CouponMessageHolder extends LinkedTextHolder {
        CouponMessageHolder(View row) {
            super(row);
        }

        @Override
        void listen(Message message, int position) {
            // Collapsed coupon rows show two lines of text and the expand button; expanded rows
            // show all their lines and hide the button.
            content.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
            row.findViewById(R.id.btn_expand).setVisibility(expanded ? View.GONE : View.VISIBLE);
            row.findViewById(R.id.btn_expand).setOnClickListener(new ExpandClickListener(this));
            row.findViewById(R.id.btn_close).setOnClickListener(new CloseActivityClickListener(this, activity));
            userName.setOnClickListener(new MessageCouponUserClickListener(this, message));
            title.setOnClickListener(new MessageArticleIdClickListener(this, message));
            row.findViewById(R.id.text_item).setOnClickListener(new MessageItemClickListener(this, message));
            row.findViewById(R.id.btn_coupon).setOnClickListener(new MessageCouponClickListener(this, message));
        }

        @Override
        ClickableSpan linkSpan(String url) {
            // Coupon rows link addresses with ThrottledTextLinkSpan, while user rows use
            // ThrottledTextSpan.
            return new ThrottledTextLinkSpan(this, url);
        }
    }

    class ArticleMessateHolder extends Holder {
        ArticleMessateHolder(View row) {
            super(row);
        }

        @Override
        void listen(Message message, int position) {
            userName.setOnClickListener(new MessageAuthorClickListener(this, message));
            content.setOnClickListener(new MessageArticleClickListener(this, message));
        }
    }

    class UserMessageHolder extends LinkedTextHolder {
        UserMessageHolder(View row) {
            super(row);
        }

        @Override
        void listen(Message message, int position) {
            userName.setOnClickListener(new MessageSenderClickListener(this, message));
            View redPacket = row.findViewById(R.id.btn_red_packet);
            // The button is hidden when the message has no red packet, but its listener is set
            // either way.
            redPacket.setVisibility(message.getRedPacket() == null ? View.GONE : View.VISIBLE);
            redPacket.setOnClickListener(new MessageRedPacketClickListener(this, message));
        }

        @Override
        ClickableSpan linkSpan(String url) {
            return new ThrottledTextSpan(this, url);
        }
    }

    class SubjectMessageHolder extends Holder {
        SubjectMessageHolder(View row) {
            super(row);
        }

        @Override
        void listen(Message message, int position) {
            content.setOnClickListener(new MessageSubjectClickListener(this, message, activity));
        }
    }
}
