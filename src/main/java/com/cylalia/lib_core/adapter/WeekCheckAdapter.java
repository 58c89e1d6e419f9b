/*
 * Shows one checkable row per entry of a list of "1"/"0" strings, labelled with weekday names, and
 * changes entries of that list in place when rows are tapped. onBindViewHolder maps each row
 * position to a list index: row 0 is Sunday at index 6, and rows 1 to 6 are Monday to Saturday at
 * indexes 0 to 5. toggleItem edits that shared list and asks the RecyclerView to rebind.
 * getCheckStates returns the same list the caller set, so taps show through it, and a null list
 * gives zero rows.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;

import java.util.ArrayList;

public class WeekCheckAdapter extends RecyclerView.Adapter<WeekCheckAdapter.ViewHolder> {
    /**
     * Entries count as selected when they equal "1"; toggleItem casts entries to String, so a
     * non-String element throws there.
     */
    private ArrayList checkStates;
    private boolean multiSelect; // 为 true 时不能取消最后一个选中项

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public WeekCheckAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeekCheckAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_week_check, parent, false));
    }

    @Override
    public void onBindViewHolder(WeekCheckAdapter.ViewHolder p1, final int pos) {
        // -1 marks a row with no list index; only the default branch, positions beyond 6, keeps
        // it.
        int checkPos = -1;
        switch (pos) {
            case 0:
                ViewHolder.getTitleView(p1).setText(AppUtils.getString2(R.string.sunday));
                // Sunday is shown first but stored last: row 0 reads and writes index 6, while row
                // 3 (Wednesday) uses 3 - 1 = 2.
                checkPos = 6;
                break;
            case 1:
                ViewHolder.getTitleView(p1).setText(AppUtils.getString2(R.string.monday));
                checkPos = pos - 1;
                break;
            case 2:
                ViewHolder.getTitleView(p1).setText(AppUtils.getString2(R.string.tuesday));
                checkPos = pos - 1;
                break;
            case 3:
                ViewHolder.getTitleView(p1).setText(AppUtils.getString2(R.string.wednesday));
                checkPos = pos - 1;
                break;
            case 4:
                ViewHolder.getTitleView(p1).setText(AppUtils.getString2(R.string.thursday));
                checkPos = pos - 1;
                break;
            case 5:
                ViewHolder.getTitleView(p1).setText(AppUtils.getString2(R.string.friday));
                checkPos = pos - 1;
                break;
            case 6:
                ViewHolder.getTitleView(p1).setText(AppUtils.getString2(R.string.saturday));
                checkPos = pos - 1;
                break;
            default:
                ViewHolder.getTitleView(p1).setText("");
        }
        // The divider is hidden on the last row only.
        ViewHolder.getLineView(p1).setVisibility(getItemCount() - 1 == pos ? View.GONE : View.VISIBLE);
        // The index must also be below the list size. With three entries there are rows 0 to 2,
        // and row 0 (index 6) falls to the else branch.
        if (checkPos >= 0 && checkPos < checkStates.size()) {
            ViewHolder.getCheckView(p1).setSelected("1".equals(checkStates.get(checkPos)));
        } else {
            // A row without a valid index shows as checked exactly when no entry is "1".
            boolean isEmpty = true;
            for (Object state : checkStates) {
                if ("1".equals(state)) {
                    isEmpty = false;
                    break;
                }
            }
            ViewHolder.getCheckView(p1).setSelected(isEmpty);
        }
        // Copied into a final local so that the click lambda can capture it.
        final int finalCheckPos = checkPos;
        p1.itemView.setOnClickListener(v -> toggleItem(finalCheckPos, pos, v));
    }

    private void toggleItem(int checkPos, int pos, View v) {
        // A row without a valid index acts as a reset. When nothing is selected, the tap changes
        // nothing and sends no notify.
        if (checkPos < 0 || checkPos >= checkStates.size()) {
            // 有选中项时全部清除
            boolean isEmpty = true;
            for (Object state : checkStates) {
                if ("1".equals(state)) {
                    isEmpty = false;
                    break;
                }
            }
            if (!isEmpty) {
                for (int i = 0; i < checkStates.size(); i++) {
                    checkStates.set(i, "0");
                }
                notifyDataSetChanged();
            }
        } else if (!multiSelect) {
            // With multiSelect false, the entry flips freely, which can clear the last selected
            // day; rows pos and 0 are then rebound.
            String state = (String) checkStates.get(checkPos);
            String newState = "1".equals(state) ? "0" : "1";
            checkStates.set(checkPos, newState);
            notifyItemChanged(pos);
            notifyItemChanged(0);
        } else {
            // Counts the selected entries so that at least one stays selected. With exactly one
            // "1", tapping that row does nothing and tapping an unselected row selects it. With
            // zero, two or more, the tap flips the entry.
            int selectedCount = 0;
            for (Object state : checkStates) {
                if ("1".equals(state)) {
                    selectedCount++;
                }
            }
            String state = (String) checkStates.get(checkPos);
            boolean isSelected = "1".equals(state);
            if (selectedCount != 1) {
                String newState = isSelected ? "0" : "1";
                checkStates.set(checkPos, newState);
                notifyItemChanged(pos);
                notifyItemChanged(0);
            } else if (!isSelected) {
                // isSelected is false in this branch, so newState is always "1".
                String newState = isSelected ? "0" : "1";
                checkStates.set(checkPos, newState);
                notifyItemChanged(pos);
                notifyItemChanged(0);
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList getCheckStates() {
        return checkStates;
    }

    public void setListener(OnCheckListener listener) {

    }

    /**
     * Keeps the caller's list itself, so later taps change the caller's entries; every row is then
     * rebound.
     */
    public void setCheckStates(ArrayList checkStates) {
        this.checkStates = checkStates;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return checkStates != null ? checkStates.size() : 0;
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

        static ImageView getCheckView(WeekCheckAdapter.ViewHolder p) {
            return p.checkView;
        }

        static TextView getTitleView(WeekCheckAdapter.ViewHolder p) {
            return p.titleView;
        }

        static View getLineView(WeekCheckAdapter.ViewHolder p) {
            return p.lineView;
        }
    }
}
