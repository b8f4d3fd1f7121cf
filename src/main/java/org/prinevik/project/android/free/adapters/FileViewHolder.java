package org.prinevik.project.android.free.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.prinevik.project.android.free.app.R;

/**
 * Holder of one row of dl_file_row_layout. It is set as its view's tag, so a click listener that
 * gets the row view can reach the check box.
 */
public class FileViewHolder extends RecyclerView.ViewHolder {

    public final TextView tvQasidaName;
    public final TextView tvSingerName;
    public final CheckBox cbSelected;

    public FileViewHolder(@NonNull View itemView) {
        super(itemView);
        tvQasidaName = itemView.findViewById(R.id.file_qasida_name);
        tvSingerName = itemView.findViewById(R.id.singer_name);
        cbSelected = itemView.findViewById(R.id.file_selected);
        itemView.setTag(this);
    }

    /**
     * Shows one entry; a tap on the row or its box goes to onClick with the row view.
     */
    void bind(String qasidaName, String singerName, boolean selected, View.OnClickListener onClick) {
        tvQasidaName.setText(qasidaName);
        tvSingerName.setText(singerName);
        cbSelected.setChecked(selected);
        itemView.setOnClickListener(onClick);
        cbSelected.setOnClickListener(v -> onClick.onClick(itemView));
    }
}
