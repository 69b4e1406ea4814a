/*
 * Drives the audio quiz screen under Robolectric and checks what each tap leaves on screen and in
 * the media players. Each test gets a fresh screen from RunApp.start, with RunApp.speaker
 * recording every player made. Each test also replaces the activity's generator with fixed draws,
 * so the answer, the decoys and the answer's button are known. The players list fills in creation
 * order, so players.get(0) is the first sound played and later taps add entries after it.
 */
package com.norrania.codemorsequizz;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import static com.norrania.codemorsequizz.WritingActivityTest.draws;
import static com.norrania.codemorsequizz.WritingActivityTest.drawable;
import static com.norrania.codemorsequizz.WritingActivityTest.labels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {

	private List<ShadowMediaPlayer> players;
	private ActivityController<? extends android.app.Activity> controller;
	private AudioActivity activity;

	@Before
	public void open() throws Exception {
		// speaker must run before start so that its create listener is in place before the screen
		// can make any player.
		players = RunApp.speaker();
		controller = RunApp.start("AudioActivity");
		activity = (AudioActivity) controller.get();
	}

	@Test
	public void opensOnTheStartAreaAlone() {
		assertEquals(View.VISIBLE, activity.start.getVisibility());
		for (View view : new View[] {activity.bouton1, activity.bouton2, activity.bouton3, activity.signal,
				activity.signal2, activity.reponse_quiz, activity.image_reponse, activity.solution}) {
			assertEquals(View.INVISIBLE, view.getVisibility());
		}
	}

	@Test
	public void tapOnStartPlaysTheAnswerAndShowsThreeLabels() {
		// Four draws make one round. The expected labels pair draw 1 with B, 5 with F and 6 with
		// G, and the last draw 1 puts the answer on bouton2.
		activity.generator = draws(1, 5, 6, 1);
		activity.start.performClick();
		assertEquals(1, players.size());
		assertEquals(R.raw.b, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(View.VISIBLE, activity.signal.getVisibility());
		assertEquals("F B G", labels(activity.bouton1, activity.bouton2, activity.bouton3));
	}

	@Test
	public void decoysWrapPastTheLastSymbolAndTheAnswerTakesItsPosition() {
		String[] expected = {"9 A B", "A 9 B", "A B 9"};
		for (int position = 1; position <= 3; position++) {
			// Draw 35 gives 9 as the answer, and for both decoys it wraps to A and B. The last
			// draw 0, 1 or 2 places 9 on bouton1, bouton2 or bouton3. Each click starts a new
			// round, so round n plays players.get(n - 1).
			activity.generator = draws(35, 35, 35, position - 1);
			activity.start.performClick();
			assertEquals(R.raw.chiffre9, players.get(position - 1).getSourceResId());
			assertEquals(expected[position - 1], labels(activity.bouton1, activity.bouton2, activity.bouton3));
		}
	}

	@Test
	public void tapOnSignalReplaysTheSameSoundAndReleasesTheLastPlayer() {
		activity.generator = draws(1, 5, 6, 1);
		activity.start.performClick();
		activity.signal.performClick();
		assertEquals(2, players.size());
		assertEquals(R.raw.b, players.get(1).getSourceResId());
		// END is the state a released player reaches, so the replay is a second player rather than
		// a reuse of the first.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void judgesAnAnswerAndShowsTheSolutionOnlyWhenWrong() {
		// Eight draws cover two rounds. In the first, the answer B sits on bouton2, so bouton3 is
		// wrong; in the second, the last draw 2 puts the answer on bouton3.
		activity.generator = draws(1, 5, 6, 1, 4, 5, 6, 2);
		activity.start.performClick();
		activity.bouton3.performClick();
		assertEquals(activity.getString(R.string.bad), activity.reponse_quiz.getText().toString());
		assertEquals(R.drawable.mauvaise, drawable(activity.image_reponse));
		assertEquals(activity.getString(R.string.solution) + " B", activity.solution.getText().toString());
		assertEquals(View.VISIBLE, activity.solution.getVisibility());
		assertEquals(View.INVISIBLE, activity.bouton1.getVisibility());
		assertEquals(View.VISIBLE, activity.start.getVisibility());
		assertEquals(activity.getString(R.string.suivante), activity.central.getText().toString());

		activity.start.performClick();
		assertEquals(View.INVISIBLE, activity.solution.getVisibility());
		activity.bouton3.performClick();
		assertEquals(activity.getString(R.string.good), activity.reponse_quiz.getText().toString());
		assertEquals(R.drawable.bonne, drawable(activity.image_reponse));
		assertEquals(View.INVISIBLE, activity.solution.getVisibility());
	}

	@Test
	public void leavingTheScreenReleasesThePlayerAndTheNextRoundStillPlays() {
		activity.generator = draws(1, 5, 6, 1, 4, 5, 6, 2);
		activity.start.performClick();
		// As on a device, a call on the released player must fail.
		players.get(0).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		// Pausing must release the player, and with ASSERT set any later call on it would fail the
		// test. The next round must then play through a new player, raw e from draw 4.
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		controller.resume();
		activity.start.performClick();
		assertEquals(R.raw.e, players.get(1).getSourceResId());
	}

	@Test
	public void menuShowsTheSettingsItemAndHandlesIt() {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_settings));
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}
}
