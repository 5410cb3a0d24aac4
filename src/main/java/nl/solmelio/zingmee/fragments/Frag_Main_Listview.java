/*
 * Shows the song list by inflating the layout in onCreateView, then, once the activity exists,
 * giving its ListView a ListViewBaseAdapter and a click listener that plays the row's song through
 * PlaySound.
 */
package nl.solmelio.zingmee.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import nl.solmelio.zingmee.R;
import nl.solmelio.zingmee.data.Items;
import nl.solmelio.zingmee.listview.ListViewBaseAdapter;
import nl.solmelio.zingmee.utils.PlaySound;

/**
 * The song list; a tap on a row plays that row's song.
 */
public class Frag_Main_Listview extends Fragment {
	String TAG = "Frag_Main_Listview";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// false, because the fragment manager attaches the returned view to container itself;
		// attaching it here as well would give the view a second parent.
		return inflater.inflate(R.layout.frag_main_listview, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getView() is the view returned by onCreateView, which has already run by this point, so
		// the list can be looked up here.
		ListView listView = getView().findViewById(R.id.listView1);
		listView.setAdapter(new ListViewBaseAdapter(getActivity()));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position doubles as the index into Items.songAudio, so the adapter's
				// rows must keep the same order as that array.
				PlaySound.playitnow(getActivity(), Items.songAudio, position);
			}
		});
	}

}
