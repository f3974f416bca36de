/*
 * Robolectric tests that launch MainActivity, tap its menu and touch the message screen, then
 * check views, fragments, the clipboard, started intents and toasts. A fresh activity is set up
 * before each test, and every tap or touch is followed by idling the main looper so that fragment
 * transactions, which `commit()` only queues, have run before anything is checked. `openLove` is
 * the shared path into the message screen: it expands English and picks its first category.
 * `SendMessage` and `TotalAction` are static, so their values carry over from one activity and
 * test to the next.
 */
package com.melnovia.metincabioglu.socialstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The Love category's four messages in order, so message number n is LOVE[n - 1].
     */
    private static final String[] LOVE = {"Every day with you is my favourite day.",
            "You are the song stuck in my heart.", "Love is the small things, done every day.",
            "Home is wherever you are."};

    private MainActivity activity;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ExpandableListView menu() {
        return (ExpandableListView) activity.findViewById(R.id.menu);
    }

    /** Taps the menu row at this position, as a finger on the screen would. */
    private void tapMenu(int position) {
        ExpandableListView menu = menu();
        // The flat position also picks the child view, which holds while the list is short enough
        // that no row is scrolled off.
        menu.performItemClick(menu.getChildAt(position), position, menu.getItemIdAtPosition(position));
        idle();
    }

    private String rowText(int position, int id) {
        return ((TextView) menu().getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The drawable that a menu row's image shows, or 0 where it is hidden. */
    private int image(int position, int id) {
        ImageView image = (ImageView) menu().getChildAt(position).findViewById(id);
        // The shadow gives the resource id that the drawable was loaded from, so the drawable can
        // be compared with `R.drawable` constants.
        return image.getVisibility() == View.VISIBLE ? shadowOf(image.getDrawable()).getCreatedFromResId() : 0;
    }

    @Before
    public void launch() {
        // Also called again by the locale test to relaunch, which replaces this field.
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
    }

    /** Opens English, Love, and gives the message screen. */
    private View openLove() {
        // Tapping row 1 expands English, so its first category, Love, becomes row 2; tapping that
        // runs `onChildClick` with child position 0.
        tapMenu(1);
        tapMenu(2);
        // After a category is picked, `R.id.content` holds the `FragmentMessages` that
        // `onChildClick` put there.
        return activity.getFragmentManager().findFragmentById(R.id.content).getView();
    }

    private String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void assertShows(View screen, int number) {
        assertEquals(LOVE[number - 1], text(screen, R.id.textMessage));
        assertEquals(String.valueOf(number), text(screen, R.id.textActiveMessageNumber));
    }

    private static void touch(View screen, int action, long time, float x, float y) {
        // The event's time is the `time` argument and its down time is fixed at 1000, so the
        // held-press test controls the length of a press only through the times it passes.
        MotionEvent event = MotionEvent.obtain(1000, time, action, x, y, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    private static void swipe(View screen, float x1, float y1, float x2, float y2) {
        // A down at one point and an up at another, 100 ms apart; which way the points move
        // decides which gesture the screen sees.
        touch(screen, MotionEvent.ACTION_DOWN, 1000, x1, y1);
        touch(screen, MotionEvent.ACTION_UP, 1100, x2, y2);
    }

    @Test
    public void launchShowsMenuInEnglishAndTurkish() {
        assertTrue(menu().getExpandableListAdapter() instanceof MyAdapter);
        // Only the three group rows show while every group is collapsed.
        assertEquals(3, menu().getChildCount());
        assertEquals("Start", rowText(0, R.id.txChildTop));
        assertEquals("", rowText(0, R.id.txChildBottom));
        // Start has no categories and its row's arrow is hidden, so `image` gives 0.
        assertEquals(0, image(0, R.id.groupImage));
        assertEquals("English", rowText(1, R.id.txChildTop));
        assertEquals("3 Category", rowText(1, R.id.txChildBottom));
        assertEquals(R.drawable.arrowdown, image(1, R.id.groupImage));
        assertEquals("Turkish", rowText(2, R.id.txChildTop));

        tapMenu(1);
        assertEquals(R.drawable.arrowup, image(1, R.id.groupImage));
        assertEquals("Love", rowText(2, R.id.lblListItem));
        // With English expanded its three categories are rows 2 to 4.
        assertEquals("Life", rowText(4, R.id.lblListItem));
        assertEquals(R.drawable.arrowright, image(2, R.id.img_Child));

        Locale english = Locale.getDefault();
        // The default locale belongs to the whole JVM, so it is put back in `finally` even when an
        // assertion fails.
        Locale.setDefault(new Locale("tr"));
        try {
            launch();
            assertEquals("Giriş", rowText(0, R.id.txChildTop));
            assertEquals("", rowText(0, R.id.txChildBottom));
            assertEquals("İngilizce", rowText(1, R.id.txChildTop));
            assertEquals("Türkçe", rowText(2, R.id.txChildTop));
            assertEquals("3 Kategori", rowText(2, R.id.txChildBottom));
        } finally {
            Locale.setDefault(english);
        }
    }

    @Test
    public void startPagesShowOnLaunchAndWhenStartIsTapped() {
        assertStartPages();
        openLove();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof FragmentMessages);
        tapMenu(0);
        assertStartPages();
    }

    private void assertStartPages() {
        Class<?>[] pages = {ImageOneFragment.class, ImageTwoFragment.class, ImageThreeFragment.class,
                ImageFourFragment.class, ImageFiveFragment.class, ImageSixFragment.class};
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.content);
        List<Fragment> shown = activity.getFragmentManager().getFragments();
        // `replace` clears the content area before the six `add` calls, so exactly six fragments
        // and six views remain, in the order they were added.
        assertEquals(6, shown.size());
        assertEquals(6, content.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(pages[i], shown.get(i).getClass());
            assertEquals(content.getChildAt(i), shown.get(i).getView());
        }
    }

    @Test
    public void pickingACategoryShowsItsFirstMessage() {
        View screen = openLove();
        assertShows(screen, 1);
        // The count text is " / " plus the length of the picked array, here 4.
        assertEquals(" / 4", text(screen, R.id.textMessageCount));
        assertEquals(LOVE[0], MainActivity.SendMessage);
    }

    @Test
    public void buttonsAndSwipesStepWithinTheEnds() {
        View screen = openLove();
        screen.findViewById(R.id.ButtonLeft).performClick();
        // A rightward swipe steps back, and neither a step back nor the left button goes below
        // message 1.
        swipe(screen, 50, 50, 150, 60);
        assertShows(screen, 1);
        screen.findViewById(R.id.ButtonRight).performClick();
        assertShows(screen, 2);
        // A leftward swipe steps forward.
        swipe(screen, 150, 50, 50, 60);
        assertShows(screen, 3);
        swipe(screen, 50, 50, 150, 60);
        assertShows(screen, 2);
        screen.findViewById(R.id.ButtonRight).performClick();
        screen.findViewById(R.id.ButtonRight).performClick();
        screen.findViewById(R.id.ButtonRight).performClick();
        // Three right-button clicks from message 2 already reach 4, the last, so this swipe and
        // the clicks before it stop there.
        swipe(screen, 150, 50, 50, 60);
        assertShows(screen, 4);
        assertEquals(LOVE[3], MainActivity.SendMessage);
        screen.findViewById(R.id.ButtonLeft).performClick();
        assertShows(screen, 3);
    }

    @Test
    public void randomShowsAMessageWithItsNumber() {
        View screen = openLove();
        for (int i = 0; i < 10; i++) {
            screen.findViewById(R.id.ButtonRandom).performClick();
            int number = Integer.parseInt(text(screen, R.id.textActiveMessageNumber));
            // The number is read from the screen, so any random pick passes if its text and number
            // agree.
            assertShows(screen, number);
            assertEquals(LOVE[number - 1], MainActivity.SendMessage);
        }
    }

    @Test
    public void downSwipePicksByNumberAndCancelChangesNothing() {
        View screen = openLove();
        pick(screen, 3, DialogInterface.BUTTON_NEGATIVE);
        assertShows(screen, 1);
        pick(screen, 3, DialogInterface.BUTTON_POSITIVE);
        assertShows(screen, 3);
        assertEquals(LOVE[2], MainActivity.SendMessage);
    }

    private void pick(View screen, int number, int button) {
        // A downward swipe opens the dialog with the number picker.
        swipe(screen, 50, 50, 60, 150);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker picker = (NumberPicker) shadowOf(dialog).getView();
        // The picker's top value is the category's message count.
        assertEquals(4, picker.getMaxValue());
        picker.setValue(number);
        // `setValue` does not notify the listener, so the test calls it by hand, as a user's
        // scroll from 1 would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, number);
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void upSwipeSharesTheShownMessage() {
        View screen = openLove();
        screen.findViewById(R.id.ButtonRight).performClick();
        // An upward swipe shares the message shown, here message 2 after one right-button click.
        swipe(screen, 50, 150, 60, 50);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // `Share` wraps the send intent in a chooser, which carries it as `EXTRA_INTENT`.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(LOVE[1], send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void heldPressCopiesAndShortTapDoesNot() {
        View screen = openLove();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        touch(screen, MotionEvent.ACTION_DOWN, 5000, 50, 50);
        // A 900 ms press leaves the clipboard empty.
        touch(screen, MotionEvent.ACTION_UP, 5900, 52, 52);
        assertNull(clipboard.getPrimaryClip());
        touch(screen, MotionEvent.ACTION_DOWN, 5000, 50, 50);
        // A 1200 ms press copies the message shown, so the tests expect the hold limit to lie
        // between these two lengths.
        touch(screen, MotionEvent.ACTION_UP, 6200, 52, 52);
        assertEquals(LOVE[0], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tenthActionShowsTheAd() {
        View screen = openLove();
        // The count is static and the earlier steps in `openLove` may already have added to it, so
        // it is set to zero here and this test counts only the clicks below.
        MainActivity.TotalAction = 0;
        for (int i = 0; i < 9; i++) {
            screen.findViewById(R.id.ButtonRight).performClick();
        }
        assertEquals(0, ShadowToast.shownToastCount());
        screen.findViewById(R.id.ButtonRight).performClick();
        // On the tenth counted action `ReklamGosterArtik` shows the ad as a toast reading "Ad" and
        // sets the count back to zero.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MainActivity.TotalAction);
    }
}
