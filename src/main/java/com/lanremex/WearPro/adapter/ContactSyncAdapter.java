/*
 * Adapter for the contact sync list that shows each contact's name and phone number. moveItem and
 * removeItem change the list in place and notify the listener after each change.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.bean.dao.ContactData;

import java.util.Collections;
import java.util.List;

public class ContactSyncAdapter extends RecyclerView.Adapter<ContactSyncAdapter.ViewHolder> {
    private Context context;
    /**
     * This is the caller's list itself, not a copy, so moves and removals here change the caller's
     * data.
     */
    private List<ContactData> contacts;
    private OnContactChangedListener listener;

    /**
     * listener must be non-null, because moveItem and removeItem call it without a check.
     */
    public ContactSyncAdapter(Context context, List<ContactData> contacts, OnContactChangedListener listener) {
        this.context = context;
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactData contactData = contacts.get(position);
        holder.phoneView.setText(contactData.getPhoneNumber());
        holder.nameView.setText(contactData.getContactName());
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_contact_detail,
                parent, false);
        return new ViewHolder(view);
    }

    public void moveItem(int fromPosition, int toPosition) {
        // For a jump of more than one slot, the item is taken out and reinserted, shifting the
        // items in between. Moving 0 to 2 in A,B,C,D gives B,C,A,D. Neighbours are simply swapped,
        // which has the same effect.
        if (Math.abs(fromPosition - toPosition) > 1) {
            ContactData cmd = contacts.get(fromPosition);
            contacts.remove(fromPosition);
            contacts.add(toPosition, cmd);
        } else {
            Collections.swap(contacts, fromPosition, toPosition);
        }
        // RecyclerView is told only after the list has changed, so its animation matches the new
        // order.
        notifyItemMoved(fromPosition, toPosition);
        listener.onDataChanged();
    }

    public void removeItem(int adapterPosition) {
        contacts.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        listener.onDataChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView phoneView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_contact_name);
            phoneView = itemView.findViewById(R.id.tv_contact_phoneNumber);
        }
    }

    public interface OnContactChangedListener {
        void onDataChanged();
    }
}
