/*
 * Shows a horizontal strip of at most maxVisible adapter items inside a frame layout and moves the
 * selection with the D-pad left and right keys. refreshViews builds the wrapped item views, gives
 * them consecutive ids and left/right focus links, and onLayout places them in a row once. Each
 * accepted key press updates the selected view. Then scrollLeft or scrollRight adjusts focusIndex,
 * may move one wrapper from the far end of the items stack to the near end with a new adapter
 * position, and animates every item's translationX by one item step. Key presses are throttled by
 * keyDelay and ignored while scrolling is set.
 */
package com.brivovan.nktvlib.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class NKLeftLockHorizontalList extends NKFrameLayout {
	/**
	 * 可视item的最大个数.
	 */
	private int maxVisible = 11;
	/** 
	 * 少于这个阈值时就算开始移动.
	 */
	private int scrollThreshold=5-1;
	/**
	 * Minimum gap in milliseconds between accepted key presses; onKeyDown consumes presses that
	 * arrive sooner.
	 */
	final private long keyDelay=250;
	private int animDuration = 240;
	/**
	 * Horizontal gap in pixels added before each item, both in onLayout and in the distance of
	 * each shift animation.
	 */
	private int spacing = 7;  
	private BaseAdapter adapter; 
	
	/**
	 * Adapter position of the first wrapper; fillLeft decrements it, fillRight increments it, and
	 * scrollLeft only recycles while it is above zero.
	 */
	private int offset = 0; //adapter中item偏移量
	 
	/**
	 * Adapter position of the logical selection; refreshViews sets it to 0 and each scroll moves
	 * it by one, kept between 0 and the adapter count minus one.
	 */
	private int focusIndex=-1;
	boolean pending=false;
	/**
	 * Wrappers in left-to-right order with index 0 leftmost, so fillLeft uses pop() to take the
	 * rightmost one and fillRight takes element 0.
	 */
	private Stack<ItemWrapper> items=new Stack<ItemWrapper>();
	/**
	 * Item i gets id idBase + i, and neighbours chain their nextFocusLeft/Right ids through these
	 * values.
	 */
	private int idBase=0x100;
	/**
	 * Set after the first full layout; onLayout then returns early so positions set by fillLeft
	 * and fillRight are not overwritten, and onKeyDown ignores keys until it is set.
	 */
	private boolean laidOut=false;
 
	public NKLeftLockHorizontalList(Context context) {
		super(context);
		initView(context);

	}

	public NKLeftLockHorizontalList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);

	}

	public NKLeftLockHorizontalList(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);

	}
	
	/**
	 * 根据View返回在列表面板中的位置
	 */
	private int indexOfView(View v){
		// Linear search comparing wrapper views with equals; returns -1 for null or for a view not
		// held in items.
		int index=-1;
		
		if(v!=null){
			
			for (int i = 0; i < items.size(); i++) {
				if(items.get(i).getView().equals(v)){
					index=i;
					break;
				}
			}
		}
		
		return index;
	} 
	final void refreshViews() {

		int originAdapterCount =adapter.getCount();
		int count =  originAdapterCount;
		// The count is capped at maxVisible: with 20 adapter entries and maxVisible 11, only
		// positions 0 to 10 are built.
		if(count>maxVisible){
			count = maxVisible;
			 
		}
		removeAllViews();

		for (int i = 0; i < count; i ++){
			View itemView = adapter.getView(i, null, null);
			// The adapter view is made unfocusable while its wrapper view is made focusable, so
			// focus lands on the wrapper.
			itemView.setFocusable(false);
			ItemWrapper wrapper = new ItemWrapper(itemView,getContext());
			wrapper.setReselected(false);
			View v = wrapper.getView();
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
			params.leftMargin = 0;
			v.setLayoutParams(params);
			v.setFocusable(true); 
			addView(v);
			wrapper.setPosition(i);
			wrapper.setId(idBase + i);
			// Each item links to idBase+i-1 and idBase+i+1, and the two end items get no link on
			// their outer side.
			if(i>0){
				v.setNextFocusLeftId(idBase+i-1);
			}
			if (i < count-1) {
				v.setNextFocusRightId(idBase+i+1);
			} 
			items.add(wrapper); 
		}
		requestLayout();
		// Selection starts on the first item, and lastKeyTime is reset so a key press arriving
		// right after a refresh is throttled.
		focusIndex=0;
		setSelectedViewIndex(0);
		lastKeyTime=System.currentTimeMillis();
	}

 

	private void initView(Context context) {
 
	}

 

	private void animateShift(boolean left) {
		if (items.size() > 0){

			List<Animator> animators = new ArrayList<Animator>();

			AnimatorSet set = new AnimatorSet();
			for (int i = 0; i < items.size(); i++) {
				View view = items.get(i).getView();
				FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();

				// One step is the item's measured width plus its left margin and spacing: with
				// width 100, margin 0 and spacing 7, each item moves 107 pixels, right for
				// left=true and left otherwise.
				int dist = view.getMeasuredWidth() + layoutParams.leftMargin + spacing;
				if (!left)
					dist = -dist;

				// Added to the current translationX so repeated shifts accumulate rather than
				// replace each other.
				int shift = (int) (view.getTranslationX() + (float)dist);

				System.out.println("move:" + i + " " + shift + " dist:" + dist);
				ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", shift);
				anim.setDuration(animDuration);
				anim.setInterpolator(new DecelerateInterpolator());
				animators.add(anim);
			}
			set.playTogether(animators);
			// All item animations run together as one set, which reports to a
			// LockedListAnimatorListener bound to this list.
			set.addListener(new LockedListAnimatorListener(this));
			set.start();
		}
	}
	private void fillLeft() {
		Log.v("","fillLeft");
		int originIndex = items.firstElement().getPosition();
		View realFirst = items.firstElement().getView();
		// Reuses the rightmost wrapper (pop returns the last element) for the adapter position
		// just before the current first item, rebinds its inner view through getView, and moves it
		// to index 0.
		ItemWrapper wrapper = items.pop();
		adapter.getView(originIndex-1, wrapper.getInnerView(), null);
		items.insertElementAt(wrapper,0);
		wrapper.setPosition(originIndex-1);
		realFirst.setNextFocusLeftId(wrapper.getId());
		wrapper.getView().setNextFocusRightId(realFirst.getId());
		// The new leftmost item points its left focus at the list itself.
		wrapper.getView().setNextFocusLeftId(getId());
		FrameLayout.LayoutParams layoutParams = (LayoutParams) wrapper.getView().getLayoutParams();
		// Placed one step left of the current first item: with first left 17, width 100, margin 0
		// and spacing 7, the new left is -90.
		int left = realFirst.getLeft() - realFirst.getMeasuredWidth() - layoutParams.leftMargin - spacing;
		int top= wrapper.getView().getTop();
		int right = left + wrapper.getView().getMeasuredWidth() ;
		int bottom = wrapper.getView().getBottom();
		wrapper.getView().layout(left, top, right, bottom);

		offset--;



	}

	private void fillRight() {
		Log.v("", "fillRight");

		int originIndex = items.lastElement().getPosition();
		View realLastView = items.lastElement().getView();
		// Reuses the leftmost wrapper for the position after the current last item; it is appended
		// to items only after it has been laid out.
		ItemWrapper wrapper = items.get(0);items.remove(0);
		adapter.getView(originIndex + 1, wrapper.getInnerView(), null);
		wrapper.setPosition(originIndex + 1);
		realLastView.setNextFocusRightId(wrapper.getId());
		wrapper.getView().setNextFocusLeftId(realLastView.getId());
		wrapper.getView().setNextFocusRightId(getId());
		FrameLayout.LayoutParams layoutParams = (LayoutParams) wrapper.getView().getLayoutParams();
		// Placed one step right of the last item: a last left of 1087, width 100 and spacing 7
		// give 1194.
		int left = realLastView.getLeft()+realLastView.getMeasuredWidth()+layoutParams.leftMargin+spacing;
		int top= wrapper.getView().getTop();
		int right = left + wrapper.getView().getMeasuredWidth()  ;
		int bottom = wrapper.getView().getBottom() ;
		wrapper.getView().layout(left, top, right, bottom);
		items.add(wrapper);

		offset++;
	}

	private boolean isFull() {
		// True once at least maxVisible children are attached; only then do the scroll methods
		// recycle wrappers.
		return maxVisible <= getChildCount() ;
	}
	
	private boolean scrollLeft() {
		boolean moved=false;
		
		// At position 0, or without an adapter, nothing moves and false is returned.
		if((adapter==null) || focusIndex <=0){
			moved=false;
		}
		else{
			moved=true;
			focusIndex--; 
		
			// Slot of the selected wrapper in items, which onKeyDown has already updated before
			// this call.
			int viewIndex = getViewPackageIndex();
			// 前面还有item,可滑动
			if(isFull() && viewIndex < scrollThreshold && offset > 0){
				fillLeft();
			}
			animateShift(true);
		}
		
		return moved;
		
	}
	
	/**
	 * 向右滚动
	 */
	private boolean scrollRight() {
		boolean moved;
		if ((adapter == null) || focusIndex >= adapter.getCount() - 1) {
			moved = false;
		} else {
			focusIndex++;
			// 本右还有可显示的空间
			if (isFull()) {
				//roomLeftInPanel代表右侧可显示的缓存空间(> 0)
				 int roomLeftInPanel = (maxVisible) - getViewPackageIndex() - 1;
				// With maxVisible 11, the selection in slot 5 and focusIndex 5, room is 5 and 5 +
				// 5 = 10. With 20 adapter items fillRight runs; with 10 items it does not.
				if (focusIndex > scrollThreshold&& (roomLeftInPanel + focusIndex < adapter.getCount())) {
					fillRight();
				}
			} 
			moved = true;
			animateShift(false); 
		}
 

		return moved;
	}
	
	
	private long lastKeyTime = 0;
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=false;
		// The time check and update run under this view's lock; a press within keyDelay of the
		// last accepted one, or during scrolling, is consumed by returning true.
		synchronized (this) {
			long now = System.currentTimeMillis() ;
			if (now - lastKeyTime > keyDelay 	&& !isScrolling()) {
				lastKeyTime = now;
			} else {
				System.out.println("debug===returned...");
				return true;
			}
		}

		if(laidOut){
			
			int viewIndex = getViewPackageIndex();
			View selected = getSelectedView();
			boolean found = false;
			
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if(selected!=null ){
					View nextFocusClosest = selected.focusSearch(View.FOCUS_RIGHT);
					//右边还有可以选择的控件
					found=(nextFocusClosest!=null) && getFocusedManager().isDescentantOf(this, nextFocusClosest);
				}
				 
				if(!found){
					//右边是否还有实体选项
					if(viewIndex > 0 && viewIndex < items.size()  - 1){
						// Selects the child after the current one; the selection only moves when
						// the current item is neither the first nor the last in items.
						int focusBuleshiIndexInList = indexOfChild(items.get(viewIndex).getView()) + 1;
						setSelectedViewIndex(focusBuleshiIndexInList);
					}
					
				}
				
				scrollRight();
				// Without an in-list target the key is consumed here, and the superclass never
				// sees it.
				if(!found) return true;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if(selected!=null ){
					View nextFocusClosest = selected.focusSearch(View.FOCUS_LEFT); 
					found=(nextFocusClosest!=null) && getFocusedManager().isDescentantOf(this, nextFocusClosest);
				}
				
				if(!found){
					//是否还有实体选项
					if(viewIndex > 0){
						
						int focusBuleshiIndexInList = indexOfChild(items.get(viewIndex).getView()) - 1;
						setSelectedViewIndex(focusBuleshiIndexInList);
					}
				}
			 
				scrollLeft();
				if(!found) return true;
				break;
			default:
				break;
			} 
			handled=super.onKeyDown(keyCode, event);
		}else{
			// Before the first layout, keys are not handled and the throttle restarts from now.
			lastKeyTime = System.currentTimeMillis();
		}
		return handled;
	}

	private boolean isScrolling() {
 
		System.out.println("debug===isScrolling..."+scrolling);
		return scrolling;
	}

	public void clearListData() {
		removeAllViews();
		items.clear();
		 
		requestLayout();
	}
	boolean scrolling=false;

 
	@Override
	protected void onLayout(boolean changed, int l, int t,
			int r, int b) {
		
		// Lays items out only once, and only when an adapter with items is set.
		if(laidOut || adapter==null ||adapter.getCount() ==0){
			return;
		}
			
		
		 int left=getPaddingLeft() ;
		 int paddedTop=getPaddingTop();
		 
		
		for (int i = 0; i < items.size(); i++) {
			View v = items.get(i).getView();
			FrameLayout.LayoutParams lp=(LayoutParams) v.getLayoutParams();
			if ( i >0) {
				View lastView = items.get(i-1).getView() ;
				left = left + lastView.getMeasuredWidth();
			}
			
			// Each item starts after the previous item's width plus its own left margin and
			// spacing: with paddingLeft 0, spacing 7 and widths 100, items start at 7, 114 and
			// 221.
			left =left+ lp.leftMargin + spacing;
			// Centres the item vertically: a height of 100 and a child of 60 with no top padding
			// give top 20.
			int top = (b - t - v.getMeasuredHeight()) / 2 + paddedTop;
			v.layout(left, top, left + v.getMeasuredWidth(),top + v.getMeasuredHeight());
		}
		laidOut=true;
		
	}

 

	public void setAdapter(BaseAdapter adapter) {
		 this.adapter = adapter;
		 
		// Each call registers a new LockedListDataObserver on the given adapter.
		this.adapter.registerDataSetObserver(new LockedListDataObserver(this));
	}
	 
 
	 
	public void setSpacing(int spacing) {
		 this.spacing = spacing;
	}

	public int getFocusIndex() {
		return this.focusIndex;
	}
 
	public int getFirstVisible() {
		for (int i = 0; i < items.size(); i++) {
		}
		return -1;
	}
 
	public int getLastVisible() {
		for (int i = 0; i < items.size(); i++) {
			
		}
		return -1;
		
	}

	/**
	 * 
	 * @return 在虚拟视图面板中的位置.
	 */
	//item池中的位置
	public int getViewPackageIndex() {
		// Slot of the selected view in items, or -1 when it is not one of the wrappers.
		int index=indexOfView(getSelectedView());
		
		System.out.println("getViewPackageIndex..."+index);
		return index;
	}
}
