/*
 * Tests TranInfoManager's line parser and its intro caching, along with TrainInfo's comparator.
 * The manager comes from getInstance with the application context. The first test counts the
 * manager's entry list before and after feeding it bad lines.
 */
package com.branoren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranInfoManagerTest {

	private final TranInfoManager mgr = TranInfoManager.getInstance(RuntimeEnvironment.getApplication());

	@Test
	public void onlyLinesWithFiveFieldsAndTheFirstFourFilledBecomeEntries() throws Exception {
		// parseLine is private, so it is reached by reflection; anything it throws comes back
		// wrapped by invoke and fails the test.
		Method parseLine = TranInfoManager.class.getDeclaredMethod("parseLine", String.class);
		parseLine.setAccessible(true);
		List entries = mgr.getTrainInfoList();
		int before = entries.size();
		// Each line breaks one rule: four fields, six fields, an empty third field, a blank second
		// field, an empty line, and a leading #.
		String[] dropped = { "直辖市重庆,Chongqing,重庆,chongqing", "直辖市重庆,Chongqing,重庆,chongqing,zhixiashi,x",
				"直辖市重庆,Chongqing,,chongqing,zhixiashi", "直辖市重庆, ,重庆,chongqing,zhixiashi", "",
				"#直辖市重庆,Chongqing,重庆,chongqing,zhixiashi" };
		for (String line : dropped)
			parseLine.invoke(mgr, line);
		assertEquals(before, entries.size());
	}

	@Test
	public void introIsReadFromFlagSlashFileNameTxtOnce() {
		TrainInfo beijing = mgr.getTrainInfoDetails(0);
		assertEquals("Beijing", beijing.getEnName());
		assertTrue(beijing.getIntroduce().startsWith("北京主要车站"));
		String intro = beijing.getIntroduce();
		// assertSame requires the identical String object, so the second call must reuse the
		// loaded text rather than read the file again.
		assertSame(intro, mgr.getTrainInfoDetails(0).getIntroduce());
	}

	@Test
	public void comparatorOrdersBySortName() {
		List entries = new ArrayList();
		entries.add(new TrainInfo("直辖市北京", "Beijing", "北京", "beijing", "zhixiashi"));
		entries.add(new TrainInfo("黑龙江哈尔滨", "Harbin", "哈尔滨", "haerbin", "heilongjiang"));
		entries.add(new TrainInfo("上海", "Shanghai", "上海", "shanghai", "zhixiashi"));
		// Only the first and last positions are asserted; the remaining entry must therefore sort
		// between them.
		Collections.sort(entries, new TrainInfo.AvBabeComparator());
		assertEquals("上海", ((TrainInfo) entries.get(0)).getCnNameForSort());
		assertEquals("黑龙江哈尔滨", ((TrainInfo) entries.get(2)).getCnNameForSort());
	}
}
