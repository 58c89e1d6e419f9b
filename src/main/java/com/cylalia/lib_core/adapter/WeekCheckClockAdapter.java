/*
 * Shows a leading row with a fixed label, then one weekday row per entry of an internal list of
 * "1"/"0" strings, and toggles those entries on tap. Row 1 is Sunday at index 6, and rows 2 to 7
 * are Monday to Saturday at indexes 0 to 5. The leading row has no index and shows as checked when
 * no day is selected. Tapping a day flips its entry and rebinds that row and row 0, so the leading
 * row's check stays in step; tapping the leading row clears every day.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

import java.util.ArrayList;

public class WeekCheckClockAdapter extends RecyclerView.Adapter<WeekCheckClockAdapter.ViewHolder> {
    /**
     * Starts empty, which gives a single row: the leading row, shown as checked.
     */
    private ArrayList checkStates = new ArrayList();

    @Override
    public WeekCheckClockAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeekCheckClockAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_week_check, parent, false));
    }

    @Override
    public void onBindViewHolder(WeekCheckClockAdapter.ViewHolder p1, final int pos) {
        // -1 stays for row 0 and for any row past 7; these are the rows that reset the days.
        int checkPos = -1;
        switch (pos) {
            case 0:
                ViewHolder.getTitleView(p1).setText("不重复");
                break;
            case 1:
                ViewHolder.getTitleView(p1).setText("周日");
                // Example: row 1 uses index 6, and row 4 uses 4 - 2 = 2.
                checkPos = 6;
                break;
            case 2:
                ViewHolder.getTitleView(p1).setText("周一");
                checkPos = pos - 2;
                break;
            case 3:
                ViewHolder.getTitleView(p1).setText("周二");
                checkPos = pos - 2;
                break;
            case 4:
                ViewHolder.getTitleView(p1).setText("周三");
                checkPos = pos - 2;
                break;
            case 5:
                ViewHolder.getTitleView(p1).setText("周四");
                checkPos = pos - 2;
                break;
            case 6:
                ViewHolder.getTitleView(p1).setText("周五");
                checkPos = pos - 2;
                break;
            case 7:
                ViewHolder.getTitleView(p1).setText("周六");
                checkPos = pos - 2;
                break;
            default:
                ViewHolder.getTitleView(p1).setText("");
        }
        ViewHolder.getLineView(p1).setVisibility(getItemCount() - 1 == pos ? View.GONE : View.VISIBLE);
        // A day whose index is not below the list size is treated like the leading row. With three
        // entries only rows 0 to 3 exist, and row 1 (index 6) shows the none-selected state.
        if (checkPos >= 0 && checkPos < checkStates.size()) {
            ViewHolder.getCheckView(p1).setSelected("1".equals(checkStates.get(checkPos)));
        } else {
            boolean isEmpty = true;
            for (Object state : checkStates) {
                if ("1".equals(state)) {
                    isEmpty = false;
                    break;
                }
            }
            ViewHolder.getCheckView(p1).setSelected(isEmpty);
        }
        final int finalCheckPos = checkPos;
        p1.itemView.setOnClickListener(v -> toggleItem(finalCheckPos, pos, v));
    }

    private void toggleItem(int checkPos, int pos, View v) {
        if (checkPos >= 0 && checkPos < checkStates.size()) {
            String state = (String) checkStates.get(checkPos);
            String newState = "1".equals(state) ? "0" : "1";
            checkStates.set(checkPos, newState);
            notifyItemChanged(pos);
            // Row 0's check depends on every entry, so it is rebound after any single change.
            notifyItemChanged(0);
        } else {
            // 有选中项时全部清除
            boolean isEmpty = true;
            for (Object state : checkStates) {
                if ("1".equals(state)) {
                    isEmpty = false;
                    break;
                }
            }
            // Nothing is notified when no day is set, since clearing would change nothing.
            if (!isEmpty) {
                for (int i = 0; i < checkStates.size(); i++) {
                    checkStates.set(i, "0");
                }
                notifyDataSetChanged();
            }
        }
    }

    public void setListener(WeekCheckClockAdapter.OnCheckListener listener) {

    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the leading row; a null list still gives that one row.
        return checkStates != null ? checkStates.size() + 1 : 0 + 1;
    }


    public interface OnCheckListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView checkView;
        private View lineView;

        public ViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            checkView = (ImageView) view.findViewById(R.id.iv_check);
            lineView = view.findViewById(R.id.v_line);
        }

        static ImageView getCheckView(WeekCheckClockAdapter.ViewHolder p) {
            return p.checkView;
        }

        static TextView getTitleView(WeekCheckClockAdapter.ViewHolder p) {
            return p.titleView;
        }

        static View getLineView(WeekCheckClockAdapter.ViewHolder p) {
            return p.lineView;
        }
    }
}
