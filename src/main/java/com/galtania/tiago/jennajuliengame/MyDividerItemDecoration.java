/*
 * Reads the theme's listDivider drawable once, at construction, and wraps it in an InsetDrawable
 * so each RecyclerView separator line is shortened at both ends.
 */
package com.galtania.tiago.jennajuliengame;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The theme's list divider between rows, inset by margin dp at both ends.
 */
public class MyDividerItemDecoration extends DividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation, int margin) {
        super(context, orientation);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // Converts dp to whole pixels: a margin of 16 at density 2.0 gives 32 px, and at density
        // 1.5 gives 24 px.
        int inset = Math.round(margin * context.getResources().getDisplayMetrics().density);
        // A vertical list draws horizontal lines between rows, so the inset trims left and right;
        // a horizontal list trims top and bottom.
        if (orientation == VERTICAL) {
            setDrawable(new InsetDrawable(divider, inset, 0, inset, 0));
        } else {
            setDrawable(new InsetDrawable(divider, 0, inset, 0, inset));
        }
    }
}
