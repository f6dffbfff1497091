package com.android.frameproj.library.statefullayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldatra.R;

/**
 * Vertical layout that shows either its own children (the content), a loading spinner, or an
 * error message with a retry button.
 */
public class StatefulLayout extends LinearLayout {

    private View mStateView;
    private int[] mContentVisibility;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showContent() {
        showState();
    }

    public void showLoading() {
        showState(new ProgressBar(getContext()));
    }

    public void showError(StatusfulConfig config) {
        TextView message = new TextView(getContext());
        message.setText(R.string.library_state_error);
        Button retry = new Button(getContext());
        retry.setText(R.string.library_state_retry);
        retry.setOnClickListener(config.getOnErrorStateButtonClickListener());
        showState(message, retry);
    }

    /**
     * Hides the content and shows the given views centred in its place; with no views, removes
     * the state view and gives the content children back the visibility they had.
     */
    private void showState(View... views) {
        if (mStateView != null) {
            removeView(mStateView);
        } else if (views.length > 0) {
            mContentVisibility = new int[getChildCount()];
            for (int i = 0; i < getChildCount(); i++) {
                mContentVisibility[i] = getChildAt(i).getVisibility();
                getChildAt(i).setVisibility(GONE);
            }
        }
        if (views.length == 0) {
            if (mStateView != null) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setVisibility(mContentVisibility[i]);
                }
            }
            mStateView = null;
            return;
        }
        LinearLayout state = new LinearLayout(getContext());
        state.setOrientation(VERTICAL);
        state.setGravity(Gravity.CENTER);
        for (View view : views) {
            state.addView(view);
        }
        mStateView = state;
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
