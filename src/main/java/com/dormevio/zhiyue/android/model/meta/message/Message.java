/*
 * Holds one entry of the message centre as plain data read through getters: header strings, the
 * Sender, and optional parts (four Target links, a red packet, subject info, a friend's article
 * update). No code here sets a field, so each holds what the source filled in. A missing part
 * reads as null, and a missing anonymous reads as 0. Callers pick which parts to read by the type
 * and must null-check the ones they use.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

import java.io.Serializable;

/**
 * A message of the user's message centre. Its type, the kind of message, picks the row that shows it;
 * the rest is what that row shows and opens.
 */
public class Message {
    private String id;
    private String type;
    private String title;
    private String text;
    private String itemId;
    private String tabloidItemId;
    /**
     * May be null, so check it before reading the sender's name or anonymous flag.
     */
    private Sender user;
    private Target article;
    private Target contrib;
    private Target coupon;
    private Target order;
    private RedPacketData redPacket;
    private SubjectInfo subjectInfo;
    private FriendArticleUpdate friendArticleUpdate;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTabloidItemId() {
        return tabloidItemId;
    }

    public Sender getUser() {
        return user;
    }

    public Target getArticle() {
        return article;
    }

    public Target getContrib() {
        return contrib;
    }

    public Target getCoupon() {
        return coupon;
    }

    public Target getOrder() {
        return order;
    }

    public RedPacketData getRedPacket() {
        return redPacket;
    }

    public SubjectInfo getSubjectInfo() {
        return subjectInfo;
    }

    public FriendArticleUpdate getFriendArticleUpdate() {
        return friendArticleUpdate;
    }

    /** Who sent the message; anonymous is 1 for a sender who stays hidden. */
    public static class Sender {
        private String userId;
        private String name;
        /**
         * An int rather than a boolean; the Java default 0, which is also what a missing value
         * gives, leaves the sender shown.
         */
        private int anonymous;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public int getAnonymous() {
            return anonymous;
        }
    }

    /** What a message points to: an article, a contribution, a coupon or an order. */
    public static class Target implements Serializable {
        /**
         * Target alone is Serializable, so one target can go through Java serialization, for
         * example ObjectSerializer, without the Message around it.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class SubjectInfo {
        private String subjectId;
        private String clipId;

        public String getSubjectId() {
            return subjectId;
        }

        public String getClipId() {
            return clipId;
        }
    }

    public static class FriendArticleUpdate {
        /**
         * Kept as the source's text; nothing here parses it into a date.
         */
        private String updateDate;

        public String getUpdateDate() {
            return updateDate;
        }
    }
}
