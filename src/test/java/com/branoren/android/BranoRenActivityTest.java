/*
 * Drives the main activity under Robolectric through its main features: the grouped region list,
 * the details screen an entry opens, the points dialog for paid entries, the two text tabs, the
 * support dialog, the exit menu and the tab-change menu state. Each test starts from a zero points
 * balance and a freshly built activity. List clicks go through ExpandableListView item clicks. The
 * intents the activity starts are taken from its shadow, and each one is built into a separate
 * DetailsActivity so the intro text it shows can be checked.
 */
package com.branoren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import net.youmi.android.appoffers.AppOffersManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BranoRenActivityTest {

	private BranoRenActivity activity;

	@Before
	public void setUp() {
		// The points balance in AppOffersManager is static and survives from one test to the next,
		// so it is reset here; the paid-entry tests depend on starting at zero.
		AppOffersManager.setPoints(0);
		// setup carries the activity through create, start, resume and visible, so its views and
		// list adapter exist before any test looks them up.
		activity = Robolectric.buildActivity(BranoRenActivity.class).setup().get();
	}

	@Test
	public void entriesSitUnderTheGroupTheirSortNameStartsWithElseTheFirst() {
		ExpandableListAdapter adapter = list().getExpandableListAdapter();
		// The first group header keeps its three leading spaces, and the assert matches them
		// exactly.
		assertEquals("   直辖市", adapter.getGroup(0));
		// Tianjin's Chinese name is escaped in index.conf; Hong Kong matches no group.
		String[] first = { "Beijing", "Shanghai", "Tianjin", "Hong Kong" };
		// An entry whose sort name matches no group lands in group 0, after the entries that do
		// match.
		assertEquals(first.length, adapter.getChildrenCount(0));
		for (int i = 0; i < first.length; i++)
			assertEquals(first[i], ((TrainInfo) adapter.getChild(0, i)).getEnName());
		assertEquals(2, adapter.getChildrenCount(1));
		assertEquals("Qiqihar", ((TrainInfo) adapter.getChild(1, 1)).getEnName());

		// Building a real row checks the view binding as well as the data, so the Chinese field
		// must show decoded text.
		View row = adapter.getChildView(0, 2, false, null, list());
		assertEquals("Tianjin", ((TextView) row.findViewById(R.id.txtEnName)).getText().toString());
		assertEquals("天津", ((TextView) row.findViewById(R.id.txtCnName)).getText().toString());
	}

	@Test
	public void freeEntryOpensItsIntroWithLinks() {
		clickChild(0, 1);
		TextView intro = details(shadow().getNextStartedActivity());
		assertTrue(intro.getText().toString().startsWith("上海主要车站"));
		assertLinked(intro);
	}

	@Test
	public void missingIntroFileShowsNoFile() {
		// The test adds to the manager's own list so that DetailsActivity can reach the new entry
		// by index; the finally block removes it again, so later tests see the original list.
		List entries = TranInfoManager.getInstance(activity).getTrainInfoList();
		TrainInfo missing = new TrainInfo("直辖市重庆", "Chongqing", "重庆", "chongqing", "zhixiashi");
		// The index equals the old size, which is the position the entry takes after add.
		missing.setIndex(entries.size());
		entries.add(missing);
		try {
			Intent intent = new Intent(activity, DetailsActivity.class).putExtra("id", missing.getIndex());
			assertEquals(activity.getString(R.string.no_file), details(intent).getText().toString());
		} finally {
			entries.remove(missing);
		}
	}

	@Test
	public void paidEntryWithTooFewPointsAsksToEarnMore() {
		clickChild(0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.spend_points), shadowOf(dialog).getTitle().toString());
		// The message is the current-points text, then the balance of 0 set in setUp, then the
		// need-points text, joined with no separators.
		assertEquals(activity.getString(R.string.now_points) + "0" + activity.getString(R.string.need_points),
				shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.menu_yes),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Too few points means the click stops at the dialog and no activity is started.
		assertNull(shadow().getNextStartedActivity());

		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void paidEntryIsChargedOnceThenOpensAtOnce() {
		// 25 points are enough for this entry; after paying, 5 are expected to remain, a charge of
		// 20.
		AppOffersManager.setPoints(25);
		clickChild(1, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNull(shadow().getNextStartedActivity());
		press(dialog, DialogInterface.BUTTON_POSITIVE);

		assertEquals(5, AppOffersManager.getPoints(activity));
		// The charge is also stored in the activity's preferences, under this key, as the string
		// 20.
		assertEquals("20", activity.getSharedPreferences("com.branoren.android.BranoRenActivity", 0)
				.getString("prefix_1_G0", null));
		Intent opened = shadow().getNextStartedActivity();
		assertTrue(details(opened).getText().toString().startsWith("哈尔滨主要车站"));

		// Clearing the dialog record means a null latest dialog proves that the second click
		// showed no dialog at all.
		ShadowDialog.reset();
		clickChild(1, 0);
		assertNull(ShadowDialog.getLatestDialog());
		// The two different defaults, -1 and -2, make this assert fail if either intent lacks the
		// id extra.
		assertEquals(opened.getIntExtra("id", -1), shadow().getNextStartedActivity().getIntExtra("id", -2));
		// An unchanged balance shows that the second open cost nothing.
		assertEquals(5, AppOffersManager.getPoints(activity));
	}

	@Test
	public void attentionAndAboutTabsShowTheirTextsLinked() {
		TextView attention = activity.findViewById(R.id.txtSearch);
		assertTrue(attention.getText().toString().startsWith("注意事项：\r\n"));
		assertLinked(attention);
		TextView about = activity.findViewById(R.id.txtAbout);
		assertTrue(about.getText().toString().startsWith("本应用按地区收录"));
		assertLinked(about);
	}

	@Test
	public void supportAsksBeforeOpeningTheOfferWall() {
		activity.findViewById(R.id.support).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.more), shadowOf(dialog).getTitle().toString());
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitItemOffersExitAndCancel() {
		// clickMenuItem returns whether the activity handled the item with id Menu.FIRST.
		assertTrue(shadow().clickMenuItem(Menu.FIRST));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) dialog.findViewById(R.id.cancel)).setChecked(true);
		// Checking a radio button on its own must close the dialog; no button is pressed.
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		shadow().clickMenuItem(Menu.FIRST);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) dialog.findViewById(R.id.exit)).setChecked(true);
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tabChangeRecordsTheTabAndRebuildsTheOneItemMenu() {
		// The recorded tag is one higher than the zero-based tab index: tab 2 gives 3 and tab 1
		// gives 2.
		activity.getTabHost().setCurrentTab(2);
		assertEquals(3, activity.myMenuSettingTag);
		activity.getTabHost().setCurrentTab(1);
		assertEquals(2, activity.myMenuSettingTag);
		assertEquals(1, activity.menu.size());
		assertEquals(activity.getString(R.string.menu_exit), activity.menu.getItem(0).getTitle().toString());
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// AlertDialog delivers button clicks and its own dismissal as main-looper messages, so
		// idling the looper lets the handlers finish before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ShadowActivity shadow() {
		return Shadow.extract(activity);
	}

	private ExpandableListView list() {
		return activity.findViewById(R.id.expdList);
	}

	private void clickChild(int group, int child) {
		list().expandGroup(group);
		// Expanding the group first puts the child into the flat list; the packed group and child
		// position is then converted to the flat position that performItemClick needs.
		int position = list().getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list().performItemClick(null, position, child);
	}

	private static TextView details(Intent intent) {
		// A null intent, meaning nothing was started, fails here with an exception before anything
		// is built.
		assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get()
				.findViewById(R.id.txtIntro);
	}

	private static void assertLinked(TextView view) {
		// Only the first span is checked, so the text needs at least one link; an empty array
		// throws and fails the test.
		URLSpan[] links = ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class);
		assertEquals("http://www.12306.cn", links[0].getURL());
	}
}
