/*
 * Drives left and right swipes of the card stack through ItemTouchHelper and reports them to an
 * optional SwipeListener. A swipe starts either from a finger, through CardLayoutManager's
 * startSwipe, or from swipeLeft/swipeRight, which animate the card off screen and then call
 * onSwiped themselves. While a finger swipe is drawn, onChildDraw tilts the card by up to 15
 * degrees and streams the signed progress to the listener, and clearView undoes the tilt. onSwiped
 * removes the card's item from the list, notifies the adapter and fires the count and empty
 * callbacks.
 */
package com.ixtadex.missu.match.slide;

import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtadex.missu.utils.LogUtils;

import java.util.List;

public class CardSwipeCallback<T> extends ItemTouchHelper.Callback {

    /**
     * Optional, and every use checks it for null first.
     */
    private SwipeListener<T> swipeListener;
    private final BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * The list that onSwiped removes from by layout position; setItems swaps it.
     */
    private List<T> items;

    public CardSwipeCallback(BaseQuickAdapter<T, BaseViewHolder> adapter,
                             @NonNull List<T> items) {
        this.adapter = checkNotNull(adapter);
        this.items = checkNotNull(items);
    }

    private <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public void setItems(List<T> newItems) {
        this.items = newItems;
    }

    public void setSwipeListener(SwipeListener<T> listener) {
        this.swipeListener = listener;
    }

    /**
     * Allows only left and right swipes, and only while the RecyclerView uses CardLayoutManager.
     * Under any other layout manager both flag sets are 0, so no card moves.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof CardLayoutManager) {
            dragFlags = 0;
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * With this false, the helper starts a swipe only when startSwipe is called, as
     * CardLayoutManager's touch listener does on ACTION_DOWN.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 删除时触发
     *
     * @param holder    holder
     * @param direction direction
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        // Stops the removed card's view from starting another swipe; CardLayoutManager sets the
        // listener again when it lays that view out.
        holder.itemView.setOnTouchListener(null);

        // The position must index items. A value outside the list, such as NO_POSITION (-1), makes
        // remove throw.
        int layoutPosition = holder.getLayoutPosition();
        LogUtils.debug("adapterSlide","------Touch---"+layoutPosition);

        T item = items.remove(layoutPosition);
        adapter.notifyDataSetChanged();

        if (swipeListener != null) {
            // Any direction other than LEFT is reported as 4.
            final boolean left = direction == ItemTouchHelper.LEFT;
            // 1 = left, 4 = right
            swipeListener.onSwiped(holder, item, left ? 1 : 4);
        }

        // Fires only when exactly 4 remain, for example once on the swipe from 5 to 4, but not on
        // later swipes.
        if (adapter.getItemCount() == 4) {
            if (swipeListener != null) {
                swipeListener.onItemCountChanged(adapter.getItemCount());
            }
        }

        if (adapter.getItemCount() == 0) {
            if (swipeListener != null) {
                swipeListener.onEmpty();
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super clears the translation the helper applied, and the rotation from onChildDraw is
        // reset here.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
    }

    /**
     * 状态改变时触发
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;

        // Swipe 中
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Progress is measured against the swipe distance. For example, a width of 1000 and
            // the default threshold of 0.5 give 500, so dX -250 yields a ratio of -0.5, a tilt of
            // -7.5 degrees and direction 4.
            float ratio = dX / getSwipeDistance(recyclerView, viewHolder);

            // 非法测量值
            if (ratio > 1) {
                // dX keeps growing past the threshold, so the ratio is held to ±1 and the tilt to
                // ±15 degrees.
                ratio = 1;
            } else if (ratio < -1) {
                ratio = -1;
            }

            // 旋转角度
            itemView.setRotation(ratio * 15);

            if (swipeListener != null) {
                // These direction codes differ from the 1 and 4 that onSwiped reports for left and
                // right.
                if (ratio != 0) {
                    final boolean left = ratio < 0;
                    // 4 = left, 8 = right
                    swipeListener.onSwiping(viewHolder, ratio, left ? 4 : 8);
                } else {
                    swipeListener.onSwiping(viewHolder, ratio, 1);
                }

            }
        }
    }

    private float getSwipeDistance(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    /**
     * A programmatic swipe that animates the card out and then runs onSwiped as if the card had
     * been swiped LEFT.
     */
    public void swipeLeft(final BaseViewHolder holder, RecyclerView mRecyclerView) {
        animateSwipe(holder, mRecyclerView,false);
    }

    public void swipeRight(final BaseViewHolder holder, RecyclerView mRecyclerView) {
        animateSwipe(holder, mRecyclerView,true);
    }

    private void animateSwipe(final BaseViewHolder holder, RecyclerView mRecyclerView, final boolean right) {
        // Without a RecyclerView nothing animates and no item is removed.
        if (mRecyclerView == null) {
            return;
        }
        try {
            final View itemView = holder.itemView;
            final int width = itemView.getWidth();

            // Turns the card 30 degrees about its centre toward the exit side, over the same 800
            // ms as the slide.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0, right ? 30 : -30,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );

            // fillAfter holds the final pose after the animation ends instead of snapping the card
            // back.
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(800);
            rotateAnimation.setInterpolator(new DecelerateInterpolator());

            TranslateAnimation translateAnimation;

            if (right) {
                // Slides the card 400 px past its own width, so a width of 900 ends at x 1300, or
                // at -1300 for a left swipe.
                translateAnimation = new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, (width + 400),
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0
                );
            } else {
                translateAnimation = new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, ((width + 400) * -1),
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0
                );
            }

            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(800);
            translateAnimation.setInterpolator(new DecelerateInterpolator());
            // Only the slide reports its end; since both animations last 800 ms, the item is
            // removed once the card is fully out.
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (right) {
                        CardSwipeCallback.this.onSwiped(holder, ItemTouchHelper.RIGHT);
                    } else {
                        CardSwipeCallback.this.onSwiped(holder, ItemTouchHelper.LEFT);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(rotateAnimation);
            animationSet.addAnimation(translateAnimation);

            itemView.startAnimation(animationSet);
        }catch (NullPointerException e){
            LogUtils.error("HomeFragment",CardSwipeCallback.class.getName()+"----199");
        }

    }
}
