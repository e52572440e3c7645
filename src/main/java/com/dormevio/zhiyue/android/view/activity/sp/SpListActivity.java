/*
 * Shows the providers of one category: it reads the category from the launching intent, attaches
 * an empty adapter at once, then loads the category's items and hands them to the adapter. The
 * adapter keeps the intent's values so each row's click can pass them on to the detail screens.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.os.Bundle;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpItems;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** The service providers of a category; a map category opens each on the map detail. */
public class SpListActivity extends ZhiyueActivity {
    SpListAdapter adapter;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_list);
        final String catId = getIntent().getStringExtra("catId");
        setTitle(getIntent().getStringExtra("catName"));
        // catName, isMap, typeList and detailExtra are not used for the list itself; the adapter
        // holds them for its rows' clicks.
        adapter = new SpListAdapter(this, catId, getIntent().getStringExtra("catName"),
                getIntent().getBooleanExtra("isMap", false), getIntent().getStringExtra("typeList"),
                getIntent().getStringExtra("detailExtra"));
        list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        // The adapter is set before the load starts, so the list shows empty until onResult
        // supplies the items.
        ActionCallbacks.run(new ActionCallbacks.Call<SpItems>() {
            @Override
            public SpItems call() throws Exception {
                // Loads SpItems from the "sp/list" endpoint with the category id as its only
                // parameter.
                return ((ZhiyueApplication) getApplication()).getZhiyueModel().load(SpItems.class, "sp/list", "catId", catId);
            }
        }, new ActionCallbacks.Result<SpItems>() {
            @Override
            public void onResult(Exception e, SpItems result) {
                // A failure shows the localised failure text followed by the exception's message;
                // on success the result is taken as non-null.
                if (e != null) {
                    notice(getString(R.string.action_fail) + e.getMessage());
                } else {
                    adapter.setList(result.getItems());
                }
            }
        });
    }
}
