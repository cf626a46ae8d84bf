/*
 * Binds the shared list of SoundObject entries to grid tiles. Each tile shows its drawable, and a
 * tap plays its sound and reports the tap to MainActivity's counter.
 */
package com.teldetec.socialcredit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SoundboardRecyclerViewAdapter extends RecyclerView.Adapter<SoundboardRecyclerViewAdapter.SoundboardViewHolder> {

    /**
     * Static, so every adapter instance shares the list from the most recently constructed one.
     */
    public static ArrayList<SoundObject> soundObjects;

    public static class SoundboardViewHolder extends RecyclerView.ViewHolder {

        ImageView itemImageView;

        public SoundboardViewHolder(View view) {
            super(view);
            itemImageView = view.findViewById(R.id.imageview_item);
        }
    }

    public SoundboardRecyclerViewAdapter(ArrayList<SoundObject> soundList) {
        // Stores the caller's list reference rather than a copy, so later additions by
        // MainActivity show up here.
        this.soundObjects = soundList;
    }

    @Override
    public SoundboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item, null);
        return new SoundboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SoundboardViewHolder holder, int position) {
        // The sound id is captured per bind, so a recycled holder always plays the item now bound
        // to it.
        final SoundObject soundCurrent = soundObjects.get(position);
        final Integer itemId = soundCurrent.getItemId();
        holder.itemImageView.setImageResource(soundCurrent.getItemImage());
        holder.itemImageView.setOnClickListener(
                view ->
                {
                    // Playback starts before the counter is bumped, but showAd only runs on
                    // completion, by which time the tap has been counted.
                    EventHandlerClass.startMediaPlayer(view, itemId);
                    // Tiles must be inflated with a MainActivity context, or this cast fails.
                    MainActivity main = (MainActivity)view.getContext();
                    main.plusCounter();
                }
        );
    }

    @Override
    public int getItemCount() {
        return soundObjects.size();
    }

}
