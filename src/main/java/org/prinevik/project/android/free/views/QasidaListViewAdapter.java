/*
 * Builds one list row per QasidaViewRow, each showing three texts: Arabic, transcript and
 * translation. The constructor loads three fonts from assets once, and every row shares them.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag. On each bind it applies
 * a font and a whole-string TextAppearanceSpan to each of the three texts.
 */
package org.prinevik.project.android.free.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.model.QasidaViewRow;

class QasidaListViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Loaded once in the constructor and reused for every row, so getView never rereads font files
     * from assets.
     */
    private Typeface arabicTextFace, transTextFace, translateTextFace;
    private List<QasidaViewRow> mListQasidaRow;

    QasidaListViewAdapter(final Context context, final List<QasidaViewRow> listOfQasidaRows) {
        this.mContext = context;
        this.mListQasidaRow = listOfQasidaRows;
        mInflater = LayoutInflater.from(this.mContext);
        arabicTextFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/xb_zar.ttf");
        transTextFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-BoldCondensed.ttf");
        translateTextFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-CondensedItalic.ttf");
    }

    @Override
    public int getCount() {
        return mListQasidaRow.size();
    }

    @Override
    public Object getItem(int position) {
        return mListQasidaRow.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id stays tied to an item only while the list order is
        // unchanged.
        return position;
    }

    /**
     * Caches the three TextViews of an inflated row so that recycled rows skip the findViewById
     * lookups.
     */
    private static class ViewHolder{
        TextView arabicTextView;
        TextView transTextView;
        TextView localeTextView;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder;
        LinearLayout qasidaViewRowLayout;

        // A null convertView means there is no row to recycle. Passing parent with attachToRoot
        // false gives the new row the parent's layout params while leaving the list to attach it.
        if (convertView == null) {
            holder = new ViewHolder();
            // inflate the layout
            qasidaViewRowLayout = (LinearLayout) mInflater.inflate(R.layout.qasida_row_layout, parent, false);
            holder.arabicTextView = (TextView) qasidaViewRowLayout.findViewById(R.id.arabic_qasida_view);
            holder.transTextView = (TextView) qasidaViewRowLayout.findViewById(R.id.trans_qasida_view);
            holder.localeTextView = (TextView) qasidaViewRowLayout.findViewById(R.id.locale_qasida_view);
            // The else branch reads this tag back, so every recycled view must have been inflated
            // here or the cast fails.
            qasidaViewRowLayout.setTag(holder);

        } else {
            // recycle existing view
            qasidaViewRowLayout = (LinearLayout) convertView;
            holder = (ViewHolder) qasidaViewRowLayout.getTag();
        }

        // The font and text are set on every call, new or recycled, because a recycled row still
        // shows another position's content.
        holder.arabicTextView.setTypeface(arabicTextFace);
        SpannableString arabicString = new SpannableString(mListQasidaRow.get(position).getArabicText());
        // The span covers the whole string from 0 to its length; a 12-character text gets [0,12).
        // INCLUSIVE_EXCLUSIVE styles text inserted at the start but not at the end.
        arabicString.setSpan(new TextAppearanceSpan(mContext, R.style.arabicTextStyle), 0,
                mListQasidaRow.get(position).getArabicText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.arabicTextView.setText(arabicString, TextView.BufferType.SPANNABLE);

        // The transcript gets the same treatment with its own font and style.
        holder.transTextView.setTypeface(transTextFace);
        SpannableString transString = new SpannableString(mListQasidaRow.get(position).getTranscriptText());
        transString.setSpan(new TextAppearanceSpan(mContext, R.style.transcriptTextStyle), 0,
                mListQasidaRow.get(position).getTranscriptText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.transTextView.setText(transString, TextView.BufferType.SPANNABLE);

        // The translation gets the same treatment with its own font and style.
        holder.localeTextView.setTypeface(translateTextFace);
        SpannableString localeString = new SpannableString(mListQasidaRow.get(position).getTranslateText());
        localeString.setSpan(new TextAppearanceSpan(mContext, R.style.translatedTextStyle), 0,
                mListQasidaRow.get(position).getTranslateText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.localeTextView.setText(localeString, TextView.BufferType.SPANNABLE);

        return qasidaViewRowLayout;
    }
}
