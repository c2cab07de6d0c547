package com.gardaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.gardaza.miss.MissFragment;
import com.gardaza.miss.MissFragment1;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.others.Settings;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The miss statistics as the app folds draws in, and their file. One test: the app's statics and its files dir go together. */
@RunWith(RobolectricTestRunner.class)
public class MissRulesTest {
	@Test
	public void drawsEndOrLengthenRunsAndTheMissFileGivesThemBack() throws Exception {
		Settings.get(); // as the app's start does first
		LotteryLab lab = LotteryLab.get(RuntimeEnvironment.getApplication());
		int p = 26121601;
		lab.addBatchLottery4(p, 3, 1, 2, 4, 5); // 前一直选: first numbers 3, 5, 6, 3
		lab.addBatchLottery4(p + 1, 5, 6, 7, 8, 9);
		lab.addBatchLottery4(p + 2, 6, 5, 7, 8, 9);
		lab.addBatchLottery4(p + 3, 3, 6, 7, 8, 9);
		lab.addBatchLottery4(p + 1, 5, 6, 7, 8, 9); // a period already folded in counts no more

		MissFragment.MissInfo three = MissFragment1.getMissInfosEx().get(2);
		assertArrayEquals(new int[] { 0, 2, 0, 0 }, Arrays.copyOf(three.getInfos(), 4));
		assertEquals(p + 3, three.getPeriods()[1]);
		assertEquals(p, three.getPeriods()[2]);
		assertEquals(2, three.getMax());
		MissFragment.MissInfo five = MissFragment1.getMissInfosEx().get(4);
		assertArrayEquals(new int[] { 2, 1, 0 }, Arrays.copyOf(five.getInfos(), 3));
		assertEquals(1, five.getMax());
		assertEquals(4, MissFragment1.getMissInfosEx().get(10).getInfos()[0]);

		// Saved, changed by one more draw, loaded back: saving again writes the same file.
		File file = RuntimeEnvironment.getApplication().getFileStreamPath("miss.dat");
		lab.saveMissData();
		byte[] saved = Files.readAllBytes(file.toPath());
		lab.addBatchLottery4(p + 4, 1, 2, 3, 4, 5);
		LotteryLab.setLastMissPeriod(0);
		lab.loadMissData("miss.dat");
		assertEquals(p + 3, LotteryLab.getLastMissPeriod());
		assertEquals(2, MissFragment1.getMissInfosEx().get(4).getInfos()[0]);
		lab.saveMissData();
		assertEquals(389665 * 4, saved.length);
		assertArrayEquals(saved, Files.readAllBytes(file.toPath()));
	}
}
