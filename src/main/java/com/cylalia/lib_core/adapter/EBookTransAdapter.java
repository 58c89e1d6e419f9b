/*
 * Binds a list of EBook entries into a RecyclerView, where each entry renders either as a section
 * title row or as a book row. A book row shows its index, its name, a readable file size, and sync
 * and delete actions. The whole list is swapped through setBooks, which triggers a full refresh.
 * Taps on the sync and delete texts go to one OnItemActionListener if one is set. hideSync hides
 * the sync action on every book row; it is set by the boolean constructor and left false by the
 * no-arg one.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.ebook.EBook;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class EBookTransAdapter extends RecyclerView.Adapter<EBookTransAdapter.ViewHolder> {

    private OnItemActionListener listener;
    private List<EBook> books;
    private boolean hideSync ;

    public EBookTransAdapter() {};

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView numText;
        private final TextView nameText;
        private final TextView subText;
        private final TextView titleText;
        private final View itemLayout;
        private final TextView syncText;
        private final View deleteLayout;
        private final TextView deleteText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tv_num);
            nameText = itemView.findViewById(R.id.tv_name);
            subText = itemView.findViewById(R.id.tv_sub);
            titleText = itemView.findViewById(R.id.tv_title);
            itemLayout = itemView.findViewById(R.id.layout_item);
            deleteLayout = itemView.findViewById(R.id.layout_del);
            syncText = itemView.findViewById(R.id.tv_sync);
            deleteText = itemView.findViewById(R.id.tv_delete);
        }
    };

    public interface OnItemActionListener {
        void onDel(EBook book);

        void onPush(EBook book);
    }

    /**
     * The view argument is not used; with no listener set the tap is dropped.
     */
    private void pushBook(EBook book, View v) {
        if (listener != null)
            listener.onPush(book);
    }

    private void deleteBook(EBook book, View v) {
        if (listener != null)
            listener.onDel(book);
    }

    public List<EBook> getBooks() {
        return books;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ebook_trans_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EBook book = books.get(position);
        // Holders are recycled between title and book rows, so each branch sets the visibility of
        // every view it uses rather than relying on its previous state.
        if (book.isTitle()) {
            holder.itemLayout.setVisibility(View.GONE);
            holder.deleteLayout.setVisibility(View.GONE);
            holder.numText.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(book.getName());
        } else {
            holder.titleText.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.numText.setVisibility(View.VISIBLE);
            holder.numText.setText(String.valueOf(book.getIndex()));
            holder.nameText.setText(book.getName());
            holder.syncText.setVisibility(hideSync ? View.GONE : View.VISIBLE);
            holder.subText.setVisibility(View.VISIBLE);

            // A size of 0 is treated as not yet known. The size is read from disk through
            // File.length and written back onto the book, so later binds skip the disk read; with
            // no path, the size line is hidden.
            long fileSize = book.getFileSize();
            if (fileSize == 0) {
                if (book.getPath() != null) {
                    File file = new File(book.getPath());
                    book.setFileSize(file.length());
                    fileSize = file.length();
                } else {
                    holder.subText.setVisibility(View.GONE);
                }
            }
            String size;
            // Sizes are binary multiples with two decimals and a US locale, so the decimal mark is
            // always a point: 512 gives "512b", 1536 gives "1.50kb", and 3145728 gives "3.00MB".
            if (fileSize < 1024) {
                size = fileSize + "b";
            } else if (fileSize < 1024 * 1024) {
                size = String.format(Locale.US, "%.2fkb", (float) book.getFileSize() / 1024);
            } else {
                size = String.format(Locale.US, "%.2fMB", (float) book.getFileSize() / 1024 / 1024);
            }
            holder.subText.setText(size);
        }
        // Click handlers are reassigned on every bind, so a recycled holder always reports the
        // book it currently shows.
        holder.syncText.setOnClickListener(v -> {
            pushBook(book, v);
        });
        holder.deleteText.setOnClickListener(v -> {
            deleteBook(book, v);
        });
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    /**
     * The given list object itself is kept and returned by getBooks, and the whole list is
     * redrawn.
     */
    public void setBooks(List<EBook> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public EBookTransAdapter(boolean hideSync) {
        this.hideSync = hideSync;
    }
}
