/*
 * Holds one sound row's views and turns a tap on the row into a selection change, which it passes
 * to a listener; here that listener is the adapter that creates the holder. setItem must be called
 * before the row can be clicked or checked, since both read or write mItem.
 */
package com.galtania.tiago.jennajuliengame;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The {@link RecyclerView.ViewHolder} for a selectable item.
 * This class invokes a method whenever an item is selected.
 */
public class SelectableViewHolder extends RecyclerView.ViewHolder {

    TextView textView;
    Button button;
    View mView;
    OnItemSelectedListener itemSelectedListener;
    Sound mItem;
    private MediaPlayer mediaPlayer;
    public static final int SINGLE_SELECTION = 0x1;
    public static final int MULTI_SELECTION = 0x2;

    public SelectableViewHolder(View itemView, OnItemSelectedListener onItemSelectedListener) {
        super(itemView);
        itemSelectedListener = onItemSelectedListener;
        textView = itemView.findViewById(R.id.soundName);
        button = itemView.findViewById(R.id.button);
        mView = itemView;
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only in multi-selection mode does tapping a selected row unselect it; in
                // single-selection mode a tap always selects, so tapping the chosen row again
                // keeps it chosen.
                if (mItem.getIsSelected() && (getItemViewType() == MULTI_SELECTION)) {
                    setChecked(false);
                } else {
                    setChecked(true);
                }
                itemSelectedListener.onItemSelected(mItem);
            }
        });
    }

    /**
     * Keeps the background and the item's isSelected flag in step: true paints the highlight
     * colour, false clears it to transparent.
     */
    public void setChecked(boolean selected) {
        if (selected) {
            mView.setBackgroundColor(Color.parseColor("#800ef2"));
        } else {
            mView.setBackgroundColor(Color.TRANSPARENT);
        }
        mItem.setIsSelected(selected);
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setItem(Sound item) {
        mItem = item;
    }

    /**
     * A class that implements this interface will be notified
     * when a recyclerview item is selected.
     */
    public interface OnItemSelectedListener {
        public void onItemSelected(Sound selectedSound);
    }
}
