/*
 * Shows a `QuestionItem`'s title and description plus its answers in a vertical list built with
 * `HelpAnswerAdapter`. The item arrives as the "item" Parcelable extra that `startActivity`
 * writes.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.HelpAnswerAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.help.QuestionItem;

import java.util.ArrayList;
import java.util.List;

import app.mvp.Lifecycle2;

public class HelpQAActivity extends BaseActivity {
    private QuestionItem question;
    private TextView descView;
    private RecyclerView recyclerView;
    private HelpAnswerAdapter adapter;
    private List answers;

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
        return R.layout.activity_help_qa;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Without an "item" extra nothing is filled in, and the list stays without a layout
        // manager or adapter.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                question = bundle.getParcelable("item");
            }
        }
        if (question != null) {
            setToolbarTitle(question.getTitle());
            descView.setText(question.getDesc());
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            // The answers are copied into a new list before being handed to the adapter.
            answers = new ArrayList<>();
            answers.addAll(question.getAnswers());
            adapter = new HelpAnswerAdapter(context, answers);
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Puts the question under the "item" key read in `initSavedState`.
     */
    public static void startActivity(Context context, QuestionItem item) {
        Intent intent = new Intent();
        intent.setClass(context, HelpQAActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
