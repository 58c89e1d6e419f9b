/*
 * Lets the user pick the Alexa language from a fixed list of sixteen locale tags and stores the
 * choice. initSavedState builds the list, maps the stored ALEXA_LANGUAGE tag to its row so the
 * adapter can mark it, and installs a click listener; it relies on initData2 having bound
 * rcyLanguage first. A click marks the new row, saves its tag under ALEXA_LANGUAGE and posts an
 * alexa_config event on the default EventBus. AlexaHomeActivity picks the value up when it
 * resumes.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.AlexaLanguageAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.alexa.AlexaLanguage;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.UpdateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlexaLanguageActivity extends BaseActivity {
    private RecyclerView rcyLanguage;
    private AlexaLanguageAdapter languageAdapter;
    /**
     * Raw list of AlexaLanguage entries. A row's adapter position is its index here, which the
     * click listener uses to look up the tag.
     */
    private List languages;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AlexaLanguageActivity.class));
    }

    @Override
    protected UpdateView createPresenter() {
        return null;
    }


    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alexa_language;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_amz_language));
        languages = new ArrayList();

        AlexaLanguage de_de = new AlexaLanguage("de-DE", R.string.app_alexa_de_de);
        AlexaLanguage en_au = new AlexaLanguage("en-AU", R.string.app_alexa_en_au);
        AlexaLanguage en_ca = new AlexaLanguage("en-CA", R.string.app_alexa_en_ca);
        AlexaLanguage en_gb = new AlexaLanguage("en-GB", R.string.app_alexa_en_gb);
        AlexaLanguage en_in = new AlexaLanguage("en-IN", R.string.app_alexa_en_in);
        AlexaLanguage en_us = new AlexaLanguage("en-US", R.string.app_alexa_en_us);
        AlexaLanguage es_es = new AlexaLanguage("es-ES", R.string.app_alexa_es_es);
        AlexaLanguage es_mx = new AlexaLanguage("es-MX", R.string.app_alexa_es_mx);
        AlexaLanguage es_us = new AlexaLanguage("es-US", R.string.app_alexa_es_us);
        AlexaLanguage fr_ca = new AlexaLanguage("fr-CA", R.string.app_alexa_fr_ca);
        AlexaLanguage fr_fr = new AlexaLanguage("fr-FR", R.string.app_alexa_fr_fr);
        AlexaLanguage hi_in = new AlexaLanguage("hi-IN", R.string.app_alexa_hi_in);
        AlexaLanguage it_it = new AlexaLanguage("it-IT", R.string.app_alexa_it_it);
        AlexaLanguage ja_jp = new AlexaLanguage("ja-JP", R.string.app_alexa_ja_jp);
        AlexaLanguage pt_br = new AlexaLanguage("pt-BR", R.string.app_alexa_pt_br);
        AlexaLanguage ar_sa = new AlexaLanguage("ar-SA", R.string.app_alexa_ar_sa);

        // Insertion order fixes each row's position, and the switch below hard-codes the same
        // order. Adding, removing or reordering an entry therefore means changing both.
        languages.add(de_de);
        languages.add(en_au);
        languages.add(en_ca);
        languages.add(en_gb);
        languages.add(en_in);
        languages.add(en_us);
        languages.add(es_es);
        languages.add(es_mx);
        languages.add(es_us);
        languages.add(fr_ca);
        languages.add(fr_fr);
        languages.add(hi_in);
        languages.add(it_it);
        languages.add(ja_jp);
        languages.add(pt_br);
        languages.add(ar_sa);

        rcyLanguage.setLayoutManager(new LinearLayoutManager(context));
        languageAdapter = new AlexaLanguageAdapter(context, languages);

        // Defaults to en-US when nothing is stored yet, which the switch maps to position 5.
        String language = (String) SPUtils.get(context, "ALEXA_LANGUAGE", "en-US");
        // Stays 0, the de-DE row, for a stored tag that matches no case. Example: a stored ar-SA
        // gives 15, the last of the 16 rows.
        int position = 0;
        switch (language) {
            case "de-DE":
                position = 0;
                break;
            case "en-AU":
                position = 1;
                break;
            case "en-CA":
                position = 2;
                break;
            case "en-GB":
                position = 3;
                break;
            case "en-IN":
                position = 4;
                break;
            case "en-US":
                position = 5;
                break;
            case "es-ES":
                position = 6;
                break;
            case "es-MX":
                position = 7;
                break;
            case "es-US":
                position = 8;
                break;
            case "fr-CA":
                position = 9;
                break;
            case "fr-FR":
                position = 10;
                break;
            case "hi-IN":
                position = 11;
                break;
            case "it-IT":
                position = 12;
                break;
            case "ja-JP":
                position = 13;
                break;
            case "pt-BR":
                position = 14;
                break;
            case "ar-SA":
                position = 15;
                break;
        }
        // The selection is set before the adapter is attached, so the first layout already marks
        // the stored language.
        languageAdapter.setSelectedPosition(position);
        rcyLanguage.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener(new AlexaLanguageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The whole list is refreshed because both the previously selected row and the new
                // one must redraw.
                languageAdapter.setSelectedPosition(position);
                languageAdapter.notifyDataSetChanged();
                String language = ((AlexaLanguage) languages.get(position)).getTag();
                // Writes the tag rather than the display string, so AlexaHomeActivity shows the
                // tag and this screen's switch can map it back to a position next time.
                SPUtils.put(context, "ALEXA_LANGUAGE", language);
                // Posted after the preference is written, so a subscriber reading ALEXA_LANGUAGE
                // on receipt gets the new tag. The screen stays open for further changes.
                EventBus.getDefault().post(new ReceivedDataEvent("alexa_config"));
            }
        });
    }

    @Override
    protected void initData2() {
        rcyLanguage = (RecyclerView) findViewById(R.id.rcy_language);
    }
}
