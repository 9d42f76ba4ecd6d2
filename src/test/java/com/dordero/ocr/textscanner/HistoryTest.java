/*
 * Robolectric tests for HistoryActivity over rows written with HistoryRepository.insert. Each
 * row's id is the current time in milliseconds minus an age, so the id fixes both its displayed
 * time and its place in the newest-first list. A test saves rows, opens the activity, lays out the
 * list to reach row views, then clicks through to check dialogs, launched intents, toasts,
 * clipboard and stored contents. selectionMode is static on HistoryActivity, so the @After method
 * resets it. AppController with 13 sets up the premium and retention cases, which are checked
 * through the dialog, directly on deleteExpired and at HomeActivity start-up.
 */
package com.dordero.ocr.textscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import history.EntryHolder;
import history.HistoryEntry;
import app.main.AppController;

import history.HistoryRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Issue 14: HistoryActivity on a history filled through the app's own inserts. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void leaveSelection() {
        // Being static, the flag would survive into the next test, which would then start in
        // selection mode after a long press.
        HistoryActivity.selectionMode = false;
    }

    private static void idle() {
        // Runs pending main-thread work, such as loading the list and showing dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a scan made the given time ago and returns its id. */
    private String save(String type, String content, long age) {
        // The id is a millisecond time: an age of DAY gives the instant one day before now, and an
        // age of 0 gives now.
        String id = "" + (System.currentTimeMillis() - age);
        // try-with-resources closes the repository after the single insert.
        try (HistoryRepository repository = new HistoryRepository(context)) {
            repository.insert(new HistoryEntry(id, type, content));
        }
        return id;
    }

    /**
     * Returns contents in loadAll order, which the assertions below show is newest first.
     */
    private List<String> stored() {
        List<String> contents = new ArrayList<>();
        try (HistoryRepository repository = new HistoryRepository(context)) {
            for (EntryHolder row : repository.loadAll()) contents.add(row.entry.content);
        }
        return contents;
    }

    private static HistoryActivity open() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The tappable layout of a row, after a layout pass. */
    private static View row(HistoryActivity activity, int position) {
        // Outside a real window the RecyclerView needs an explicit 1080 by 1920 measure and layout
        // before its view holders are bound. Without it, findViewHolderForAdapterPosition gives
        // nothing to click.
        activity.historyList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.historyList.layout(0, 0, 1080, 1920);
        return activity.historyList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.scanItemLayout);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the most recent dialog after idling, so chained calls can click into a dialog the
     * click just opened.
     */
    private static Dialog click(View view) {
        view.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private void payForPremium() {
        // Turning ads off is what makes the user premium in these tests.
        new AppController(context, 13).setAdsEnabled(false);
    }

    @Test
    public void historyListsScansNewestFirstWithTypeIconAndTime() {
        // Two days old, so it is expected at position 2, the end of the list.
        String oldest = save("Document", "Old letter", 2 * DAY);
        save("URL", "https://example.com", 60000);
        save("Text", "Hello", 0);
        HistoryActivity activity = open();

        // Three rows with the newest first: Text, then URL, then Document.
        assertEquals(3, activity.historyAdapter.getItemCount());
        assertEquals("Text", text(row(activity, 0), R.id.title));
        assertEquals("Hello", text(row(activity, 0), R.id.description));
        assertEquals("URL", text(row(activity, 1), R.id.title));
        View last = row(activity, 2);
        assertEquals("Old letter", text(last, R.id.description));
        Date time = new Date(Long.parseLong(oldest));
        // The time shows as hours and minutes with AM or PM, a line break, then month, day and
        // year, both in the default locale.
        assertEquals(new SimpleDateFormat("h:mm aa").format(time) + "\n" + new SimpleDateFormat("MMM dd, yyyy").format(time), text(last, R.id.date));
        // Document rows carry the ic_text_snippet icon.
        assertEquals(R.drawable.ic_text_snippet, shadowOf(((ImageView) last.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        // With rows present, the delete icon is visible and the begin-scanning button is hidden.
        assertEquals(View.VISIBLE, activity.deleteMenuIcon.getVisibility());
        assertEquals(View.INVISIBLE, activity.beginScanningButton.getVisibility());
    }

    @Test
    public void anEmptyHistoryOffersBeginScanningWhichGoesHome() {
        HistoryActivity activity = open();
        assertEquals(View.VISIBLE, activity.emptyTextView.getVisibility());
        assertEquals(View.INVISIBLE, activity.deleteMenuIcon.getVisibility());
        // Begin scanning starts HomeActivity and finishes the history screen.
        click(activity.findViewById(R.id.beginScanning));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingADocumentReopensItsTextInTheResultScreen() {
        String id = save("Document", "Shopping list", DAY);
        HistoryActivity activity = open();
        click(row(activity, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A document tap passes history=true and its id as historyTime, then finishes the list.
        assertTrue(intent.getBooleanExtra("history", false));
        assertEquals(id, intent.getStringExtra("historyTime"));
        assertTrue(activity.isFinishing());

        // ResultActivity built from that intent shows the saved text and adds no second row.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("Shopping list", result.resultText.getText().toString());
        assertEquals(1, stored().size());
    }

    @Test
    public void aLinkRowOpensItsDialogWhoseActionsOpenCopyAndShareIt() {
        // Newest first, these land at positions 2, 1 and 0: a link without a scheme, plain text,
        // and a full link.
        save("URL", "www.example.com", 2 * DAY);
        save("URL", "no link here", DAY);
        save("URL", "https://example.com/a", 0);
        HistoryActivity activity = open();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        Dialog dialog = click(row(activity, 0));
        assertEquals("https://example.com/a", text(dialog.getWindow().getDecorView(), R.id.mainText));
        click(dialog.findViewById(R.id.action1));
        assertEquals("https://example.com/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(dialog.findViewById(R.id.action2));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.com/a", send.getStringExtra(Intent.EXTRA_TEXT));
        click(dialog.findViewById(R.id.mainAction));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/a"), view.getData());
        // Opening a link dismisses its dialog.
        assertFalse(dialog.isShowing());

        // Text that is no link is not opened.
        dialog = click(row(activity, 1));
        click(dialog.findViewById(R.id.mainAction));
        // For text that is not a link, no intent starts and the dialog stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.close));
        assertFalse(dialog.isShowing());

        // A link without a scheme, which no app opens, is reported and the dialog stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Position 2 is the scheme-less link, which now fails to resolve under checkActivities.
        dialog = click(row(activity, 2));
        click(dialog.findViewById(R.id.mainAction));
        assertEquals("No app found to open the link", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void productAndTextRowsSearchTheirContent() {
        save("Product", "Blue mug", DAY);
        save("Text", "Hello world", 0);
        HistoryActivity activity = open();

        // Position 1 is the product row: action2 opens a marketplace search and action1 a shopping
        // search, with the space encoded as %20.
        click(click(row(activity, 1)).findViewById(R.id.action2));
        assertEquals("https://www.amazon.com/s?k=Blue%20mug", shadowOf(activity).getNextStartedActivity().getDataString());
        click(click(row(activity, 1)).findViewById(R.id.action1));
        assertEquals("https://www.google.com/search?tbm=shop&q=Blue%20mug", shadowOf(activity).getNextStartedActivity().getDataString());
        // The text row at position 0 runs a plain web search on its content.
        click(click(row(activity, 0)).findViewById(R.id.action1));
        assertEquals("https://www.google.com/search?q=Hello%20world", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void longPressSelectsAndDeleteRemovesOnlyTheSelectedRows() {
        // Saved 3, 2 and 1 seconds ago, so the list reads Three, Two, One.
        save("Document", "One", 3000);
        save("Document", "Two", 2000);
        save("Document", "Three", 1000);
        HistoryActivity activity = open();

        // A long press enters selection mode with row 0 ("Three") selected, and the pill switches
        // to "Delete".
        row(activity, 0).performLongClick();
        assertEquals("Delete", activity.pillText.getText().toString());
        // In selection mode a tap selects the row instead of opening it, and the check mark
        // appears.
        click(row(activity, 1));
        assertTrue(row(activity, 1).findViewById(R.id.selectItemCheck).isShown());
        // The pill now asks for confirmation to delete the 2 selected rows.
        Dialog dialog = click(activity.findViewById(R.id.smartStorage));
        assertEquals("Delete 2 Selected Items", text(dialog.getWindow().getDecorView(), R.id.mainText));
        click(dialog.findViewById(R.id.deleteButton));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Only "One" is left, and the pill returns to "Smart Storage" as selection mode ends.
        assertEquals(List.of("One"), stored());
        assertEquals(1, activity.historyAdapter.getItemCount());
        assertEquals("Smart Storage", activity.pillText.getText().toString());
    }

    @Test
    public void deleteOutsideSelectionClearsAllScans() {
        save("Document", "One", 2000);
        save("Text", "Two", 1000);
        HistoryActivity activity = open();
        // Outside selection mode the delete menu offers to clear every scan.
        Dialog dialog = click(activity.findViewById(R.id.deleteMenu));
        assertEquals("Delete All Scans", text(dialog.getWindow().getDecorView(), R.id.mainText));
        click(dialog.findViewById(R.id.deleteButton));
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
        // An emptied history shows the begin-scanning button again.
        assertEquals(View.VISIBLE, activity.beginScanningButton.getVisibility());
    }

    @Test
    public void backFirstLeavesSelectionThenLeavesTheScreen() {
        save("Document", "One", 0);
        HistoryActivity activity = open();
        row(activity, 0).performLongClick();
        // The first back press only leaves selection mode and keeps the screen open.
        activity.onBackPressed();
        assertFalse(HistoryActivity.selectionMode);
        assertFalse(activity.isFinishing());
        assertEquals("Smart Storage", activity.pillText.getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smartStorageIsPremiumSoAFreeUserKeepsEverything() {
        // A 30-day-old row that must still be there at the end.
        save("Document", "Old", 30 * DAY);
        HistoryActivity activity = open();
        Dialog dialog = click(activity.findViewById(R.id.smartStorage));
        // The retention dialog starts on the never-delete option.
        assertTrue(((RadioButton) dialog.findViewById(R.id.neverDelete)).isChecked());
        click(dialog.findViewById(R.id.threeDays));
        assertFalse(dialog.isShowing());
        // Choosing three days as a free user closes the dialog and shows the premium sheet instead
        // of saving the choice.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Premium Sheet").isAdded());
        // Storage days still read 999 and nothing is deleted.
        assertEquals(999, new AppController(context, 13).getStorageDays());
        assertEquals(List.of("Old"), stored());
    }

    @Test
    public void aPaidUsersRetentionIsStoredAndRemovesOlderRows() {
        payForPremium();
        // Rows 14, 10 and 1 days old; a seven-day limit leaves only the last.
        save("Document", "Fortnight", 14 * DAY);
        save("Document", "Ten days", 10 * DAY);
        save("Document", "Yesterday", DAY);
        HistoryActivity activity = open();
        Dialog dialog = click(activity.findViewById(R.id.smartStorage));
        // Picking seven days and pressing done saves 7 and removes the two rows older than that.
        click(dialog.findViewById(R.id.sevenDays));
        click(dialog.findViewById(R.id.done_text));
        assertEquals(7, new AppController(context, 13).getStorageDays());
        assertEquals("2 Items Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Yesterday"), stored());
        assertEquals(1, activity.historyAdapter.getItemCount());

        dialog = click(activity.findViewById(R.id.smartStorage));
        // Reopening the dialog shows the saved seven-day choice.
        assertTrue(((RadioButton) dialog.findViewById(R.id.sevenDays)).isChecked());
    }

    @Test
    public void retentionRemovesExactlyTheRowsOlderThanItsDays() {
        // Paired by index: 3 days removes 3 rows, 7 removes 2, 14 removes 1. The row at 3 days
        // plus one minute shows that anything just past the limit goes, and the 2-day row always
        // stays.
        int[] days = {3, 7, 14};
        int[] removed = {3, 2, 1};
        List<String> newestFirst = List.of("2 days", "3 days and a minute", "10 days", "20 days");
        try (HistoryRepository repository = new HistoryRepository(context)) {
            for (int i = 0; i < days.length; i++) {
                // Empties the table with raw SQL before each round, so every round starts from the
                // same four rows.
                repository.getWritableDatabase().execSQL("DELETE FROM history_table");
                save("Document", "2 days", 2 * DAY);
                save("Document", "3 days and a minute", 3 * DAY + 60000);
                save("Document", "10 days", 10 * DAY);
                save("Document", "20 days", 20 * DAY);
                // deleteExpired returns how many rows it removed from the current scans for the
                // given number of days.
                assertEquals(removed[i], repository.deleteExpired(repository.currentScans(), days[i]));
                // The survivors are always the newest rows, so they match a prefix of the
                // newest-first list.
                assertEquals(newestFirst.subList(0, 4 - removed[i]), stored());
            }
        }
    }

    @Test
    public void homeStartUpAppliesAPaidUsersRetention() {
        payForPremium();
        // A premium user with three-day retention; the 5-day row must go once the app starts.
        new AppController(context, 13).setStorageDays(3);
        save("Document", "Recent", DAY);
        save("Document", "Old", 5 * DAY);
        // Setting up HomeActivity is enough to apply the stored retention.
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        assertEquals(List.of("Recent"), stored());
    }
}
