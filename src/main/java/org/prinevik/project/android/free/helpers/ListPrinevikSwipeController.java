package org.prinevik.project.android.free.helpers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.fragments.prinevik.PrinevikListFragment;

/**
 * Lets a row of the qasida list be swiped to the right, which adds or removes that favorite
 * through {@link SwipeControllerActions#onRightClicked}. While a row is swiped, onDraw shows the
 * matching label of {@link PrinevikListFragment#favButtonsLabels} in the space it uncovers.
 */
public class ListPrinevikSwipeController extends ItemTouchHelper.Callback {

    private final SwipeControllerActions actions;
    private RecyclerView.ViewHolder swipedHolder;
    private float swipedWidth;

    public ListPrinevikSwipeController(SwipeControllerActions actions) {
        this.actions = actions;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (direction != ItemTouchHelper.RIGHT) {
            return;
        }
        int position = viewHolder.getAdapterPosition();
        RecyclerView.Adapter<?> adapter = viewHolder.getBindingAdapter();
        int count = adapter.getItemCount();
        swipedHolder = null;
        actions.onRightClicked(position);
        // A row that is still there slides back in; a removed one is animated away by its adapter.
        if (adapter.getItemCount() == count) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        swipedHolder = dX > 0 ? viewHolder : null;
        swipedWidth = dX;
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Draws the label of the swiped row: the first one to add a favorite, the second to remove it.
     */
    public void onDraw(Canvas c) {
        if (swipedHolder == null || PrinevikListFragment.favButtonsLabels == null
                || !(swipedHolder.getBindingAdapter() instanceof PrinevikListFragment.PrinevikListViewAdapter)) {
            return;
        }
        int position = swipedHolder.getAdapterPosition();
        PrinevikListFragment.PrinevikListViewAdapter adapter =
                (PrinevikListFragment.PrinevikListViewAdapter) swipedHolder.getBindingAdapter();
        if (position < 0 || position >= adapter.titles.size()) {
            return;
        }
        String label = PrinevikListFragment.favButtonsLabels[adapter.titles.get(position).isFavorite() ? 1 : 0];

        View itemView = swipedHolder.itemView;
        RectF area = new RectF(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + swipedWidth,
                itemView.getBottom());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(itemView.getContext(), R.color.favorite_bg_color));
        c.drawRect(area, paint);

        paint.setColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
        paint.setTextSize(itemView.getResources().getDisplayMetrics().scaledDensity * 16);
        paint.setTextAlign(Paint.Align.CENTER);
        c.drawText(label, area.centerX(), area.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
