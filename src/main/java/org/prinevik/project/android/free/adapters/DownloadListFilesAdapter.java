/*
 * Binds rows of the download dialog to the caller's DownLoadFile list. Each bind shows the name,
 * singer and selected flag through FileViewHolder.bind and passes taps to the listener. It then
 * disables the box of the one row whose qasida and singer both equal the requested pair. The short
 * constructor passes null for both, so no box is disabled.
 */
package org.prinevik.project.android.free.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.models.DownLoadFile;

/**
 * Rows of the download dialog: one per qasida/singer whose audio is missing, with a check box.
 * With a requested qasida and singer, that row stays checked and its box cannot be changed.
 */
public class DownloadListFilesAdapter extends RecyclerView.Adapter<FileViewHolder> {

    public interface OnItemCheckedListener {
        void onItemChecked(@NonNull DownLoadFile item, @NonNull View view);
    }

    private final Context context;
    private final List<DownLoadFile> files;
    private final String requestedQasida;
    private final String requestedSinger;
    private final OnItemCheckedListener listener;

    public DownloadListFilesAdapter(Context context, List<DownLoadFile> files, OnItemCheckedListener listener) {
        // Names are compared with equals against null, which is false for any non-null name, so
        // every box stays enabled.
        this(context, files, null, null, listener);
    }

    public DownloadListFilesAdapter(Context context, List<DownLoadFile> files, String requestedQasida,
                                    String requestedSinger, OnItemCheckedListener listener) {
        this.context = context;
        this.files = files;
        this.requestedQasida = requestedQasida;
        this.requestedSinger = requestedSinger;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's.
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.dl_file_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        DownLoadFile file = files.get(position);
        holder.bind(file.getQasidaName(), file.getQasidaSinger(), file.isSelected(),
                v -> listener.onItemChecked(file, v));
        // With requested "A"/"B", the row A/B gets a disabled box, while A/C and D/B stay enabled.
        // Both names must be non-null, since equals is called on them. Only the box is disabled; a
        // tap on the row itself still reaches the listener.
        holder.cbSelected.setEnabled(!(file.getQasidaName().equals(requestedQasida)
                && file.getQasidaSinger().equals(requestedSinger)));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
