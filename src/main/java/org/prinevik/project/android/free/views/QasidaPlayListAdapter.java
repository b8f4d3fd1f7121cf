/*
 * Shows a playlist of QasidaAudio items, one row each with the name and singer. The row whose item
 * reports isSelected gets a green name and the playing icon, and every other row gets a white name
 * and the idle icon. Selection lives in the items themselves, and getView reads it each time a row
 * is bound. Rows are recycled through a ViewHolder stored in the row's tag.
 */
package org.prinevik.project.android.free.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.model.QasidaAudio;

class QasidaPlayListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Package-private, and the same list instance passed to the constructor. getCount, getItem and
     * getView all read it.
     */
    List<QasidaAudio> listTitles;

    QasidaPlayListAdapter(final Context context, final List<QasidaAudio> listTitles) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.listTitles = listTitles;
    }

    @Override
    public int getCount() {
        return listTitles.size();
    }

    /**
     * Narrows the return type to QasidaAudio so callers need no cast.
     */
    @Override
    public QasidaAudio getItem(final int position) {
        return listTitles.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is the position, so it follows the row rather than the item if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder qasidaViewHolder;
        RelativeLayout rowLayout;
        if (convertView == null) {
            rowLayout = (RelativeLayout) mInflater.inflate(R.layout.qasida_playlist_item_layout, parent, false);
            qasidaViewHolder = new ViewHolder(
                    (TextView)rowLayout.findViewById(R.id.qasida_song_name),
                    (TextView)rowLayout.findViewById(R.id.qasida_singer_name),
                    (ImageView)rowLayout.findViewById(R.id.ic_playing_status)
            );
            rowLayout.setTag(qasidaViewHolder);
        }
        else {
            rowLayout= (RelativeLayout)convertView;
            // Reads back the holder that the branch above attached to each newly inflated row.
            qasidaViewHolder = (ViewHolder)convertView.getTag();
        }
        final QasidaAudio qasidaAudio = listTitles.get(position);
        qasidaViewHolder.qasidaNameTv.setText(qasidaAudio.getQasidaName());
        qasidaViewHolder.qasidaSingerTv.setText(qasidaAudio.getQasidaSinger());
        // Both branches set the color and the icon, so a recycled row never keeps the highlight of
        // the item it showed before.
        if(qasidaAudio.isSelected()) {
            qasidaViewHolder.qasidaNameTv.setTextColor(ContextCompat.getColor(context, R.color.green));
            qasidaViewHolder.iconPlayingStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_playing_status));
        } else {
            qasidaViewHolder.qasidaNameTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            qasidaViewHolder.iconPlayingStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_idle_status));
        }
        return rowLayout;
    }

    /**
     * Holds the row's two TextViews and its icon, found once at inflation.
     */
    private static class ViewHolder {

        TextView qasidaNameTv, qasidaSingerTv;
        ImageView iconPlayingStatus;

        ViewHolder(final TextView qasidaNameTv, final TextView qasidaSingerTv, final ImageView iconPlayingStatus) {
            this.qasidaNameTv = qasidaNameTv;
            this.qasidaSingerTv = qasidaSingerTv;
            this.iconPlayingStatus = iconPlayingStatus;
        }
    }
}
