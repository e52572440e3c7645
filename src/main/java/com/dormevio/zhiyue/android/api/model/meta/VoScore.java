/*
 * Score reply; the score reads 0 when the reply has no score member.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/** The signed-in user's score. */
public class VoScore {
    private int score;

    public int getScore() {
        return score;
    }
}
