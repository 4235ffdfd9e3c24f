// A small working replacement for BGARefreshLayout (not served): a vertical layout around one
// content view. Pulling the content down from its top, or beginRefreshing(), shows a spinner and
// asks the delegate to refresh; scrolling a RecyclerView content to its end asks the delegate to
// load more. endRefreshing()/endLoadingMore() hide the spinners. Only the members the project calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class BGARefreshLayout extends LinearLayout {
    private final ProgressBar header;
    private final ProgressBar footer;
    private BGARefreshLayoutDelegate delegate;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        super.addView(header, 0, lp);
        super.addView(footer, -1, new LayoutParams(lp));
    }

    /** Content views go between the refresh header and the load-more footer, filling the rest. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
        super.addView(child, getChildCount() - 1, lp);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    private View getContent() {
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void beginRefreshing() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    private void beginLoadingMore() {
        if (refreshing || loadingMore || delegate == null) {
            return;
        }
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        if (!delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && ev.getY() - downY > touchSlop
                        && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // This only shows or hides the spinner; nothing here moves with the drag, unlike
                // the library, whose refresh header is pulled down along with the finger.
                header.setVisibility(dragging ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && ev.getY() - downY > touchSlop * 4) {
                    beginRefreshing();
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (!refreshing) header.setVisibility(GONE);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
