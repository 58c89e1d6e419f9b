/*
 * Shows sleep analysis findings, one row per Integer code in the given list. Each code from 0 to 4
 * picks an icon from the mipmap resources and a description string. That string's format
 * placeholder is filled with a bold, colored title. AppUtils.boldColorMarkup builds the markup
 * text and AppUtils.parseMarkupText turns it into displayable text. The title color depends on the
 * shared flag AppConstants.connected, which is read at every bind, so each row reflects the flag's
 * value from when it was last bound.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.AppUtils;

import java.util.List;

public class SleepAnalyzeAdapter extends RecyclerView.Adapter<SleepAnalyzeAdapter.ViewHolder> {

    private final Context context;
    private List items;

    public SleepAnalyzeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int t) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sleep_analyze, p, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder v, int p) {
        // Entries must be Integer values, and a null entry throws when the switch unboxes it. A
        // code outside 0 to 4 matches no case, so neither the icon nor the text is set.
        Integer type = (Integer) items.get(p);
        switch (type) {
            case 0: {
                // The bitmap is decoded from resources on every bind rather than being cached.
                v.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.very_good_icon));
                // The title is white when AppConstants.connected is true and black otherwise; code
                // 0 inserts title5 into des0. The other cases follow the same pattern with
                // matching numbered resources, so code 1 uses des1 and title1.
                String markupDes = String.format(context.getString(R.string.app_sleep_analyze_des0), AppUtils.boldColorMarkup(context.getString(R.string.app_sleep_analyze_title5), AppConstants.connected ? "#FFFFFF" : "#000000", true));
                v.titleText.setText(AppUtils.parseMarkupText(markupDes));
                break;
            }
            case 1: {
                v.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.sleep_late));
                String markupDes = String.format(context.getString(R.string.app_sleep_analyze_des1), AppUtils.boldColorMarkup(context.getString(R.string.app_sleep_analyze_title1), AppConstants.connected ? "#FFFFFF" : "#000000", true));
                v.titleText.setText(AppUtils.parseMarkupText(markupDes));
                break;
            }
            case 2: {
                v.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.sleep_lack));
                String markupDes = String.format(context.getString(R.string.app_sleep_analyze_des2), AppUtils.boldColorMarkup(context.getString(R.string.app_sleep_analyze_title2), AppConstants.connected ? "#FFFFFF" : "#000000", true));
                v.titleText.setText(AppUtils.parseMarkupText(markupDes));
                break;
            }
            case 3: {
                v.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.deep_sleep_transient));
                String markupDes = String.format(context.getString(R.string.app_sleep_analyze_des3), AppUtils.boldColorMarkup(context.getString(R.string.app_sleep_analyze_title3), AppConstants.connected ? "#FFFFFF" : "#000000", true));
                v.titleText.setText(AppUtils.parseMarkupText(markupDes));
                break;
            }
            case 4: {
                v.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.easily_wake));
                String markupDes = String.format(context.getString(R.string.app_sleep_analyze_des4), AppUtils.boldColorMarkup(context.getString(R.string.app_sleep_analyze_title4), AppConstants.connected ? "#FFFFFF" : "#000000", true));
                v.titleText.setText(AppUtils.parseMarkupText(markupDes));
                break;
            }
        }
        // INVISIBLE keeps the divider's space on the last row, so every row has the same height;
        // with four items, only row 3 hides its divider.
        if (p == getItemCount() - 1) {
            v.divider.setVisibility(View.INVISIBLE);
        } else {
            v.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The views are final and looked up one time per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView titleText;
        private final View divider;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_icon);
            titleText = view.findViewById(R.id.tv_title);
            divider = view.findViewById(R.id.view);
        }

    }

}
