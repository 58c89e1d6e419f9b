/*
 * Supplies the option items of a watch-face customization screen to a RecyclerView. The page
 * `type` (0 to 5) chooses what is listed: tint swatches, stacked font-layer previews positioned by
 * margins, small-dial previews with text labels, or pointer icons. `mode` changes the item count
 * and the index mapping for types 1 and 3. The caller sets mode with setMode, then sets the type
 * and the six selected indices through updateSelectionForType or updateSelection, and
 * onBindViewHolder reads those shared fields to pick images, margins and the highlight border.
 * Each click handler sends the whole selection tuple to StyleChangeListener with one slot
 * replaced, and none writes the selected fields itself, so a highlight moves only after the caller
 * pushes the values back through updateSelection.
 */
package com.cylalia.lib_core.adapter.dial;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.MyRoundImageView;

/**
 * Items carry no per-item data. Everything they show comes from shared mutable fields, so any
 * change to type, mode, subIndex, timeText or the selections is only visible after a rebind.
 */
public class DialWatchFaceCustomStyleAdapter extends RecyclerView.Adapter<DialWatchFaceCustomStyleAdapter.ViewHolder> {

    /**
     * Page kind, 0 to 5, default 0. Any other value makes getItemCount return 0.
     */
    private int type;
    /**
     * Seven tint colors for type 0, parsed with Color.parseColor. The first, white, is drawn
     * untinted. The array length is the type 0 item count.
     */
    private String[] colors = {"#FFFFFF", "#F05151", "#F87B28", "#FCEF1A", "#6AED50", "#3BB9EE", "#000000"};
    /**
     * Highlighted indices, compared in onBindViewHolder against the bound position or a value
     * mapped from it. All start at 0 and change only through updateSelection or
     * updateSelectionForType.
     */
    private int selectedColor, selectedPosition, selectedAmStyle, selectedFontStyle,selectedPointerStyle;
    /**
     * Six number-layer images, indexed by a font row (front in type 1, subIndex elsewhere).
     * Outside mode 1, this length is the type 1 item count.
     */
    private int[] fontStyleIcons = new int[]{R.mipmap.ic_jx_font_style0, R.mipmap.ic_jx_font_style1, R.mipmap.ic_jx_font_style2, R.mipmap.ic_jx_font_style3, R.mipmap.ic_jx_font_style4, R.mipmap.ic_jx_font_style5};
    private int[] amStyleIcons = new int[]{R.mipmap.ic_jx_am_style0, R.mipmap.ic_jx_am_style1, R.mipmap.ic_jx_am_style2, R.mipmap.ic_jx_am_style3, R.mipmap.ic_jx_am_style4, R.mipmap.ic_jx_am_style5};
    /**
     * Six rows, one per font, of nine layer images chosen by column. Column 0 is 0 in every row
     * and is used where a layer must stay empty. Columns 6 to 8 hold the same three images in
     * every row.
     */
    private int[][] fontStyleMatrix = new int[][]{
            {0, R.mipmap.ic_jx_font0_style1, R.mipmap.ic_jx_font0_style2, R.mipmap.ic_jx_font0_style3, R.mipmap.ic_jx_font0_style4, R.mipmap.ic_jx_font0_style5, R.mipmap.ic_jx_font5_style6, R.mipmap.ic_jx_font5_style7, R.mipmap.ic_jx_font5_style8},
            {0, R.mipmap.ic_jx_font1_style1, R.mipmap.ic_jx_font1_style2, R.mipmap.ic_jx_font1_style3, R.mipmap.ic_jx_font1_style4, R.mipmap.ic_jx_font1_style5, R.mipmap.ic_jx_font5_style6, R.mipmap.ic_jx_font5_style7, R.mipmap.ic_jx_font5_style8},
            {0, R.mipmap.ic_jx_font2_style1, R.mipmap.ic_jx_font2_style2, R.mipmap.ic_jx_font2_style3, R.mipmap.ic_jx_font2_style4, R.mipmap.ic_jx_font2_style5, R.mipmap.ic_jx_font5_style6, R.mipmap.ic_jx_font5_style7, R.mipmap.ic_jx_font5_style8},
            {0, R.mipmap.ic_jx_font3_style1, R.mipmap.ic_jx_font3_style2, R.mipmap.ic_jx_font3_style3, R.mipmap.ic_jx_font3_style4, R.mipmap.ic_jx_font3_style5, R.mipmap.ic_jx_font5_style6, R.mipmap.ic_jx_font5_style7, R.mipmap.ic_jx_font5_style8},
            {0, R.mipmap.ic_jx_font4_style1, R.mipmap.ic_jx_font4_style2, R.mipmap.ic_jx_font4_style3, R.mipmap.ic_jx_font4_style4, R.mipmap.ic_jx_font4_style5, R.mipmap.ic_jx_font5_style6, R.mipmap.ic_jx_font5_style7, R.mipmap.ic_jx_font5_style8},
            {0, R.mipmap.ic_jx_font5_style1, R.mipmap.ic_jx_font5_style2, R.mipmap.ic_jx_font5_style3, R.mipmap.ic_jx_font5_style4, R.mipmap.ic_jx_font5_style5, R.mipmap.ic_jx_font5_style6, R.mipmap.ic_jx_font5_style7, R.mipmap.ic_jx_font5_style8},
    };
    /**
     * Four pointer icons for type 5. The array length is that page's item count.
     */
    private int[] zzIcons = new int[]{R.mipmap.zz_1, R.mipmap.zz_2, R.mipmap.zz_3, R.mipmap.zz_4};
    /**
     * Highlighted index for type 5. Every click handler except onStyleClick passes it through
     * unchanged.
     */
    private int selectedZzStyle;

