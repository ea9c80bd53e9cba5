/*
 * Shows a list of DataItem rows, each with the item's English name, its artist name and a preview
 * image loaded by Picasso. The list passed to the constructor belongs to the caller.
 * setVideoSeeAllData appends to that same list and triggers a redraw, and getView reads the row by
 * position on every call.
 */
package melmevio.bongobd.com.funflix.Player;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import melmevio.bongobd.com.funflix.R;
import melmevio.bongobd.com.funflix.home.model.content.DataItem;

import java.util.ArrayList;
import java.util.List;

public class VideoSeeAllAdapter extends BaseAdapter {

    /**
     * Every position passed to getCount, getItem or getView indexes this list directly, so each
     * position must be below its current size.
     */
    List<DataItem> videoSeeAllList;

    private LayoutInflater inflater;
    private Activity activity;

    /**
     * These fields are reassigned on every getView call, so they refer only to the row bound most
     * recently.
     */
    TextView videoSeeAllTitle, casting;
    ImageView videoSeeAllThumnail, videoDownloadButton;

    public VideoSeeAllAdapter(List<DataItem> videoSeeAllList, Activity activity, LayoutInflater inflater) {
        this.videoSeeAllList = videoSeeAllList;
        this.activity = activity;
        this.inflater = inflater;
    }

    /**
     * Without an inflater, getView gets one from the activity on first use.
     */
    public VideoSeeAllAdapter(List<DataItem> videoSeeAllList, Activity activity) {
        this.videoSeeAllList = videoSeeAllList;
        this.activity = activity;
    }


    /**
     * Appends without checking for duplicates, so adding the same items twice shows them twice.
     */
    public void setVideoSeeAllData(ArrayList<DataItem> videoSeeAllDataItems, Context context) {
        videoSeeAllList.addAll(videoSeeAllDataItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videoSeeAllList.size();
    }

    @Override
    public Object getItem(int i) {
        return videoSeeAllList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items are inserted ahead of
        // it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is, but the view lookups below still run for every row
        // because no holder is kept.
        if (view == null)
            view = inflater.inflate(R.layout.video_all_single_item, null);

        videoSeeAllTitle = view.findViewById(R.id.videoSeeAllTitle);
        videoSeeAllThumnail = view.findViewById(R.id.videoSeeAllThumbnail);
        casting = view.findViewById(R.id.castingText);

        DataItem dataItem = videoSeeAllList.get(i);

        videoSeeAllTitle.setText(dataItem.getNameEn());
        casting.setText(dataItem.getArtistName());
        videoSeeAllTitle.setSelected(true);

        // An empty preview string falls back to the bundled drawable; a null preview does not
        // equal "" and takes this first branch.
        if (!"".equals(dataItem.getContentPreview())) {
            Picasso.with(activity).load(dataItem.getContentPreview()).placeholder(R.drawable.melmevio_rec)
                    .error(R.drawable.melmevio_rec).into(videoSeeAllThumnail);

        } else {
            Picasso.with(activity).load(R.drawable.melmevio_rec).placeholder(R.drawable.melmevio_rec)
                    .error(R.drawable.melmevio_rec).into(videoSeeAllThumnail);
        }


        return view;
    }
}
