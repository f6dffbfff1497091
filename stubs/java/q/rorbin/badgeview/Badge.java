/*
 * Stand-in for BadgeView's Badge interface (q.rorbin.badgeview.Badge).
 * Here it is what QBadgeView.bindTarget returns: the number badge on one target view.
 */
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;

public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackground(Drawable drawable);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    void hide(boolean animate);
}
