/*
 * A ListView with a pull-down header and a load-more footer. The header is measured once in
 * initView and hidden by a negative top padding of its own height. Once setonRefreshListener has
 * been called, onTouchEvent turns a downward drag at the top of the list into the states DONE,
 * PULL_To_REFRESH, RELEASE_To_REFRESH and REFRESHING, opening the header by a third of the drag,
 * while updateHeaderState sets the arrow, progress and texts for each state. Releasing past the
 * threshold calls the refresh listener, and reaching the bottom when scrolling settles sets
 * LOADING and calls the load-more listener. Only onRefreshComplete returns either of those states
 * to DONE, and no pull or load starts until it does.
 */
package com.dalvilix.Browsser720.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;

import java.text.DateFormat;
import java.util.Date;

public class RTPullListView extends ListView  implements AbsListView.OnScrollListener  {

	
	
	//二个箭头动画
    private RotateAnimation pullUpAnimation;
    private RotateAnimation pullDownAnimation;

    /**
     * Header states; LOADING marks a running load-more and, like REFRESHING, blocks new pulls and
     * further loads.
     */
    private final static int RELEASE_To_REFRESH = 0;
    private final static int PULL_To_REFRESH = 1;
    private final static int REFRESHING = 2;
    private final static int DONE = 3;
	private final static int LOADING = 4;
	
	private int state;// 当前状态（上述几种）
	/**
	 * Set on entering RELEASE_To_REFRESH so that a later drop back to PULL_To_REFRESH plays
	 * pullDownAnimation to turn the arrow back; cleared on up and cancel.
	 */
	private boolean flipPending;// 是否翻过顶部箭头的标记
	
	private Boolean reachedBottom;// 标记列表是否滚到底部
	private boolean loadingMore;
	
	private boolean refreshEnabled;
    /**
     * Cleared when a pull is pushed back to zero from PULL_To_REFRESH and set again by a press at
     * the top; while it is false, onScroll moves the list to position 0 whenever position 1 is
     * first visible.
     */
    private boolean scrollToTopEnabled;
    
    private OnRefreshListener refreshListener;
    private OnRefreshListener loadMoreListener;

    
    private LayoutInflater inflater;
	private LinearLayout headView;
	private LinearLayout footView;
	
	//头布局控件
    private TextView headTipsText;
    private TextView headDateText;
    private ImageView headArrow;
    private ProgressBar headProgress;
    
    
    //尾布局控件
	private TextView footTipsText;
	private ProgressBar footProgress;
	
	
	
	// 第一条和最后一条item位置
	private int firstVisibleItem;
	private int lastVisibleItem;
	

	/**
	 * Measured once in initView; it is both the hidden offset of the header and the pull
	 * threshold, which is a drag of three times this height.
	 */
	private int headHeight;//头部高度
	
	
    
    private boolean touchRecorded;// 记录是否进入触摸状态
    private int downY;//手指按下的Y坐标
	
	
    

	public RTPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RTPullListView(Context context) {
		super(context);
		initView(context);
	}
	
	// 初始化方法：
	//第一步：加头布局，设置滚动的监听器
	//第二步：加尾布局
	//第三步：初始化动画
	//最后设置标识符
	private void initView(Context context) {
		inflater = LayoutInflater.from(context); 
		
		
		//加头步骤
		headView = (LinearLayout) inflater.inflate(R.layout.pulllist_head,null);
		headArrow = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		headProgress = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		headTipsText = (TextView) headView.findViewById(R.id.head_tipsTextView);
		headDateText = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		
		// Must come before the padding below, which needs this height to push the header exactly
		// out of view above the list.
		measureView(headView);//计算内容高度
		headHeight = headView.getMeasuredHeight();//得到高度
		
		headView.setPadding(0, -1 * headHeight, 0, 0);
		headView.invalidate();//重绘
		
		// As the only header, it takes list position 0, so firstVisibleItem == 0 means the list is
		// at its top.
		addHeaderView(headView, null, false);
		setOnScrollListener(this);//设置滚动的监听器
		
		
		//加尾布局步骤
		footView = (LinearLayout) inflater.inflate(R.layout.pulllist_foot, null);
		// The footer views must be found before setLoadMore(false) below writes to them; the
		// footer itself joins the list only through setLoadMoreListener.
		footTipsText = (TextView) footView.findViewById(R.id.foot_tipsTextView);
		footProgress = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
		
		
		//初始化动画
		pullUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		pullUpAnimation.setInterpolator(new LinearInterpolator());
		pullUpAnimation.setDuration(250);
		pullUpAnimation.setFillAfter(true);
		// pullUpAnimation turns the arrow half a turn about its centre in 250 ms and, with
		// fill-after, leaves it turned; this one turns it back in 200 ms.
		pullDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		pullDownAnimation.setInterpolator(new LinearInterpolator());
		pullDownAnimation.setDuration(200);
		pullDownAnimation.setFillAfter(true);
		
		
		//默认状态为done
		state = DONE;
		reachedBottom = false;
		refreshEnabled = false;
		setLoadMore(false);
        scrollToTopEnabled = true;


	}
	
