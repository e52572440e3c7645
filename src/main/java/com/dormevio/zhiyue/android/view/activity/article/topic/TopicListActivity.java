/*
 * A launcher only: start opens a subject's topic list with the subject id, clip id, origin and
 * list position as extras.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** The topics of a subject, outside this code: only its start. */
public class TopicListActivity extends ZhiyueActivity {

    /**
     * position is an int extra, while the others are strings.
     */
    public static void start(Activity activity, String subjectId, String clipId, String from, int position) {
        activity.startActivity(new Intent(activity, TopicListActivity.class).putExtra("subjectId", subjectId)
                .putExtra("clipId", clipId).putExtra("from", from).putExtra("position", position));
    }
}
