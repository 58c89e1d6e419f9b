/*
 * Draws a row of daily sign-in cells from SignInListDTO entries. Each cell shows its point reward
 * and either its date or the today label, with selected and enabled states and a check image taken
 * from the today and signed-in flags. With no data it still reports six cells, which stay unbound.
 * Each holder sizes itself to a sixth of the usable screen width.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.IntegralHomePageResponse;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.List;

public class IntegralSignInAdapter extends RecyclerView.Adapter<IntegralSignInAdapter.ViewHodler> {

    private List<IntegralHomePageResponse.SignInListDTO> items;

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sign_in, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        // Covers the case where getItemCount returns 6 while items is null or shorter; such cells
        // keep the layout's defaults.
        if (items != null && items.size() > position) {
            IntegralHomePageResponse.SignInListDTO bean = items.get(position);
            String date = DateUtils.formatTimestamp(bean.getTimestamp() / 1000, "MM.dd");
            holder.date.setText(bean.isToday() ? AppUtils.getString(R.string.app_today) : date);

            int point = bean.getPoint();
            holder.integral.setText("+" + point);

            holder.integral.setSelected(bean.isToday());
            // Points stay enabled only for days not yet signed in, while today's date stays
            // enabled even after signing in.
            holder.integral.setEnabled(bean.isSignedIn() == false);
            holder.date.setSelected(bean.isToday());
            holder.date.setEnabled(!bean.isSignedIn() || bean.isToday());
            // The mark shows only for signed-in days other than today.
            holder.signedIn.setVisibility(!bean.isSignedIn() || bean.isToday() ? View.GONE : View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return items == null ? 6 : items.size();
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {

        private final AppCompatTextView integral;
        private final AppCompatTextView date;
        private final AppCompatImageView signedIn;

        public ViewHodler(@NonNull View view) {
            super(view);

            integral = view.findViewById(R.id.tv_integral);
            date = view.findViewById(R.id.tv_date);
            signedIn = view.findViewById(R.id.iv_signed_in);

            //设置控件宽度，使签到在显示上有间隙
            int scaleWidth = (int) ((AppUtils.getScreenWidth(view.getContext()) - AppUtils.dipToPixels(24f)) / 6f);
            // The params exist because inflate was given the parent with attachToRoot false. If
            // the screen is 1080px and dipToPixels(24f) returns 72, each cell gets (1080-72)/6 =
            // 168px.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = scaleWidth;
            view.setLayoutParams(layoutParams);
        }
    }

    public void setData(List<IntegralHomePageResponse.SignInListDTO> list) {
        items = list;
        notifyDataSetChanged();
    }
}
