/*
 * The constructor starts one content request per category at once. Each success stores its list in
 * that Category and calls notifyDataSetChanged, so rows redraw as data comes in; each failure is
 * shown through HomeActivity.onError. getView rebuilds a row entirely from its Category, so a row
 * the ListView recycles does not keep another category's cards.
 */
package melmevio.bongobd.com.funflix.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import melmevio.bongobd.com.funflix.R;
import melmevio.bongobd.com.funflix.base.Single;
import melmevio.bongobd.com.funflix.base.model.Category;
import melmevio.bongobd.com.funflix.base.model.Content;
import melmevio.bongobd.com.funflix.home.model.content.DataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per category: its name, a "See all" link and a strip of content cards, the cards loaded
 * page 1 first through the presenter's repository.
 */
public class HomeAdapter extends BaseAdapter {

	private final HomeActivity activity;
	private final List<Category> categoryList;

	public HomeAdapter (HomeActivity activity, List<Category> categoryList) {
		this.activity = activity;
		this.categoryList = categoryList;
		// Requests go out as soon as the adapter is built: five categories start five requests and
		// can raise up to five error toasts.
		for (Category category : categoryList) {
			loadContent (category);
		}
	}

	private void loadContent (final Category category) {
		activity.getPresenter ().getRepository ().getContentData (category.getId (), 1)
				.subscribe (new Single.Subscriber<List<DataItem>> () {
					@Override
					public void onSuccess (List<DataItem> value) {
						// The list is copied into a List<Content>, which the content DataItem type
						// must fit, and HomeActivity.onContentClick casts each item back.
						category.setContentList (new ArrayList<Content> (value));
						notifyDataSetChanged ();
					}

					@Override
					public void onError (String e) {
						activity.onError (e);
					}
				});
	}

	@Override
	public int getCount () {
		return categoryList.size ();
	}

	@Override
	public Object getItem (int i) {
		return categoryList.get (i);
	}

	@Override
	public long getItemId (int i) {
		// The position serves as the id, since this adapter does not reorder its list.
		return i;
	}

	@Override
	public View getView (int i, View view, ViewGroup viewGroup) {
		LayoutInflater inflater = LayoutInflater.from (activity);
		if (view == null)
			view = inflater.inflate (R.layout.home_category_item, viewGroup, false);

		final Category category = categoryList.get (i);
		((TextView) view.findViewById (R.id.categoryName)).setText (category.getCategoryName ());
		view.findViewById (R.id.categorySeeAll).setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				activity.onSeeAllClick (category);
			}
		});

		LinearLayout contents = view.findViewById (R.id.categoryContents);
		// A recycled row still holds the cards of the category it last showed, so those are
		// cleared before the new cards are added.
		contents.removeAllViews ();
		// The list is null until this category's request succeeds, and until then the row shows
		// only its name and link.
		if (category.getContentList () != null) {
			for (final Content content : category.getContentList ()) {
				View card = inflater.inflate (R.layout.home_content_card, contents, false);
				((TextView) card.findViewById (R.id.contentTitle)).setText (content.getTitle ());
				String thumbUrl = content.getThumbUrl ();
				// An empty thumbnail URL uses the bundled image instead of going to Picasso as a
				// path. The same image is shown while loading and on error.
				RequestCreator thumbnail = "".equals (thumbUrl) ? Picasso.with (activity).load (R.drawable.melmevio_rec)
						: Picasso.with (activity).load (thumbUrl);
				thumbnail.placeholder (R.drawable.melmevio_rec)
						.error (R.drawable.melmevio_rec).into ((ImageView) card.findViewById (R.id.contentThumbnail));
				card.setOnClickListener (new View.OnClickListener () {
					@Override
					public void onClick (View v) {
						activity.onContentClick (content);
					}
				});
				contents.addView (card);
			}
		}
		return view;
	}
}
