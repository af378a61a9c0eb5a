/*
 * Image button whose opacity follows its clickable state.
 */
package net.prirenia.footballplayerquiz;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button that shows whether it can be pressed: faded while it is not clickable (a hint
 * already used, or no article to open).
 */
public class CustomImageButton extends AppCompatImageButton {

    /**
     * Opacity of a button that cannot be clicked; full opacity is 1.
     */
    public static final float NOT_CLICKABLE_ALPHA = 0.4f;

    public CustomImageButton(Context context) {
        super(context);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // View.setOnClickListener calls setClickable(true) on a button that is not clickable, so
        // attaching a listener also restores full opacity.
        setAlpha(clickable ? 1f : NOT_CLICKABLE_ALPHA);
    }
}
