/*
 * Shows the user's themes in a two-column grid, with the theme in use in a blurred header. A pool
 * thread copies the bundled default theme images to storage and builds a default entry. On the UI
 * thread that entry becomes the first item, the used theme is read from preferences, and page 1 is
 * requested. Pages of 10 come back through onResponseThemeMineData, and load-more raises the page
 * number. Scrolling pulls the background view upward until it reaches a fixed limit.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.ThemeAdapter;
import com.cylalia.lib_core.bean.theme.ThemeInfo;
import com.cylalia.lib_core.bean.theme.ThemeMineData;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.blurview.BlurView;

import app.refresh.contract.RefreshLayout;

import blur.RenderScriptBlurAlgorithm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThemeMineActivity extends ThemeBaseActivity {

    private View backButton;
    private ViewGroup layoutInUse;
    private View bgView;
    private AppCompatImageView headImage;
    private NestedScrollView scrollView;
    private BlurView blurView;

    private RecyclerView themeRecyclerView;
    private AppCompatImageView usedImage;
    private AppCompatTextView themeName;

    private ThemeAdapter themeAdapter;
    /**
     * Shared with the adapter. Once copyDefaultThemes has finished, index 0 holds the default
     * entry, and every later page is added after it.
     */
    private List<ThemeInfo> themes;
    /**
     * The 1-based number of the page last requested. It is set to 1 by loadFirstPage, raised by
     * onLoadMore and lowered again when a request fails.
     */
    private int page;
    private SmartRefreshLayout refreshLayout;

    /**
     * Opened when the in-use header is clicked. It stays null until loadUsedTheme has set it.
     */
    private ThemeInfo usedTheme;

    /**
     * Both values are negative pixel margins. The background's top margin starts at topOffset and
     * may not go above topLimit, which it reaches after scrolling 115dp (149 minus 34).
     */
    private int topLimit = (int) -AppUtils.dipToPixels(149);
    private int topOffset = (int) -AppUtils.dipToPixels(34);

    public static void start(Context context) {
        context.startActivity(new Intent(context, ThemeMineActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_mine;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Copying the bundled images runs on the thread pool. The first page is requested once the
        // default theme has been added to the list.
        AppUtils.threadPool.execute(() -> copyDefaultThemes());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true).init();
    }

    @Override
    protected void initData2() {

        scrollView = findViewById(R.id.sv_container);
        bgView = findViewById(R.id.v_bg);
        themeRecyclerView = findViewById(R.id.rcy_theme);
        blurView = findViewById(R.id.blurview);
        headImage = findViewById(R.id.iv_head);
        backButton = findViewById(R.id.ib_back2);
        usedImage = findViewById(R.id.iv_used);
        themeName = findViewById(R.id.tv_theme_name);
        refreshLayout = findViewById(R.id.refreshLayout);
        layoutInUse = findViewById(R.id.layout_in_use);

        Drawable windowBackground = getWindow().getDecorView().getBackground();
        // Clipping to the background outline makes the blurred area follow the shape of the view's
        // background. The blur samples layoutInUse with radius 25, and each frame is cleared with
        // the window background first.
        blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurView.setClipToOutline(true);
        blurView.setupWith(layoutInUse, new RenderScriptBlurAlgorithm(this))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(25f);

        themes = new ArrayList<>();
        themeAdapter = new ThemeAdapter(context,themes);
        // Two columns. Vertical scrolling is turned off, so the grid does not scroll on its own.
        themeRecyclerView.setLayoutManager(new GridLayoutManager(context,2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        themeRecyclerView.setAdapter(themeAdapter);

        backButton.setOnClickListener(this);
        layoutInUse.setOnClickListener(this);
        themeAdapter.setOnItemClickListener(new ThemeAdapter.ThemeItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter position indexes straight into themes, whose first entry is the
                // default theme.
                ThemeInfo themeInfo = themes.get(position);
                ThemeInfoActivity.startThemeInfo(context,themeInfo);
            }
        });

        // Pull-to-refresh is turned off and only load-more stays on. A later response switches
        // load-more off when it reports that no next page exists.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> onLoadMore(refreshLayout1));

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) bgView.getLayoutParams();
        // Moves the background up with the scroll, but not beyond topLimit
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: scrolling 50dp gives a margin of -34dp - 50dp = -84dp. Scrolling 200dp
                // would give -234dp, which is clamped to -149dp.
                int top = topOffset - scrollY;
                if (top < topLimit) {
                    top = topLimit;
                }
                layoutParams.topMargin = top;
                // The params object is reassigned so that the new top margin is applied in the
                // next layout pass.
                bgView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ib_back2) {
            finish();
        } else if (id == R.id.layout_in_use) {
            if (usedTheme != null) {
                ThemeInfoActivity.startThemeInfo(context, usedTheme);
            }
        }
    }

    // Writes the bundled default theme images to storage and adds the default theme to the list
    private void copyDefaultThemes() {
        // Each image goes to a fixed path in the pictures "theme" directory and is copied only if
        // that file does not exist, so later launches reuse the stored copies.
        ThemeInfo themeInfo = new ThemeInfo();
        File dir = new File(FileUtils.getDirPath(context, Environment.DIRECTORY_PICTURES, "theme"));
        FileUtils.createDir(dir);
        File thumbFile = new File(dir, "thumbImg.png");
        File usedFile = new File(dir, "usedImg.png");
        File descFile1 = new File(dir, "descImg1.png");
        File descFile2 = new File(dir, "descImg2.png");
        if (!thumbFile.exists()) {
            FileUtils.copyResourceToFile(this, R.mipmap.theme_ztsc_slt, thumbFile);
        }
        if (!usedFile.exists()) {
            FileUtils.copyResourceToFile(this, R.mipmap.theme_wdzt_bbslt, usedFile);
        }
        if (!descFile1.exists()) {
            FileUtils.copyResourceToFile(this, R.mipmap.theme_preview1, descFile1);
        }
        if (!descFile2.exists()) {
            FileUtils.copyResourceToFile(this, R.mipmap.theme_preview2, descFile2);
        }
        // The entry refers to its images by file path, the same way fetched themes do.
        themeInfo.setThumbImg(thumbFile.getPath());
        themeInfo.setUsedImg(usedFile.getPath());
        List<String> descImg = new ArrayList<>();
        descImg.add(descFile1.getPath());
        descImg.add(descFile2.getPath());
        themeInfo.setDescImg(descImg);
        themeInfo.setTitle(getString(R.string.app_default));
        // The list update, the adapter refresh, the view updates in loadUsedTheme and the first
        // page request run on the UI thread.
        runOnUiThread(() -> {
            themes.add(themeInfo);
            refreshThemes();
            loadFirstPage();
        });
    }

    private void refreshThemes() {
        // The adapter refresh comes before loadUsedTheme, which may fall back to the entry just
        // added at index 0.
        themeAdapter.notifyDataSetChanged();
        loadUsedTheme();
    }

    private void loadUsedTheme() {
        try {
            // The "skin_path" preference holds a ThemeInfo as JSON. Its empty default means no
            // theme has been saved, and then the default entry is used. If anything inside the try
            // throws, usedTheme keeps its old value.
            String userPreference = (String) SPUtils.getUserPreference(context, "skin_path", "");
            if (!TextUtils.isEmpty(userPreference)) {
                ThemeInfo themeInfo = new Gson().fromJson(userPreference,ThemeInfo.class);
                themeName.setText(themeInfo.getTitle());
                // The same used-theme image is loaded into both the thumbnail and the header
                // image.
                ImageLoader.getInstance(context).loadImage(themeInfo.getUsedImg(), usedImage);
                ImageLoader.getInstance(context).loadImage(themeInfo.getUsedImg(), headImage);
                usedTheme = themeInfo;
            } else {
                // Only usedTheme is set in this branch, and the name and images are left as they
                // are.
                usedTheme = themes.get(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResponseThemeMineData(ThemeMineData data) {
        String isNextPage = data.getIsNextPage();
        int pageNum = data.getPageNum();
        // pageNum is taken from the response, not from the page field. Page 1 resets the list, and
        // any other page is appended.
        if (pageNum == 1) {
            // Keep the default theme as the first entry
            ThemeInfo info = themes.get(0);
            themes.clear();
            themes.add(info);
        }
        List<ThemeInfo> list = data.getList();
        if (list != null && list.size() > 0) {
            themes.addAll(list);
        }
        themeAdapter.notifyDataSetChanged();
        // Load-more stays on only when isNextPage equals "y" in any letter case. A null or any
        // other value turns it off.
        refreshLayout.setEnableLoadMore(isNextPage != null && isNextPage.equalsIgnoreCase("y"));
        // Ends the load-more indicator as a success.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onResponseThemeMineDataFail() {
        // Undoes the increment from onLoadMore. Example: if the request for page 2 fails, page
        // returns to 1, so the next load-more asks for page 2 again.
        page -= 1;
        refreshLayout.finishLoadMore(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout1) {
        // The page number is raised before the request. A failed response rolls it back.
        page += 1;
        requestThemes();
    }

    private void loadFirstPage() {
        // Page 1 is requested only after the default entry has been added, because its response
        // keeps themes[0].
        page = 1;
        requestThemes();
    }

    private void requestThemes() {
        // The page size is fixed at 10 items.
        presenter.queryThemeMine(page, 10);
    }

}
