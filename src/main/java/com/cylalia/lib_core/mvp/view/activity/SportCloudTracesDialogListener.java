/*
 * Fills the quick sport-type dialog of SportCloudTracesActivity and handles its clicks, keeping
 * all state in the activity through its static accessors. onView collects seven items, highlights
 * selectedIndex and wires the clicks. Tapping an item only changes the pending selected type. Item
 * 3 is a custom slot that opens a full SportCloudTracesDialog, whose pick also updates that slot's
 * icon and name. Only confirm copies the selection into the sport type, writes it to the current
 * route, saves the routes and refreshes the activity. Cancel and background taps just dismiss.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.common.TrackManager;
import com.cylalia.lib_core.widgets.CustomViewDialog;
import com.cylalia.lib_core.widgets.SportCloudTracesDialog;

class SportCloudTracesDialogListener implements CustomViewDialog.OnViewListener {

    final SportCloudTracesActivity owner;
    /**
     * This is the item index highlighted when the view is built.
     */
    final int selectedIndex;

    SportCloudTracesDialogListener(SportCloudTracesActivity owner, int selectedIndex) {
        this.owner = owner;
        this.selectedIndex = selectedIndex;
    }

    /**
     * This handles a pick from the full dialog. The type becomes both the selected and the
     * remembered custom type, the custom slot shows its icon and name, and only the full dialog
     * closes. The quick dialog stays open, waiting for confirm.
     */
    private void applySportType(int type) {
        SportCloudTracesActivity.setSelectedSportType(owner, type);
        SportCloudTracesActivity.setCustomSportType(owner, type);
        String typeName = SportTypeManager.getInstance().getTypeName(SportCloudTracesActivity.getSelectedSportType(owner));
        Integer icon = SportTypeManager.getInstance().getIcon(SportCloudTracesActivity.getSelectedSportType(owner));
        SportCloudTracesActivity.getCustomIconView(owner).setImageResource(icon);
        SportCloudTracesActivity.getCustomNameView(owner).setText(typeName);
        SportCloudTracesActivity.getSportTypeDialog(owner).dismiss();
    }

    private void onSportTypeClick(int index, View view) {
        // The full dialog is created on first use and then reused. It is preselected with the last
        // custom type and shown only if it is not already showing.
        if (index == 3) {
            if (SportCloudTracesActivity.getSportTypeDialog(owner) == null) {
                SportCloudTracesActivity.setSportTypeDialog(owner, new SportCloudTracesDialog(owner.context));
                SportCloudTracesActivity.getSportTypeDialog(owner).build().setSureListener((type) -> applySportType(type));
            }
            // Tapping the custom slot resets the selection to the stored custom type, even before
            // a new pick is made.
            SportCloudTracesActivity.setSelectedSportType(owner, SportCloudTracesActivity.getCustomSportType(owner));
            SportCloudTracesActivity.getSportTypeDialog(owner).setSelectedType(SportCloudTracesActivity.getCustomSportType(owner));
            if (!SportCloudTracesActivity.getSportTypeDialog(owner).isShowing()) {
                SportCloudTracesActivity.getSportTypeDialog(owner).show();
            }
        } else {
            SportCloudTracesActivity.setSelectedSportType(owner, SportCloudTracesActivity.getSportTypeByIndex(index));
        }
        SportCloudTracesActivity.updateSportTypeItems(owner, SportCloudTracesActivity.getSelectedSportType(owner));
    }

    /**
     * Cancelling leaves sportType untouched, though the pending selected type keeps the last tap.
     */
    private void onCancelClick(View view) {
        SportCloudTracesActivity.getSportTypeQuickDialog(owner).dismiss();
    }

    private void onBackgroundClick(View view) {
        SportCloudTracesActivity.getSportTypeQuickDialog(owner).dismiss();
    }

    /**
     * This is the only place the pending selection becomes the sport type. A current route, if
     * there is one, takes the type and all routes are saved.
     */
    private void onConfirmClick(View view) {
        SportCloudTracesActivity.setSportType(owner, SportCloudTracesActivity.getSelectedSportType(owner));
        if (SportCloudTracesActivity.getCurrentRoute(owner) != null) {
            SportCloudTracesActivity.getCurrentRoute(owner).setType(SportCloudTracesActivity.getSportType(owner));
            TrackManager.getInstance().saveRoutes();
        }
        SportCloudTracesActivity.refreshSportType(owner);
        if (SportCloudTracesActivity.getFirstTraceItem(owner) != null && SportCloudTracesActivity.getSportTypeNameView(owner) != null) {

            SportCloudTracesActivity.refreshTraceItem(owner, SportCloudTracesActivity.getFirstTraceItem(owner));
            SportCloudTracesActivity.refreshTraceItem(owner, SportCloudTracesActivity.getSecondTraceItem(owner));
            SportCloudTracesActivity.getSportTypeNameView(owner).setText(SportTypeManager.getInstance().getTypeName(SportCloudTracesActivity.getSportType(owner)));
        }
        SportCloudTracesActivity.getSportTypeQuickDialog(owner).dismiss();
    }

    @Override
    public void onView(View view) {

        // This order fixes the indexes used by selectedIndex, onSportTypeClick and
        // getSportTypeByIndex. layout_item4 is index 3, the custom slot whose icon and name are
        // bound next.
        SportCloudTracesActivity.setSportTypeItems(owner, new View[]{
                view.findViewById(R.id.layout_item1),
                view.findViewById(R.id.layout_item2),
                view.findViewById(R.id.layout_item3),
                view.findViewById(R.id.layout_item4),
                view.findViewById(R.id.layout_item5),
                view.findViewById(R.id.layout_item6),
                view.findViewById(R.id.layout_item7)});
        SportCloudTracesActivity.setCustomIconView(owner, (AppCompatImageView) view.findViewById(R.id.iv_icon4));
        SportCloudTracesActivity.setCustomNameView(owner, (AppCompatTextView) view.findViewById(R.id.tv_name4));

        // A selectedIndex outside 0 to 6 highlights nothing.
        for (int i = 0; i < SportCloudTracesActivity.getSportTypeItems(owner).length; i++) {
            SportCloudTracesActivity.getSportTypeItems(owner)[i].setSelected(selectedIndex == i);
        }
        for (int i = 0; i < SportCloudTracesActivity.getSportTypeItems(owner).length; i++) {
            // The index is copied to a final local so each lambda captures its own index.
            final int index = i;
            SportCloudTracesActivity.getSportTypeItems(owner)[i].setOnClickListener((v) -> onSportTypeClick(index, v));
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener((v) -> onCancelClick(v));
        view.findViewById(R.id.rl_bg).setOnClickListener((v) -> onBackgroundClick(v));
        view.findViewById(R.id.tv_opt).setOnClickListener((v) -> onConfirmClick(v));
    }
}
