/*
 * Shows AlarmClockData alarms in a RecyclerView, each row with its time, an on/off switch, a
 * description of its repeat days and a delete control. Binding builds the day text by passing the
 * item's cycle through TextFormatUtils.splitToDays and then describeRepeatDays. The switch and the
 * delete control both report through one ChildItemClickListener, which tells them apart by the
 * view it receives. A tap on the row itself goes to a separate ItemClickListener, and each
 * callback also gets the whole backing list along with the position.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.tool.TextFormatUtils;
import com.cylalia.lib_core.widgets.SwitchButton;

import java.util.List;

public class AlarmClockReminderAdapter extends RecyclerView.Adapter<AlarmClockReminderAdapter.ViewHolder> {
   private Context context;
   private ChildItemClickListener childItemClickListener;
   private ItemClickListener itemClickListener;
   private List data;

   public AlarmClockReminderAdapter(Context context, List data) {
      this.context = context;
      this.data = data;
   }

   /**
    * Reports holder.alarmSwitch as the view, so the listener can compare it with the delete view
    * to learn which control fired, and passes the new checked state.
    */
   private void dispatchChildCheckChanged(ViewHolder holder, int position, SwitchButton button, boolean isOn) {
      if (this.childItemClickListener != null) {
         this.childItemClickListener.onChildItemClick(holder.alarmSwitch, this.data, position, isOn);
      }

   }

   /**
    * Delete taps reuse the child callback with checked fixed to false, so the listener has to rely
    * on the view, not the flag, to recognise a delete.
    */
   private void dispatchChildDeleteClick(ViewHolder holder, int position, View view) {
      if (this.childItemClickListener != null) {
         this.childItemClickListener.onChildItemClick(holder.deleteView, this.data, position, false);
      }

   }

   private void dispatchItemClick(int position, View view) {
      if (this.itemClickListener != null) {
         this.itemClickListener.onItemClick(this.data, position);
      }

   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      AlarmClockData item = (AlarmClockData)this.data.get(position);
      holder.titleView.setText(item.getTime());
      // Clearing the listener before setChecked means a listener left by this recycled holder's
      // earlier binding is not attached while the switch is set from data.
      holder.alarmSwitch.setOnCheckedChangeListener(null);
      // The switch is on only when type equals "1"; any other value turns it off, and a null type
      // throws NullPointerException.
      holder.alarmSwitch.setChecked(item.getType().equals("1"));
      holder.contentView.setText(TextFormatUtils.describeRepeatDays(this.context, TextFormatUtils.splitToDays(item.getCycle())));
      holder.alarmSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
         this.dispatchChildCheckChanged(holder, position, buttonView, isChecked);
      });
      holder.deleteView.setOnClickListener((v) -> {
         this.dispatchChildDeleteClick(holder, position, v);
      });
      holder.itemView.setOnClickListener((v) -> {
         this.dispatchItemClick(position, v);
      });
   }

   @Override
   public int getItemCount() {
      return this.data == null ? 0 : this.data.size();
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_alarm_clock_reminder_item, parent, false);
      return new ViewHolder(itemView);
   }

   public void setOnChildItemClickListener(ChildItemClickListener childItemClickListener) {
      this.childItemClickListener = childItemClickListener;
   }

   public void setOnItemClickListener(ItemClickListener itemClickListener) {
      this.itemClickListener = itemClickListener;
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      private SwitchButton alarmSwitch;
      private TextView contentView;
      private TextView deleteView;
      private TextView titleView;

      public ViewHolder(View itemView) {
         super(itemView);
         this.titleView = (TextView)itemView.findViewById(R.id.alarm_clock_reminder_item_title);
         this.contentView = (TextView)itemView.findViewById(R.id.alarm_clock_reminder_item_content);
         this.alarmSwitch = (SwitchButton)itemView.findViewById(R.id.alarm_clock_reminder_item_switch);
         this.deleteView = (TextView)itemView.findViewById(R.id.txt_delete);
      }
   }

   public interface ChildItemClickListener {
      void onChildItemClick(View view, List<AlarmClockData> data, int position, boolean checked);
   }

   public interface ItemClickListener {
      void onItemClick(List<AlarmClockData> data, int position);
   }
}
