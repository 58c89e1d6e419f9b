/*
 * About page with social links, a rate button, a clickable agreement and privacy sentence, and a
 * hidden shortcut to the log-sharing screen. initSavedState fills the texts and builds the spans.
 * It then hides link rows based on AppConfig2.appType, the app_resource string and the current
 * language. Clicks are handled in onClickView, while onClick only defers to the base class. Link
 * rows open their URI through openUri, which appends the mac from UserOperationManager. Other rows
 * copy an address to the clipboard, show the rating dialog, or count rapid taps on the root
 * layout.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;
import com.cylalia.lib_core.mvp.presenter.VersionPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.StarDialog;

import app.contract.UpdateView;
import app.contract.VersionView;

import java.util.Set;

public class AboutActivity2 extends BaseActivity<UpdateView> implements VersionView {

    private RelativeLayout rootLayout;
    /**
     * Built on the first showOptionDialog call and reused afterwards.
     */
    private StarDialog optionDialog;


    private static final String TAG = "AboutActivity2";
    private TextView versionText;
    private TextView privacyText;

    private RadioButton youtubeButton;
    private RadioButton facebookButton;

    private RadioButton forumButton;
    private RadioButton ceoButton;
    private ConstraintLayout videoLayout;
    private TextView rateButton;

    private TextView icpText;
    /**
     * Tap count and time of the last counted tap for the hidden log shortcut; both go back to 0
     * when the sequence breaks or fires.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;


    private void openUri(String uri) {
        Set<String> queryParameterNames = Uri.parse(uri).getQueryParameterNames();
        if (queryParameterNames != null && queryParameterNames.size() > 0) {
            uri = uri + "&mac=" + UserOperationManager.get().getMac();
        } else {
            uri = uri + "?mac=" + UserOperationManager.get().getMac();
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity2.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData2() {
        this.rootLayout = findViewById(R.id.rl_about);
        this.versionText = findViewById(R.id.tv_app_version);
        this.privacyText = findViewById(R.id.tv_privacy);

        youtubeButton = findViewById(R.id.rb_youtube);
        facebookButton = findViewById(R.id.rb_facebook);
        forumButton = findViewById(R.id.rb_forum);
        ceoButton = findViewById(R.id.rb_ceo);
        videoLayout = findViewById(R.id.rl_video);
        rateButton = findViewById(R.id.btn_rate);
        icpText = findViewById(R.id.tv_icp);

        youtubeButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        forumButton.setOnClickListener(this);
        ceoButton.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected UpdateView createPresenter() {
        return new VersionPresenter(this);
    }

    /**
     * Builds the dialog and its listener once: tv_pos opens this package's store page, tv_pos2
     * opens the feedback list, and tv_pos3 only dismisses.
     */
    public void showOptionDialog() {
        if (null == optionDialog) {
            optionDialog = new StarDialog(this).build();
            optionDialog.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int resId = v.getId();
                    if (resId == R.id.tv_pos) {
                        optionDialog.dismiss3();
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            // If no app handles market URIs, startActivity throws and a no-store
                            // toast is shown instead.
                            AboutActivity2.this.startActivity(intent);
                        } catch (Exception e) {
                            showToast(getString(R.string.app_no_store));
                            e.printStackTrace();
                        }
                    } else if (resId == R.id.tv_pos2) {
                        optionDialog.dismiss3();
                        FeedbackListActivity.startActivity(context);
                    } else if (resId == R.id.tv_pos3) {
                        optionDialog.dismiss3();
                    }
                }
            });
        }
        optionDialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int resId = v.getId();
        if (resId == R.id.rb_youtube) {
            openUri(getString(R.string.string_youtube_uri));
        } else if (resId == R.id.rb_facebook) {
            openUri(getString(R.string.string_facebook_uri));
        } else if (resId == R.id.rb_forum) {
            openUri(getString(R.string.string_forum_uri));
        } else if (resId == R.id.rb_ceo) {
            // Copies a fixed contact address as plain text labelled "email", then confirms with a
            // toast.
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("email", "ceo@company.example");
            manager.setPrimaryClip(data);
            showToast(getString(R.string.string_copy_success));
        } else if (resId == R.id.rl_video) {
            openUri(getString(R.string.string_video_uri));
        } else if (resId == R.id.btn_rate) {
            showOptionDialog();
        } else if (resId == R.id.rl_about) {
            // Hidden shortcut: each tap within 1000ms of the last one raises clickCount, and a
            // longer gap resets both fields without counting that tap. Trace: tap 1 sets the count
            // to 1, taps 2 to 5 raise it to 5, and a quick sixth tap opens ShareLogActivity and
            // resets the state.
            long currTime = System.currentTimeMillis();
            if (lastClickTime == 0) {
                lastClickTime = currTime;
                clickCount++;
            } else {
                long diff = currTime - lastClickTime;
                if (diff <= 1000) {
                    if (clickCount >= 5) {
                        ShareLogActivity.start(context, false);
                        lastClickTime = 0;
                        clickCount = 0;
                    } else {
                        lastClickTime = currTime;
                        clickCount++;
                    }
                } else {
                    lastClickTime = 0;
                    clickCount = 0;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponseVersionFail() {
        Logger.logTagged(TAG, "checkUpdate fail");
    }

    @Override
    public void onResponseVersionSuccess(ServerAppVersionBean bean) {
        // The server result is read and discarded.
        bean.getNumber();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about2;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.about));
        versionText.setText("Version " + AppConfig2.currentDeviceMac);
        rateButton.setText(getString(R.string.app_rate, getString(R.string.app_name)));
        icpText.setText(getString(R.string.app_icp, getString(R.string.app_icp_num)));
        String text = getString(R.string.app_agree_des2);
        String text2 = getString(R.string.app_agree_des3);
        String text3 = getString(R.string.app_agree_des4);
        // The sentence is the app name followed by des2, des3 and des4. des2 becomes a link to
        // WebActivity page 0 and des4 a link to page 1, both in the primary colour without
        // underline. Each span starts at the first indexOf its piece, so if a piece also occurs
        // earlier, for example inside the app name, the span lands on that earlier copy.
        String text5 = getString(R.string.app_name) + text + text2 + text3;
        SpannableString spannableString = new SpannableString(text5);
        int start1 = text5.indexOf(text) + text.length();
        int start2 = text5.indexOf(text3) + text3.length();
        // An exception while attaching spans is printed, and the text is still set with whatever
        // spans were already attached.
        try {
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                public void onClick(@NonNull View widget) {
                    WebActivity.launch(context, 0);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.color_primary));
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan clickableSpan3 = new ClickableSpan() {
                public void onClick(@NonNull View widget) {
                    WebActivity.launch(context, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.color_primary));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan1, text5.indexOf(text), start1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan3, text5.indexOf(text3), start2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        privacyText.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        // With appType null or 0 and app_resource "0", the links stay visible except under the
        // "zh" language, and the ICP line is shown. Any other combination hides all link views,
        // the rate button and the ICP line, and app_resource "13" shows the ICP line and rate
        // button again. INVISIBLE keeps the hidden views' layout space.
        if ((AppConfig2.appType == null || AppConfig2.appType == 0) && "0".equals(getString(R.string.app_resource))) {
            String language = LanguageUtils.getLanguage();
            if (null != language && language.equals("zh")) {
                youtubeButton.setVisibility(View.INVISIBLE);
                facebookButton.setVisibility(View.INVISIBLE);
                forumButton.setVisibility(View.INVISIBLE);
                ceoButton.setVisibility(View.INVISIBLE);
                videoLayout.setVisibility(View.INVISIBLE);
            }
            icpText.setVisibility(View.VISIBLE);
        } else {
            youtubeButton.setVisibility(View.INVISIBLE);
            facebookButton.setVisibility(View.INVISIBLE);
            forumButton.setVisibility(View.INVISIBLE);
            ceoButton.setVisibility(View.INVISIBLE);
            videoLayout.setVisibility(View.INVISIBLE);
            rateButton.setVisibility(View.INVISIBLE);
            icpText.setVisibility(View.INVISIBLE);

            if ("13".equals(getString(R.string.app_resource))) {
                icpText.setVisibility(View.VISIBLE);
                rateButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
