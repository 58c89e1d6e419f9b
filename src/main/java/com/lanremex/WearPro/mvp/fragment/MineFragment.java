/*
 * Extends the library's profile screen with extra views for uid, medal state, skin name, theme,
 * points and the redeem entry, shows or clears a banner ad, and restyles the header to match the
 * user's membership. updateVipState decides whether the member section applies at all.
 * updateVipInfo then picks a VipResult by member type and applies one of three colour and image
 * themes, or falls back to the grey non-member look. onResume refreshes the skin name from the
 * stored "skin_path" JSON, and both onResume and onDeviceAdapterInfoChanged refresh the redeem
 * entry from the "bind_device" flag.
 */
package com.lanremex.WearPro.mvp.fragment;

import ads.AdManager;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lanremex.WearPro.R;
import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.theme.ThemeInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.VipResult;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.mvp.view.activity.IntegralActivity;
import com.cylalia.lib_core.mvp.view.activity.MedalListActivity;
import com.cylalia.lib_core.mvp.view.activity.RedeemCodeMainActivity;
import com.cylalia.lib_core.mvp.view.activity.ThemeActivity;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.VipTextView;

public class MineFragment extends com.cylalia.lib_core.mvp.view.fragment.MineFragment {
    /**
     * Assigned in initWidgets after the superclass setup and null until then.
     */
    private AppCompatTextView uidText, medalStateText, skinNameText;

    /**
     * exchangeView is the redeem-code entry, which is visible only while the "bind_device"
     * preference is true.
     */
    private View pointLayout, themeLayout, userTitleView, exchangeView;

    /**
     * Recoloured or hidden by the membership methods below.
     */
    private AppCompatImageView vipBackgroundImage, editImage;


    //我的Banner广告
    private String adUnitId = "Adgo-unit-PLACEHOLDER_4";


    /**
     * Ads are allowed only when neither the remove-ad preference nor VIP status is set and
     * AppConstants.weiboInstalled is true.
     */
    private boolean shouldShowAd() {
        boolean hasVip = UserOperationManager.get().isVip();
        Boolean b = (Boolean) SPUtils.getUserPreference(getActivity(), "device_appRemoveAd", false);
        return !(b || hasVip) && AppConstants.weiboInstalled;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that initWidgets dereferences, because a missing view
        // makes setOnClickListener throw.
        return R.layout.fragment_mine;
    }


    /**
     * Non-member look: hides both vipBadge and vipLayout, restores the default avatar frame
     * and grey text, and clears the edit-icon tint that member styles apply.
     */
    private void showDefaultMemberUi() {
        vipBadge.setVisibility(View.GONE);
        vipLayout.setVisibility(View.GONE);
        // These are the same frame, background and text colours that the non-member branch of
        // updateVipInfo restores, so change the two together.
        avatar.setBackgroundResource(R.mipmap.my_image_backdrop2);
        userTitleView.setBackgroundResource(R.drawable.sp_mine_user);
        nameText.setTextColor(Color.parseColor("#333333"));
        editImage.setImageTintList(null);
        uidText.setTextColor(Color.parseColor("#666666"));
    }


