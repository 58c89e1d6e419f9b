/*
 * Shows a list of image file paths in an AdapterView: each row loads its path's file through
 * ImageLoader and wires a delete icon. A tap on that icon reports the row's position and the
 * adapter's own path list to the OnItemDeleteListener. The adapter neither removes the entry nor
 * calls notifyDataSetChanged, so any change to the list and any refresh are left to the listener.
 */
package photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> photoPaths;

    private final OnItemDeleteListener listener;

    public PhotoAdapter(Context context, List<String> list, OnItemDeleteListener listener) {
        this.context = context;
        photoPaths = list;
        this.listener = listener;
    }

    public interface OnItemDeleteListener {
        public void onItemDelete(int position, List<String> photoPaths);
    }

    private void handleDelete(int index, View view) {
        if (listener != null) {
            listener.onItemDelete(index, photoPaths);
        }
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs shift whenever an earlier path is removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new holder is made on every call and never stored as a tag, so both findViewById
        // lookups run again even for recycled rows.
        ViewHolder viewHolder = new ViewHolder();
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_amz_photo_item, parent, false);
        }
        if (null != view) {
            viewHolder.setPhotoView((ImageView) view.findViewById(R.id.adapter_item_amz_photo_iv));
            // Each entry is treated as a path to a file on the device.
            File path = new File(photoPaths.get(position));
            ImageLoader.getInstance(context).loadFile(path, viewHolder.getPhotoView());

            viewHolder.setDeleteView((ImageView) view.findViewById(R.id.adapter_item_amz_photo_del_iv));
            // Each bind sets a new listener, replacing the one left on a recycled row, so a tap
            // reports the position that row shows now.
            viewHolder.getDeleteView().setOnClickListener(v -> handleDelete(position, v));
        }
        return view;
    }

    private static class ViewHolder {

        private ImageView photoView;
        private ImageView deleteView;

        public ImageView getPhotoView() {
            return photoView;
        }

        public void setPhotoView(ImageView photoView) {
            this.photoView = photoView;
        }

        public ImageView getDeleteView() {
            return deleteView;
        }

        public void setDeleteView(ImageView deleteView) {
            this.deleteView = deleteView;
        }
    }
}
