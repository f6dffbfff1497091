/*
 * Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview.QBadgeView).
 * Here bindTarget puts the target into a FrameLayout (taking the target's place, size rules and,
 * inside a RelativeLayout, its id) and lays this view over it; it draws the number (a dot for a
 * negative number, "99+" above 99, nothing for 0) on its background at the chosen corner with the
 * chosen offset. Binding a target that already has a badge adds another badge over it, as the
 * library does (the old one stays with its number). hide() clears the number.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class QBadgeView extends View implements Badge {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The default background is a plain red rectangle drawable, whereas the library draws a
     * rounded badge shape by default.
     */
    private Drawable mBackground = new ColorDrawable(Color.RED);
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(11));
        mOffsetX = dp(1);
        mOffsetY = dp(1);
    }

    public Badge bindTarget(View target) {
        if (!(target.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("targetView must have a parent");
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof Container) {
            parent.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            Container container = new Container(getContext());
            if (parent instanceof RelativeLayout) {
                container.setId(target.getId());
            }
            parent.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mNumber;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        mBackground = drawable;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored and the number is simply set to 0; the library plays a
        // dismiss animation when animate is true.
        setBadgeNumber(0);
    }

    /** The text shown: null for no badge, "" for a plain dot. */
    String getBadgeText() {
        if (mNumber == 0) {
            return null;
        }
        if (mNumber < 0) {
            return "";
        }
        return mNumber > 99 ? "99+" : String.valueOf(mNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getBadgeText();
        if (text == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = text.isEmpty() ? dp(8) : textHeight + dp(2);
        float width = text.isEmpty() ? height : Math.max(height, mTextPaint.measureText(text) + dp(8));
        Rect area = new Rect();
        Gravity.apply(mGravity, Math.round(width), Math.round(height),
                new Rect(0, 0, getWidth(), getHeight()), Math.round(mOffsetX), Math.round(mOffsetY),
                area, getLayoutDirection());
        mBackground.setBounds(area);
        mBackground.draw(canvas);
        if (!text.isEmpty()) {
            canvas.drawText(text, area.exactCenterX(), area.exactCenterY() - (fm.ascent + fm.descent) / 2,
                    mTextPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The frame that holds a target and its badge. */
    static class Container extends FrameLayout {
        Container(Context context) {
            super(context);
        }
    }
}
