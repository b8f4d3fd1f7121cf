/*
 * Binds rows of the playlist selection dialog to the caller's list of QasidaAudio, read by
 * position. Each bind hands the qasida name, singer and selected flag to FileViewHolder.bind. A
 * tap on the row or its box reaches the listener with that audio and the row view. The box shows
 * isSelected only as of the last bind, so a listener that changes the flag must get the row
 * rebound for the change to stay on screen.
 */
package org.prinevik.project.android.free.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.models.QasidaAudio;

/**
 * Rows of the playlist selection dialog: one per downloaded qasida/singer, with a check box.
 */
public class AudioFilesSelectionListAdapter extends RecyclerView.Adapter<FileViewHolder> {

    public interface QasidaAudioItemClickListener {
        void onItemClick(QasidaAudio item, View view);
    }

    private final List<QasidaAudio> audios;
    private final QasidaAudioItemClickListener listener;

    public AudioFilesSelectionListAdapter(List<QasidaAudio> audios, QasidaAudioItemClickListener listener) {
        this.audios = audios;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dl_file_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        QasidaAudio audio = audios.get(position);
        // The lambda captures this position's audio. When the holder is reused for another row,
        // the next bind replaces it.
        holder.bind(audio.getQasidaName(), audio.getQasidaSinger(), audio.isSelected(),
                v -> listener.onItemClick(audio, v));
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }
}
