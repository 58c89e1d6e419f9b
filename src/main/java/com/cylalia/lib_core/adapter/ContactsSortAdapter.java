/*
 * Shows phone contacts grouped by the first character of each SortModel's sortLetters. A header
 * appears only on the first row of each group. Each row has a check box that reflects a separate
 * selection list, and an avatar read from the system contacts provider, or the first character of
 * the name when there is no photo. SectionIndexer uses that first character as the section number,
 * so getPositionForSection returns the first row starting with it. Rows sharing a character must
 * be adjacent for each group to get a single header. Taps only reach the listener, which decides
 * whether to call toggleSelection.
 */
package com.cylalia.lib_core.adapter;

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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.widgets.CircleImageView;
import com.cylalia.lib_core.widgets.contact.SortModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactsSortAdapter extends RecyclerView.Adapter<ContactsSortAdapter.ViewHolder> implements SectionIndexer {

    private List<SortModel> items;
    /**
     * Holds references to the selected models; contains and remove match them through SortModel's
     * equals.
     */
    private List<SortModel> selectedItems;
    private OnItemSelectListener listener;
    private Context         context;

    /**
     * The list passed in becomes the displayed items, not the selection. The selection always
     * starts empty, and a null list is replaced with an empty one.
     */
    public ContactsSortAdapter(Context mContext, List<SortModel> selectedItems) {
        this.context = mContext;
        this.selectedItems = new ArrayList<>();
        if (selectedItems == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = selectedItems;
        }
    }

    private boolean isSelected(SortModel item) {
        return selectedItems.contains(item);
    }

    private void deselectItem(int pos) {
        if (selectedItems.contains(items.get(pos))) {
            selectedItems.remove(items.get(pos));
        }
    }

    private void selectItem(int pos) {
        // The contains check keeps a model from being added twice when it is selected repeatedly.
        if (!selectedItems.contains(items.get(pos))) {
            selectedItems.add(items.get(pos));
        }
    }

    public List<SortModel> getSelectedItems() {
        return selectedItems;
    }

    public List<SortModel> getItems() {
        return items;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final SortModel item = items.get(position);

        // For example, with rows A, A, B, position 2 has section 'B' and getPositionForSection
        // returns 2, so its header shows; position 1 gets 0 back, which is not 1, so its header is
        // hidden.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(item.sortLetters);
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        holder.titleView.setText(item.name);
        holder.numberView.setText(item.number);
        holder.checkBox.setChecked(isSelected(item));
        //拼上前缀，组装成一个可用的uri
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, item.contactID);
        // The photo is read and decoded on the calling thread at every bind. The stream is null
        // when the contact has no photo.
        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(holder.itemView.getContext().getContentResolver(), uri);
        //通过decodeStream读取img
        Bitmap photo = BitmapFactory.decodeStream(input);
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
        // photo is null when there is no stream or decoding fails; the name's first character is
        // then shown instead, which requires the name to be non-empty.
        if (photo == null) {
            holder.avatarTextView.setVisibility(View.VISIBLE);
            holder.avatarTextView.setText(item.name.substring(0, 1));
        } else {
            holder.avatarTextView.setVisibility(View.GONE);
            holder.avatarView.setImageBitmap(photo);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItem(holder,position);
                }
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_contact, parent, false));
    }

    @Override
    public int getItemCount() {
        // items is never null, because the constructor and setItems both replace null with an
        // empty list.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever rows move.
        return position;
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered; sections are identified only by character codes.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = items.get(i).sortLetters;
            // Upper-cases with the Chinese locale before comparing; -1 means no row starts with
            // that character.
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The char widens to an int, for example 'A' becomes 65, which is the value
        // getPositionForSection matches against.
        return items.get(position).sortLetters.charAt(0);
    }

    public void toggleSelection(int pos) {
        if (isSelected(items.get(pos))) {
            deselectItem(pos);
        } else {
            selectItem(pos);
        }
    }

    //自定义ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView             catalogView;
        private final TextView             titleView;
        private final TextView             numberView;
        private final CircleImageView      avatarView;
        private final AppCompatTextView    avatarTextView;
        public final  CheckBox             checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            catalogView = itemView.findViewById(R.id.catalog);
            titleView = itemView.findViewById(R.id.title);
            numberView = itemView.findViewById(R.id.number);
            checkBox = itemView.findViewById(R.id.cbChecked);
            avatarView = itemView.findViewById(R.id.iv_icon);
            avatarTextView = itemView.findViewById(R.id.tv_icon);
        }
    }

    /**
     * Null becomes an empty list. The selection is left as it is, so it can still hold models that
     * are no longer shown.
     */
    public void setItems(List<SortModel> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }

        notifyDataSetChanged();
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItem(ViewHolder holder,int position);
    }
}
