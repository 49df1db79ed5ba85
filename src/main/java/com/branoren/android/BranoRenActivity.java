/*
 * Shows a three-tab screen whose first tab lists train info entries grouped under the province
 * labels in groups, with an about text and an attention text on the other tabs. onCreate pulls
 * every entry from the TranInfoManager instance and buckets each one into babeListArray by
 * matching its sort name against the group labels. Only then does it attach the adapter, which
 * reads those buckets directly. Clicking a child either opens DetailsActivity with the entry's
 * index at once or, for positions listed in pointList with no stored purchase, first asks the user
 * to spend needPoint offer points. The options menu holds a single exit item that is rebuilt on
 * every tab change.
 */
package com.branoren.android;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.youmi.android.appoffers.AppOffersManager;

public class BranoRenActivity extends TabActivity implements
		TabHost.OnTabChangeListener, View.OnClickListener {

	private TabHost tabHost;
	private ExpandableListView epdList;
	private TextView txtAbout;
	private TextView txtAttention;
	private TranInfoManager mgr;

	/**
	 * Labels are shown unchanged as group headers, leading spaces included. getGroupIdBySortName
	 * trims them before comparing and splits each label on commas, so one group could list several
	 * prefixes.
	 */
	private String[] groups = { "   直辖市", "   黑龙江", "   辽宁", "   吉林", "   河北",
			"   山东", "   山西", "   内蒙古", "   河南", "   湖北", "   湖南", "   安徽",
			"   浙江", "   江苏", "   江西", "   广东", "   福建", "   广西", "   海南",
			"   四川", "   云南", "   贵州", "   西藏", "   陕西", "   甘肃", "   宁夏",
			"   新疆", "   青海" };

	protected Menu menu;
	protected int myMenuSettingTag;

	/**
	 * Last child opened; it is only read to get its index for showDetail.
	 */
	private TrainInfo babe;
	/**
	 * One bucket per label, index-aligned with groups, so a group position selects both the header
	 * text and the children.
	 */
	private List[] babeListArray = new ArrayList[groups.length];
	/**
	 * Points charged to unlock one gated entry; after purchase, its decimal string is the value
	 * stored in preferences.
	 */
	private int needPoint = 20;
	/**
	 * Purchase records live in this preferences file under keys such as "prefix_5_G1":
	 * PREF_PREFIX_KEY plus the group position, "_G" and the child position.
	 */
	private static final String PREFS_NAME = "com.branoren.android.BranoRenActivity";
	private static final String PREF_PREFIX_KEY = "prefix_";

	/**
	 * Keys in "<group>_G<child>" form, matched against list positions, that mark entries needing
	 * points before they open; positions not listed open directly. Because each key names a
	 * position, changing bucket contents or order changes which entries are gated.
	 */
	private ArrayList<String> pointList = new ArrayList<String>();

	public BranoRenActivity() {
		pointList.add("0_G0");
		pointList.add("0_G2");
		pointList.add("1_G0");
		pointList.add("2_G0");
		pointList.add("3_G0");
		pointList.add("4_G0");
		pointList.add("5_G0");
		pointList.add("5_G1");
		pointList.add("6_G0");
		pointList.add("7_G0");
		pointList.add("8_G0");
		pointList.add("9_G0");
		pointList.add("10_G0");
		pointList.add("11_G0");
		pointList.add("12_G0");
		pointList.add("13_G0");
		pointList.add("14_G0");
		pointList.add("15_G0");
		pointList.add("16_G0");
		pointList.add("17_G0");
		pointList.add("18_G0");
		pointList.add("19_G0");
		pointList.add("20_G0");
		pointList.add("21_G0");
		pointList.add("23_G0");
		pointList.add("24_G0");

	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		tabHost = getTabHost();

		// Inflates main into the tab content container so the three setContent ids below can be
		// found inside it; the tabs show only icons, with empty label text.
		LayoutInflater.from(this).inflate(R.layout.main,
				tabHost.getTabContentView(), true);
		tabHost.addTab(tabHost
				.newTabSpec("One")
				.setIndicator("",
						getResources().getDrawable(R.drawable.trainm))
				.setContent(R.id.widget_layout_sort));
		tabHost.addTab(tabHost
				.newTabSpec("Two")
				.setIndicator("", getResources().getDrawable(R.drawable.point))
				.setContent(R.id.widget_layout_search));
		tabHost.addTab(tabHost.newTabSpec("Three")
				.setIndicator("", getResources().getDrawable(R.drawable.more))
				.setContent(R.id.widget_layout_about));
		tabHost.setOnTabChangedListener(this);

		// The list is bucketed once here, so later changes to the manager's list do not reach the
		// expandable list.
		mgr = TranInfoManager.getInstance(this);
		List list = mgr.getTrainInfoList();

		// Every bucket must exist before the loop below adds to it, including groups that end up
		// empty, since the adapter calls size() on all of them.
		for (int i = 0; i < babeListArray.length; i++) {
			babeListArray[i] = new ArrayList();
		}

		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			TrainInfo trainInfo = (TrainInfo) iterator.next();
			// getGroupIdBySortName returns 0 when nothing matches, so unmatched entries fall into
			// the first group rather than being dropped.
			int j = getGroupIdBySortName(trainInfo.getCnNameForSort());
			babeListArray[j].add(trainInfo);
		}

		// Sets up the offer manager before initExpandList and initAbout install the handlers that
		// query, spend or show points.
		AppOffersManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET",
				false);
		// Runs after the buckets are filled, because the adapter reads babeListArray directly and
		// has no refresh path.
		initExpandList();
		initAbout();
		initAttention();

	}

	/**
	 * About tab: shows the manager's text with links made clickable; the support button asks for
	 * confirmation before opening the offer wall.
	 */
	private void initAbout() {
		txtAbout = findViewById(R.id.txtAbout);
		txtAbout.setText(mgr.getAboutMe());
		Linkify.addLinks(txtAbout, Linkify.ALL);
		Button btnSupport = findViewById(R.id.support);
		btnSupport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog builder = new AlertDialog.Builder(
						BranoRenActivity.this)
						.setTitle(R.string.more)
						.setPositiveButton(R.string.menu_confirm,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										AppOffersManager
												.showAppOffers(BranoRenActivity.this);
									}
								})
						.setNegativeButton(R.string.menu_cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								}).create();
				builder.show();

			}
		});
	}

	/**
	 * The attention text goes into txtSearch, the view inside the second tab's layout, with links
	 * made clickable.
	 */
	private void initAttention() {
		txtAttention = findViewById(R.id.txtSearch);
		txtAttention.setText(mgr.getAttention());
		Linkify.addLinks(txtAttention, Linkify.ALL);
	}

	/**
	 * Builds the exit confirmation from the exit layout; selecting any radio button closes the
	 * dialog, but only the one with id exit also finishes the activity.
	 */
	public void exitOptions() {
		View localView = getLayoutInflater().inflate(R.layout.exit, null);
		final RadioButton mRadioButtonExit = localView
				.findViewById(R.id.exit);
		RadioGroup mRadioGroup = localView
				.findViewById(R.id.myRadioGroup);
		final AlertDialog localAlertDialog = new AlertDialog.Builder(this)
				.create();
		localAlertDialog.setTitle(getText(R.string.menu_exit_confirm));
		localAlertDialog.setView(localView);
		localAlertDialog.show();
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				localAlertDialog.dismiss();
				if (checkedId == mRadioButtonExit.getId()) {
					finish();
				}
			}
		});
	}

	// Index of the first group whose name prefixes the given name, or 0 if none matches.
	private int getGroupIdBySortName(String sortName) {
		// Example: a sort name starting with "河北" misses the first four labels and matches "   河北"
		// after trimming, so 4 is returned; toUpperCase only matters for Latin prefixes.
		for (int j = 0; j < groups.length; j++) {
			String[] prefixes = groups[j].split(",");
			for (int i = 0; i < prefixes.length; i++) {
				if (sortName.toUpperCase().startsWith(prefixes[i].trim().toUpperCase())) {
					return j;
				}
			}
		}
		return 0;
	}

	/**
	 * Serves groups and babeListArray to the list; group and child ids are just their positions,
	 * which stay fixed because the buckets never change after onCreate.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return babeListArray[groupPosition].get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call, showing the entry's English and Chinese
			// names.
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.sort_list_layout, null);
			TextView txtEnName = layout.findViewById(R.id.txtEnName);
			TextView txtCnName = layout.findViewById(R.id.txtCnName);
			TrainInfo trainInfo = (TrainInfo) getChild(groupPosition, childPosition);
			txtEnName.setText(trainInfo.getEnName());
			txtCnName.setText(trainInfo.getCnName());
			return layout;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return babeListArray[groupPosition].size();
		}

		/**
		 * Header row: full width, 50 pixels tall, text vertically centered with a 36-pixel left
		 * indent.
		 */
		public TextView getGenericView() {
			AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 50);
			TextView textview = new TextView(BranoRenActivity.this);
			textview.setLayoutParams(layoutparams);
			textview.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			textview.setPadding(36, 0, 0, 0);
			return textview;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return getKeyByGroupId(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groups.length;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
			TextView textview = getGenericView();
			textview.setText(getGroup(groupPosition).toString());
			return textview;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	private void initExpandList() {
		epdList = findViewById(R.id.expdList);
		epdList.setAdapter(new MyExpandableListAdapter());
		epdList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView expandablelistview,
					View view, final int groupId, final int childId, long l) {

				// Starts from a non-null marker so unlisted positions skip the points check; a
				// listed position is set to null, and only a stored purchase record can make it
				// non-null again.
				String spentPoints = "20";
				if (pointList.contains(groupId + "_G" + childId)) {
					spentPoints = null;
				}

				// A stored value overrides the default. For key "prefix_5_G1" with nothing stored,
				// spentPoints stays null and the points flow below runs.
				SharedPreferences prefs = getSharedPreferences(PREFS_NAME, 0);
				spentPoints = prefs.getString(PREF_PREFIX_KEY + groupId + "_G"
						+ childId, spentPoints);

				if (spentPoints != null) {
					babe = (TrainInfo) babeListArray[groupId].get(childId);
					showDetail(babe.getIndex());
				} else {
					// Example: with 25 points and needPoint 20, the spend dialog appears; with 15
					// points, the user is shown the balance and offered the offer wall instead.
					final int intPoints = AppOffersManager
							.getPoints(BranoRenActivity.this);

					if (intPoints >= needPoint) {
						AlertDialog builder = new AlertDialog.Builder(
								BranoRenActivity.this)
								.setTitle(R.string.spend_points)
								.setMessage(
										getText(R.string.spend_points_confirm)
												.toString()
												+ getText(
														R.string.now_points)
														.toString()
												+ String.valueOf(intPoints))
								.setPositiveButton(
										R.string.menu_confirm,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {

												// Deducts the points, then records the purchase
												// under the same key read above, so the next click
												// on this position finds a value and opens the entry
												// directly.
												AppOffersManager
														.spendPoints(
																BranoRenActivity.this,
																needPoint);// 扣除积分

												SharedPreferences prefs = getSharedPreferences(
														PREFS_NAME, 0);
												SharedPreferences.Editor editor = prefs
														.edit();
												editor.putString(
														PREF_PREFIX_KEY
																+ groupId
																+ "_G" + childId,
														String.valueOf(needPoint));
												// commit writes synchronously, so the record is
												// stored before the details screen starts.
												editor.commit();

												babe = (TrainInfo) babeListArray[groupId]
														.get(childId);
												showDetail(babe.getIndex());
											}
										})
								.setNegativeButton(
										R.string.menu_cancel,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {

											}
										}).create();
						builder.show();

					} else {
						// Not enough points: nothing is spent or stored, and the positive button
						// only opens the offer wall.
						AlertDialog builder = new AlertDialog.Builder(
								BranoRenActivity.this)
								.setTitle(R.string.spend_points)
								.setMessage(
										getText(R.string.now_points).toString()
												+ String.valueOf(intPoints)
												+ getText(
														R.string.need_points)
														.toString())
								.setPositiveButton(
										R.string.menu_yes,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												Boolean btnRtn = AppOffersManager
														.showAppOffers(BranoRenActivity.this);
												btnRtn.booleanValue();
											}
										})
								.setNegativeButton(
										R.string.menu_cancel,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {

											}
										}).create();
						builder.show();

					}
				}
				return true;
			}
		});
	}

	/**
	 * DetailsActivity receives the entry's own index under the extra "id", not its list position.
	 */
	private void showDetail(int i) {
		Intent intent = new Intent(this, DetailsActivity.class);
		intent.putExtra("id", i);
		startActivity(intent);
	}

	public void onClick(View v) {

	}

	/**
	 * Clears first so repeated calls from onTabChanged leave exactly one exit item; the menu
	 * reference is kept for those rebuilds.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		menu.clear();
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.menu_exit);
		return true;
	}

	/**
	 * Only the exit item is handled here; other ids go to the default handling.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != Menu.FIRST) {
			return super.onOptionsItemSelected(item);
		}
		exitOptions();
		return true;
	}

	/**
	 * Records the active tab in myMenuSettingTag. The rebuild is skipped until the menu has been
	 * created once, because menu is null before then.
	 */
	public void onTabChanged(String tabId) {
		if (tabId.equals("One")) {
			myMenuSettingTag = 1;
		}
		if (tabId.equals("Two")) {
			myMenuSettingTag = 2;
		}
		if (tabId.equals("Three")) {
			myMenuSettingTag = 3;
		}
		if (menu != null) {
			onCreateOptionsMenu(menu);
		}
	}

	private String getKeyByGroupId(int i) {
		return groups[i];
	}

}
