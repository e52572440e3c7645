/*
 * build calls ActionTrack's package-private constructor, so it is the way to make a track from
 * outside this package. A track's toString is the text ActionReporter sends when given it.
 */
package com.dormevio.zhiyue.android.utils.track;

/** Builds the tracks of the account actions (checking a phone, setting the password) that ActionReporter sends. */
public class ActionTrackHelper {
    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAIL = "fail";
    public static final String RESULT_NO_RESPONSE = "no_response";

    public enum ActionType {
        SETPASSWD, CHECKIDENTIFY
    }

    /** An action, what it was done on, and its result (a RESULT_ constant or the server's code). */
    public static class ActionTrack {
        private final ActionType type;
        private final String target;
        private final String result;

        ActionTrack(ActionType type, String target, String result) {
            this.type = type;
            this.target = target;
            this.result = result;
        }

        @Override
        public String toString() {
            // Joins the parts with colons using the enum's name: CHECKIDENTIFY, target x and
            // RESULT_FAIL give "action:CHECKIDENTIFY:x:fail". A null target shows as "null".
            return "action:" + type + ":" + target + ":" + result;
        }
    }

    public static ActionTrack build(ActionType type, String target, String result) {
        return new ActionTrack(type, target, result);
    }
}
