/*
 * Launches a named launcher screen of the app under Robolectric and drives it from view ids typed
 * on standard input, printing what is played and what is shown after each tap. start finds and
 * builds the activity, speaker hooks media player creation so sounds can be reported by resource
 * name, and show walks the view tree. The test classes reuse start and speaker for their own
 * setup.
 */
package com.norrania.codemorsequizz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one screen of the app under Robolectric, which is the app's host here, and plays it from
 * taps read on standard input: one view id a line. Not a test: the README's command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	/** Starts the app's launcher activity of that name, as a launcher would: set up and visible. */
	static ActivityController<? extends Activity> start(String name) throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Matching on the launcher intent limits the search to activities the manifest exposes to
		// a launcher. Only the simple class name is compared, so the first activity with that
		// simple name wins.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		List<String> names = new ArrayList<>();
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
			ActivityInfo activity = info.activityInfo;
			String simpleName = activity.name.substring(activity.name.lastIndexOf('.') + 1);
			if (simpleName.equals(name)) {
				Class<? extends Activity> type = Class.forName(activity.name).asSubclass(Activity.class);
				// setup() takes the activity through create, start and resume, and visible()
				// attaches its window so that views can report isShown() as true.
				return Robolectric.buildActivity(type, new Intent(main).setClassName(activity.packageName, activity.name))
						.setup().visible();
			}
			// Only names that did not match are gathered, to list the choices in the error.
			names.add(simpleName);
		}
		throw new IllegalArgumentException(name + " is no launcher activity of the app; these are: " + names);
	}

	/** Stands in for the speaker: gives each player its media info and keeps every player made. */
	static List<ShadowMediaPlayer> speaker() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every source gets an empty MediaInfo, so any sound the screen opens has media info for
		// the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Both hooks are static, so each call replaces the previous listener and only the latest
		// returned list keeps growing.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return players;
	}

	@Test
	public void run() throws Exception {
		List<ShadowMediaPlayer> players = speaker();
		Activity activity = start(System.getProperty("activity", "WritingActivity")).get();
		Resources resources = activity.getResources();
		int played = 0;
		BufferedReader taps = new BufferedReader(new InputStreamReader(System.in));
		// Starting from an empty tap makes the first pass print the screen before any input is
		// read.
		String tap = "";
		do {
			tap = tap.trim();
			if (!tap.isEmpty()) {
				int id = resources.getIdentifier(tap, "id", activity.getPackageName());
				View view = id == 0 ? null : activity.findViewById(id);
				if (view == null) {
					System.out.println("no view " + tap + " on this screen");
					// In a do-while, continue jumps to the readLine condition, so a bad tap prints
					// only its message and no screen.
					continue;
				}
				if (!view.isShown()) {
					System.out.println(tap + " is hidden and takes no tap");
					continue;
				}
				view.performClick();
				// Idling the main looper runs work the click posted, so sounds and views are up to
				// date before printing.
				shadowOf(activity.getMainLooper()).idle();
			}
			// played counts the players already reported, so each pass prints only players made
			// since the last one.
			for (; played < players.size(); played++) {
				System.out.println("plays raw/" + resources.getResourceEntryName(players.get(played).getSourceResId()));
			}
			System.out.println("-- screen:");
			// The first child of the content view is the root of the activity's layout.
			show(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), resources);
		} while ((tap = taps.readLine()) != null);
	}

	/** Prints each visible view that has an id, with its text or the name of its drawable. */
	private static void show(View view, Resources resources) {
		// isShown() is false if this view or any ancestor is not visible, so a hidden group skips
		// its whole subtree.
		if (!view.isShown()) {
			return;
		}
		// Views without an id are not printed, but their children are still walked.
		if (view.getId() != View.NO_ID) {
			String line = resources.getResourceEntryName(view.getId());
			if (view instanceof TextView) {
				line += ": " + ((TextView) view).getText();
			} else if (view instanceof ImageView) {
				line += ": " + drawableName(((ImageView) view).getDrawable(), resources);
			}
			System.out.println(line);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i), resources);
			}
		}
	}

	private static String drawableName(Drawable drawable, Resources resources) {
		// getCreatedFromResId gives 0 for a drawable not loaded from a resource, which prints the
		// same as a missing drawable.
		int resId = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
		return resId == 0 ? "(none)" : resources.getResourceEntryName(resId);
	}
}
