/*
 * Shows sport records as rows with a type name, a formatted time and a checkbox, and tracks which
 * record ids are checked. The checked ids live in selectedIds. onBindViewHolder restores each
 * checkbox from that list and then reinstalls a listener that routes user toggles through
 * onCheckChanged. Callers supply rows through setSportList and read the selection back with
 * getSelectedIds.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TestSportListAdapter extends RecyclerView.Adapter<TestSportListAdapter.ViewHodler> {
    /**
     * Elements are cast to SportDetailData at bind time. Stays null until setSportList is called,
     * and until then getItemCount reports zero rows.
     */
    private List sportList;
    /**
     * Holds record ids rather than positions, so a check mark follows its record when holders are
     * recycled or the list is replaced.
     */
    private List selectedIds;

    public TestSportListAdapter() {
        selectedIds = new ArrayList();
    }


    /**
     * Checking adds the record's id and unchecking removes it. This runs only from the listener
     * installed at the end of bind, so restoring a row's state never reaches here.
     */
    private void onCheckChanged(SportDetailData data, CompoundButton view, boolean checked) {
        if (checked) {
            selectedIds.add(data.getId());
        } else {
            selectedIds.remove(data.getId());
        }
    }

    /**
     * Returns the live list that bind reads from, so a caller's changes to it alter which rows
     * show as checked on their next bind.
     */
    public List getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        final SportDetailData data = (SportDetailData) sportList.get(position);
        holder.getNameView().setText(SportTypeManager.getInstance().lookupTypeName(data.getSportType()));
        // Detach the listener of a recycled holder so restoring the state does not touch the previous item
        holder.getCheckBox().setOnCheckedChangeListener(null);
        holder.getCheckBox().setChecked(selectedIds.contains(data.getId()));
        holder.getDateView().setText(DateUtils.formatTime(data.getSportTimes(), "MM/dd HH:mm"));
        // Attached only after setChecked so the restore above is not reported as a user toggle.
        holder.getCheckBox().setOnCheckedChangeListener((view, checked) -> {
            onCheckChanged(data, view, checked);
        });
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_test_sport_item, parent, false));
    }

    /**
     * Replaces every row and redraws them all. selectedIds is left as is, so ids present in the
     * new list stay checked.
     */
    public void setSportList(List list) {
        this.sportList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sportList == null ? 0 : sportList.size();
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {
        private AppCompatTextView nameView, dateView;
        private CheckBox checkBox;
        private LinearLayoutCompat layoutItem;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            checkBox = itemView.findViewById(R.id.cb_check);
            dateView = itemView.findViewById(R.id.tv_date);
            layoutItem = itemView.findViewById(R.id.layout_item);
        }

        public AppCompatTextView getNameView() {
            return nameView;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public AppCompatTextView getDateView() {
            return dateView;
        }
    }
}
