/*
 * Binds one row per GPS lap from a list of pipe-separated strings, and a row is filled only when
 * its string has at least 12 fields. For sport types 1, 2 and 6 the lap value comes from field 2
 * and is shown as a pace. For other types it is field 3 divided by 10, shown as a decimal. Each
 * row also shows its difference from the previous lap, coloured by sign, and a duration from field
 * 0. The second-to-last row uses the second layout, and the last row adds a total distance from
 * field 11. The caller sets the sport type and the data, and the metric flag is read from
 * preferences each time a holder is created.
 */
package com.cylalia.lib_core.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.List;

public class SportGpsLapsAdapter extends RecyclerView.Adapter<SportGpsLapsAdapter.ViewHodler> {

    /**
     * Raw lap strings, cast to String on bind, so every element must be a String. It stays null
     * until setData is called, and getItemCount then reports zero rows.
     */
    private List data;
    /**
     * Refreshed from the "metric" user preference (default true) on each onCreateViewHolder call,
     * so a bind uses the value read when the latest holder was created.
     */
    private boolean metric;
    /**
     * Chooses which field is read and how values are formatted: 1, 2 and 6 are pace types, and 6
     * also has its own imperial factor and unit strings. It is 0 until setSportType is called.
     */
    private int sportType;

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        String d = (String) data.get(position);
        // If splitting throws, split stays empty and the length check below skips the whole bind.
        String[] split = new String[0];
        try {
            split = d.split("\\|");
        } catch (Exception e) {

        }
        // Rows with fewer than 12 fields set nothing at all. The check covers every index read
        // below, up to field 11 for the last row.
        if (split.length >= 12) {
            double cur;
            if (sportType == 1 ||
                    sportType == 2 ||
                    sportType == 6) {
                cur = Double.parseDouble(split[2]);

            } else {
                // Example: a field 3 of "125" gives 12.5.
                cur = Double.parseDouble(split[3]) / 10f;
            }
            //判断是公制还是英制
            if (!metric) {
                // The imperial factor is 3.28084 for type 6 and 0.62137 otherwise, rounded to two
                // decimals. For example, 12.5 becomes 7.77.
                cur = LanguageUtils.round(cur * (sportType == 6 ? 3.28084f : 0.62137), 2);
            }
            double last = 0;
            if (position > 0) {
                String d1 = (String) data.get(position - 1);
                // The previous entry is parsed the same way. If it lacks the field read here,
                // this row is compared with itself.
                String[] lastSplit = d1.split("\\|");
                if (lastSplit.length <= ((sportType == 1 || sportType == 2 || sportType == 6) ? 2 : 3)) {
                    lastSplit = split;
                }
                if (sportType == 1 ||
                        sportType == 2 ||
                        sportType == 6) {
                    last = Double.parseDouble(lastSplit[2]);
                } else {
                    last = Double.parseDouble(lastSplit[3]) / 10f;
                }
                // The previous lap is scaled by the same factor as the current one, so both sides
                // of the difference share a unit.
                if (!metric) {
                    if (sportType == 6) {
                        last = LanguageUtils.round(last * 3.28084f, 2);
                    } else {
                        last = LanguageUtils.round(last * 0.62137, 2);
                    }
                }
            } else {
                // The first lap has no predecessor, so its difference is zero.
                last = cur;
            }
            // Example for type 3: a current value of 12.5 and a previous value of 10.0 give 2.5,
            // which is not negative and so takes the second colour.
            double compare = cur - last;
            String curS;
            String contrastS;
            if (sportType == 1 ||
                    sportType == 2 ||
                    sportType == 6) {
                // Pace values are truncated to ints before formatting, and that includes the
                // difference.
                curS = LanguageUtils.formatPace((int) cur);
                contrastS = LanguageUtils.formatPace((int) compare);
            } else {
                curS = AppUtils.formatDoubleOneOrTwoDecimals(cur);
                contrastS = AppUtils.formatDoubleOneOrTwoDecimals(compare);
            }
            // The second-to-last position draws into the second layout and every other position
            // into the first. Each branch sets both visibilities because a recycled holder may
            // have shown the other layout.
            if (position == data.size() - 2) {
                ViewHodler.getFirstLayout(holder).setVisibility(View.GONE);
                ViewHodler.getSecondLayout(holder).setVisibility(View.VISIBLE);
                ViewHodler.getNumText2(holder).setText((position + 1) + ".");
                ViewHodler.getSpeedText2(holder).setText(curS);
                // Field 0 must be an integer string here, or parseInt throws.
                ViewHodler.getTimeText2(holder).setText(DateUtils.formatDuration(Integer.parseInt(split[0])));
                ViewHodler.getCompareText2(holder).setText(contrastS);
                // A negative difference gets the first colour; zero or a positive difference gets
                // the second.
                ViewHodler.getCompareText2(holder).setTextColor(compare < 0 ?
                        Color.parseColor("#FF654E") : Color.parseColor("#49E99F"));
            } else {
                ViewHodler.getFirstLayout(holder).setVisibility(View.VISIBLE);
                ViewHodler.getSecondLayout(holder).setVisibility(View.GONE);
                ViewHodler.getNumText(holder).setText((position + 1) + ".");
                ViewHodler.getSpeedText(holder).setText(curS);
                ViewHodler.getTimeText(holder).setText(DateUtils.formatDuration((int) Long.parseLong(split[0])));
                ViewHodler.getCompareText(holder).setText(contrastS);
                ViewHodler.getCompareText(holder).setTextColor(compare < 0 ?
                        Color.parseColor("#FF654E") : Color.parseColor("#49E99F"));
            }
            // the last item also shows the final total distance
            if (position == data.size() - 1) {
                // Only the first layout's icon and total-line views are toggled, so the total
                // appears inside the first layout.
                ViewHodler.getIconText(holder).setVisibility(View.GONE);
                ViewHodler.getLastLapText(holder).setVisibility(View.VISIBLE);
                // Example: a field 11 of 523400 gives 5.234 before formatting. In imperial mode it
                // is multiplied by 0.62137 and formatted to two decimals as 3.25.
                double dis = Double.parseDouble(split[11]) / 100000f;
                String disStr;
                String u;
                if (sportType == 6) {
                    if (metric) {
                        disStr = AppUtils.formatDoubleOneOrTwoDecimals(dis);
                    } else {
                        double r = dis * 3.28084f;
                        disStr = AppUtils.formatDoubleTwoDecimals(r);
                    }
                    // Sport type 6 uses its own pair of unit strings. Other types use the shared
                    // distance unit strings, picked by the metric flag.
                    u = AppUtils.getString2(metric ? R.string.app_hm_unit : R.string.app_hf_unit);
                } else {
                    if (metric) {
                        disStr = AppUtils.formatDoubleOneOrTwoDecimals(dis);
                    } else {
                        double r = dis * 0.62137;
                        disStr = AppUtils.formatDoubleTwoDecimals(r);
                    }
                    u = AppUtils.getString2(metric ? R.string.string_distance_unit : R.string.string_distance_unit_metric);
                }
                String res = AppUtils.getString2(R.string.app_finally) + " " + disStr + u;
                ViewHodler.getLastLapText(holder).setText(res);
            } else {
                // Rows that are not last restore the icon and hide the total line, undoing an
                // earlier last-row bind on a recycled holder.
                ViewHodler.getIconText(holder).setVisibility(View.VISIBLE);
                ViewHodler.getLastLapText(holder).setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public SportGpsLapsAdapter.ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        metric = (boolean) SPUtils.getUserPreference(parent.getContext(), "metric", true);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sport_gps_laps_item, parent, false);
        return new ViewHodler(inflate);
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the list reference as given and redraws every row. This matters because each row's
     * difference depends on the entry before it.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(LapListener listener) {

    }

    /**
     * Holds the views of both layouts, each looked up once when the holder is created. The static
     * accessors take the holder explicitly.
     */
    public static class ViewHodler extends RecyclerView.ViewHolder {
        private ShadowLayout firstLayout;
        private ShadowLayout secondLayout;
        private AppCompatTextView numText;
        private AppCompatTextView speedText;
        private AppCompatTextView timeText;
        private AppCompatTextView compareText;
        private AppCompatTextView lastLapText;
        private AppCompatTextView iconText;

        private AppCompatTextView numText2;
        private AppCompatTextView speedText2;
        private AppCompatTextView timeText2;
        private AppCompatTextView compareText2;
        private AppCompatTextView lastLapText2;
        private AppCompatTextView iconText2;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            firstLayout = itemView.findViewById(R.id.layout1);
            secondLayout = itemView.findViewById(R.id.layout2);

            numText = itemView.findViewById(R.id.tv_num);
            numText2 = itemView.findViewById(R.id.tv_num2);
            speedText = itemView.findViewById(R.id.tv_speed);
            speedText2 = itemView.findViewById(R.id.tv_speed2);
            lastLapText = itemView.findViewById(R.id.tv_last_lap);
            lastLapText2 = itemView.findViewById(R.id.tv_last_lap2);
            iconText = itemView.findViewById(R.id.tv_icon);
            iconText2 = itemView.findViewById(R.id.tv_icon2);
            compareText = itemView.findViewById(R.id.tv_compare);
            compareText2 = itemView.findViewById(R.id.tv_compare2);
            timeText = itemView.findViewById(R.id.tv_time);
            timeText2 = itemView.findViewById(R.id.tv_time2);
        }

        static ShadowLayout getFirstLayout(ViewHodler holder) {
            return holder.firstLayout;
        }

        static ShadowLayout getSecondLayout(ViewHodler holder) {
            return holder.secondLayout;
        }

        static AppCompatTextView getCompareText(ViewHodler holder) {
            return holder.compareText;
        }

        static AppCompatTextView getCompareText2(ViewHodler holder) {
            return holder.compareText2;
        }

        static AppCompatTextView getIconText(ViewHodler holder) {
            return holder.iconText;
        }

        static AppCompatTextView getLastLapText(ViewHodler holder) {
            return holder.lastLapText;
        }

        static AppCompatTextView getNumText(ViewHodler holder) {
            return holder.numText;
        }

        static AppCompatTextView getNumText2(ViewHodler holder) {
            return holder.numText2;
        }

        static AppCompatTextView getSpeedText(ViewHodler holder) {
            return holder.speedText;
        }

        static AppCompatTextView getSpeedText2(ViewHodler holder) {
            return holder.speedText2;
        }

        static AppCompatTextView getTimeText(ViewHodler holder) {
            return holder.timeText;
        }

        static AppCompatTextView getTimeText2(ViewHodler holder) {
            return holder.timeText2;
        }
    }

    public interface LapListener {

    }
}
