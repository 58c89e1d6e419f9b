/*
 * Builds a vertical list of option rows for customising a watch face, each row holding a title, a
 * divider, a scrollbar and a nested list backed by one of five DialWatchFaceCustomStyleAdapter
 * children. The outer adapter holds the selection state: colour, style, shape, type, opacity and
 * tint. It pushes that state into every child on bind and whenever any child reports a change.
 * Children report picks through onChange, which stores them, rebroadcasts them to all children and
 * forwards them to an outside listener. The mode decides how many rows appear and how each row's
 * title, layout and row code are chosen.
 */
package com.cylalia.lib_core.adapter.dial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.widgets.CustomScrollbarView;
import com.cylalia.lib_core.widgets.MyNestRecyclerView;
import com.cylalia.lib_core.adapter.dial.DialWatchFaceCustomStyleAdapter.StyleChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as both the outer list adapter and the StyleChangeListener that every child adapter reports
 * to.
 */
public class DialWatchFaceCustomAdapter extends RecyclerView.Adapter<DialWatchFaceCustomAdapter.ViewHolder>
        implements DialWatchFaceCustomStyleAdapter.StyleChangeListener {
    /**
     * The selection fields are shared by all rows, so a pick in one row is mirrored into every
     * child.
     */
    private int colorIndex = 0;
    private int styleIndex = 0;
    private int shapeIndex = 0;
    private int typeIndex = 3;
    /**
     * Mode 2 saves its type pick in fontSelection and mode 3 saves it in styleSelection, so each
     * mode keeps its own choice while typeIndex holds the latest one.
     */
    private int fontSelection = 3;
    private int styleSelection = 0;
    private int opacity = 2;
    private int tintIndex = 0;

    private String fontFamily;

    /**
     * Holds exactly five children, indexed by row position; modes 2 and 3 bind only the first
     * three.
     */
    private List<DialWatchFaceCustomStyleAdapter> adapters = new ArrayList<>();
    /**
     * Mode 2 and mode 3 give three rows; any other value, including the default 1, gives five.
     */
    private int mode = 1;
    /**
     * When false, onChange drops child picks entirely: no state is stored and nothing is
     * forwarded.
     */
    private boolean enabled = true;
    private boolean hideExtras = false;
    /**
     * Makes the mode-2 style preset in setMode happen at most once per adapter instance.
     */
    private boolean rowDefaultApplied = false;
    private StyleChangeListener listener;

    /**
     * Creates all five children up front so binding can index them directly and setters can reach
     * them before any row is shown.
     */
    public DialWatchFaceCustomAdapter() {
        for (int i = 0; i < 5; i++) {
            this.adapters.add(new DialWatchFaceCustomStyleAdapter());
        }
    }

    public int getColorIndex() {
        return this.colorIndex;
    }

    public int getOpacity() {
        return this.opacity;
    }

    public List<DialWatchFaceCustomStyleAdapter> getAdapters() {
        return this.adapters;
    }

    public int getShapeIndex() {
        return this.shapeIndex;
    }

    public int getTintIndex() {
        return this.tintIndex;
    }

    /**
     * In mode 3 the style is fixed at 5, whatever is stored.
     */
    public int getStyleIndex() {
        if (this.mode == 3) {
            return 5;
        }
        return this.styleIndex;
    }

    /**
     * Reports the saved selection for the current mode; for example, in mode 2 after a pick of 1
     * on position 3, this returns fontSelection = 1.
     */
    public int getTypeIndex() {
        if (this.mode == 3) {
            return this.styleSelection;
        }
        if (this.mode == 2) {
            return this.fontSelection;
        }
        return this.typeIndex;
    }

    @Override
    public int getItemCount() {
        if (this.mode == 3) {
            return 3;
        }
        if (this.mode == 2) {
            return 3;
        }
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull DialWatchFaceCustomAdapter.ViewHolder holder, int position) {
        // Row code passed to the child, telling it which kind of options to show; in mode 3, row 0
        // uses code 5, row 1 code 3 and row 2 code 0.
        int showRow;
        // Hides the scrollbar first, then the horizontally scrolling rows below turn it back on;
        // the grid rows leave it hidden.
        if (this.hideExtras) {
            ViewHolder.getScrollbar(holder).setVisibility(View.GONE);
        }
        switch (position) {
            case 0:
                if (this.mode == 3) {
                    ViewHolder.getTitleView(holder).setText(AppUtils.getString2(R.string.string_style));
                    ViewHolder.getRecyclerView(holder)
                            .setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    showRow = 5;
                } else {
                    ViewHolder.getTitleView(holder).setText(AppUtils.getString2(R.string.app_color));
                    ViewHolder.getRecyclerView(holder)
                            .setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    showRow = 0;
                }
                if (this.hideExtras) {
                    ViewHolder.getScrollbar(holder).setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case 1:
                if (this.mode == 3) {
                    // Binding this row also copies the mode's saved selection into typeIndex, so
                    // typeIndex changes as a side effect of scrolling the row into view.
                    this.typeIndex = this.styleSelection;
                    ViewHolder.getTitleView(holder).setText(AppUtils.getString2(R.string.app_dial_text_features));
                    ViewHolder.getRecyclerView(holder)
                            .setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
                    ViewHolder.getScrollbar(holder).setVisibility(View.GONE);
                    showRow = 3;
                } else {
                    if (this.mode == 2) {
                        this.typeIndex = this.fontSelection;
                        ViewHolder.getTitleView(holder).setText(AppUtils.getString2(R.string.app_dial_font));
                    } else {
                        ViewHolder.getTitleView(holder).setText(AppUtils.getString2(R.string.string_style));
                    }
                    ViewHolder.getRecyclerView(holder)
                            .setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    if (this.hideExtras) {
                        ViewHolder.getScrollbar(holder).setVisibility(View.VISIBLE);
                    }
                    showRow = 1;
                }
                break;
            case 2:
                if (this.mode == 3) {
                    ViewHolder.getTitleView(holder).setText(AppUtils.getString2(R.string.app_color));
                    ViewHolder.getRecyclerView(holder)
                            .setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    if (this.hideExtras) {
                        ViewHolder.getScrollbar(holder).setVisibility(View.VISIBLE);
                    }
                    showRow = 0;
                } else if (this.mode == 2) {
                    ViewHolder.getTitleView(holder).setText(AppUtils.getString2(R.string.app_dial_text_features));
                    ViewHolder.getRecyclerView(holder)
                            .setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
                    showRow = 3;
                } else {
                    ViewHolder.getTitleView(holder).setText(AppUtils.getString2(R.string.string_location));
                    ViewHolder.getRecyclerView(holder)
                            .setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    if (this.hideExtras) {
                        ViewHolder.getScrollbar(holder).setVisibility(View.VISIBLE);
                    }
                    showRow = 2;
                }
                break;
            case 3:
                ViewHolder.getTitleView(holder).setText(AppUtils.getString2(R.string.app_time_up_fun));
                ViewHolder.getRecyclerView(holder)
                        .setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
                showRow = 3;
                break;
            case 4:
                ViewHolder.getTitleView(holder).setText(AppUtils.getString2(R.string.app_time_down_fun));
                ViewHolder.getRecyclerView(holder)
                        .setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
                showRow = 4;
                break;
            default:
                showRow = 0;
                break;
        }
        // With extras hidden every divider is gone; otherwise only position 4 loses it, which
        // exists only in the five-row modes.
        if (this.hideExtras) {
            ViewHolder.getLineView(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getLineView(holder)
                    .setVisibility(position == 4 ? View.GONE : View.VISIBLE);
        }
        // Position is at most 4 because getItemCount never exceeds 5, so this index stays inside
        // the five-child list.
        DialWatchFaceCustomStyleAdapter adapter = this.adapters.get(position);
        // Mode 3 passes styleSelection as the type, mode 2 passes fontSelection and other modes the current type.
        adapter.updateSelectionForType(showRow, this.colorIndex, this.styleIndex, this.shapeIndex,
                this.mode == 3 ? this.styleSelection : (this.mode == 2 ? this.fontSelection : this.typeIndex),
                this.opacity, this.tintIndex);
        adapter.setListener(this);
        // Change animations are turned off so selection updates redraw without a cross-fade; the
        // cast needs the nested list's item animator to be a SimpleItemAnimator.
        ViewHolder.getRecyclerView(holder).setAdapter(adapter);
        ((SimpleItemAnimator) ViewHolder.getRecyclerView(holder).getItemAnimator()).setSupportsChangeAnimations(false);
        // The custom scrollbar is attached after the adapter so it tracks the nested list that was
        // just set up.
        ViewHolder.getScrollbar(holder).setRecyclerView(ViewHolder.getRecyclerView(holder));
    }

    @NonNull
    @Override
    public DialWatchFaceCustomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DialWatchFaceCustomAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_watchface_custom, parent, false));
    }

    /**
     * Passes the text to every child, including children for rows the current mode does not show.
     */
    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;

        for (Iterator<DialWatchFaceCustomStyleAdapter> adapterIterator = this.adapters.iterator(); adapterIterator.hasNext(); ) {
            adapterIterator.next().setTimeText(fontFamily);
        }
    }

    /**
     * Only onChange reads this flag; binding and the setters still run while it is false.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHideExtras(boolean hide) {
        this.hideExtras = hide;
    }

    /**
     * Updates the children before notifyDataSetChanged so rebinding uses their new mode; the row
     * count also changes at once, since it depends on mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        // The first switch to mode 2 preselects style index 5
        if (mode == 2 && !this.rowDefaultApplied) {
            this.styleIndex = 5;
            this.rowDefaultApplied = true;
        }
        for (DialWatchFaceCustomStyleAdapter adapter : adapters) {
            adapter.setMode(mode);
        }
        notifyDataSetChanged();
    }

    /**
     * Receives a child's pick, adopts every value it carries as the shared state and then
     * rebroadcasts it.
     */
    @Override
    public void onChange(int position, int colorIndex, int styleIndex, int shapeIndex, int typeIndex, int opacity, int tintIndex) {
        if (this.enabled) {
            this.colorIndex = colorIndex;
            this.styleIndex = styleIndex;
            this.shapeIndex = shapeIndex;
            this.typeIndex = typeIndex;
            // Only a pick reported with position 3 is saved as the mode's type choice; for
            // example, mode 3 with typeIndex 2 stores styleSelection = 2.
            if (this.mode == 3 && 3 == position) {
                this.styleSelection = typeIndex;
            } else if (this.mode == 2 && 3 == position) {
                this.fontSelection = typeIndex;
            }
            this.opacity = opacity;
            this.tintIndex = tintIndex;

            // Every child gets the new values, not only the one that reported, so all visible rows
            // show the same selection.
            for (DialWatchFaceCustomStyleAdapter adapter : this.adapters) {
                adapter.updateSelection(colorIndex, styleIndex, shapeIndex, typeIndex, opacity, tintIndex);
            }

            // The outside listener receives the same arguments, after this adapter's own state and
            // the children are updated.
            if (this.listener != null) {
                this.listener.onChange(position, colorIndex, styleIndex, shapeIndex, typeIndex, opacity, tintIndex);
            }
        }
    }

    public void setListener(StyleChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the four views of one row so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleView;
        private MyNestRecyclerView recyclerView;
        private View lineView;
        private CustomScrollbarView scrollbar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.recyclerView = itemView.findViewById(R.id.rv_item_list);
            this.lineView = itemView.findViewById(R.id.v_line);
            this.scrollbar = itemView.findViewById(R.id.csv_bar);
            // The thumb is fixed at 64 dp, converted to pixels for the current screen density.
            this.scrollbar.setThumbWidth((int) AppUtils.dipToPixels(64.0f));
        }

        /**
         * Static accessors that the outer adapter uses to reach a holder's views.
         */
        static CustomScrollbarView getScrollbar(DialWatchFaceCustomAdapter.ViewHolder holder) {
            return holder.scrollbar;
        }

        static MyNestRecyclerView getRecyclerView(DialWatchFaceCustomAdapter.ViewHolder holder) {
            return holder.recyclerView;
        }

        static AppCompatTextView getTitleView(DialWatchFaceCustomAdapter.ViewHolder holder) {
            return holder.titleView;
        }

        static View getLineView(DialWatchFaceCustomAdapter.ViewHolder holder) {
            return holder.lineView;
        }
    }
}
