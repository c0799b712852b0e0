/*
 * A D-pad driven GridView that keeps its own selected index in currentPosition and moves it on key
 * presses instead of using the base class's selection. onKeyDown filters and throttles keys, then
 * either pages with pageScroll or steps with arrowScroll. Both notify the item-selected callback
 * and pass the old and new views to the focus manager, which draws the focus frame over the
 * children in dispatchDraw. A vertical move that needs scrolling runs smoothScrollBy for 150 ms
 * and posts a GridHandler message after the same delay; otherwise the selection is applied at
 * once. After each step, horizontalMode picks a horizontal shift, run either by this grid's
 * GridScroller through computeScroll or by an external HorizontalScroller.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import com.brivovan.nktvlib.DrawableIds;
import com.brivovan.utils.Logger;

public class NKGridView extends GridView implements FocusedContainer {
    /**
     * Values for focusPositionMode. In DEFAULT, focusInit applies setSelection to the grid's own
     * position. In SYSTEM, onFocusChanged also calls the base class and focusInit takes the base
     * class's selected position.
     */
    public static int FOCUS_POSITION_MODE_DEFAULT = 0;
    public static int FOCUS_POSITION_MODE_SYSTEM = 1;
    private HorizontalScroller scrollerListener;
    /**
     * Minimum gap in milliseconds between accepted D-pad or enter keys. lastKeyTime is stamped on
     * each accepted key and on every focus change, so a key arriving within this gap after gaining
     * focus is dropped.
     */
    private long keyInterval = 20;
    private long lastKeyTime = 0;
    protected FocusedViewManager focusedManager;
    AbsListView.OnScrollListener onScrollListener;
    private GridScroller scroller;
    private KeyDownHandler keyDownListener;
    /**
     * Adapter index of the selected item, or -1 before focusInit. getSelectedItemPosition returns
     * it, so base class code that calls that method also sees this value.
     */
    protected int currentPosition = -1;
    protected int lastPosition = -1;
    /**
     * Read and written only under scrollLock. While true, onKeyDown consumes D-pad and enter keys
     * without acting on them.
     */
    private boolean scrolling = false;
    private Object scrollLock = new Object();
    /**
     * Set to true whenever arrowScroll or pageScroll starts a vertical smoothScrollBy.
     */
    protected boolean scrollPending = false;
    boolean outsideScroll = false;
    private OnItemClickListener onItemClickListener = null;
    private ItemSelectedCallback onItemSelectedListener = null;
    private int savedPosition = -1;
    private boolean focusInitialized = false;
    private int pendingIndex = -1;
    private boolean startXInitialized = false;
    private int startX;
    private int screenWidth;
    /**
     * Selects the shift that scrollByMode makes after each arrow move. Modes 1 and 4 shift only
     * far enough to bring the scaled item's right edge viewRight pixels inside the screen. Modes 2
     * and 3 shift so the item's left edge lands at startX plus viewLeft. Modes 1 and 2 use this
     * grid's scroller, 3 and 4 use scrollerListener, and any other value, including the default
     * -1, shifts nothing.
     */
    private int horizontalMode = -1;
    private int viewLeft = 0;
    private int viewRight = 20;
    /**
     * When false, RIGHT on the last column and LEFT on the first column (except position 0) make
     * onKeyDown return false, so the key is neither consumed nor handed to the base class.
     */
    private boolean autoChangeLine = true;
    private int fixedVerticalSpacing = 0;
    private boolean enablePageScroll = false;
    /**
     * Installed on the base class in init. Because setOnScrollListener is overridden to only store
     * its argument, this listener stays the one the base class calls.
     */
    private AbsListView.OnScrollListener internalScrollListener = new GridScrollListener(
            this);
    private int focusPositionMode = FOCUS_POSITION_MODE_DEFAULT;

    public NKGridView(Context context) {
        super(context);
        init(context);
    }

    public NKGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NKGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors. Blocking descendant focus keeps focus on the grid itself,
     * so the children never take focus. Enabling the custom drawing order makes
     * getChildDrawingOrder take effect.
     */
    private void init(Context context) {
        setFocusableInTouchMode(true);
        setChildrenDrawingOrderEnabled(true);
        setClipToPadding(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setSelector(DrawableIds.selector_transparent);
        focusedManager = new FocusedViewManager(context, this);
        scroller = new GridScroller(this, context);
        // Read once. It is the right-hand limit that the horizontal shift methods test against.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Calls the base class directly, because this class's own setOnScrollListener would only
        // store the listener.
        super.setOnScrollListener(internalScrollListener);
        focusedManager.setFocus(true);
        focusedManager.setPositionInterface(this);

    }

    @Override
    public boolean shouldDraw() {
        return true;
    }

    /**
     * Pages only when the selection is in the last visible row (down) or the first visible row
     * (up). Example with 4 columns, visible items 8..19 and 40 items: 40-19-1=20 items lie beyond
     * the screen, which is more than 4, so DOWN from 16..19 pages. UP from 8..11 pages because
     * firstVisiblePos 8 >= 4. Any other case returns false so normal key handling goes on.
     */
    private boolean handlePageKey(int keyCode) {
        boolean ret = true;
        int firstVisiblePos = getFirstVisiblePosition();
        int lastVisiblePos = getLastVisiblePosition();
        int colNum = getNumColumns();
        int oneMoreScreenCount = getAdapter().getCount() - lastVisiblePos - 1;
        boolean pageDownAvailable = currentPosition <= lastVisiblePos && currentPosition > lastVisiblePos - colNum
                && oneMoreScreenCount > colNum;
        boolean pageUpAvailable = currentPosition >= firstVisiblePos && currentPosition < firstVisiblePos + colNum
                && firstVisiblePos >= colNum;
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && pageDownAvailable) {
            pageScroll(false);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && pageUpAvailable) {
            pageScroll(true);
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Reports currentPosition with id 0 to the listener kept by the overridden
     * setOnItemClickListener. Does nothing if no child is shown at that position.
     */
    protected void clickSelectedItem() {
        View view = getSelectedView();
        if (view != null && onItemClickListener != null) {
            onItemClickListener.onItemClick(this, view, currentPosition, 0);
        }
    }

    protected void notifyItemSelected(View view, int position, boolean isCurrent) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(view, position, isCurrent, this);
        }
    }

    /**
     * True only when the grid is focused and shown and some edge of the focus manager's scaled
     * target rect differs by more than 5 pixels from its current rect.
     */
    final boolean isFocusMoved() {
        Rect dst = focusedManager.getDstRectAfterScale(true);
        return (focusedManager.getCurrentRect() != null)
                && hasFocus()
                && dst != null
                && isShown()
                && (Math.abs(dst.left - focusedManager.getCurrentRect().left) > 5
                || Math.abs(dst.right - focusedManager.getCurrentRect().right) > 5
                || Math.abs(dst.top - focusedManager.getCurrentRect().top) > 5
                || Math.abs(dst.bottom - focusedManager.getCurrentRect().bottom) > 5);
    }

    final boolean isScrolling() {
        synchronized (scrollLock) {
            return scrolling;
        }
    }

    final void setScrolling(boolean scroll) {
        synchronized (scrollLock) {
            this.scrolling = scroll;
        }
    }

    /**
     * Receives MSG_SELECTED 150 ms after a vertical smoothScrollBy starts, which matches the 150
     * ms scroll duration.
     */
    Handler handler = new GridHandler(this);

    /**
     * Checks run in this order: page keys (if enabled), the external keyDownListener, the
     * throttle, readiness checks, the selected child, and then arrowScroll. Keys outside the D-pad
     * and enter set skip the throttle and go straight to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (!enablePageScroll || !handlePageKey(keyCode)) {
            if (keyDownListener != null && keyDownListener.onKeyDown(keyCode, event)) {
                return ret;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                Logger.info("position state:" + focusedManager.getState());
                synchronized (this) {
                    // A dropped key returns true, so it is consumed rather than passed up. Keys
                    // are dropped when they arrive within keyInterval, while the focus manager is
                    // in state 1 (which arrowScroll sets after an in-place move), or while
                    // scrolling.
                    if (System.currentTimeMillis() - lastKeyTime <= keyInterval || focusedManager.getState() == 1
                            || isScrolling()) {
                        return ret;
                    } else {
                        lastKeyTime = System.currentTimeMillis();
                    }
                }
                // Needs laid-out children, because arrowScroll reads child 0. It also waits for
                // the active mode's horizontal scroll to finish. If these checks fail, ret stays
                // true and the key is swallowed without a move.
                if (getChildCount() > 0
                        && (horizontalMode != 2 && horizontalMode != 1 || scroller.isFinished())
                        && (horizontalMode != 3 && horizontalMode != 4 || scrollerListener == null || scrollerListener
                        .isFinished())) {
                    if (!autoChangeLine) {
                        // With 4 columns, position 7 satisfies (7+1)%4==0 and position 4 satisfies
                        // 4%4==0, so both return false here.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (currentPosition + 1) % getNumColumns() == 0) {
                            return false;
                        }
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (currentPosition != 0 && currentPosition % getNumColumns() == 0) {
                                return false;
                            }
                        }
                    }
                    // The selected child gets first refusal on the key.
                    if (getSelectedView() != null && getSelectedView().onKeyDown(keyCode, event)) {
                        return true;
                    }
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Unlike the other directions, LEFT never falls back to the base
                            // class, so LEFT at column 0 just returns false.
                            ret = arrowScroll(FOCUS_LEFT);
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            ret = arrowScroll(FOCUS_RIGHT);
                            if (!ret) {
                                ret = super.onKeyDown(keyCode, event);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            ret = arrowScroll(FOCUS_DOWN);
                            if (!ret) {
                                ret = super.onKeyDown(keyCode, event);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            ret = arrowScroll(FOCUS_UP);
                            if (!ret) {
                                ret = super.onKeyDown(keyCode, event);
                            }
                            break;
                        // Reached for center and enter. The click itself is fired on key up.
                        default:
                            ret = super.onKeyDown(keyCode, event);
                    }
                }
            } else {
                ret = super.onKeyDown(keyCode, event);
            }
        }
        return ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Center and enter click the selected item on key up, unless the selected child consumes
        // the key-up first.
        boolean ret = true;
        if (getSelectedView() != null && getSelectedView().onKeyUp(keyCode, event)) {
            return ret;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            clickSelectedItem();
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    /**
     * Runs once, on the first focus change, when the grid is laid out. startX is the screen x of
     * the content's left edge and serves as the left limit for the horizontal shifts.
     */
    private void initLeftPosition() {
        if (!startXInitialized) {
            startXInitialized = true;
            int location[] = new int[2];
            this.getLocationOnScreen(location);
            startX = location[0] + getPaddingLeft();
            Logger.debug("NKGridView", "initLeftPosition mStartX = " + startX);
        }
    }

    /**
     * Runs on each focus change until a non-negative position has been set. A negative position
     * becomes 0. In DEFAULT mode, a position outside 0..getCount()-1 is replaced by 0 before
     * setSelection. In SYSTEM mode the base class may report -1, which leaves the flag unset so
     * that the next focus change tries again.
     */
    private void focusInit() {
        if (!focusInitialized) {
            Logger.debug("NKGridView", "focusInit mCurrentPosition = " + currentPosition + ", getSelectedItemPosition() = "
                    + getSelectedItemPosition());
            if (currentPosition < 0) {
                currentPosition = getSelectedItemPosition();
            }
            if (currentPosition < 0) {
                currentPosition = 0;
            }
            if (focusPositionMode == FOCUS_POSITION_MODE_SYSTEM) {
                Logger.info("NKGridView", "focusaaa,super.onFocusChanged2");
                currentPosition = super.getSelectedItemPosition();
            } else {
                Logger.info("NKGridView", "onfocus setSelection:"
                        + (currentPosition > -1 && currentPosition < getCount() ? currentPosition : 0));
                // Goes through this class's setSelection, so lastPosition is also overwritten with
                // the old currentPosition.
                setSelection(currentPosition > -1 && currentPosition < getCount() ? currentPosition : 0);
            }
            if (currentPosition >= 0) {
                focusInitialized = true;
            }
            invalidate();
        }
    }

    /**
     * In DEFAULT mode the base class's focus handling is skipped entirely. The focus manager is
     * told about the change before focusInit picks the position.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        Logger.debug("NKGridView", "onFocusChanged,gainFocus:" + gainFocus + ", mCurrentPosition = " + currentPosition
                + ", child count = " + getChildCount());
        if (focusPositionMode == FOCUS_POSITION_MODE_SYSTEM) {
            Logger.info("NKGridView", "focusaaa,super.onFocusChanged1");
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        }
        synchronized (this) {
            lastKeyTime = System.currentTimeMillis();
        }
        getFocusedManager().onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        focusInit();
        initLeftPosition();
    }

    /**
     * Draws the selected child last so that its focus scaling sits on top of its neighbours.
     * Example with 8 children and the selection at child index 3: indexes 0..2 draw in order, then
     * index 3 maps to 7, 4 to 6, and 7 to 3. When the selection is above the visible range, the
     * result is the normal order.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        int firstPos = getSelectedItemPosition() - getFirstVisiblePosition();
        if (firstPos < 0) {
            return index;
        }
        if (index < firstPos) {
            return index;
        }
        if (index >= firstPos && index >= firstPos) {
            return childCount - 1 - index + firstPos;
        }
        return index;
    }

    /**
     * Lazily set to the height of child 0 on the first arrowScroll. It is the step used when the
     * target row is not laid out, so it is only measured once.
     */
    int scrollDistance = 0;
    int scrollOffset = 0;

    /**
     * Returns true when the position moved, or for an unrecognised direction; returns false at a
     * grid edge. leftEdge and rightEdge actually hold the top and bottom limits of the list
     * content area.
     */
    private boolean arrowScroll(int direction) {
        boolean ret = false;
        boolean smooth = true;
        int scrollBy = 0;
        if (scrollDistance <= 0) {
            scrollDistance = this.getChildAt(0).getHeight();
            Logger.info("NKGridView", "scrollBy: mScrollDistance " + scrollDistance);
        }
        Logger.info("NKGridView", "scrollBy:mCurrentPosition before " + currentPosition);
        View prev = getSelectedView();
        final int oldPos = currentPosition;
        final int colNum = getNumColumns();
        final int leftEdge = getListPaddingTop();
        final int rightEdge = getHeight() - getListPaddingBottom();
        switch (direction) {
            case FOCUS_UP:
                // Example with 3 columns: moving up from 7 goes to 4. If child 4's top is above
                // the top padding, the scroll is top minus padding (a negative value). If that row
                // isn't laid out, the grid scrolls up one row plus fixedVerticalSpacing.
                if (currentPosition >= colNum) {
                    ret = true;
                    currentPosition -= colNum;
                    View below = getChildAt(currentPosition - getFirstVisiblePosition());
                    if (below != null) {
                        int hiddenHeight = below.getTop();
                        if (hiddenHeight < leftEdge) {
                            scrollBy = hiddenHeight - leftEdge;
                        }
                    } else {
                        scrollBy = -scrollDistance - fixedVerticalSpacing;
                        smooth = true;
                    }
                }
                break;
            case FOCUS_DOWN:
                // Compares row indexes. Example with 3 columns and 8 items: the last row is 7/3=2.
                // From 4 the move goes to 7. From 5 the move gives 8, which is clamped to 7, so
                // moving down into a short last row lands on the last item.
                if (currentPosition / colNum < (getCount() - 1) / colNum) {
                    ret = true;
                    currentPosition += colNum;
                    currentPosition = currentPosition > getCount() - 1 ? getCount() - 1 : currentPosition;
                    View below = getChildAt(currentPosition - getFirstVisiblePosition());
                    if (below != null) {
                        int hiddenHeight = below.getBottom();
                        if (hiddenHeight > rightEdge) {
                            scrollBy = hiddenHeight - rightEdge;
                        }
                    } else {
                        scrollBy = scrollDistance + fixedVerticalSpacing;
                        smooth = true;
                    }

                }
                break;
            case FOCUS_LEFT:
                // Moves only within the current row. Column 0, including position 0, returns
                // false.
                if (currentPosition > 0 && currentPosition % colNum != 0) {
                    ret = true;
                    currentPosition -= 1;
                    if ((currentPosition + 1) % colNum == 0) {
                        View below = getChildAt(currentPosition - getFirstVisiblePosition());
                        if (below != null) {
                            int hiddenHeight = below.getTop();
                            if (hiddenHeight < leftEdge) {
                                scrollBy = hiddenHeight - leftEdge;
                            }
                            smooth = false;
                        } else {
                            scrollBy = -scrollDistance;
                            smooth = true;
                        }
                    }
                }
                break;
            case FOCUS_RIGHT:
                // Moves only within the current row and never past the last item.
                if (currentPosition < getCount() - 1 && (currentPosition + 1) % colNum != 0) {
                    ret = true;
                    currentPosition += 1;
                    if (currentPosition % colNum == 0) {
                        View below = getChildAt(currentPosition - getFirstVisiblePosition());
                        if (below != null) {
                            int hiddenHeight = below.getBottom();
                            if (hiddenHeight > rightEdge) {
                                scrollBy = hiddenHeight - rightEdge;
                            }
                            smooth = false;
                        } else {
                            scrollBy = scrollDistance;
                            smooth = true;
                        }
                    }
                }
                break;
            default:
                ret = true;
                break;
        }
        // Fires both callbacks: the previous view with false, then the new view with true, but
        // only if it is a different view and the position actually changed.
        if (ret) {
            Logger.info("NKGridView", "arrowScroll: mCurrentPosition = " + currentPosition);
            playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
            if (oldPos != currentPosition) {
                lastPosition = oldPos;
            }
            Logger.debug("NKGridView", "arrowScroll this.mLastPosition = " + lastPosition + ", this.mCurrentPosition = "
                    + currentPosition + ", lastPosition = " + oldPos);
            if (prev != null) {
                notifyItemSelected(prev, oldPos, false);
            }
            if (getSelectedView() != null && getSelectedView() != prev && oldPos != currentPosition) {
                notifyItemSelected(getSelectedView(), currentPosition, true);
            }

            // The focus manager gets the old and new views before any scrolling starts. The
            // horizontal shift from scrollByMode is started before the vertical one.
            focusedManager.setLastSelectedView(prev);
            focusedManager.setSelectedView(getSelectedView());
            focusedManager.setTransAnimation(smooth);
            scrollByMode();
            // While the vertical scroll runs, frame drawing is held off via
            // setContrantNotDraw(true). The delayed MSG_SELECTED matches the end of the scroll.
            if (scrollBy != 0) {
                Logger.info("NKGridView", "scrollBy: scrollBy = " + scrollBy);
                focusedManager.setContrantNotDraw(true);
                scrollPending = true;
                smoothScrollBy(scrollBy, 150);
                handler.sendEmptyMessageDelayed(GridHandler.MSG_SELECTED, 150);
            } else {
                // Calls the base class directly, so currentPosition and lastPosition are not
                // rewritten again. The manager's state 1 then blocks keys in onKeyDown until the
                // manager leaves that state.
                super.setSelection(currentPosition);
                focusedManager.setNeedDraw(true);
                focusedManager.setContrantNotDraw(false);
                focusedManager.setState(1);
                focusedManager.setScaleCurrentView(true);
                focusedManager.setScaleLastView(true);
                invalidate();
            }
        }
        return ret;
    }

    /**
     * Modes 3 and 4 do nothing when no external scroller is set.
     */
    private void scrollByMode() {
        if (1 == horizontalMode) {
            scrollSelectedIntoViewLeft();
        } else if (2 == horizontalMode) {
            scrollSelectedIntoView();
        } else if (3 == horizontalMode && scrollerListener != null) {
            scrollSelectedIntoViewOutside();
        } else if (4 == horizontalMode && scrollerListener != null) {
            scrollSelectedIntoViewLeftOutside();
        }
    }

    /**
     * Works out the item's on-screen bounds after focus scaling. Example with width 200 and scale
     * 1.1: left moves by (1-1.1)*200/2 = -10 and right = left + 220. An overflow to the right
     * scrolls by right-screenWidth+viewRight, with duration dx*50/300 ms (300 px takes 50 ms). An
     * overflow to the left is capped by the external scroller's current x, so it never scrolls
     * past 0.
     */
    void scrollSelectedIntoViewLeftOutside() {
        int posY[] = new int[2];
        getSelectedView().getLocationOnScreen(posY);
        int left = posY[0];
        int right = posY[0] + getSelectedView().getWidth();
        int width = getSelectedView().getWidth();
        left = (int) (left + (1.0 - focusedManager.getItemScaleXValue()) * width / 2.0);
        right = (int) (left + width * focusedManager.getItemScaleXValue());
        Logger.debug("NKGridView", "scroll left = " + posY[0] + ", right = " + right);
        if (right >= screenWidth && !outsideScroll) {
            int dx = right - screenWidth + viewRight;
            int time = dx * 50 / 300;
            scrollerListener.horizontalSmoothScrollBy(dx, time);
        } else {
            this.getLocationOnScreen(posY);
            if (left < startX && !outsideScroll) {
                int dx = left - startX;
                if (scrollerListener.getCurrX(true) < Math.abs(dx)) {
                    dx = -scrollerListener.getCurrX(true);
                }
                int time = -dx * 50 / 300;
                scrollerListener.horizontalSmoothScrollBy(dx, time);
            }
        }
    }

    /**
     * Same rules as the external-scroller variant, but applied to this grid's own GridScroller
     * through horizontalSmoothScrollBy.
     */
    void scrollSelectedIntoViewLeft() {
        int posY[] = new int[2];
        getSelectedView().getLocationOnScreen(posY);
        int left = posY[0];
        int right = posY[0] + getSelectedView().getWidth();
        int width = getSelectedView().getWidth();
        left = (int) (left + (1.0 - focusedManager.getItemScaleXValue()) * width / 2.0);
        right = (int) (left + width * focusedManager.getItemScaleXValue());
        Logger.debug("NKGridView", "scroll left = " + posY[0] + ", right = " + right);
        if (right >= screenWidth && !outsideScroll) {
            int dx = right - screenWidth + viewRight;
            int time = dx * 50 / 300;
            horizontalSmoothScrollBy(dx, time);
        } else {
            this.getLocationOnScreen(posY);
            if (left < startX && !outsideScroll) {
                int dx = left - startX;
                if (scroller.getCurrX() < Math.abs(dx)) {
                    dx = -scroller.getCurrX();
                }
                int time = -dx * 50 / 300;
                horizontalSmoothScrollBy(dx, time);
            }
        }
    }

    /**
     * The focus frame is drawn after the children so it sits above them. If the manager has lost
     * its view while the grid is focused, the current child is adopted and announced. In
     * outsideScroll mode the grid invalidates itself every frame so it keeps redrawing while
     * something outside moves it.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (focusedManager.getSelectedView() == null) {
            if (getSelectedView() != null && hasFocus()) {
                focusedManager.setSelectedView(getSelectedView());
                notifyItemSelected(getSelectedView(), currentPosition, true);
            }
        }
        getFocusedManager().drawFrame(canvas);
        if (outsideScroll) {
            this.invalidate();
        }
    }

    /**
     * Redraws only the selected child, at the current drawing time.
     */
    @Override
    public void drawChild(Canvas canvas) {
        drawChild(canvas, getSelectedView(), getDrawingTime());
    }

    /**
     * When the scaled item overflows to the right, the shift moves its left edge to
     * startX+viewLeft, capped so the scroller's final x does not pass the grid's screen right
     * edge. When it overflows to the left, dx is right-screenWidth (negative). Example: right 1000
     * and screenWidth 1920 give -920, which is cut to -400 if the current x is 400.
     */
    void scrollSelectedIntoViewOutside() {
        int posY[] = new int[2];
        getSelectedView().getLocationOnScreen(posY);
        int left = posY[0];
        int right = posY[0] + getSelectedView().getWidth();
        int width = getSelectedView().getWidth();
        left = (int) (left + (1.0 - focusedManager.getItemScaleXValue()) * width / 2.0);
        right = (int) (left + width * focusedManager.getItemScaleXValue());
        this.getLocationOnScreen(posY);
        if (right >= screenWidth && !outsideScroll) {
            int dx = left - startX - viewLeft;
            Logger.debug("NKGridView", "scrollFull to right dx = " + dx + ", mStartX = " + startX + ", mScreenWidth = "
                    + screenWidth + ", left = " + left);
            if (scrollerListener.getFinalX(true) + dx > posY[0] + this.getWidth()) {
                dx = posY[0] + this.getWidth() - scrollerListener.getFinalX(true);
            }
            int time = dx * 50 / 300;
            scrollerListener.horizontalSmoothScrollBy(dx, time);
        } else if (left < startX && !outsideScroll) {
            int dx = right - screenWidth;
            if (scrollerListener.getCurrX(true) < Math.abs(dx)) {
                dx = -scrollerListener.getCurrX(true);
            }
            int time = -dx * 50 / 300;
            scrollerListener.horizontalSmoothScrollBy(dx, time);
        }
    }

    /**
     * Same rules as the external variant, but using the own scroller's final and current x.
     */
    void scrollSelectedIntoView() {
        int posY[] = new int[2];
        getSelectedView().getLocationOnScreen(posY);
        int left = posY[0];
        int right = posY[0] + getSelectedView().getWidth();
        int width = getSelectedView().getWidth();
        left = (int) (left + (1.0 - focusedManager.getItemScaleXValue()) * width / 2.0);
        right = (int) (left + width * focusedManager.getItemScaleXValue());
        this.getLocationOnScreen(posY);
        if (right >= screenWidth && !outsideScroll) {
            int dx = left - startX - viewLeft;
            Logger.debug("NKGridView", "scrollFull to right dx = " + dx + ", mStartX = " + startX + ", mScreenWidth = "
                    + screenWidth + ", left = " + left);
            if (scroller.getFinalX() + dx > posY[0] + this.getWidth()) {
                dx = posY[0] + this.getWidth() - scroller.getFinalX();
            }
            int time = dx * 50 / 300;
            horizontalSmoothScrollBy(dx, time);
        } else if (left < startX && !outsideScroll) {
            int dx = right - screenWidth;
            if (scroller.getCurrX() < Math.abs(dx)) {
                dx = -scroller.getCurrX();
            }
            int time = -dx * 50 / 300;
            horizontalSmoothScrollBy(dx, time);
        }
    }

    /**
     * Applies the own horizontal scroller's offset with scrollTo before letting the base class run
     * its own scroll step.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            Logger.debug("NKGridView", "computeScroll mScroller.getCurrX() = " + scroller.getCurrX());
        }
        super.computeScroll();
    }

    /**
     * Same move as a LEFT key, but with no throttle, no listener checks and no autoChangeLine
     * test.
     */
    public void subSelectPosition() {
        arrowScroll(FOCUS_LEFT);
    }

    public int getLastSelectedItemPosition() {
        return lastPosition;
    }

    /**
     * Overridden so that every caller, including base class code, reads this grid's own position.
     */
    @Override
    public int getSelectedItemPosition() {
        return currentPosition;
    }

    @Override
    public FocusedViewManager getFocusedManager() {
        return focusedManager;
    }

    /**
     * Turns an absolute target into a delta from the scroller's final x, so a scroll already in
     * progress continues from where it would end. Example: final 300 and target 100 give -200.
     */
    public void horizontalSmoothScrollTo(int x, int duration) {
        horizontalSmoothScrollBy(x - scroller.getFinalX(), duration);
    }

    /**
     * Starts from the previous scroll's final point rather than the current one. The invalidate
     * drives computeScroll.
     */
    public void horizontalSmoothScrollBy(int dx, int duration) {
        Logger.warn("NKGridView", "smoothScrollBy dx = " + dx);
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, scroller.getFinalY(), duration);
        invalidate();
    }

    /**
     * Maps the position to a child index by subtracting the first visible position. Returns null
     * when there are no children or the position is off screen.
     */
    @Override
    public View getSelectedView() {
        View view = null;
        if (getChildCount() > 0) {
            int indexOfView;
            indexOfView = currentPosition - getFirstVisiblePosition();
            view = getChildAt(indexOfView);
            Logger.debug("NKGridView", "getSelectedView getSelectedView: indexOfView = " + indexOfView
                    + ", child count = " + getChildCount());
        }
        return view;
    }

    public int getFocusPositionMode() {
        return focusPositionMode;
    }

    /**
     * Scrolls the content by a page but moves the selection by only one row. Row height comes from
     * the middle visible child. Example with 4 columns, items 8..19 visible and 40 items: count is
     * 12, rowNum 3, and 20 items remain, so the content scrolls 3 row heights and the position
     * goes up by 4. Paging up from near the top scrolls back to row 0 and puts the selection in
     * the same column of the first row. Returns false when the computed scroll is 0.
     */
    public boolean pageScroll(boolean up) {
        boolean scroll = true;
        int firstPos = getFirstVisiblePosition();
        int lastPos = getLastVisiblePosition();
        int count = lastPos - firstPos + 1;
        int colNum = getNumColumns();
        int rowNum = count / colNum;
        int mod = currentPosition % colNum;
        int oneMoreScreenCount = getAdapter().getCount() - lastPos - 1;
        int scrollBy = 0;
        int height = 0;
        View prev = getSelectedView();
        int lastSelcetedPos = currentPosition;
        height = getChildAt((lastPos - firstPos) / 2).getHeight();
        if (!up) {
            if (oneMoreScreenCount >= count) {
                scrollBy = height * rowNum;
                currentPosition += colNum;
            } else {
                scrollBy = oneMoreScreenCount / colNum * height;
                currentPosition += colNum;
            }
        } else if (firstPos >= count) {
            scrollBy = -height * rowNum;
            currentPosition -= colNum;
        } else {
            scrollBy = firstPos / colNum * -height;
            currentPosition = mod;
        }

        if (scrollBy != 0) {
            if (lastSelcetedPos != currentPosition) {
                lastPosition = lastSelcetedPos;
            }
            if (prev != null) {
                notifyItemSelected(prev, lastSelcetedPos, false);
            }
            if (getSelectedView() != null && getSelectedView() != prev && lastSelcetedPos != currentPosition) {
                notifyItemSelected(getSelectedView(), currentPosition, true);
            }
            focusedManager.setSelectedView(getSelectedView());
            focusedManager.setTransAnimation(scroll);
            focusedManager.setContrantNotDraw(true);
            scrollPending = true;
            smoothScrollBy(scrollBy, 150);
            handler.sendEmptyMessageDelayed(GridHandler.MSG_SELECTED, 150);
        } else {
            scroll = false;
        }
        return scroll;
    }

    /**
     * Only stored; the base class keeps calling internalScrollListener.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.onScrollListener = l;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(ItemSelectedCallback callback) {
        onItemSelectedListener = callback;
    }

    @Override
    public void setFocusMode(int mode) {
        focusedManager.setFocusMode(mode);
    }

    @Override
    public void setFocusScale(float sx, float sy) {
        focusedManager.setItemScaleValue(sx, sy);
    }

    public void setScrollerListener(HorizontalScroller scrollerListener) {
        this.scrollerListener = scrollerListener;
    }

    public void setHorizontalMode(int mode) {
        this.horizontalMode = mode;
    }

    @Override
    public void setFocusViewId(int id) {
        focusedManager.setFocusedViewId(id);
    }

    public void setOutsideSroll(boolean outsideSroll) {
        outsideScroll = outsideSroll;
    }

    public void setFocusShadowDrawable(int resId) {
        focusedManager.setFocusShadowResId(resId);
    }

    public void setViewLeft(int setViewLeft) {
        this.viewLeft = setViewLeft;
    }

    public void setViewRight(int viewRight) {
        this.viewRight = viewRight;
    }

    public void setAutoChangeLine(boolean autoChanged) {
        this.autoChangeLine = autoChanged;
    }

    public void setOnKeyDownListener(KeyDownHandler listener) {
        keyDownListener = listener;
    }

    public void setFixedVertialSpacing(int fixedVertialSpacing) {
        this.fixedVerticalSpacing = fixedVertialSpacing;
    }

    public void setEnablePageScroll(boolean enable) {
        this.enablePageScroll = enable;
    }

    @Override
    public void setFocusResId(int resId) {
        focusedManager.setFocusResId(resId);
    }

    /**
     * Remaps the selection to row*newColumns+column before the column count changes. Example going
     * from 4 to 5 columns, position 9 (row 2, column 1): (5-4)*2+9 = 11 = 2*5+1. Going from 5 to
     * 4, position 9 (row 1, column 4) becomes 8, which is row 2, column 0.
     */
    @Override
    public void setNumColumns(int numColumns) {
        Logger.info("NKGridView", "setNumColumns: origin" + getNumColumns() + ",setNumColumns:" + numColumns);
        int orignumColumns = getNumColumns();
        if (orignumColumns != numColumns) {
            int pos = getSelectedItemPosition();
            if (pos != -1) {
                int newpos = (numColumns - orignumColumns) * (pos / orignumColumns) + pos;
                if (newpos != getSelectedItemPosition()) {
                    setSelection(newpos);
                }
            }
        }
        super.setNumColumns(numColumns);
    }

    /**
     * Always copies the old position into lastPosition, even when the new position is the same.
     */
    @Override
    public void setSelection(int position) {
        lastPosition = currentPosition;
        currentPosition = position;
        super.setSelection(position);
    }

    /**
     * A replacement manager is bound to this grid as its position interface, just as in init.
     */
    @Override
    public void setFocusedManager(FocusedViewManager manager) {
        this.focusedManager = manager;
        this.focusedManager.setPositionInterface(this);
    }

    public void setFocusPositionMode(int mode) {
        focusPositionMode = mode;
    }

    @Override
    public void setFrameRate(int frameRate) {
        focusedManager.setFrameRate(frameRate);
    }

    @Override
    public void setFocusShadowResId(int resId) {
        focusedManager.setFocusShadowResId(resId);
    }

    @Override
    public void setManualPadding(int padLeft, int padTop, int padRight, int padBottom) {
        focusedManager.setManualPadding(padLeft, padTop, padRight, padBottom);
    }
}
