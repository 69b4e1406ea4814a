/*
 * Checks the written quiz screen in the same way. Fixed draws choose the answer, the decoys and
 * the answer's button, then taps on start and on the answer buttons are judged by text, visibility
 * and the drawable shown. It also holds the draws, drawable and labels helpers that
 * AudioActivityTest imports, so changing them affects both classes.
 */
package com.norrania.codemorsequizz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WritingActivityTest {

	private WritingActivity activity;

	/** A generator that hands out the given draws in order. */
	static Random draws(int... values) {
		// Only nextInt(int) is replaced. It ignores the bound and returns the values in order, so
		// each draw must already lie in the range the caller expects, and asking for more draws
		// than given throws ArrayIndexOutOfBoundsException. Other Random methods still draw at
		// random.
		return new Random() {
			int next = 0;

			@Override
			public int nextInt(int bound) {
				return values[next++];
			}
		};
	}

	static int drawable(ImageView image) {
		// Gives the resource id the image's current drawable was loaded from, for comparison with
		// R.drawable constants.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	static String labels(Button bouton1, Button bouton2, Button bouton3) {
		return bouton1.getText() + " " + bouton2.getText() + " " + bouton3.getText();
	}

	@Before
	public void open() throws Exception {
		activity = (WritingActivity) RunApp.start("WritingActivity").get();
	}

	@Test
	public void opensOnTheStartAreaAlone() {
		assertEquals(View.VISIBLE, activity.start.getVisibility());
		for (View view : new View[] {activity.bouton1, activity.bouton2, activity.bouton3, activity.signal,
				activity.reponse_quiz, activity.image_reponse, activity.solution}) {
			assertEquals(View.INVISIBLE, view.getVisibility());
		}
	}

	@Test
	public void tapOnStartShowsTheCodeAndThreeLabels() {
		// Draw 1 makes B the answer, shown as its code, and the last draw 1 puts it on bouton2
		// between decoys F and G.
		activity.generator = draws(1, 5, 6, 1);
		activity.start.performClick();
		assertEquals(View.INVISIBLE, activity.start.getVisibility());
		assertEquals(View.VISIBLE, activity.signal.getVisibility());
		assertEquals("−...", activity.signal.getText().toString());
		assertEquals("F B G", labels(activity.bouton1, activity.bouton2, activity.bouton3));
	}

	@Test
	public void decoysWrapPastTheLastSymbolAndTheAnswerTakesItsPosition() {
		String[] expected = {"9 A B", "A 9 B", "A B 9"};
		for (int position = 1; position <= 3; position++) {
			activity.generator = draws(35, 35, 35, position - 1);
			activity.start.performClick();
			assertEquals(expected[position - 1], labels(activity.bouton1, activity.bouton2, activity.bouton3));
		}
	}

	@Test
	public void judgesAnAnswerAndShowsTheSolutionOnlyWhenWrong() {
		activity.generator = draws(1, 5, 6, 1, 4, 5, 6, 2);
		activity.start.performClick();
		// bouton1 holds decoy F, so this answer is wrong. In the second round the last draw 2 puts
		// the answer on bouton3.
		activity.bouton1.performClick();
		assertEquals(activity.getString(R.string.bad), activity.reponse_quiz.getText().toString());
		assertEquals(R.drawable.mauvaise, drawable(activity.image_reponse));
		assertEquals(View.VISIBLE, activity.solution.getVisibility());
		assertEquals(activity.getString(R.string.solution) + " B", activity.solution.getText().toString());
		assertEquals(View.INVISIBLE, activity.bouton2.getVisibility());
		assertEquals(View.VISIBLE, activity.start.getVisibility());
		assertEquals(activity.getString(R.string.suivante), activity.central.getText().toString());

		activity.start.performClick();
		assertEquals(View.INVISIBLE, activity.solution.getVisibility());
		activity.bouton3.performClick();
		assertEquals(activity.getString(R.string.good), activity.reponse_quiz.getText().toString());
		assertEquals(R.drawable.bonne, drawable(activity.image_reponse));
		assertEquals(View.INVISIBLE, activity.solution.getVisibility());
		assertEquals(View.INVISIBLE, activity.bouton3.getVisibility());
	}

	@Test
	public void menuShowsTheSettingsItemAndHandlesIt() {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_settings));
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}
}