    private void updateBindDeviceVisibility() {
        // The preference defaults to false, so when nothing is stored the redeem entry is hidden.
        Boolean b = (Boolean) SPUtils.getUserPreference(context, "bind_device", false);
        if (b) {
            exchangeView.setVisibility(View.VISIBLE);
        } else {
            exchangeView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        uidText = rootView.findViewById(R.id.tv_uid);
        userTitleView = rootView.findViewById(R.id.mine_user_title);
        vipBackgroundImage = rootView.findViewById(R.id.iv_vp_bg);
        editImage = rootView.findViewById(R.id.mine_edit);
        medalStateText = rootView.findViewById(R.id.tv_medal_state);
        themeLayout = rootView.findViewById(R.id.layout_theme);
        pointLayout = rootView.findViewById(R.id.layout_point);
        skinNameText = rootView.findViewById(R.id.tv_in_use_skin_name);
        exchangeView = rootView.findViewById(R.id.iv_exchange);
        // All four clickable views report to this fragment, and onClick tells them apart by view
        // id.
        exchangeView.setOnClickListener(this);
        themeLayout.setOnClickListener(this);
        pointLayout.setOnClickListener(this);
        rootView.findViewById(R.id.layout_medal).setOnClickListener(this);

        // Shown as "ID:" followed by the uid, for example "ID:12345".
        uidText.setText("ID:" + UserOperationManager.get().getUid());
        // A failure while finding the container or showing the banner is printed and ignored, so
        // the rest of the screen still works.
        try {
            FrameLayout ad_container = rootView.findViewById(com.cylalia.lib_core.R.id.adContainerView);
            if (shouldShowAd()) {
                // The banner is 32 narrower than the width AdManager reports, in the same unit,
                // and 60 high.
                AdManager.getInstance().showBanner(adUnitId, getActivity(), ad_container, AdManager.getInstance().getBannerWidth(getActivity()) - 32, 60);
            } else {
                ad_container.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void updateVipState() {
        Logger.logInfo("hq", "checkSupportVip");
        // Without AppConstants.hasNewVersion the member section is never shown, whatever the
        // device data says.
        if (AppConstants.hasNewVersion) {
            DeviceAdapterData vipModel = UserOperationManager.get().getDeviceAdapterData();
            // Only an app-member device shows vipLayout, and updateVipInfo then fills it in or
            // still falls back to the default look.
            if (vipModel != null && vipModel.isAppMember()) {
                Logger.logInfo("hq", "visible");
                vipBadge.setVisibility(View.GONE);
                vipLayout.setVisibility(View.VISIBLE);
                updateVipInfo();

            } else {
                Logger.logInfo("hq", "gone");

                showDefaultMemberUi();
            }
        } else {
            showDefaultMemberUi();
        }
    }

    @Override
    protected void updateVipInfo() {
        // Both the VIP totals and the device data are required; if either is missing, or the
        // device is not an app member, only the default look is applied.
        VipTotal vipInfo = UserOperationManager.get().getVipTotal();
        DeviceAdapterData vipModel = UserOperationManager.get().getDeviceAdapterData();
        if (vipInfo == null || vipModel == null || !vipModel.isAppMember()) {
            showDefaultMemberUi();
            return;
        }
        VipResult vip = null;
        // memberType selects the record to use: 1 is the app member, 2 the watch-face member and 3
        // the game member. Any other value leaves vip null and leads to the non-member branch.
        int type = vipInfo.getMemberType();
        if (type == 1) {
            vip = vipInfo.getAppMember();
        } else if (type == 2) {
            vip = vipInfo.getWatchFaceMember();
        } else if (type == 3) {
            vip = vipInfo.getGameMember();
        }
        // A record counts only when its membershipType is 1; any other value takes the else
        // branch, just as a missing record does.
        if (vip != null && vip.getMembershipType() == 1) {
            vipBadge.setVisibility(View.VISIBLE);
            notVipLayout.setVisibility(View.GONE);
            userTitleView.setBackground(null);
            vipBackgroundImage.setVisibility(View.VISIBLE);

            // Each member type sets the same views (title, background, icons, avatar frame,
            // gradient and text colours), so switching types overwrites every earlier style.
            if (type == 1) {
                vipNameText.setText(getString(com.cylalia.lib_core.R.string.app_super_vip));
                vipBackgroundImage.setImageResource(R.mipmap.wd_svip_bj);
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.wd_name_svip);
                Drawable drawable2 =ContextCompat.getDrawable(context, R.mipmap.wd_date_svip);
                vipNameText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                vipDateText.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                avatar.setBackgroundResource(R.mipmap.wd_txk_svip);
                int c1 = Color.parseColor("#FAECC1");
                int c2 = Color.parseColor("#F4E2AF");
                int c3 = Color.parseColor("#E9D08C");
                ((VipTextView) vipNameText).setColors(new int[]{c1, c2, c3});
                vipDateText.setTextColor(c1);
                nameText.setTextColor(c1);
                uidText.setTextColor(Color.parseColor("#999999"));
                ColorStateList colorStateList = ColorStateList.valueOf(c1);
                editImage.setImageTintList(colorStateList);
            } else if (type == 2) {
                vipNameText.setText(getString(com.cylalia.lib_core.R.string.app_dial_vip));
                vipBackgroundImage.setImageResource(R.mipmap.wd_bpvip_bj);
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.wd_name_bpvip);
                Drawable drawable2 = ContextCompat.getDrawable(context, R.mipmap.wd_date_bpvip);
                vipNameText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                vipDateText.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                avatar.setBackgroundResource(R.mipmap.wd_txk_bpvip);
                int c1 = Color.parseColor("#D7A55A");
                int c2 = Color.parseColor("#DBAE62");
                int c3 = Color.parseColor("#D69F4E");
                ((VipTextView) vipNameText).setColors(new int[]{c1, c2, c3});
                vipDateText.setTextColor(Color.parseColor("#D6A04F"));
                nameText.setTextColor(Color.parseColor("#D6A04F"));
                uidText.setTextColor(Color.parseColor("#E1BC7B"));
                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#D6A04F"));
                editImage.setImageTintList(colorStateList);
            } else if (type == 3) {
                vipNameText.setText(getString(com.cylalia.lib_core.R.string.app_game_vip));
                vipBackgroundImage.setImageResource(R.mipmap.wd_tgvip_bj);
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.wd_name_tgvip);
                Drawable drawable2 = ContextCompat.getDrawable(context, R.mipmap.wd_date_tgvip);
                vipNameText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                vipDateText.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                avatar.setBackgroundResource(R.mipmap.wd_txk_tgvip);
                int c1 = Color.parseColor("#461EC4");
                int c2 = Color.parseColor("#9987F2");
                int c3 = Color.parseColor("#431FC4");
                ((VipTextView) vipNameText).setColors(new int[]{c1, c2, c3});
                vipDateText.setTextColor(Color.parseColor("#351B86"));
                nameText.setTextColor(Color.parseColor("#351B86"));
                uidText.setTextColor(Color.parseColor("#7F71B9"));
                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#351B86"));
                editImage.setImageTintList(colorStateList);
            }

            // A validity unit of "ll" replaces the formatted date with the perpetual text.
            boolean perpetual = "ll".equals(vip.getValidTimeUnit());
            // The validity time is divided by 1000 before DateUtils.formatDate renders it as
            // year.month.day.
            String time = DateUtils.formatDate(vip.getVipValidityTime() / 1000, "yyyy.MM.dd");

            if (perpetual) {
                time = getString(com.cylalia.lib_core.R.string.app_perpetual);
            }

            // For every member type, the date or the perpetual text is passed as the format
            // argument of app_dial_vip_timeout.
            vipDateText.setText(getString(com.cylalia.lib_core.R.string.app_dial_vip_timeout, time));
        } else {
            vipBackgroundImage.setVisibility(View.GONE);
            vipBadge.setVisibility(View.GONE);
            notVipLayout.setVisibility(View.VISIBLE);
            avatar.setBackgroundResource(R.mipmap.my_image_backdrop2);
            userTitleView.setBackgroundResource(R.drawable.sp_mine_user);
            nameText.setTextColor(Color.parseColor("#333333"));
            uidText.setTextColor(Color.parseColor("#666666"));
            editImage.setImageTintList(null);
        }
    }

    @Override
    public void onDeviceAdapterInfoChanged() {
        // After the superclass handles the new device data, the redeem entry is re-read from the
        // "bind_device" preference.
        super.onDeviceAdapterInfoChanged();
        updateBindDeviceVisibility();
    }


    @Override
    protected void onMedalStateChanged(boolean isHasMedal) {
        medalStateText.setText(getString(isHasMedal ? com.cylalia.lib_core.R.string.app_latest_points : com.cylalia.lib_core.R.string.app_not_acquired));
    }


    @Override
    public void onClick(View v) {
        // The superclass handles its own views first; the ids below are the ones this subclass
        // registered in initWidgets.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.layout_theme) {
            ThemeActivity.start(context);
        } else if (id == R.id.layout_point) {
            IntegralActivity.startIntegralPage(context);
        } else if (id == R.id.layout_medal) {
            MedalListActivity.start(context);
        } else if (id == R.id.iv_exchange) {
            RedeemCodeMainActivity.start(context);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner unit requested in initWidgets.
        AdManager.getInstance().destroyAd(adUnitId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // "skin_path" holds the selected theme as ThemeInfo JSON, and an empty value means the
        // default skin.
        String skin = (String) SPUtils.getUserPreference(context, "skin_path", "");
        if (TextUtils.isEmpty(skin)) {
            skinNameText.setText(getString(com.cylalia.lib_core.R.string.app_default));
        } else {
            try {
                Gson gsonUtils = new Gson();
                ThemeInfo info = gsonUtils.fromJson(skin, ThemeInfo.class);
                // If fromJson returns null, for example for the JSON text "null", the call here
                // throws and is caught the same way.
                skinNameText.setText(info.getTitle());
            } catch (Exception e) {
                // keep the current text if the skin data cannot be parsed
            }

        }
        // Re-read on every resume so the redeem entry reflects the current "bind_device" value.
        updateBindDeviceVisibility();
    }
}
