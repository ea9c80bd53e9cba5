/*
 * setDrawerItems builds an ArrayAdapter of titles in item order, plus a click listener that reads
 * the same list by position, so row n opens item n. Each call replaces both the adapter and the
 * listener. A tap closes the start-side drawer before starting VideoSeeAllActivity with the item's
 * category id and title.
 */
package melmevio.bongobd.com.funflix.home.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import melmevio.bongobd.com.funflix.Player.VideoSeeAllActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the drawer items' titles; a tap opens that category's video list.
 */
public class DrawerController {

	/**
	 * What an item must offer to appear in the drawer; HomeActivity's drawer DataItems satisfy it,
	 * since it passes them to setDrawerItems.
	 */
	public interface DrawerItemData {
		String getCategoryId ();

		String getTitle ();

		int getMenuItemType ();
	}

	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private final ListView drawerList;

	public DrawerController (Activity activity, DrawerLayout drawerLayout, ListView drawerList) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.drawerList = drawerList;
	}

	public void setDrawerItems (final List<? extends DrawerItemData> items) {
		List<String> titles = new ArrayList<> ();
		for (DrawerItemData item : items) {
			titles.add (item.getTitle ());
		}
		drawerList.setAdapter (new ArrayAdapter<> (activity, android.R.layout.simple_list_item_1, titles));
		drawerList.setOnItemClickListener (new AdapterView.OnItemClickListener () {
			@Override
			public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
				drawerLayout.closeDrawer (GravityCompat.START);
				VideoSeeAllActivity.start (activity, items.get (position).getCategoryId (), items.get (position).getTitle ());
			}
		});
	}
}
