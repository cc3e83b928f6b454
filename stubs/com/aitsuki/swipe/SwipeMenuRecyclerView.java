// Stand-in for SwipeMenuRecyclerView (com.aitsuki.swipe, not on Maven Central): the app uses it as
// a plain RecyclerView; its rows' SwipeLayouts handle the swiping.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
