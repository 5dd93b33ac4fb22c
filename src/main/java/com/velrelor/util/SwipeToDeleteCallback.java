/*
 * Draws a red background and a delete icon behind a RecyclerView row as it is swiped left.
 * Subclasses supply onSwiped; this class only handles drawing and refuses moves. The icon size is
 * read once in the constructor and reused for every frame's layout.
 */
package com.velrelor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.velrelor.R;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
   private Drawable deleteIcon;
   private final int iconWidth;
   private final int iconHeight;
   private final ColorDrawable background;
   private int backgroundColor;
   /**
    * Paint in CLEAR mode, which erases pixels to transparent rather than painting a color.
    */
   private final Paint clearPaint;

   public SwipeToDeleteCallback(Context context) {
      // No drag directions; only left swipes are allowed.
      super(0, ItemTouchHelper.LEFT);
      this.deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_black_24dp);
      this.iconWidth = this.deleteIcon.getIntrinsicWidth();
      this.iconHeight = this.deleteIcon.getIntrinsicHeight();
      this.background = new ColorDrawable();
      this.backgroundColor = Color.parseColor("#e40f0f");
      Paint paint = new Paint();
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      this.clearPaint = paint;
   }

   /**
    * A null canvas is skipped silently.
    */
   private final void clearCanvas(Canvas c, float left, float top, float right, float bottom) {
      if (c != null) {
         c.drawRect(left, top, right, bottom, this.clearPaint);
      }

   }

   /**
    * Runs each frame. The background spans from the right edge shifted by dX to the right edge.
    * The icon and background are drawn before super.onChildDraw.
    */
   public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      View itemView = viewHolder.itemView;
      int itemHeight = itemView.getBottom() - itemView.getTop();
      // A row at rest with no finger on it counts as cancelled, so the swipe area is erased
      // instead of painted.
      boolean isCanceled = dX == 0.0F && !isCurrentlyActive;

      if (isCanceled) {
         this.clearCanvas(c, itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
         super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
      } else {
         this.background.setColor(this.backgroundColor);
         // Left swipes give a negative dX, so the background grows leftward from the right edge.
         // With a right edge of 1080 and dX of -300, it spans 780 to 1080.
         this.background.setBounds(itemView.getRight() + (int)dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
         this.background.draw(c);
         // center the icon vertically and keep the same margin from the right edge
         int iconTop = itemView.getTop() + (itemHeight - this.iconHeight) / 2;
         // Same value as the vertical offset. An item height of 200 and an icon height of 48 give
         // 76, so on a 1080 right edge the icon spans 956 to 1004.
         int iconMargin = (itemHeight - this.iconHeight) / 2;
         int iconLeft = itemView.getRight() - iconMargin - this.iconWidth;
         int iconRight = itemView.getRight() - iconMargin;
         int iconBottom = this.iconHeight + iconTop;
         if (this.deleteIcon != null) {
            this.deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            this.deleteIcon.draw(c);
         }

         // The base callback applies the dX/dY translation to the row itself.
         super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
      }

   }

   /**
    * Returning false means a drag never reorders rows, though drags are already off.
    */
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      return false;
   }
}
