/*
 * Adapts a list of SliderModel objects to the auto image slider library, with one item_slide view
 * per entry and its title as the only bound content.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.tornevo.core.R;
import com.tornevo.core.model.SliderModel;

import java.util.List;

/** One slide per SliderModel, showing its title. */
public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    private final Activity activity;
    /**
     * Held by reference, so getCount always reports the list's current size.
     */
    private final List<SliderModel> slides;

    public SliderAdapterExample(Activity activity, List<SliderModel> slides) {
        this.activity = activity;
        this.slides = slides;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        return new SliderAdapterVH(LayoutInflater.from(activity).inflate(R.layout.item_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // Only the title is set; nothing else in item_slide is changed on bind.
        viewHolder.title.setText(slides.get(position).getTitle());
    }

    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        final TextView title;

        SliderAdapterVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.slide_title);
        }
    }
}
