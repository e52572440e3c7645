/*
 * Holds the pair of names that the user's actions are currently counted under; both start null and
 * are always replaced together by setCurrentCenter.
 */
package com.dormevio.zhiyue.android;

/** The statistics state: the centre (and sub-centre) of the app that the user's actions count under. */
public class DataStatistic {
    private String currentCenter;
    private String currentSubCenter;

    public void setCurrentCenter(String center, String subCenter) {
        currentCenter = center;
        currentSubCenter = subCenter;
    }

    public String getCurrentCenter() {
        return currentCenter;
    }

    public String getCurrentSubCenter() {
        return currentSubCenter;
    }
}
