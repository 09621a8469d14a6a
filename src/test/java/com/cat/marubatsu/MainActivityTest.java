/*
 * Robolectric tests that drive MainActivity through its level menu, the first-or-second dialog,
 * taps on the nine cells and the result dialog, and check what is shown by drawable resource id
 * and dialog text. The play helper builds a fresh activity and keeps its controller in a field, so
 * the lifecycle test acts on the activity played last. The board helper writes the activity's
 * private check array through reflection and must follow play. The idle helpers advance the main
 * looper's fake clock, so the computer's 700 ms reply and the result sequence's 300 ms steps can
 * be checked at exact times.
 */
package com.cat.marubatsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Index i matches slot i of the check array: 0 to 2 is the top row and 4 the centre.
	 */
	private static final int[] CELLS = { R.id.image_button1, R.id.image_button2, R.id.image_button3,
			R.id.image_button4, R.id.image_button5, R.id.image_button6, R.id.image_button7,
			R.id.image_button8, R.id.image_button9 };

	/**
	 * Each call to play overwrites this, so it always controls the most recently built activity.
	 */
	private ActivityController<MainActivity> controller;

	/** Starts the game, chooses a level and answers the first-or-second dialog. */
	private MainActivity play(int levelButton, boolean playerFirst) {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = controller.get();
		a.findViewById(levelButton).performClick();
		// Positive lets the player move first. Negative makes the computer move at once, and
		// answer's idle runs that move before play returns.
		answer(playerFirst ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
		return a;
	}

	/** Easy level, player to move, with a tap on cell 2 completing the player's top row. */
	private MainActivity aboutToWin() throws Exception {
		MainActivity a = play(R.id.menu_button_weak, true);
		// Player at 0 and 1, computer at 3 and 4. Only the model array changes, so these marks
		// show no images and cell() reads them as 0.
		board(a, 1, 1, 0, 2, 2, 0, 0, 0, 0);
		return a;
	}

	/** Plays the easy level to a win on the top row and waits for the result dialog. */
	private MainActivity wonGame() throws Exception {
		MainActivity a = aboutToWin();
		tap(a, 2);
		// 900 ms covers the whole result sequence: line at 300, result image at 600, dialog at
		// 900.
		idle(900);
		return a;
	}

	/**
	 * Hard, moving second: centre, opposite corner, block at 1, then the middle column wins;
	 * waits for the result dialog.
	 */
	private MainActivity lostToHard() {
		MainActivity a = play(R.id.menu_button_strong, false);
		// Hard takes 4, answers 0 with 8, blocks 2 with 1, then after the tap on 6 it completes
		// the column 1, 4, 7.
		for (int i : new int[] { 0, 2, 6 }) {
			tap(a, i);
			idle(700);
		}
		// The last loop pass already ran the reply at 700 ms; these 1000 ms cover the 900 ms
		// result sequence.
		idle(1000);
		return a;
	}

	private static AlertDialog dialog() {
		// The choice, result and exit dialogs are all read through this, so it means whichever was
		// shown last.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void answer(int button) {
		dialog().getButton(button).performClick();
		// idle() runs only tasks already due; delayed posts wait for idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A press of the back key as a user makes it: ACTION_DOWN, then ACTION_UP. */
	private static void back(Window.Callback w) {
		w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int res(Drawable d) {
		// A missing drawable reads as 0, the same value board() uses for an empty cell.
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	private static int cell(MainActivity a, int i) {
		return res(((ImageView) a.findViewById(CELLS[i])).getDrawable());
	}

	private static void tap(MainActivity a, int i) {
		a.findViewById(CELLS[i]).performClick();
	}

	/** Lays out a board that play would reach: 0 empty, 1 the player's, 2 the computer's. */
	private static void board(MainActivity a, int... cells) throws Exception {
		// The values are copied into the existing array, so the activity keeps its reference.
		// Fewer than nine arguments make arraycopy throw.
		Field check = MainActivity.class.getDeclaredField("check");
		check.setAccessible(true);
		System.arraycopy(cells, 0, (int[]) check.get(a), 0, 9);
	}

	private static int computerMarks(MainActivity a) {
		int n = 0;
		for (int i = 0; i < 9; i++) {
			// Only images are counted, so computer marks laid out by board() are not included.
			n += cell(a, i) == a.batu ? 1 : 0;
		}
		return n;
	}

	private static void assertResult(MainActivity a, int line, int image, String title, String tally) {
		// Table background for the line, imageView1 for the result image, then the dialog's title
		// and its running tally.
		assertEquals(line, res(a.findViewById(R.id.table).getBackground()));
		assertEquals(image, res(a.findViewById(R.id.imageView1).getBackground()));
		assertEquals(title, shadowOf(dialog()).getTitle().toString());
		assertEquals(tally, shadowOf(dialog()).getMessage().toString());
	}

	// Job 1
	@Test
	public void startShowsMenuWithBanner() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Easy", ((Button) a.findViewById(R.id.menu_button_weak)).getText().toString());
		assertEquals("Normal", ((Button) a.findViewById(R.id.menu_button_normal)).getText().toString());
		assertEquals("Hard", ((Button) a.findViewById(R.id.menu_button_strong)).getText().toString());
		RelativeLayout layout = a.findViewById(R.id.layout);
		AdView banner = (AdView) layout.getChildAt(layout.getChildCount() - 1);
		// The banner is the layout's last child and is pinned to the bottom.
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertTrue(a.interstitial.isLoaded());
	}

	// Job 2
	@Test
	public void levelButtonOpensPlayScreen() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		RelativeLayout menu = a.findViewById(R.id.layout);
		View banner = menu.getChildAt(menu.getChildCount() - 1);
		a.findViewById(R.id.menu_button_normal).performClick();
		assertTrue(shadowOf(a.sp_DecideSE).wasResourcePlayed(R.raw.decide));
		// The banner stays in the layout with this id after the switch to the play screen.
		assertSame(a.findViewById(R.id.layout), banner.getParent());
		assertEquals(R.drawable.ban, res(a.findViewById(R.id.table).getBackground()));
		assertEquals(a.getString(R.string.firstorsecond), shadowOf(dialog()).getMessage().toString());
		assertTrue(Arrays.stream(a.Maru).anyMatch(id -> id == a.maru));
		assertTrue(Arrays.stream(a.Batu).anyMatch(id -> id == a.batu));
	}

	// Job 3
	@Test
	public void firstLeavesTheMoveToThePlayerAndSecondMovesAtOnce() {
		MainActivity a = play(R.id.menu_button_weak, true);
		// With the player first, nothing is posted for the computer, even after 2000 ms.
		idle(2000);
		assertEquals(0, computerMarks(a));
		tap(a, 0);
		assertEquals(a.maru, cell(a, 0));

		MainActivity b = play(R.id.menu_button_weak, false);
		assertEquals(1, computerMarks(b));
	}

	// Job 4
	@Test
	public void tapOnEmptyCellPutsPlayersMark() {
		MainActivity a = play(R.id.menu_button_weak, true);
		tap(a, 4);
		assertEquals(a.maru, cell(a, 4));
		assertTrue(shadowOf(a.sp_PushSE).wasResourcePlayed(R.raw.push));
	}

	@Test
	public void tapOnTakenCellOrOnComputersTurnChangesNothing() {
		MainActivity a = play(R.id.menu_button_weak, true);
		tap(a, 0);
		// Refused because the computer's reply is still pending.
		tap(a, 1);
		assertEquals(0, cell(a, 1));
		idle(700);
		int taken = 1;
		// Finds the cell of the computer's random reply; it is never 0, since 0 holds the player's
		// mark.
		while (cell(a, taken) != a.batu) {
			taken++;
		}
		tap(a, taken);
		tap(a, 0);
		assertEquals(a.batu, cell(a, taken));
		assertEquals(a.maru, cell(a, 0));
		// The player may still move after those taps were refused.
		int free = taken == 1 ? 2 : 1;
		tap(a, free);
		assertEquals(a.maru, cell(a, free));
	}

	// Job 5
	@Test
	public void easyTakesRandomEmptyCell700msLater() {
		MainActivity a = play(R.id.menu_button_weak, true);
		tap(a, 8);
		// 699 then 1 ms pins the reply to exactly 700 ms.
		idle(699);
		assertEquals(0, computerMarks(a));
		idle(1);
		assertEquals(1, computerMarks(a));
		assertEquals(a.maru, cell(a, 8));
	}

	// Job 6
	@Test
	public void normalCompletesItsLineBeforeBlockingAndBlocksWhenItCannotWin() throws Exception {
		MainActivity a = play(R.id.menu_button_normal, true);
		// The computer can finish the top row at 2, and the tap on 4 gives the player a threat at
		// 5. Winning is preferred, so 5 stays empty.
		board(a, 2, 2, 0, 1, 0, 0, 0, 0, 0);
		tap(a, 4);
		idle(700);
		assertEquals(a.batu, cell(a, 2));
		assertEquals(0, cell(a, 5));

		MainActivity b = play(R.id.menu_button_normal, true);
		// Nothing to complete, so 5 is blocked. The count is 1 because the laid-out mark at 0 has
		// no image.
		board(b, 2, 0, 0, 1, 0, 0, 0, 0, 0);
		tap(b, 4);
		idle(700);
		assertEquals(b.batu, cell(b, 5));
		assertEquals(1, computerMarks(b));

		// Nothing to complete or block: a random empty cell.
		MainActivity c = play(R.id.menu_button_normal, true);
		tap(c, 0);
		idle(700);
		assertEquals(1, computerMarks(c));
		assertEquals(c.maru, cell(c, 0));
	}

	// Job 7
	@Test
	public void hardTakesCentreAndAnswersCornersAndEdges() {
		MainActivity a = play(R.id.menu_button_strong, false);
		// Moving first, hard takes the centre at once; a corner is answered with the opposite
		// corner, an edge with a corner.
		assertEquals(a.batu, cell(a, 4));
		tap(a, 0);
		idle(700);
		assertEquals(a.batu, cell(a, 8));

		MainActivity b = play(R.id.menu_button_strong, false);
		tap(b, 1);
		idle(700);
		assertEquals(b.batu, cell(b, 0));

		MainActivity c = play(R.id.menu_button_strong, true);
		tap(c, 2);
		idle(700);
		// With the player first, a corner is answered with the centre.
		assertEquals(c.batu, cell(c, 4));
	}

	// Job 8
	@Test
	public void playerRowShowsLineThenWinThenDialog() throws Exception {
		MainActivity a = aboutToWin();
		tap(a, 2);
		idle(299);
		assertEquals(R.drawable.ban, res(a.findViewById(R.id.table).getBackground()));
		idle(1);
		assertEquals(R.drawable.ban3, res(a.findViewById(R.id.table).getBackground()));
		idle(300);
		assertEquals(R.drawable.win, res(a.findViewById(R.id.imageView1).getBackground()));
		AlertDialog choice = dialog();
		idle(300);
		// At 900 ms the result dialog replaces the first-or-second dialog.
		assertNotEquals(choice, dialog());
		assertTrue(shadowOf(a.sp_WinSE).wasResourcePlayed(R.raw.win));
		assertResult(a, R.drawable.ban3, R.drawable.win, "You win!", "Wins:1\nDraw:0\nLosses:0");
		// Back on the result dialog keeps it, since only its buttons start or end a game.
		back(dialog());
		assertTrue(dialog().isShowing());
		idle(2000);
		// The game is over, so no computer move is posted.
		assertEquals(0, computerMarks(a));
	}

	@Test
	public void playerColumnAndDiagonalWin() throws Exception {
		MainActivity a = play(R.id.menu_button_normal, true);
		// The tap on 7 completes the column 1, 4, 7, shown as ban7; below, 2, 4, 6 shows ban2.
		board(a, 2, 1, 2, 0, 1, 0, 0, 0, 0);
		tap(a, 7);
		idle(900);
		assertResult(a, R.drawable.ban7, R.drawable.win, "You win!", "Wins:1\nDraw:0\nLosses:0");

		MainActivity b = play(R.id.menu_button_normal, true);
		board(b, 0, 2, 1, 2, 1, 0, 0, 0, 0);
		tap(b, 6);
		idle(900);
		assertResult(b, R.drawable.ban2, R.drawable.win, "You win!", "Wins:1\nDraw:0\nLosses:0");
	}

	@Test
	public void computerRowColumnAndDiagonalLose() throws Exception {
		MainActivity a = play(R.id.menu_button_normal, true);
		board(a, 1, 0, 0, 2, 0, 2, 1, 0, 0);
		tap(a, 8);
		// 1700 ms covers the 700 ms reply plus the 900 ms result sequence; the computer completes
		// the middle row 3, 4, 5.
		idle(1700);
		assertEquals(a.batu, cell(a, 4));
		assertResult(a, R.drawable.ban4, R.drawable.lose, "You lose", "Wins:0\nDraw:0\nLosses:1");
		assertTrue(shadowOf(a.sp_LoseSE).wasResourcePlayed(R.raw.lose));

		MainActivity b = lostToHard();
		assertResult(b, R.drawable.ban7, R.drawable.lose, "You lose", "Wins:0\nDraw:0\nLosses:1");

		MainActivity c = play(R.id.menu_button_normal, true);
		board(c, 1, 0, 2, 0, 2, 1, 0, 0, 0);
		tap(c, 7);
		idle(1700);
		assertEquals(c.batu, cell(c, 6));
		assertResult(c, R.drawable.ban2, R.drawable.lose, "You lose", "Wins:0\nDraw:0\nLosses:1");
	}

	@Test
	public void fullBoardWithoutLineIsDraw() {
		// Hard, moving second: 4, 8, 3, 2 and the last free cell 1 answer 0, 6, 5 and 7.
		MainActivity a = play(R.id.menu_button_strong, false);
		for (int i : new int[] { 0, 6, 5, 7 }) {
			tap(a, i);
			idle(700);
		}
		// The computer's five marks and the player's four fill the board.
		assertEquals(5, computerMarks(a));
		idle(1000);
		// A draw keeps the plain ban background.
		assertResult(a, R.drawable.ban, R.drawable.draw, "Draw", "Wins:0\nDraw:1\nLosses:0");
		assertTrue(shadowOf(a.sp_DrawSE).wasResourcePlayed(R.raw.draw));
	}

	// Job 9
	@Test
	public void newGameClearsBoardAndDrawsColours() throws Exception {
		MainActivity a = wonGame();
		answer(DialogInterface.BUTTON_POSITIVE);
		for (int i = 0; i < 9; i++) {
			assertEquals(0, cell(a, i));
		}
		assertEquals(R.drawable.ban, res(a.findViewById(R.id.table).getBackground()));
		// The result image is cleared as well as the cells.
		assertEquals(0, res(a.findViewById(R.id.imageView1).getBackground()));
		assertTrue(Arrays.stream(a.Maru).anyMatch(id -> id == a.maru));
		tap(a, 0);
		assertEquals(a.maru, cell(a, 0));
	}

	@Test
	public void computerOpensNewGameWhenPlayerChoseSecond() {
		MainActivity a = lostToHard();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, computerMarks(a));
		// The new game's opening move is posted with the 700 ms delay, unlike the first game's
		// immediate move.
		idle(700);
		assertEquals(1, computerMarks(a));
		assertEquals(a.batu, cell(a, 4));
	}

	@Test
	public void interstitialShowsOnSecondAndSixthCall() throws Exception {
		MainActivity a = wonGame();
		answer(DialogInterface.BUTTON_POSITIVE);
		// The first GameInitialize call sets the count to 1.
		assertEquals(1, a.AdCount);
		// Calls 2 to 6: 2 shows the ad and its closing makes call 3; 4 and 5 clear; 6 shows it.
		for (int call : new int[] { 2, 4, 5, 6 }) {
			tap(a, 0);
			a.GameInitialize();
			boolean ad = call == 2 || call == 6;
			// On an ad call show() uses the ad up, and the board is not cleared until onAdClosed
			// runs from the posted task.
			assertEquals(ad, !a.interstitial.isLoaded());
			assertEquals(ad ? a.maru : 0, cell(a, 0));
			// Runs the posted onAdClosed; the activity then reloads the ad and initializes again,
			// which adds one to AdCount.
			idle(0);
			assertTrue(a.interstitial.isLoaded());
			assertEquals(0, cell(a, 0));
			assertEquals(ad ? call + 1 : call, a.AdCount);
		}

		MainActivity b = wonGame();
		answer(DialogInterface.BUTTON_POSITIVE);
		// A never-loaded ad makes show() do nothing, yet call 2 still clears the board at once.
		b.interstitial = new InterstitialAd(b);
		tap(b, 0);
		b.GameInitialize();
		assertEquals(0, cell(b, 0));
	}

	// Job 10
	@Test
	public void exitFromResultDialogFinishes() throws Exception {
		MainActivity a = wonGame();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	// Job 11
	@Test
	public void backKeyAsksBeforeExiting() {
		MainActivity a = play(R.id.menu_button_weak, true);
		// Back during play opens the exit dialog; negative keeps the game going, positive
		// finishes.
		back(a);
		assertEquals(a.getString(R.string.menuexit), shadowOf(dialog()).getTitle().toString());
		assertFalse(a.isFinishing());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		tap(a, 0);
		assertEquals(a.maru, cell(a, 0));
		back(a);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}

	// Job 12
	@Test
	public void stopDropsPendingPosts() throws Exception {
		MainActivity a = play(R.id.menu_button_weak, true);
		tap(a, 0);
		// Stopping removes the reply posted by the tap.
		controller.pause().stop();
		idle(2000);
		assertEquals(0, computerMarks(a));
		// Coming back posts the dropped move again.
		controller.restart().resume();
		idle(700);
		assertEquals(1, computerMarks(a));

		MainActivity b = aboutToWin();
		// This is the first-or-second dialog; it stays the latest because the stopped result
		// sequence never shows its dialog.
		AlertDialog choice = dialog();
		tap(b, 2);
		controller.pause().stop();
		idle(2000);
		assertEquals(R.drawable.ban, res(b.findViewById(R.id.table).getBackground()));
		assertEquals(0, res(b.findViewById(R.id.imageView1).getBackground()));
		assertSame(choice, dialog());
		controller.restart().resume();
		// After resume the full 900 ms sequence runs again from the start.
		idle(900);
		assertResult(b, R.drawable.ban3, R.drawable.win, "You win!", "Wins:1\nDraw:0\nLosses:0");
		controller.destroy();
	}
}
