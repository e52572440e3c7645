/*
 * Rule reply; remedyScore stays 0 when the reply lacks that member, because JsonMapper skips it.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/** The sign-in rule: how much score a remedy sign-in of a missed day takes. */
public class VoSignRule {
    private int remedyScore;

    public int getRemedyScore() {
        return remedyScore;
    }
}
