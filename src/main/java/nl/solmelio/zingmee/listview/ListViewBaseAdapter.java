/*
 * Adapts a fixed song catalogue to a list view. The constructor copies the parallel name, image
 * and audio arrays of Items into SongItems once. getView then draws each row from that list and
 * reuses recycled rows through a holder kept in the row's tag, so child views are looked up only
 * on inflation.
 */
package nl.solmelio.zingmee.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import nl.solmelio.zingmee.R;
import nl.solmelio.zingmee.data.Items;
import nl.solmelio.zingmee.data.SongItems;

public class ListViewBaseAdapter extends BaseAdapter {
	static String TAG = "ListAdapter";
	private Context mContext;
	ArrayList<SongItems> SongItemsList;
	View row = null;
	File f;
	String filename;

	public ListViewBaseAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		
		SongItemsList = new ArrayList<SongItems>();
		String[] songname = Items.songName;
		int[] songimage = Items.songImage;
		int[] songaudio = Items.songAudio;
		// The loop runs over the name array, so the image and audio arrays must be at least as
		// long or an ArrayIndexOutOfBoundsException is thrown; with three names, entries 0 to 2 of
		// each array are paired.
		for(int n=0;n<songname.length;n++){
			SongItemsList.add(new SongItems(songname[n],songimage[n],songaudio[n]));
		}
	}

	@Override
	public int getCount() {
		return SongItemsList.size();
	}

	@Override
	public Object getItem(int position) {
		return SongItemsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		row = convertView;
		MyViewHolder holder = null;

		if (row == null) {
			LayoutInflater inflater =  (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.songlerow, parent, false);
			holder = new MyViewHolder(row);
			// The background is set only when a row is inflated, and a recycled row keeps it.
			row.setBackgroundResource(R.drawable.rounded_corners);
			
			row.setTag(holder);
		} else {
			holder = (MyViewHolder) row.getTag();
		}
		
		SongItems songItem = SongItemsList.get(position);
		holder.song.setText(songItem.getName());
		holder.image.setImageResource(songItem.getImage());

		return row;
	}

	/** The Class MyViewHolder. */
	class MyViewHolder{
		ImageView image;
		TextView song;		

		MyViewHolder(View v) {
			image = v.findViewById(R.id.image);			
			song = v.findViewById(R.id.tvSong);
		}
	}
}
