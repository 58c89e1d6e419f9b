/*
 * Shows an ordered contact list with name, phone number and a 1-based "#n" index. It edits that
 * list in place when the touch callback reports swipes and drags. removeItem and moveItem change
 * the caller's list directly and then call the OnItemChangedListener, so the owner learns of each
 * new size or order.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.ContactData;

import java.util.Collections;
import java.util.List;

public class ContactSyncAdapter extends RecyclerView.Adapter<ContactSyncAdapter.ViewHolder> {

    private Context context;
    private List<ContactData> contacts;
    /**
     * Called without a null check in removeItem and moveItem, so a non-null listener must be
     * passed in.
     */
    private OnItemChangedListener listener;

    public ContactSyncAdapter(Context context, List<ContactData> datas, OnItemChangedListener itemChangedListener) {
        this.context = context;
        this.contacts = datas;
        this.listener = itemChangedListener;
    }

    public interface OnItemChangedListener {
        /**
         * item删除或位置变更后的回调方法
         **/
        void onItemChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView phoneView;
        private TextView numberView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_contact_name);
            phoneView = itemView.findViewById(R.id.tv_contact_phoneNumber);
            numberView = itemView.findViewById(R.id.tv_num);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactData contactData = contacts.get(position);

        //设置电话号码
        holder.phoneView.setText(contactData.getPhoneNumber());
        holder.nameView.setText(contactData.getContactName());

        //显示index
        int i = position + 1;
        // The index comes from the bound position, not from the contact, so position 0 shows "#1".
        // Labels change only when rows are rebound.
        holder.numberView.setText("#" + i);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_contact_detail, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 移除联系人
     *
     * @param index
     */
    public void removeItem(int index) {
        contacts.remove(index);
        notifyItemRemoved(index);
        listener.onItemChanged();
        // The full refresh after notifyItemRemoved rebinds the rows below the removed one, so
        // their "#n" labels close the gap.
        notifyDataSetChanged();
    }

    /**
     * 移动联系人位置
     **/
    public void moveItem(int from, int to) {
        //不相邻时删除移动项再重新插入，相邻时直接交换位置
        if (Math.abs(from - to) > 1) {
            // Removing and then inserting shifts the rows in between. For example, moving from 1
            // to 4 in A,B,C,D,E removes B to give A,C,D,E, then inserts at 4 to give A,C,D,E,B.
            // For neighbouring rows a swap has the same result.
            ContactData data = contacts.get(from);
            contacts.remove(from);
            contacts.add(to, data);
        } else {
            Collections.swap(contacts, from, to);
        }
        // Only a move is notified here; the labels are renumbered by the refresh that
        // ContactItemTouchCallback.clearView runs after the drag.
        notifyItemMoved(from, to);
        listener.onItemChanged();
    }

    @Override
    public int getItemCount() {
        if (contacts == null) {
            return 0;
        }
        return contacts.size();
    }
}
