/*
 * Shows the description of a `HelpItem` received as the "item" Parcelable extra, plus a list of
 * its questions. Tapping a question opens `HelpQAActivity`, `HelpQAActivity2` or `HelpQAActivity3`
 * according to the question's type.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.HelpListAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.help.HelpItem;
import com.cylalia.lib_core.bean.help.QuestionItem;

import java.util.ArrayList;
import java.util.List;

import app.mvp.Lifecycle2;

public class HelpListActivity extends BaseActivity {
    private HelpItem helpItem;
    private TextView descView;
    private RecyclerView recyclerView;

    private HelpListAdapter adapter;
    private List<QuestionItem> questions;

    @Override
    protected void initData2() {
        // `initSavedState` fills these views, so they must be assigned first.
        descView = findViewById(R.id.tv_des);
        recyclerView = findViewById(R.id.rcy_help);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_list;
    }

    /**
     * If the extra is missing, the screen keeps its default title and an empty list.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                helpItem = bundle.getParcelable("item");
            }
        }
        if (helpItem != null) {
            setToolbarTitle(helpItem.getTitle());
            descView.setText(helpItem.getDesc());
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            // The adapter and the click handler share this copied list, so a clicked position
            // indexes the same question that row shows.
            questions = new ArrayList<>();
            questions.addAll(helpItem.getQuestions());
            adapter = new HelpListAdapter(context, questions);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new HelpListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    QuestionItem item = questions.get(position);
                    int type = item.getType();
                    // Types 0, 1 and 2 open the three QA screens in order; any other type does
                    // nothing.
                    if (type == 0) {
                        HelpQAActivity.startActivity(context, item);
                    } else if (type == 1) {
                        HelpQAActivity2.startActivity(context, item);
                    } else if (type == 2) {
                        HelpQAActivity3.startActivity(context, item);
                    }
                }
            });
        }

    }

    /**
     * Stores the item under the "item" key that `initSavedState` reads.
     */
    public static void startActivity(Context context, HelpItem item) {
        Intent intent = new Intent();
        intent.setClass(context, HelpListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
