/*
 * A RelativeLayout that follows the finger. On touch down it records its bounds, the parent's size
 * and the raw touch point. Each move turns the raw-coordinate change into either a drag or a
 * one-edge resize, chosen by touchZone, and applies the new bounds as fresh layout params with
 * left and top margins. The helpers share the left, right, top and bottom fields, clamping them to
 * the parent and to the minimum sizes.
 */
package com.taltanor.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MoveLayout  extends RelativeLayout {

    private int touchZone = 0; //触摸区域
    private int padding = 0;   //控件内边距
    private int minUnit = 60;  //最小伸缩单位
    private int minHeight = minUnit * 2;   //控件可最小高度
    private int minWidth = minUnit * 3;  //控件可最小宽度
    private int parentHeight;  //控件可使用内容最大高度
    private int parentWidth; //控件可使用内容最大宽度
    private int lastRawX; //最后一次触摸的屏幕X坐标
    private int lastRawY; //最后一次触摸的屏幕Y坐标
    private int left;      //控件的左边
    private int right;     //控件的右边
    private int top;       //控件的顶部
    private int bottom;   //控件的底部

    /**
     * Placeholder parent size of 500 by 500, used until the first touch down reads the real
     * parent.
     */
    private void init() {
        parentHeight = 500;
        parentWidth = 500;
    }

    public MoveLayout(Context context) {
        super(context);
        init();
    }

    public MoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Always returns 25, the move zone, whatever the touch point.
     */
    private int getTouchZone(int x, int y) {
        return 25;
    }

    /**
     * Clamps the left edge at 0, then pulls it back to keep at least minWidth. Example: with right
     * 300 and minWidth 180, moving left to 150 resets it to 120.
     */
    private void resizeLeft(int xOffset) {
        left += xOffset;
        if (left < 0) {
            left = 0;
        }
        if (right - left < minWidth) {
            left = right - minWidth;
        }
    }

    /**
     * Mirrors resizeLeft for the right edge, capping it at parentWidth and then pushing it out to
     * left + minWidth.
     */
    private void resizeRight(int xOffset) {
        right += xOffset;
        if (right > parentWidth) {
            right = parentWidth;
        }
        if (right - left < minWidth) {
            right = left + minWidth;
        }
    }

    /**
     * resizeTop and resizeBottom apply the same clamping vertically, against 0, parentHeight and
     * minHeight.
     */
    private void resizeTop(int yOffset) {
        top += yOffset;
        if (top < 0) {
            top = 0;
        }
        if (bottom - top < minHeight) {
            top = bottom - minHeight;
        }
    }

    private void resizeBottom(int yOffset) {
        bottom += yOffset;
        if (bottom > parentHeight) {
            bottom = parentHeight;
        }
        if (bottom - top < minHeight) {
            bottom = top + minHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reading the parent size here lets the clamping use the current parent rather
                // than the 500 placeholder.
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentWidth = parent.getWidth();
                    parentHeight = parent.getHeight();
                }
                left = getLeft();
                right = getRight();
                top = getTop();
                bottom = getBottom();
                lastRawY = (int) event.getRawY();
                lastRawX = (int) event.getRawX();
                touchZone = getTouchZone((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                // Raw screen coordinates are used because the view itself moves, which would shift
                // its local coordinates. Updating lastRaw on every move keeps each change
                // incremental.
                int changedX = rawX - lastRawX;
                int changedY = rawY - lastRawY;
                lastRawX = rawX;
                lastRawY = rawY;
                switch (touchZone) {
                    case 25:
                        moveBy(changedX, changedY);
                        break;
                    case 21:
                        resizeTop(changedY);
                        break;
                    case 22:
                        resizeLeft(changedX);
                        break;
                    case 24:
                        resizeRight(changedX);
                        break;
                    case 23:
                        resizeBottom(changedY);
                        break;
                }
                // Example: a view at left 100, top 50, dragged by (20, -10), gets margins (120,
                // 40) and keeps its size.
                LayoutParams param = new LayoutParams(right - left, bottom - top);
                param.setMargins(left, top, 0, 0);
                setLayoutParams(param);
                break;
            case MotionEvent.ACTION_UP:
                requestLayout();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Values below 120 are raised to 120, so a small drawable can only raise this floor, never
     * lower it.
     */
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        if (this.minHeight < minUnit * 2) {
            this.minHeight = minUnit * 2;
        }
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        if (this.minWidth < minUnit * 3) {
            this.minWidth = minUnit * 3;
        }
    }

    /**
     * 处理移动操作
     */
    private void moveBy(int xOffset, int yOffset) {
        // Starts from the current layout position and keeps the size while clamping. Example: with
        // width 180 and parentWidth 500, a tempLeft of 350 gives a tempRight of 530, which is
        // reset to 500 with left 320.
        int tempLeft = getLeft() + xOffset;
        int tempTop = getTop() + yOffset;
        int tempRight = getRight() + xOffset;
        int tempBottom = getBottom() + yOffset;

        // 左侧边界检查
        if (tempLeft < 0) {
            tempLeft = 0;
            tempRight = tempLeft + getWidth();
        }
        // 右侧边界检查
        if (tempRight > parentWidth) {
            tempRight = parentWidth;
            tempLeft = tempRight - getWidth();
        }
        // 顶部边界检查
        if (tempTop < 0) {
            tempTop = 0;
            tempBottom = tempTop + getHeight();
        }
        // 底部边界检查
        if (tempBottom > parentHeight) {
            tempBottom = parentHeight;
            tempTop = tempBottom - getHeight();
        }
        left = tempLeft;
        top = tempTop;
        right = tempRight;
        bottom = tempBottom;
    }
}
