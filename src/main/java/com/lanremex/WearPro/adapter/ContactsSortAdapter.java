/*
 * Shows phone contacts in a RecyclerView, with a group header above the first contact of each
 * group and a checkbox that reflects membership in the adapter's own selection list. Headers come
 * from the SectionIndexer methods. A row's section is the code of the upper-cased first character
 * of its sortKey. A row shows its header only when it is the lowest index with that section. Each
 * bind also reads the contact's photo from the system contacts provider, and falls back to the
 * first character of the name when there is none. Row taps go to the listener, which can call
 * toggleSelection. The selection list is kept across setContacts and read through getSelected.
 */
package com.lanremex.WearPro.adapter;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.widgets.CircleImageView;
import com.lanremex.WearPro.widgets.contact.ContactInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactsSortAdapter extends RecyclerView.Adapter<ContactsSortAdapter.ViewHolder> implements SectionIndexer {
    /**
     * Never null after construction or setContacts, because a null argument becomes an empty list.
     * A non-null list is stored by reference.
     */
    private List<ContactInfo> contacts;
    /**
     * Holds the chosen ContactInfo objects. Membership, removal and the checkbox state all rely on
     * contains and remove, so they follow ContactInfo's equals.
     */
    private List<ContactInfo> selected;
    private OnContactClickListener listener;
    private Context context;

    public ContactsSortAdapter(Context context, List<ContactInfo> contacts) {
        this.context = context;
        selected = new ArrayList<>();
        if (contacts == null) {
            this.contacts = new ArrayList<>();
            return;
        }
        this.contacts = contacts;
    }

    private void deselect(int position) {
        // The contains check makes deselecting a contact that is not selected a no-op.
        if (selected.contains(contacts.get(position))) {
            selected.remove(contacts.get(position));
        }
    }

    private void select(int position) {
        // The contains check keeps the list free of duplicates, so selecting twice leaves one
        // entry.
        if (!selected.contains(contacts.get(position))) {
            selected.add(contacts.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose upper-cased first sortKey character
        // equals the section. For sortKeys "a", "b", "Bo" and section 'B' (66) it returns 1. It
        // returns -1 when no contact matches.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = contacts.get(i).sortKey.toUpperCase(Locale.CHINESE);
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the upper-cased sortKey's first char. An empty sortKey
        // makes charAt(0) throw.
        return contacts.get(position).sortKey.toUpperCase(Locale.CHINESE).charAt(0);
    }

    public void setListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply row positions.
        return position;
    }

    public void setContacts(List<ContactInfo> contacts) {
        if (contacts == null) {
            this.contacts = new ArrayList<>();
        } else {
            this.contacts = contacts;
        }
        // The whole list is redrawn. The selection list is left as it was, so contacts selected
        // before stay selected if equal entries reappear.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ContactInfo contactInfo = contacts.get(position);
        // The section is found for this row, then the first row of that section. Only that first
        // row shows the header. With sortKeys "Amy", "Ann", "Bob", row 1 maps back to row 0 and
        // hides its header, while row 2 is the first 'B' and shows one.
        int section = getSectionForPosition(position);
        int pos = getPositionForSection(section);
        if (position == pos) {
            holder.catalogView.setVisibility(View.VISIBLE);
            // The header text is the whole sortKey, not only its first letter.
            holder.catalogView.setText(contactInfo.sortKey);
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        holder.titleView.setText(contactInfo.displayName);
        holder.numberView.setText(contactInfo.phoneNumber);
        holder.checkBox.setChecked(isSelected(contactInfo));
        // The photo is looked up by contactId under the Contacts content URI and decoded on the
        // calling thread during each bind.
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactInfo.contactId);
        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(holder.itemView.getContext().getContentResolver(), uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        // The stream is null when the contact has no photo, so it is closed only when one was
        // opened. A failed close is ignored.
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
        if (bitmap == null) {
            holder.iconTextView.setVisibility(View.VISIBLE);
            // The fallback shows the first character of displayName, so displayName must be
            // non-empty here.
            holder.iconTextView.setText(contactInfo.displayName.substring(0, 1));
        } else {
            holder.iconTextView.setVisibility(View.GONE);
            holder.iconView.setImageBitmap(bitmap);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured when this row was bound, along with the holder
                    // so the listener can reach its checkbox.
                    listener.onContactClick(holder, position);
                }
            }
        });
    }

    private boolean isSelected(ContactInfo contactInfo) {
        return selected.contains(contactInfo);
    }

    /**
     * Flips membership of the contact at this position. The checkbox changes only after the row is
     * rebound or the caller sets it through the holder.
     */
    public void toggleSelection(int position) {
        if (isSelected(contacts.get(position))) {
            deselect(position);
        } else {
            select(position);
        }
    }

    public List<ContactInfo> getSelected() {
        // Returns the live list, not a copy, so changes made by the caller change which rows show
        // as checked.
        return selected;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView catalogView;
        private final CircleImageView iconView;
        private final AppCompatTextView iconTextView;
        private final TextView titleView;
        private final TextView numberView;
        /**
         * Public so a click listener can flip the checkbox directly from the holder it receives.
         */
        public final CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            catalogView = itemView.findViewById(R.id.catalog);
            titleView = itemView.findViewById(R.id.title);
            numberView = itemView.findViewById(R.id.number);
            checkBox = itemView.findViewById(R.id.cbChecked);
            iconView = itemView.findViewById(R.id.iv_icon);
            iconTextView = itemView.findViewById(R.id.tv_icon);
        }
    }

    public interface OnContactClickListener {
        /**
         * The holder lets the receiver update the row's views, and position indexes the current
         * contacts list.
         */
        void onContactClick(ViewHolder holder, int position);
    }
}
