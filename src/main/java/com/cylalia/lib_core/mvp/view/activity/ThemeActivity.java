/*
 * Shows the theme home screen: a banner carousel whose selected page sets a processed background
 * image, and a non-scrolling list of theme categories with their skins. Each onResume asks the
 * presenter for the home data, and onResponseThemeData refills the banner and category lists in
 * place. The two lists are shared with the listeners and adapters, so they are kept as the same
 * objects and only cleared and refilled. Clicking a banner finds its skin by id across all
 * categories, while clicking a category item picks the skin by its two indices. Either click opens
 * the theme detail screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.ThemeBannerAdapter;
import com.cylalia.lib_core.adapter.ThemeCategoryAdapter;
import com.cylalia.lib_core.bean.theme.ThemeBanner;
import com.cylalia.lib_core.bean.theme.ThemeCategory;
import com.cylalia.lib_core.bean.theme.ThemeData;
import com.cylalia.lib_core.bean.theme.ThemeInfo;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageUtils2;
import com.cylalia.lib_core.widgets.blurview.BlurView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends ThemeBaseActivity {

    private RelativeLayout rootLayout;
    private ImageButton backButton;
    private TextView rightText;

    private ImageView themeImage;
    private BlurView blurView;
    private BannerViewPager bannerViewPager;
    private IndicatorView indicatorView;
    private RecyclerView themeRecyclerView;

    private ThemeBannerAdapter bannerAdapter;
    private ThemeCategoryAdapter categoryAdapter;
    /**
     * Created at construction because setupBanner hands this list to the banner during initData2,
     * before any response arrives.
     */
    private List<ThemeBanner> banners = new ArrayList<>();
    /**
     * Assigned in initData2 and passed to the category adapter there, so clearing and refilling it
     * followed by notifyDataSetChanged updates the list on screen.
     */
    private List<ThemeCategory> categories;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ThemeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true).init();
    }

    @Override
    protected void initData2() {

        rootLayout = findViewById(R.id.layout_root);
        backButton = findViewById(R.id.ib_back2);
        rightText = findViewById(R.id.tv_right2);

        themeImage = findViewById(R.id.iv_img);
        bannerViewPager = findViewById(R.id.banner);
        indicatorView = findViewById(R.id.indicator);
        blurView = findViewById(R.id.blurview);
        bannerAdapter = new ThemeBannerAdapter();
        bannerViewPager.setAdapter(bannerAdapter);
        setupBanner();
        bannerViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The position is checked against the current banner count before any image is
                // loaded for it.
                if (banners != null && position < banners.size()) {
                    ThemeBanner banner = banners.get(position);
                    // Glide decodes the banner image as a bitmap, and ImageUtils2.processBitmap
                    // turns it into the image shown behind the banner.
                    Glide.with(context).asBitmap()
                            .load(banner.getImg())
                            .transition(BitmapTransitionOptions.withCrossFade())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Bitmap bitmap = ImageUtils2.processBitmap(resource);
                                    themeImage.setImageBitmap(bitmap);
                                }
                            });
                }
            }
        });
        bannerViewPager.setOnPageClickListener((view, position) -> {
            // Every category's skins are scanned in order for the first skin whose id matches the
            // banner's. The flag ends the outer loop too, so at most one detail screen opens. If
            // no skin matches, or no data has arrived yet, the click does nothing.
            int themeSkinId = banners.get(position).getThemeSkinId();
            if (categories != null) {
                boolean isFind = false;
                for (ThemeCategory category : categories) {
                    List<ThemeInfo> themeSkins = category.getThemeSkins();
                    if (themeSkins == null) {
                        continue;
                    }
                    for (ThemeInfo skin : themeSkins) {
                        if (skin.getId() == themeSkinId) {
                            ThemeInfoActivity.startThemeInfo(context, skin);
                            isFind = true;
                            break;
                        }
                    }
                    if (isFind) {
                        break;
                    }
                }
            }
        });

        // The banner click listener above reads categories only when a click happens, so creating
        // the list here is early enough.
        categories = new ArrayList<>();
        themeRecyclerView = findViewById(R.id.rcy_theme);
        categoryAdapter = new ThemeCategoryAdapter(context, categories);
        // The layout manager reports that it cannot scroll vertically, so the RecyclerView never
        // scrolls on its own.
        themeRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        themeRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new ThemeCategoryAdapter.ThemeCategoryItemClickListener() {
            @Override
            public void onItemClick(int headerIndex, int childIndex) {
                // Both indices are checked against the current lists, so a click that no longer
                // fits the data after a refill is ignored.
                if (categories != null && headerIndex < categories.size()) {
                    ThemeCategory category = categories.get(headerIndex);
                    if (category != null) {
                        List<ThemeInfo> themeSkins = category.getThemeSkins();
                        if (themeSkins != null && childIndex < themeSkins.size()) {
                            ThemeInfo themeInfo = themeSkins.get(childIndex);
                            ThemeInfoActivity.startThemeInfo(context, themeInfo);
                        }
                    }
                }
            }
        });
        // Both views route to onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    private void setupBanner() {
        // The radius, corner radius and padding are given in dp and converted to pixels through
        // AppUtils.
        int radius = (int) AppUtils.dipToPixels(15);
        int cornerRadius = (int) AppUtils.dipToPixels(16);
        int padding = (int) AppUtils.dipToPixels(7);
        bannerViewPager.S(cornerRadius)
                .W(800)
                .U((int) AppUtils.dipToPixels(38))
                .setPageStyle(8, 0.8f)
                .setInterval(5000)
                .O(8)
                .setIndicatorView(indicatorView)
                .M(4)
                .K(padding)
                .I(3)
                .H(padding)
                .setIndicatorSliderColor(Color.parseColor("#3355DFA6"), Color.parseColor("#55DFA6"))
                .L(padding, radius);
        // Builds the banner pages from the current contents of banners. This method runs again
        // after each response so that the refilled list is shown.
        bannerViewPager.create(banners);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onResponseThemeData(ThemeData data) {
        // A null response is ignored. A null banner or category list leaves that part of the
        // screen as it was, so a partial response updates only the parts it carries.
        if (data != null) {
            List<ThemeBanner> banners = data.getBanners();
            if (banners != null) {
                this.banners.clear();
                this.banners.addAll(banners);
                setupBanner();
            }
            List<ThemeCategory> category = data.getCategory();
            if (category != null) {
                categories.clear();
                categories.addAll(category);
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ib_back2) {
            finish();
        } else if (id == R.id.tv_right2) {
            // The right-hand text opens the screen with the user's own themes.
            ThemeMineActivity.start(context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is queried on every resume, so the screen is refreshed each time the user comes
        // back from a screen it opened.
        presenter.queryThemeHome();
    }

}