    public int[] getAmStyleIcons() {
        return amStyleIcons;
    }

    public int getType() {
        return type;
    }

    public String[] getColors() {
        return colors;
    }

    public int[] getFontStyleIcons() {
        return fontStyleIcons;
    }

    public int[] getZzIcons() {
        return zzIcons;
    }

    public int[][] getFontStyleMatrix() {
        return fontStyleMatrix;
    }

    /**
     * May be null, in which case clicks are ignored.
     */
    private StyleChangeListener listener;

    public void setListener(StyleChangeListener listener) {
        this.listener = listener;
    }

    // Applies the end margin to the given params and assigns them to the color view
    private static void setMarginEnd(ViewGroup.LayoutParams layoutParams, int dp, ViewHolder holder) {
        // The cast requires the view's parent to be a ConstraintLayout, otherwise
        // ClassCastException is thrown.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
        params.setMarginEnd((int) AppUtils.dipToPixels(dp));
        holder.colorView.setLayoutParams(params);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Type 0 shows only the round swatch. Every other type shows the layered preview inside
        // layoutView instead.
        if (type == 0) {
            holder.layoutView.setVisibility(View.GONE);
            holder.colorView.setVisibility(View.VISIBLE);
            setMarginEnd(holder.colorView.getLayoutParams(), 16, holder);
        } else {
            holder.layoutView.setVisibility(View.VISIBLE);
            holder.colorView.setVisibility(View.GONE);
            // A null watchInfo is treated as round. Any other shape gets a background 96 dp tall
            // with the watch's own aspect ratio.
            if (watchInfo != null && !"round".equals(watchInfo.getType())) {//矩形表盘
                holder.bgView.setType(1);
                ViewGroup.LayoutParams layoutParams = holder.bgView.getLayoutParams();
                int height = (int) AppUtils.dipToPixels(96);
                // Example: a 240 x 280 watch, with 96 dp equal to 192 px, gives width 240/280 *
                // 192 = 164.57, truncated to 164.
                int width = (int) (((float) watchInfo.getWidth() / (float) watchInfo.getHeight()) * height);
                // The corner radius keeps the watch's corner-to-height ratio: a corner of 40 on a
                // 280 height gives 192 * 40/280 = 27.4, truncated to 27.
                int corners = (int) (height * ((float) watchInfo.getCorners() / (float) watchInfo.getHeight()));
                layoutParams.height = height;
                layoutParams.width = width;
                holder.bgView.setCornerRadius(corners);
                holder.bgView.setLayoutParams(layoutParams);
            } else {
                // Resetting the shape here stops a recycled holder from keeping the rectangular
                // setting of a previous bind.
                holder.bgView.setType(0);
            }
            // timeText is handed to ImageLoader as the background image source. When it is null or
            // empty, the background is left as it was.
            if (!TextUtils.isEmpty(timeText)) {
                ImageLoader.getInstance(holder.itemView.getContext()).loadImage(this.timeText, holder.bgView);
            }
        }
        // Type 5 shows only pointerView. All other types hide it and show the three stacked
        // layers.
        holder.numStyleView.setVisibility(type == 5 ? View.GONE : View.VISIBLE);
        holder.upStyleView.setVisibility(type == 5 ? View.GONE : View.VISIBLE);
        holder.downStyleView.setVisibility(type == 5 ? View.GONE : View.VISIBLE);
        holder.pointerView.setVisibility(type == 5 ? View.VISIBLE : View.GONE);
        switch (type) {
            case 0:
                // Positions run 0 to 6 here because the item count is colors.length.
                String color = colors[position];
                // Clearing the filter for white shows the original image and removes any tint left
                // by a previous bind of a recycled view.
                if ("#FFFFFF".equals(color)) {
                    holder.colorView.clearColorFilter();
                } else {
                    // SRC_IN keeps the drawable's alpha shape and fills it with the parsed color,
                    // for example #F05151.
                    holder.colorView.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
                }
                // The lambda captures this position and reports it as newColor.
                holder.colorView.setOnClickListener(v -> onColorClick(position, v));
                if (position == selectedColor) {
                    holder.colorView.setBorderColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_custom_dial_check));
                } else {
                    holder.colorView.setBorderColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_custom_dial_uncheck));
                }
                break;
            case 1://fontStyleIcons
                setMarginEnd(holder.layoutView.getLayoutParams(), 6, holder);
                // In mode 2, the last font row is moved to the front: position 0 maps to row 5 and
                // positions 1 to 5 map to rows 0 to 4, so position 3 gives row 2. In other modes
                // the row equals the position.
                int front = this.mode == 2 ? position == 0 ? 5 : position > 0 && position <= 5 ? position - 1 : position : position;
                holder.numStyleView.setImageResource(fontStyleIcons[front]);
                // The upper layer always takes column 3 of the chosen font row.
                holder.upStyleView.setImageResource(fontStyleMatrix[front][3]);
                // In mode 2, the lower layer takes column 0, which is 0, leaving it empty. Other
                // modes take column 2.
                if (this.mode == 2) {
                    holder.downStyleView.setImageResource(fontStyleMatrix[front][0]);
                } else {
                    holder.downStyleView.setImageResource(fontStyleMatrix[front][2]);
                }
                // Passing 0 to setPointerViewMargin clears all four margins of the number layer.
                setPointerViewMargin(holder.numStyleView,0);
                // Both the highlight and the click use the mapped row, so selectedPosition holds a
                // font row rather than a list position.
                if (front == selectedPosition) {
                    holder.bgView.setBorderColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_custom_dial_check));
                } else {
                    // Color 0 is fully transparent, which hides the border of unselected items.
                    holder.bgView.setBorderColor(0);
                }
                holder.layoutView.setOnClickListener(v -> onPositionClick(front, v));
                break;
            case 2:
                setMarginEnd(holder.layoutView.getLayoutParams(), 6, holder);
                // Types 2 to 4 draw from the subIndex font row. Here both outer layers use the
                // empty column 0.
                holder.numStyleView.setImageResource(fontStyleIcons[subIndex]);
                holder.upStyleView.setImageResource(fontStyleMatrix[subIndex][0]);
                holder.downStyleView.setImageResource(fontStyleMatrix[subIndex][0]);
                // The list position itself picks the margin layout: 0 none, 1 bottom, 2 top, 3
                // end, 4 start, matching the five items of type 2.
                setPointerViewMargin(holder.numStyleView,position);
                if (position == selectedAmStyle) {
                    holder.bgView.setBorderColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_custom_dial_check));
                } else {
                    holder.bgView.setBorderColor(0);
                }
                // Reported as newAmStyle.
                holder.layoutView.setOnClickListener(v -> onFontClick(position, v));
                break;
            case 3:
                // Mode 3 has four items. Positions 1 to 3 map to columns 6 to 8 and to labels 7 to
                // 9; for example, position 2 gives column 7 and label 8. Position 0 stays 0 for
                // both.
                if (mode == 3) {
                    int pos = position == 0 ? 0 : position + 5;
                    int pos2 = position == 0 ? 0 : position + 6;
                    if (position == 0) {
                        holder.numStyleView.setImageResource(0);
                        holder.upStyleView.setImageResource(0);
                        holder.downStyleView.setImageResource(0);
                        // The margin follows the option selected on the type 2 page, so these
                        // previews reflect that layout.
                        setPointerViewMargin(holder.numStyleView,selectedAmStyle);
                    } else {
                        holder.numStyleView.setImageResource(0);
                        holder.upStyleView.setImageResource(0);
                        holder.downStyleView.setImageResource(fontStyleMatrix[subIndex][pos]);
                        setPointerViewMargin(holder.numStyleView,selectedAmStyle);
                    }
                    setTextByIndex(holder, pos2);
                    if (pos == selectedFontStyle) {
                        holder.bgView.setBorderColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_custom_dial_check));
                    } else {
                        holder.bgView.setBorderColor(0);
                    }
                    // pos is sent in the newFontStyle slot.
                    holder.layoutView.setOnClickListener(v -> onAmStyleClick(pos, v));
                    return;
                }
                if (mode == 2) {
                    // Mode 2 has seven items. Position 0 becomes 255, so it never matches a
                    // column, and positions 1 to 6 map to columns 0 to 5. Column 0, reached by
                    // position 1, leaves the lower layer empty.
                    int pos = position == 0 ? 255 : position - 1;
                    if (position == 0) {
                        holder.numStyleView.setImageResource(0);
                        holder.upStyleView.setImageResource(0);
                        holder.downStyleView.setImageResource(0);
                        setPointerViewMargin(holder.numStyleView,selectedAmStyle);
                    } else {
                        holder.numStyleView.setImageResource(fontStyleIcons[subIndex]);
                        holder.upStyleView.setImageResource(fontStyleMatrix[subIndex][0]);
                        holder.downStyleView.setImageResource(fontStyleMatrix[subIndex][pos]);
                        setPointerViewMargin(holder.numStyleView,selectedAmStyle);
                    }
                    // Labels use the raw position, so position 1 reads as the time label.
                    setTextByIndex(holder, position);
                    if (pos == selectedFontStyle) {
                        holder.bgView.setBorderColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_custom_dial_check));
                    } else {
                        holder.bgView.setBorderColor(0);
                    }
                    // Like the mode 3 branch, the value goes out in the newFontStyle slot.
                    holder.layoutView.setOnClickListener(v -> onPointerStyleClick(pos, v));
                    return;
                }
                // Default mode has six items. The upper layer takes the column equal to the
                // position, so position 0 shows nothing there.
                holder.numStyleView.setImageResource(fontStyleIcons[subIndex]);
                holder.upStyleView.setImageResource(fontStyleMatrix[subIndex][position]);
                holder.downStyleView.setImageResource(fontStyleMatrix[subIndex][0]);
                setPointerViewMargin(holder.numStyleView,selectedAmStyle);
                // Labels 0 to 5 match the six items of this mode.
                setTimeTextByIndex(holder, position);
                if (position == selectedFontStyle) {
                    holder.bgView.setBorderColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_custom_dial_check));
                } else {
                    holder.bgView.setBorderColor(0);
                }
                // Reported in the newFontStyle slot.
                holder.layoutView.setOnClickListener(v -> onZzStyleClick(position, v));
                return;
            case 4:
                holder.numStyleView.setImageResource(fontStyleIcons[subIndex]);
                holder.upStyleView.setImageResource(fontStyleMatrix[subIndex][0]);
                // Type 4 varies the lower layer by position, columns 0 to 5 across its six items.
                holder.downStyleView.setImageResource(fontStyleMatrix[subIndex][position]);
                setTimeTextByIndex(holder, position);
                setPointerViewMargin(holder.numStyleView,selectedAmStyle);
                if (position == selectedPointerStyle) {
                    holder.bgView.setBorderColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_custom_dial_check));
                } else {
                    holder.bgView.setBorderColor(0);
                }
                // Reported as newPointerStyle.
                holder.layoutView.setOnClickListener(v -> onPointerClick(position, v));
                return;
            case 5:
                // Positions run 0 to 3, the length of zzIcons.
                holder.pointerView.setImageResource(zzIcons[position]);
                if (position == selectedZzStyle) {
                    holder.bgView.setBorderColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_custom_dial_check));
                } else {
                    holder.bgView.setBorderColor(0);
                }
                // Reported as newZzStyle.
                holder.layoutView.setOnClickListener(v -> onStyleClick(position, v));
                return;
        }
    }

    /**
     * Labels for indices 0 to 5. Any other index yields an empty string, which also clears the
     * text left on a recycled holder.
     */
    private static void setTimeTextByIndex(ViewHolder holder, int position) {
        holder.nameView.setVisibility(View.VISIBLE);
        String text;
        switch (position) {
            case 0:
                text = AppUtils.getString(R.string.app_not_have);
                break;
            case 1:
                text = AppUtils.getString(R.string.string_heart);
                break;
            case 2:
                text = AppUtils.getString(R.string.string_sport_step);
                break;
            case 3:
                text = AppUtils.getString(R.string.app_date);
                break;
            case 4:
                text = AppUtils.getString(R.string.app_electric_quantity);
                break;
            case 5:
                text = AppUtils.getString(R.string.app_calc);
                break;
            default:
                text = "";
                break;
        }
        holder.nameView.setText(text);
    }

    /**
     * Same labels as setTimeTextByIndex, with the time label inserted at 1 so the rest shift up by
     * one, plus three date formats at 7 to 9. Any other index yields an empty string.
     */
    private static void setTextByIndex(ViewHolder holder, int position) {
        holder.nameView.setVisibility(View.VISIBLE);
        String text;
        switch (position) {
            case 0:
                text = AppUtils.getString(R.string.app_not_have);
                break;
            case 1:
                text = AppUtils.getString(R.string.string_time);
                break;
            case 2:
                text = AppUtils.getString(R.string.string_heart);
                break;
            case 3:
                text = AppUtils.getString(R.string.string_sport_step);
                break;
            case 4:
                text = AppUtils.getString(R.string.app_date);
                break;
            case 5:
                text = AppUtils.getString(R.string.app_electric_quantity);
                break;
            case 6:
                text = AppUtils.getString(R.string.app_calc);
                break;
            case 7:
                text = AppUtils.getString(R.string.app_year_month_day);
                break;
            case 8:
                text = AppUtils.getString(R.string.app_month_day);
                break;
            case 9:
                text = AppUtils.getString(R.string.string_day);
                break;
            default:
                text = "";
                break;
        }
        holder.nameView.setText(text);
    }

    /**
     * Font row used by types 2 to 4. It starts at 0 and setMode(2) sets it to 5.
     */
    private int subIndex = 0;
    private String timeText;
    /**
     * Read once, when the adapter is created. Later changes in UserOperationManager are not seen
     * by this adapter.
     */
    private WatchInfo watchInfo = UserOperationManager.get().getWatchInfo();

    /**
     * Rectangular dials use 15 dp for the end and start offsets and 35 dp for the top and bottom
     * offsets. Round or unknown dials use 25 dp for both.
     */
    private void setPointerViewMargin(AppCompatImageView pointerView, int position) {
        int siz1,siz2;
        if(watchInfo!=null && !"round".equals(watchInfo.getType())){
            siz1 = (int) AppUtils.dipToPixels(15);
            siz2 = (int) AppUtils.dipToPixels(35);
        }else {
            siz1 = (int) AppUtils.dipToPixels(25);
            siz2 = (int) AppUtils.dipToPixels(25);
        }
        applyMarginForPosition(pointerView, position, siz1, siz2);
    }

    /**
     * Changes the view's existing params object in place. The new margins take effect only when
     * the caller passes it to setLayoutParams.
     */
    private ConstraintLayout.LayoutParams setMargins(AppCompatImageView pointerView, int marginStart, int marginTop, int marginEnd, int marginBottom) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pointerView.getLayoutParams();
        // 设置新的 margin 值
        params.setMargins(marginStart, marginTop, marginEnd, marginBottom);
        return params;
    }

    /**
     * Each handler below forwards the current selections with only its own slot replaced by the
     * clicked value. The View argument is not read.
     */
    private void onStyleClick(int position, View v) {
        if (listener != null) {
            listener.onChange(type, selectedColor, selectedPosition, selectedAmStyle, selectedFontStyle, selectedPointerStyle, position);
        }
    }

    /**
     * Replaces the newColor slot.
     */
    private void onColorClick(int position, View v) {
        if (listener != null) {
            listener.onChange(type, position, selectedPosition, selectedAmStyle, selectedFontStyle, selectedPointerStyle, selectedZzStyle);
        }
    }

    /**
     * Replaces the newPosition slot with the mapped font row.
     */
    private void onPositionClick(int position, View v) {
        if (listener != null) {
            listener.onChange(type, selectedColor, position, selectedAmStyle, selectedFontStyle, selectedPointerStyle, selectedZzStyle);
        }
    }

    /**
     * Replaces the newAmStyle slot.
     */
    private void onFontClick(int position, View v) {
        if (listener != null) {
            listener.onChange(type, selectedColor, selectedPosition, position, selectedFontStyle, selectedPointerStyle, selectedZzStyle);
        }
    }

    /**
     * Replaces the newFontStyle slot.
     */
    private void onAmStyleClick(int position, View v) {
        if (listener != null) {
            listener.onChange(type, selectedColor, selectedPosition, selectedAmStyle, position, selectedPointerStyle, selectedZzStyle);
        }
    }

    /**
     * Also replaces the newFontStyle slot.
     */
    private void onPointerStyleClick(int position, View v) {
        if (listener != null) {
            listener.onChange(type, selectedColor, selectedPosition, selectedAmStyle, position, selectedPointerStyle, selectedZzStyle);
        }
    }

    /**
     * Also replaces the newFontStyle slot.
     */
    private void onZzStyleClick(int position, View v) {
        if (listener != null) {
            listener.onChange(type, selectedColor, selectedPosition, selectedAmStyle, position, selectedPointerStyle, selectedZzStyle);
        }
    }

    /**
     * Replaces the newPointerStyle slot.
     */
    private void onPointerClick(int position, View v) {
        if (listener != null) {
            listener.onChange(type, selectedColor, selectedPosition, selectedAmStyle, selectedFontStyle, position, selectedZzStyle);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_custom_style, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the current type, so the item count does not change and rebinding the full range is
     * enough.
     */
    public void updateSelection(int newColor, int newPosition, int newAmStyle, int newFontStyle, int newPointerStyle, int newZzStyle) {
        this.selectedColor = newColor;
        this.selectedPosition = newPosition;
        this.selectedAmStyle = newAmStyle;
        this.selectedFontStyle = newFontStyle;
        this.selectedPointerStyle = newPointerStyle;
        this.selectedZzStyle = newZzStyle;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Switches the page type as well. The new type may have more or fewer items than the old one,
     * so every item is bound again.
     */
    public void updateSelectionForType(int type, int newColor, int newPosition, int newAmStyle, int newFontStyle, int newPointerStyle, int newZzStyle) {
        // The type is assigned before notifying, so getItemCount already reports the new page's
        // count when the list refreshes.
        this.type = type;
        this.selectedColor = newColor;
        this.selectedPosition = newPosition;
        this.selectedAmStyle = newAmStyle;
        this.selectedFontStyle = newFontStyle;
        this.selectedPointerStyle = newPointerStyle;
        this.selectedZzStyle = newZzStyle;
        notifyDataSetChanged();
    }

    /**
     * Shifts the view to one of five layouts: 0 clears all margins, 1 sets the bottom and 2 the
     * top to siz2, 3 sets the end and 4 the start to siz1. Any other position leaves the params
     * untouched, so the margins from a previous bind remain.
     */
    public void applyMarginForPosition(AppCompatImageView pointerView, int position,int siz1,int siz2) {
        ConstraintLayout.LayoutParams params = null;
        // 根据 position 的值动态设置不同的 margin
        switch (position) {
            case 0:
                // position=0 时的 margin 设置
                params = setMargins(pointerView, 0, 0, 0, 0);
                break;
            case 1:
                // position=1 时的 margin 设置
                params = setMargins(pointerView, 0, 0, 0, siz2);
                break;
            case 2:
                // position=2 时的 margin 设置
                params = setMargins(pointerView, 0, siz2, 0, 0);
                break;
            case 3:
                // position=3 时的 margin 设置
                params = setMargins(pointerView, 0, 0, siz1, 0);
                break;
            case 4:
                // position=4 时的 margin 设置
                params = setMargins(pointerView, siz1, 0, 0, 0);
                break;
        }
        if (params != null) {
            pointerView.setLayoutParams(params);
        }
    }

    /**
     * Defaults to 1. It changes the item count and mapping of types 1 and 3, and mode 2 also
     * selects font row 5.
     */
    private int mode = 1;

    /**
     * Does not notify the adapter. The new mode shows at the next rebind, for example through
     * updateSelectionForType.
     */
    public void setMode(int mode) {
        this.mode = mode;
        // Other modes leave subIndex at its current value.
        if (mode == 2) {
            subIndex = 5;
        }
    }

    @Override
    public int getItemCount() {
        switch (type) {
            case 0://颜色
                return this.colors.length;
            case 1://数字大时钟

                // Five items in mode 1. Any other mode shows all six font rows, including the
                // moved row used by mode 2.
                return mode == 1 ? 5 : this.fontStyleIcons.length;
            case 2://上下午
                return 5;
            case 3://小盘
                // Mode 2 gives seven items, mode 3 gives four, and any other mode gives six.
                return mode == 2 ? 7 : (mode == 3 ? 4 : 6);
            case 4://指针时钟
                return 6;
            case 5://指针图标
                return this.zzIcons.length;
        }
        return 0;
    }

    /**
     * Looks up every child view once, when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private MyRoundImageView bgView, colorView;
        private AppCompatImageView numStyleView, upStyleView, downStyleView, pointerView;
        private ConstraintLayout layoutView;
        private AppCompatTextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.riv_bg);
            colorView = itemView.findViewById(R.id.iv_color);
            numStyleView = itemView.findViewById(R.id.iv_num_style);
            upStyleView = itemView.findViewById(R.id.iv_up_style);
            downStyleView = itemView.findViewById(R.id.iv_down_style);
            layoutView = itemView.findViewById(R.id.layout_style);
            nameView = itemView.findViewById(R.id.tv_style_name);
            pointerView = itemView.findViewById(R.id.iv_pointer_style);
        }
    }


    /**
     * Rebinds every item so the background of each non-color item reloads from the new source.
     */
    public void setTimeText(String timeText) {
        this.timeText = timeText;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Receives the full selection tuple on every click, not only the changed value.
     */
    public interface StyleChangeListener {
        void onChange(int type, int newColor, int newPosition, int newAmStyle, int newFontStyle, int newPointerStyle, int newZzStyle);
    }
}
