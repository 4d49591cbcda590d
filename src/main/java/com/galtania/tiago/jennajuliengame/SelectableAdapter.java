/*
 * Binds a list of Sound rows to SelectableViewHolder views, tracks which rows are selected, and in
 * single-selection mode plays a row's sound when its button is tapped. A holder's row click calls
 * this adapter's onItemSelected. In single-selection mode that method clears every other
 * selection, rebinds all rows so their highlight matches the flags, and then forwards the sound to
 * the outer listener. All rows share one MediaPlayer field, and stopPlaying releases it; the
 * owning activity calls stopPlaying when it pauses or stops.
 */
package com.galtania.tiago.jennajuliengame;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for a list of selectable items. Works with {@link SelectableViewHolder}.
 */
public class SelectableAdapter extends RecyclerView.Adapter implements SelectableViewHolder.OnItemSelectedListener {

    /**
     * Holds only the latest preview player; each play request releases the previous one first, so
     * at most one preview plays at a time.
     */
    private MediaPlayer mediaPlayer;
    private final List<Sound> mValues;
    private boolean isMultiSelectionEnabled = false;
    SelectableViewHolder.OnItemSelectedListener listener;

    public SelectableAdapter(SelectableViewHolder.OnItemSelectedListener listener, List<Sound> items, boolean isMultiSelectionEnabled
    ) {
        this.listener = listener;
        this.isMultiSelectionEnabled = isMultiSelectionEnabled;
        // Each Sound is rebuilt from its name, file name and id only, so the adapter's copies
        // start unselected and their flags are separate objects from the caller's list entries.
        mValues = new ArrayList<>();
        for(Sound item : items) {
            mValues.add(new Sound(item.getSoundName(), item.getFileName(), item.getSoundId()));
        }
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sound_row, parent, false);
        return new SelectableViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableViewHolder soundHolder = (SelectableViewHolder) holder;


        final Sound currentMedia = mValues.get(position);
        String name = currentMedia.getSoundName();
        final int soundId = currentMedia.getSoundId();

        soundHolder.textView.setText(name);



        TypedValue typedValue = new TypedValue();
        int listChoiceBackgroundIndicator;

        if (isMultiSelectionEnabled) {

            soundHolder.textView.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple,
                    typedValue, true);
            listChoiceBackgroundIndicator = typedValue.resourceId;

        } else {

            soundHolder.textView.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle,
                    typedValue, true);

            soundHolder.button.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            stopPlaying();
                            mediaPlayer = MediaPlayer.create(view.getContext(), soundId);
                            mediaPlayer.start();
                        }
                    }
            );

            listChoiceBackgroundIndicator = typedValue.resourceId;
        }

        // setItem has to run before setChecked, which writes the selection flag into mItem as well
        // as painting the background.
        soundHolder.setItem(currentMedia);

        soundHolder.setChecked(soundHolder.mItem.getIsSelected());
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isMultiSelectionEnabled ? SelectableViewHolder.MULTI_SELECTION
                : SelectableViewHolder.SINGLE_SELECTION;
    }

    public List<Sound> getSelectedItems() {
        List<Sound> selectedItems = new ArrayList<>();
        for (Sound item : mValues) {
            if(item.getIsSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    @Override
    public void onItemSelected(Sound selectedSound) {
        if (!isMultiSelectionEnabled) {
            for (Sound sound : mValues) {
                // Sound does not override equals, so this compares object identity; selectedSound
                // is the same instance the holder got from mValues.
                if (!sound.equals(selectedSound) && sound.getIsSelected()) {
                    sound.setIsSelected(false);
                } else if (sound.equals(selectedSound)) {
                    if(selectedSound.getIsSelected()) {
                        sound.setIsSelected(true);
                    }
                }
            }
            // Rebinding every row makes onBindViewHolder call setChecked from each flag, which
            // redraws the backgrounds of rows that were just deselected.
            notifyDataSetChanged();
        }
        listener.onItemSelected(selectedSound);
    }

    public void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
