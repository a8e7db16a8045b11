/*
 * Draws a row of page dots in a band under a RecyclerView's items, plus a black pill spanning the
 * dot of the first visible item and the next one. getItemOffsets reserves a bottom inset of
 * mIndicatorHeight on every item. onDraw, which RecyclerView runs before drawing children, sizes
 * and centres the row, draws grey dots and refills myCircleList with their centres. onDrawOver,
 * which runs after the children, reads that list, so it relies on onDraw having run in the same
 * frame. A separate path, updateDrop feeding dispatchDraw, morphs a four-segment Bezier blob
 * between neighbouring dots from a scroll position and offset.
 */
package cn.zennevan.www.app.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DropIndicator extends RecyclerView.ItemDecoration {
    private static final String TAG = "DropIndicator";
    /**
     * Band height is the dot diameter plus div, truncated to int; at density 2 that is 6*2+24 = 36
     * px. It is used both as each item's bottom inset and to place startY.
     */
    private int mIndicatorHeight;
    private Paint indicatorPaint, selectorPaint;
    private int indicatorCount;
    /**
     * firstX is the left edge of the centred dot row and startY the vertical centre of every dot;
     * both are recomputed in each onDraw.
     */
    private float firstX, startY;
    /**
     * Read once from the system display metrics, so radius and div scale with screen density
     * rather than with the view's own Resources.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;
    private float startX;
    /**
     * Signed horizontal travel of the blob during one morph: pitch minus one radius, with the last
     * radius added back when the morph completes.
     */
    private float distance;
    private float radius = 3 * DP;
    /**
     * p1/p3 are the bottom/top anchors and p2/p4 the right/left anchors of the blob, all relative
     * to the translated canvas origin.
     */
    private YPoint p1, p3;
    private XPoint p2, p4;
    private final double c = 0.552284749831;
    /**
     * Distance from each anchor to its Bezier control points; resetP and the setMc calls in
     * dispatchDraw return to this value.
     */
    private float mc;

    /**
     * Gap between neighbouring dots, so the centre-to-centre pitch is 2*radius+div.
     */
    private float div = 12 * DP;
    /**
     * Morph progress from 0 to 1 set by updateDrop; dispatchDraw picks its phase from the range it
     * falls in.
     */
    private float mCurrentTime;
    private int currentPos = 0;
    private int toPos = -1;
    /**
     * True while moving toward a higher index; it also picks which side of the blob leads.
     */
    private boolean direction = true;
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Progress from the previous updateDrop call, used to spot jumps larger than 0.2.
     */
    private float lastCurrentTime = 0;
    private Path mPath = new Path();

    /**
     * Puts the four anchors back on a circle of radius around the origin with default handle
     * length, undoing any stretch or shift.
     */
    private void resetP() {
        this.p1.setY(radius);
        this.p1.setX(0);
        this.p1.setMc(mc);
        this.p3.setY(-radius);
        this.p3.setX(0);
        this.p3.setMc(mc);
        this.p2.setY(0);
        this.p2.setX(radius);
        this.p2.setMc(mc);
        this.p4.setY(0);
        this.p4.setX(-radius);
        this.p4.setMc(mc);
    }

    public DropIndicator() {
        // mc must be computed before the anchors are built, because their constructors copy it
        // into the handle positions.
        mc = (float) (radius * c);
        mIndicatorHeight = (int) (radius * 2 + div);
        indicatorPaint = new Paint();
        indicatorPaint.setColor(0xffe5e5e5);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStrokeWidth(1f);

        selectorPaint = new Paint();
        selectorPaint.setColor(0xff000000);
        selectorPaint.setStyle(Paint.Style.FILL);
        selectorPaint.setStrokeWidth(1f);
        selectorPaint.setAntiAlias(true);
        p1 = new YPoint(0, radius, mc);
        p3 = new YPoint(0, -radius, mc);

        p2 = new XPoint(radius, 0, mc);
        p4 = new XPoint(-radius, 0, mc);
    }

    /**
     * Anchor at the top or bottom of the blob with horizontal handles at x−mc and x+mc on the same
     * y; every setter moves the handles with it.
     */
    class YPoint {
        public float x;
        public float y;
        public PointF left;
        public PointF right;
        public float mc;

        public YPoint(float x, float y, float mc) {
            this.x = x;
            this.y = y;
            this.mc = mc;
            if (left == null) {
                left = new PointF();
            }
            if (right == null) {
                right = new PointF();
            }
            right.x = x + mc;
            left.x = x - mc;
            left.y = y;
            right.y = y;

        }

        public void setMc(float mc) {
            this.mc = mc;
            right.x = x + mc;
            left.x = x - mc;
        }

        public void setX(float x) {
            this.x = x;
            right.x = x + mc;
            left.x = x - mc;
        }

        public void setY(float y) {
            this.y = y;
            left.y = y;
            right.y = y;
        }


        @Override
        public String toString() {
            return "YPoint{" +
                    "x=" + x +
                    ", y=" + y +
                    ", mc=" + mc +
                    ", left=" + left +
                    ", right=" + right +
                    '}';
        }
    }

    /**
     * Anchor at the left or right of the blob with vertical handles at y−mc and y+mc on the same
     * x; every setter moves the handles with it.
     */
    class XPoint {
        public float x;
        public float y;
        public float mc;
        public PointF bottom;
        public PointF top;

        public XPoint(float x, float y, float mc) {
            this.x = x;
            this.y = y;
            this.mc = mc;
            if (bottom == null) {
                bottom = new PointF();
            }
            if (top == null) {
                top = new PointF();
            }
            bottom.y = y + mc;
            top.y = y - mc;
            bottom.x = x;
            top.x = x;
        }

        public void setMc(float mc) {
            this.mc = mc;
            bottom.y = y + mc;
            top.y = y - mc;
        }

        public void setY(float y) {
            this.y = y;
            bottom.y = y + mc;
            top.y = y - mc;
        }

        public void setX(float x) {
            this.x = x;
            bottom.x = x;
            top.x = x;
        }


        @Override
        public String toString() {
            return "XPoint{" +
                    "x=" + x +
                    ", y=" + y +
                    ", mc=" + mc +
                    ", bottom=" + bottom +
                    ", top=" + top +
                    '}';
        }
    }

    /**
     * Moves the canvas origin to the blob's current centre and reshapes the anchors by phase. From
     * 0 to 0.2 the leading side stretches. From 0.2 to 0.8 the blob travels while its top and
     * bottom slide forward. From 0.8 to 1 the trailing side catches up. Then the closed path is
     * filled. The translations are not undone here.
     */
    protected void dispatchDraw(Canvas canvas) {
        mPath.reset();
        if (mCurrentTime == 0) {
            resetP();
            canvas.translate(startX, startY);
            if (toPos > currentPos) {
                this.p2.setX(radius);
            } else {
                this.p4.setX(-radius);
            }
        }
        if (mCurrentTime > 0 && mCurrentTime <= 0.2) {
            direction = (toPos > currentPos);
            canvas.translate(startX, startY);
            if (toPos > currentPos) {
                // At t=0.2 the leading anchor reaches radius + 2*radius/2 = 2*radius, twice its
                // resting offset toward the target.
                this.p2.setX((float) (radius + ((mCurrentTime * 10) * radius) / 2));
            } else {
                this.p4.setX((float) (-radius - ((mCurrentTime * 10) * radius) / 2));
            }
        } else if (mCurrentTime > 0.2 && mCurrentTime <= 0.5) {
            // The offset is (t−0.2)/0.7 of distance: zero at 0.2 and the full distance at 0.9, the
            // same formula in the next two phases, so motion is continuous.
            canvas.translate((float) (startX + (mCurrentTime - 0.2f) * distance / 0.7f), startY);
            if (toPos > currentPos) {
                this.p2.setX((float) (2 * radius));
                // Top and bottom anchors drift toward the leading side, reaching 0.5*radius at
                // t=0.5.
                this.p1.setX((float) ((0.5f * radius) * (mCurrentTime - 0.2f) / 0.3f));
                this.p3.setX((float) ((0.5f * radius) * (mCurrentTime - 0.2f) / 0.3f));

                // Side handles lengthen from mc to 1.25*mc at t=0.5, since mc*0.3/4/0.3 = 0.25*mc.
                this.p2.setMc((float) (mc + mc * (mCurrentTime - 0.2f) / 4f / 0.3f));
                this.p4.setMc((float) (mc + mc * (mCurrentTime - 0.2f) / 4f / 0.3f));

            } else {
                this.p4.setX((float) (-2 * radius));
                this.p1.setX((float) (-(radius * 0.5f) * (mCurrentTime - 0.2f) / 0.3f));
                this.p3.setX((float) (-(radius * 0.5f) * (mCurrentTime - 0.2f) / 0.3f));

                this.p2.setMc((float) (mc + mc * (mCurrentTime - 0.2f) / 4f / 0.3f));
                this.p4.setMc((float) (mc + mc * (mCurrentTime - 0.2f) / 4f / 0.3f));
            }
        } else if (mCurrentTime > 0.5 && mCurrentTime <= 0.8) {
            canvas.translate((float) (startX + (mCurrentTime - 0.2f) * distance / 0.7f), startY);
            if (toPos > currentPos) {
                // Top and bottom anchors continue from 0.5*radius to radius by t=0.8. The handles
                // restart at mc and grow again to 1.25*mc.
                this.p1.setX((float) ((radius * 0.5f + (radius * 0.5f * (mCurrentTime - 0.5f) / 0.3f))));
                this.p3.setX((float) ((radius * 0.5f + (radius * 0.5f * (mCurrentTime - 0.5f) / 0.3f))));

                this.p2.setMc((float) (mc + mc * (mCurrentTime - 0.5f) / 4f / 0.3f));
                this.p4.setMc((float) (mc + mc * (mCurrentTime - 0.5f) / 4f / 0.3f));
            } else {
                this.p1.setX(-(float) ((radius * 0.5f + (radius * 0.5f * (mCurrentTime - 0.5f) / 0.3f))));
                this.p3.setX(-(float) ((radius * 0.5f + (radius * 0.5f * (mCurrentTime - 0.5f) / 0.3f))));

                this.p2.setMc((float) (mc + mc * (mCurrentTime - 0.5f) / 4f / 0.3f));
                this.p4.setMc((float) (mc + mc * (mCurrentTime - 0.5f) / 4f / 0.3f));
            }

        } else if (mCurrentTime > 0.8 && mCurrentTime <= 0.9) {
            // Handles return to their resting length before the trailing anchor moves.
            this.p2.setMc(mc);
            this.p4.setMc(mc);

            canvas.translate((float) (startX + (mCurrentTime - 0.2f) * distance / 0.7f), startY);
            if (toPos > currentPos) {
                // The trailing anchor swings from −radius to −radius+1.6*radius = 0.6*radius by
                // t=0.9, past the centre toward the leading side.
                this.p4.setX(-radius + (float) (radius * 1.6f * (mCurrentTime - 0.8f) / 0.1f));
            } else {
                this.p2.setX(radius - (float) (1.6f * radius * (mCurrentTime - 0.8f) / 0.1f));

            }
        } else if (mCurrentTime > 0.9 && mCurrentTime < 1f) {
            // The full distance is used here, matching the previous phase at t=0.9 where
            // (0.9−0.2)/0.7 = 1.
            canvas.translate(startX + distance, startY);
            if (toPos > currentPos) {
                this.p1.setX(radius);
                this.p3.setX(radius);
                // The trailing anchor eases from 0.6*radius back to 0 as t nears 1.
                this.p4.setX(0.6f * radius - (float) (0.6f * radius * (mCurrentTime - 0.9f) / 0.1f));
            } else {
                this.p1.setX(-radius);
                this.p3.setX(-radius);
                this.p2.setX(-(0.6f * radius) + (float) (0.6f * radius * (mCurrentTime - 0.9f) / 0.1f));
            }
        }
        // Finishes the morph: currentPos takes toPos, the blob is restored to a circle, and the
        // origin moves one more radius.
        if (mCurrentTime == 1) {
            lastCurrentTime = 0;
            canvas.translate(startX + distance, startY);
            if (direction) {
                this.p1.setX(radius);
                this.p3.setX(radius);
                this.p4.setX(0);
            } else {
                this.p1.setX(-radius);
                this.p3.setX(-radius);
                this.p2.setX(0);
            }
            currentPos = toPos;
            resetP();
            if (direction) {
                // The extra radius completes one pitch: (radius+div)+radius = 2*radius+div,
                // landing on the target dot's centre.
                canvas.translate(radius, 0);
            } else {
                canvas.translate(-radius, 0);
            }

        }
        // Four cubic segments go bottom→right→top→left→bottom. Each uses the outgoing handle of
        // one anchor and the incoming handle of the next, closing the shape.
        mPath.moveTo(p1.x, p1.y);
        mPath.cubicTo(p1.right.x, p1.right.y, p2.bottom.x, p2.bottom.y, p2.x, p2.y);
        mPath.cubicTo(p2.top.x, p2.top.y, p3.right.x, p3.right.y, p3.x, p3.y);
        mPath.cubicTo(p3.left.x, p3.left.y, p4.top.x, p4.top.y, p4.x, p4.y);
        mPath.cubicTo(p4.bottom.x, p4.bottom.y, p1.left.x, p1.left.y, p1.x, p1.y);
        canvas.drawPath(mPath, selectorPaint);

    }

    /**
     * Turns a scroll position and fractional offset into a direction, target dot, origin, distance
     * and progress, then draws the blob.
     */
    private void updateDrop(Canvas canvas, int position, float positionOffset) {
        // The direction stays as before when curPos equals currentPos exactly.
        float curPos = position + positionOffset;
        if ((curPos - currentPos) > 0) {
            direction = true;
        } else if ((curPos - currentPos) < 0) {
            direction = false;
        }
        if (direction) {
            toPos = currentPos + 1;
        } else {
            toPos = currentPos - 1;
        }

        // Centre of the dot at currentPos, using the same formula as drawInactiveIndicators.
        startX = (float) (firstX + radius + (currentPos * (2 * radius + div)));
        // At density 2 moving forward: 36 − 6 = 30 px; moving back gives −30.
        distance = (float) ((direction ? (2 * radius + div) : -(2 * radius + div)) + (direction ? -radius : radius));


        // Fractional part of curPos gives the progress. With currentPos 1 and curPos 1.25 it is
        // 0.25. With currentPos 2 and curPos 1.75 the direction is back and progress is 1 − 0.75 =
        // 0.25.
        float x = curPos - (int) curPos;
        mCurrentTime = direction ? x : (1 - x);

        // snap to the start or end when the progress jumps too far in one step
        if (Math.abs(lastCurrentTime - mCurrentTime) > 0.2) {
            // For example, a previous value of 0.95 followed by 0.05 (wrapping past a whole
            // position) becomes 1, which completes the move.
            if (lastCurrentTime < 0.1) {
                mCurrentTime = 0;
            } else if (lastCurrentTime > 0.9) {
                mCurrentTime = 1;
            }
        }
        lastCurrentTime = mCurrentTime;
        dispatchDraw(canvas);
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        View childView;
        // Assumes a LinearLayoutManager. A missing manager or position −1 (nothing visible) draws
        // no pill.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (firstVisibleItem == -1) {
            return;
        }

        Log.e(TAG, "方法：onDrawOver:" + firstVisibleItem);

        childView = layoutManager.findViewByPosition(firstVisibleItem);

        if (childView == null)
            return;

        int childLeft = childView.getLeft();
        int childWidth = childView.getWidth();


        try {
            // Reads centres written by onDraw in the same frame. An empty list throws here; the
            // exception is caught and nothing is drawn.
            MyCircle child = myCircleList.get(firstVisibleItem);
            // When the first visible item is the last one, the pill covers only that dot.
            MyCircle nextChild = myCircleList.get(Math.min(firstVisibleItem + 1, myCircleList.size() - 1));
            // At density 2 with dots at 504 and 540 and first item 0, the pill runs from 498 to
            // 546. Corner radius equals radius, so its ends are semicircles.
            RectF rectF = new RectF((float) child.x - radius, (float) child.y - radius, (float) nextChild.x + radius, (float) child.y + radius);
            c.drawRoundRect(rectF, radius, radius, selectorPaint);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (parent == null || parent.getAdapter() == null) {
            return;
        }
        try {
            // Three items at density 2 give allWidth = 12*3 + 24*2 = 84; in a 1080 px parent
            // firstX = 498, so centres fall at 504, 540 and 576.
            indicatorCount = parent.getAdapter().getItemCount();
            float allWidth =

                    radius * 2 * indicatorCount + div * (Math.max(0, indicatorCount - 1));
            firstX = (parent.getWidth() - allWidth) / 2;
            // Integer division halves the band height, so dots sit centred in the bottom strip
            // reserved by getItemOffsets.
            startY = parent.getHeight() - mIndicatorHeight / 2;
            drawInactiveIndicators(c);
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * 绘制非选中状态的小原点
     */
    private void drawInactiveIndicators(Canvas canvas) {
        // Cleared first so centres from a previous, larger item count do not remain for
        // onDrawOver.
        myCircleList.clear();
        for (int i = 0; i < indicatorCount; i++) {

            MyCircle circle = new MyCircle();
            circle.x = firstX + radius + (div + 2 * radius) * i;
            circle.y = startY;
            myCircleList.add(circle);
            // 绘制indicatorCount个小原点
            canvas.drawCircle(firstX + radius + (div + 2 * radius) * i, startY, radius, indicatorPaint);


        }
    }

    /**
     * Dot centres shared between onDraw, which writes them, and onDrawOver, which reads them.
     */
    List<MyCircle> myCircleList = new ArrayList<>();

    class MyCircle {
        double x = 0;
        double y = 0;
    }

    /**
     * Every item gets the same bottom inset, reserving the strip where the dots are drawn.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mIndicatorHeight;
        Log.e(TAG, "方法：getItemOffsets");
    }
}