   //手动测量View
     private void measureView(View view)
    {
    	ViewGroup.LayoutParams p = view.getLayoutParams();
        // A view inflated with a null parent has no layout params, so a full-width, wrap-content
        // default is assumed.
        if (p == null) {//创建默认宽高的布局
            p = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
  
        //设置宽
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        // The width spec comes from a parent spec of 0, which is unspecified with size 0, so no
        // parent width bounds it; the height is exact only for a fixed positive layout height,
        // otherwise unspecified so the content decides.
        int lpHeight = p.height;
        int childHeightSpec;
        //设置高
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        //传递宽高的计算方式
        view.measure(childWidthSpec, childHeightSpec);
        
    }
    
    
    //更新View的方法，用来控制各种view的显示和隐藏
     private void updateHeaderState()
    {
        // Only changes views, never state, so callers set state first. The two pull states leave
        // the padding to onTouchEvent, REFRESHING pins the header fully open and DONE hides it
        // again.
        switch (state) {
            case RELEASE_To_REFRESH:
                headArrow.setVisibility(View.VISIBLE);
                headProgress.setVisibility(View.GONE);
                headTipsText.setVisibility(View.VISIBLE);
                headDateText.setVisibility(View.VISIBLE);
                headArrow.clearAnimation();
                headArrow.startAnimation(pullUpAnimation);
                headTipsText.setText(getResources().getString(R.string.release_to_refresh));
                Log.v("RTPullListView", "当前状态，松开刷新");
                break;

            case PULL_To_REFRESH:
                headProgress.setVisibility(View.GONE);
                headTipsText.setVisibility(View.VISIBLE);
                headDateText.setVisibility(View.VISIBLE);
                headArrow.clearAnimation();
                headArrow.setVisibility(View.VISIBLE);
                // Only a return from RELEASE_To_REFRESH sets flipPending, so only then is the
                // arrow turned back.
                if (flipPending) {
                    flipPending = false;
                    headArrow.clearAnimation();
                    headArrow.startAnimation(pullDownAnimation);
                    headTipsText.setText(getResources().getString(R.string.pull_to_refresh));
                } else {
                    headTipsText.setText(getResources().getString(R.string.pull_to_refresh));
                }
                Log.v("RTPullListView", "当前状态，下拉刷新");
                break;

            case REFRESHING:
                headView.setPadding(0, 0, 0, 0);
                headProgress.setVisibility(View.VISIBLE);
                headArrow.clearAnimation();
                headArrow.setVisibility(View.GONE);
                headTipsText.setText(getResources().getString(R.string.refreshing));
                headDateText.setVisibility(View.VISIBLE);
                Log.v("RTPullListView", "当前状态,正在刷新...");
                break;
            case DONE:
                headView.setPadding(0, -1 * headHeight, 0, 0);
                headProgress.setVisibility(View.GONE);
                headArrow.clearAnimation();
                headArrow.setImageResource(R.drawable.pulltorefresh);
                headTipsText.setText(getResources().getString(R.string.pull_to_refresh));
                headDateText.setVisibility(View.VISIBLE);
                Log.v("RTPullListView", "当前状态，done");
                break;
        }
    }
    
    
    //刷新方法，用来调用实现方法
    private void fireRefresh(){
    	// Without a refresh listener nothing is called, yet the header stays in REFRESHING until
    	// onRefreshComplete.
    	if (refreshListener != null) {
    		// A refresh re-arms load-more: if a load-more listener exists and the footer was
    		// showing no more rows, it switches back to loading before onRefresh runs.
    		if ((loadMoreListener != null) && !loadingMore) {
	            setLoadMore(true);
     		}
    		refreshListener.onRefresh();

    	  }
    }
    
    //加载更多和刷新逻辑类似，都是调用实现方法
    private void fireLoadMore() {
        
    	if (loadMoreListener != null) {
        	loadMoreListener.onRefresh();
        }
    }
    
    
    //供主类调用的刷新方法，刷新成功后，改变文本和动画图标
    //调用更新View的方法，把状态改成done
    public void onRefreshComplete() {
    	// Resets the state from either REFRESHING or LOADING and stamps the last update time.
        //默认选中位置为0; a finished load-more keeps the new rows in view
    	if (state != LOADING) setSelection(0);
    	state = DONE;
    	headDateText.setText(getResources().getString(R.string.updating) + DateFormat.getDateTimeInstance().format(new Date()));
    	updateHeaderState();
        // Makes the list rebuild its visible rows.
        invalidateViews();
     }
    
    
    //重新计算view的宽高
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	//在重新测量宽高
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The last pass decides the size: with refresh enabled the normal pass is repeated;
		// otherwise the limit is Integer.MAX_VALUE >> 2, the largest size a MeasureSpec holds, so
		// with AT_MOST the list measures to the height of all its rows.
		if (refreshEnabled) {
        	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
	}
    
    
    //滚动监听方法
    @Override
    public void onScroll(AbsListView view, int firstVisiblePosition, int visibleItemCount, int totalItemCount) {

    	// The bottom is tracked for load-more, with or without refresh.
    	this.lastVisibleItem = firstVisiblePosition + visibleItemCount -1;
    	Log.e("RTPullListView", "totalItemCount= "+totalItemCount +" "+lastVisibleItem +" "+(totalItemCount-1));

    	// Positions count the header and footer: with 20 in total, first 12 and 8 visible, the
    	// last is 19 and the bottom is reached; an empty list never counts as at the bottom.
    	this.reachedBottom = totalItemCount > 0
            && this.lastVisibleItem >= (totalItemCount - 1);

    	//首先判断刷新是否可用
    	if(refreshEnabled)
    	{
    		//第一条item位置
    		this.firstVisibleItem = firstVisiblePosition;
    		// Top tracking runs only once a refresh listener is set. Until then
    		// firstVisibleItem stays 0.

    		if (this.firstVisibleItem == 1 && !scrollToTopEnabled)
    		{
    			// Position 1 first means the header has just scrolled off; after a pull was pushed
    			// back, the list is moved to position 0, the collapsed header.
    			setSelection(0);
    		}
    	}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.e("RTPullListView", reachedBottom +"");
		// Runs on every scroll-state change; once a load starts, LOADING keeps further changes at
		// the bottom from starting another until onRefreshComplete.
		if(loadingMore && reachedBottom && loadMoreListener != null && state != REFRESHING && state != LOADING)
		{
			state = LOADING;
			fireLoadMore();
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		if (refreshEnabled) {
            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // Only a press while the header row is visible starts a pull and fixes the
                    // drag baseline; it also switches off the snap to position 0 in onScroll.
                    if (firstVisibleItem == 0 && !touchRecorded) {
                        touchRecorded = true;
                        scrollToTopEnabled = true;
                        downY = (int) ev.getY();
                        Log.v("RTPullListView", "在down时候记录当前位置‘");
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // A release during REFRESHING or LOADING changes nothing; otherwise a short
                    // pull collapses and a pull past the threshold starts the refresh, keeping the
                    // header open.
                    if (state != REFRESHING && state != LOADING) {
                        if (state == DONE) {
                            // 什么都不做
                        }
                        if (state == PULL_To_REFRESH) {
                            state = DONE;
                            updateHeaderState();
                            Log.v("RTPullListView", "由下拉刷新状态，到done状态");
                        }
                        if (state == RELEASE_To_REFRESH) {
                            state = REFRESHING;
                            updateHeaderState();
                            fireRefresh();
                            Log.v("RTPullListView", "由松开刷新状态，到done状态");
                        }
                    }
                    touchRecorded = false;
                    flipPending = false;
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // A cancelled pull drops back without refreshing.
                    if (state == PULL_To_REFRESH || state == RELEASE_To_REFRESH) {
                        state = DONE;
                        updateHeaderState();
                    }
                    touchRecorded = false;
                    flipPending = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A gesture that began lower in the list takes its baseline here once the
                    // header row comes into view, so the pull is measured from that point.
                    int moveY = (int) ev.getY();
                    //如果是第一次down
                    if (!touchRecorded && firstVisibleItem == 0) {
                        Log.v("RTPullListView", "在move时候记录下位置");
                        touchRecorded = true;
                        downY = moveY;
                    }
                    //记录过位置，并且没有在刷新，也不是手动加载
                    if (state != REFRESHING && touchRecorded && state != LOADING) {
                        //松开刷新状态
                        if (state == RELEASE_To_REFRESH) {
                            // The state checks run in sequence, so one move can pass through
                            // several: a drop from RELEASE_To_REFRESH to PULL_To_REFRESH is then
                            // tested by the PULL block in the same event. Selecting position 0
                            // keeps the header row at the top while it is pulled.
                            setSelection(0);

                            //小于头高度并且大于0，小于等于0的是done状态
                            if (((moveY - downY) / 3 < headHeight) && (moveY - downY) > 0) {
                                state = PULL_To_REFRESH;
                                updateHeaderState();
                                Log.v("RTPullListView", "由松开刷新状态转变到下拉刷新状态");
                            } else if (moveY - downY <= 0) {
                                state = DONE;
                                updateHeaderState();
                                Log.v("RTPullListView", "由松开刷新状态转变到done状态");
                            }
                        }
                        //pull To Refresh状态
                        if (state == PULL_To_REFRESH) {
                            setSelection(0);

                            //移动距离的三分之一超过headheight,转为松开刷新
                            if (((moveY - downY) / 3 >= headHeight)) {
                                // Integer division: with headHeight 60, a drag of 179 gives 59 and
                                // stays in PULL_To_REFRESH, while 180 gives 60 and switches to
                                // RELEASE_To_REFRESH.
                                state = RELEASE_To_REFRESH;
                                flipPending = true;
                                updateHeaderState();
                                Log.v("RTPullListView", "由done或者下拉刷新状态转变到松开刷新");
                            } else if (moveY - downY <= 0) {
                                state = DONE;
                                updateHeaderState();
                                // Lets onScroll move the list back to position 0 if it settles
                                // with the first row at the top.
                                scrollToTopEnabled = false;
                                Log.v("RTPullListView", "由DOne或者下拉刷新状态转变到done状态");
                            }
                        }
                        if (state == DONE) {
                            // From DONE any downward drag starts a pull; the threshold is first
                            // tested on the next move.
                            if (moveY - downY > 0) {
                                state = PULL_To_REFRESH;
                                updateHeaderState();
                            }
                        }
                        // 更新header的大小
                        if (state == PULL_To_REFRESH) {
                            // With headHeight 60, a drag of 90 gives -60 + 30 = -30, so half the
                            // header shows; at the threshold the padding reaches 0, and beyond it
                            // the header is pushed further down.
                            headView.setPadding(0, -1 * headHeight + (moveY - downY)
                                    / 3, 0, 0);
                        }
                        if (state == RELEASE_To_REFRESH) {
                            headView.setPadding(0, (moveY - downY) / 3 - headHeight
                                    , 0, 0);
                        }
                    }
                    break;
            }
        }   return super.onTouchEvent(ev);
	}
	
	
	 public void setAdapter(BaseAdapter adapter) {
    	// An overload, chosen only when the argument's static type is BaseAdapter, that first
    	// stamps the header's last-update text with the current time.
    	headDateText.setText(getResources().getString(R.string.updating) + DateFormat.getDateTimeInstance().format(new Date()));
        super.setAdapter(adapter);
    }
	    
	 
	 public void setLoadMore(boolean loadMoreEnabled) {
	        // Footer text and spinner follow loadingMore: off shows the no-more text without a
	        // spinner, on shows the loading text with one.
	        if (!loadMoreEnabled) {
	        	footTipsText.setText(getResources().getString(R.string.nomoerload));
	        	footProgress.setVisibility(View.GONE);
	        } else {
	        	footProgress.setVisibility(View.VISIBLE);
		        footTipsText.setText(getResources().getString(R.string.loading));
	        }
	        this.loadingMore = loadMoreEnabled;
	 }
	 
	 public void setLoadMoreListener(OnRefreshListener loadMoreListener) {
		
	        // Load-more works only after a non-null listener is set here, since that adds the
	        // footer and sets loadingMore.
	        if (loadMoreListener != null) {
	            this.loadMoreListener = loadMoreListener;
	            setLoadMore(true);
	            addFooterView(footView, null, false);
	        } else {
	            this.loadMoreListener = loadMoreListener;
	            setLoadMore(false);
	            removeFooterView(footView);
	        }
	 }
	 
	 
	 public void setSelection(Integer position) {
	        // Calls such as setSelection(0) in this class pass an int and bind to
	        // ListView.setSelection(int), not to this boxed overload.
	        super.setSelection(position);
	 }
	 
	 /**
	  * Turns on both pull handling in onTouchEvent and top tracking in onScroll.
	  */
	 public void setonRefreshListener(OnRefreshListener listener) {
	        // A null listener still enables pulling, but fireRefresh then calls nothing.
	        this.refreshListener = listener;
	        this.refreshEnabled = true;
	 }

	
	

}
