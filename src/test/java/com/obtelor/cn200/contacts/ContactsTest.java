/*
 * Robolectric tests of ActivityContacts driven through its views: keys and tabs are clicked by id
 * and lists are awaited until their asynchronous loads land. Two TableProviders stand in for the
 * contacts and call-log authorities. Lists are read by rendering every adapter row and joining one
 * text column, and dialling is checked through the ACTION_CALL intent the activity starts.
 */
package com.obtelor.cn200.contacts;

import static com.obtelor.cn200.TableProvider.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelor.cn200.TableProvider;

import java.time.Duration;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private TableProvider book;
    private TableProvider log;
    private ActivityContacts activity;

    @Before
    public void setUp() {
        // Both static fields outlive an activity, so they are cleared before each test builds a
        // new one.
        ActivityContacts.dialedNumber = "";
        ActivityContacts.selectedNumber = "";
        book = Robolectric.setupContentProvider(TableProvider.class, ContactsContract.AUTHORITY);
        // Rows go in as Zed, Amy, Sam, so a name-sorted result differs from insertion order.
        book.db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT)");
        book.db.execSQL("INSERT INTO phones (display_name, data1) VALUES ('Zed', '999'), ('Amy', '555'), ('Sam', '123')");
        log = Robolectric.setupContentProvider(TableProvider.class, CallLog.AUTHORITY);
        // The table starts empty; tests that need calls insert rows themselves before opening the
        // records tab.
        log.db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, name TEXT, date INTEGER, number TEXT, type INTEGER)");
        activity = Robolectric.buildActivity(ActivityContacts.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles the looper so work posted by the click handler has run before the test checks
        // anything.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** The given column of each row of a list, joined by spaces. */
    private static String rows(ListView list, int textId) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Asks the adapter for a fresh view per position instead of reading the list's
            // children, so no layout pass is needed.
            View row = list.getAdapter().getView(i, null, list);
            text.append(i == 0 ? "" : " ").append(((TextView) row.findViewById(textId)).getText());
        }
        return text.toString();
    }

    private ListView records() {
        return (ListView) activity.findViewById(ViewIds.callrecords_list);
    }

    private ListView contacts() {
        return (ListView) activity.findViewById(ViewIds.list_view);
    }

    private String title() {
        return ((TextView) activity.findViewById(ViewIds.title)).getText().toString();
    }

    private String dialed() {
        // Takes the next started activity off the queue, so each call consumes one dial; the
        // result is the number without its scheme.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getData().getSchemeSpecificPart();
    }

    /** Taps a row as a user does: in touch mode, on the list's own row once it is laid out. */
    private void tap(ListView list, int position) {
        // Touch mode and a short idle let the list lay out its children, and subtracting the first
        // visible position maps a position to its child, so position 0 is child 0 while the list
        // is at the top.
        list.getViewRootImpl().touchModeChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private int tabBackground(int id) {
        // The resource id that the tab's background was created from shows whether the tab is
        // drawn as selected.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void keypadBuildsErasesAndDialsTheNumber() {
        // Keys 1, 2, star, pound and 0 type 12*#0; keye erases the last character and keyd dials.
        for (int key : new int[] { ViewIds.key1, ViewIds.key2, ViewIds.keys, ViewIds.keyp, ViewIds.key0 }) {
            click(key);
        }
        TextView number = (TextView) activity.findViewById(ViewIds.text);
        assertEquals("12*#0", number.getText().toString());
        click(ViewIds.keye);
        assertEquals("12*#", number.getText().toString());
        click(ViewIds.keyd);
        assertEquals("12*#", dialed());

        // Five erases on the four-character number empty it with one to spare, and dialling an
        // empty number starts nothing.
        for (int i = 0; i < 5; i++) {
            click(ViewIds.keye);
        }
        click(ViewIds.keyd);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void callRecordsListNewestFirstAndTheTypeTabsFilterThem() throws InterruptedException {
        // Dates 1000, 3000 and 2000 put the newest first as Bob Cat Ann, and types 1, 2 and 3 give
        // one call per type tab.
        log.db.execSQL("INSERT INTO calls (name, date, number, type) VALUES ('Ann', 1000, '111', 1), "
            + "('Bob', 3000, '222', 2), ('Cat', 2000, '333', 3)");
        click(ViewIds.button3);
        waitFor(() -> rows(records(), ViewIds.call_name).equals("Bob Cat Ann"));
        // Once the records show, button2, button3 and button5 filter to types 1, 2 and 3, and the
        // chosen tab gets the pressed background.
        click(ViewIds.button2);
        waitFor(() -> rows(records(), ViewIds.call_name).equals("Ann"));
        assertEquals(DrawableIds.bg_tab_item_pressed, tabBackground(ViewIds.button2));
        click(ViewIds.button3);
        waitFor(() -> rows(records(), ViewIds.call_name).equals("Bob"));
        // Moving to another tab gives button2 its normal selector back.
        assertEquals(DrawableIds.selector_bg_tab_item, tabBackground(ViewIds.button2));
        click(ViewIds.button5);
        waitFor(() -> rows(records(), ViewIds.call_name).equals("Cat"));
        assertEquals(DrawableIds.bg_tab_item_pressed, tabBackground(ViewIds.button5));

        // Selecting the only row left, Cat, and pressing button4 dials its number 333.
        tap(records(), 0);
        click(ViewIds.button4);
        assertEquals("333", dialed());
    }

    @Test
    public void emptyCallLogShowsTheTipAndAChangeReloads() throws InterruptedException {
        click(ViewIds.button3);
        waitFor(() -> activity.findViewById(ViewIds.norecord_text).getVisibility() == View.VISIBLE);
        log.db.execSQL("INSERT INTO calls (name, date, number, type) VALUES ('Ann', 1000, '111', 1)");
        // Notifying the call-log URI makes the activity reload; the tip is hidden once a row
        // exists.
        activity.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        waitFor(() -> rows(records(), ViewIds.call_number).equals("111"));
        assertEquals(View.GONE, activity.findViewById(ViewIds.norecord_text).getVisibility());
    }

    @Test
    public void contactsListPicksTheNumberToDialAndKeypadGoesBack() throws InterruptedException {
        click(ViewIds.button5);
        // Sorted by name as Amy Sam Zed, with the numbers in the same order.
        waitFor(() -> rows(contacts(), ViewIds.item_people_name).equals("Amy Sam Zed"));
        assertEquals("555 123 999", rows(contacts(), ViewIds.item_phone_number));
        // Position 1 is Sam: selecting it sets the number to dial and the title, and activates
        // only that row.
        tap(contacts(), 1);
        assertEquals("123", ActivityContacts.dialedNumber);
        assertEquals("123", title());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1, contacts().getChildAt(i).isActivated());
        }
        click(ViewIds.button4);
        assertEquals("123", dialed());

        // Pressing button5 again leaves contacts for the records state with the keypad shown. A
        // number typed there dials on its own, and button5 and button4 afterwards still bring back
        // the chosen contact.
        click(ViewIds.button5);
        assertEquals(ActivityContacts.STATE_CALL_RECORD, activity.tabState);
        assertTrue(activity.contactsFragment.isHidden());
        assertTrue(activity.findViewById(ViewIds.key1).isShown());
        click(ViewIds.key0);
        click(ViewIds.keyd);
        assertEquals("0", dialed());
        click(ViewIds.button5);
        assertEquals("123", title());
        click(ViewIds.button4);
        assertEquals("123", dialed());
    }

    @Test
    public void searchKeyboardTypesAndFindsByNameOrNumber() throws InterruptedException {
        click(ViewIds.button5);
        click(ViewIds.button2);
        assertFalse(activity.searchFragment.isHidden());
        // a, upleft, m gives aM, so upleft changes the case of what follows; the search then
        // matches Amy and Sam, which both contain am in any case.
        click(ViewIds.a);
        click(ViewIds.upleft);
        click(ViewIds.m);
        assertEquals("aM", title());
        click(ViewIds.confirm);
        assertEquals(ActivityContacts.STATE_CONTACTS, activity.tabState);
        waitFor(() -> rows(contacts(), ViewIds.item_people_name).equals("Amy Sam"));
        assertEquals("aM", ((TextView) activity.findViewById(ViewIds.title_view)).getText().toString());

        click(ViewIds.button2);
        assertFalse(activity.searchFragment.isHidden());
        // Two erases clear aM, and numleft followed by two o keys gives 99, which matches only
        // Zed's 999.
        click(ViewIds.erase);
        click(ViewIds.erase);
        click(ViewIds.numleft);
        click(ViewIds.o);
        click(ViewIds.o);
        assertEquals("99", title());
        click(ViewIds.confirm);
        waitFor(() -> rows(contacts(), ViewIds.item_people_name).equals("Zed"));
    }

    @Test
    public void searchFindsAnUnderscoreLiterally() throws InterruptedException {
        // If the underscore acted as a one-character wildcard, b_r would also match the ber in
        // Robert; only Bob_Ray shows when it is taken literally.
        book.db.execSQL("INSERT INTO phones (display_name, data1) VALUES ('Bob_Ray', '0800'), ('Robert', '0171')");
        click(ViewIds.button5);
        click(ViewIds.button2);
        click(ViewIds.b);
        click(ViewIds.underline);
        click(ViewIds.r);
        assertEquals("b_r", title());
        click(ViewIds.confirm);
        waitFor(() -> rows(contacts(), ViewIds.item_people_name).equals("Bob_Ray"));
    }

    @Test
    public void backGoesOneLevelUpAndHomeOpensTheCarHome() throws InterruptedException {
        // Opens contacts, search and its results, then backs out: button_back goes to the split
        // state, the hardware back key to the telephone state, and button_back again to call
        // records.
        click(ViewIds.button5);
        click(ViewIds.button2);
        click(ViewIds.confirm);
        click(ViewIds.button_back);
        assertEquals(ActivityContacts.STATE_SPLIT, activity.tabState);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(ActivityContacts.STATE_TELEPHONE, activity.tabState);
        click(ViewIds.button_back);
        assertEquals(ActivityContacts.STATE_CALL_RECORD, activity.tabState);
        // Inside the records list, back first returns to the records state, and only a second back
        // finishes the activity.
        click(ViewIds.button3);
        click(ViewIds.button_back);
        assertEquals(ActivityContacts.STATE_CALL_RECORD, activity.tabState);
        assertFalse(activity.isFinishing());
        click(ViewIds.button_back);
        assertTrue(activity.isFinishing());

        // The home button starts CarActivity, named by its class.
        click(ViewIds.button_home);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.obtelor.cn200.dalink.CarActivity", home.getComponent().getClassName());
    }

    @Test
    public void stoppedBroadcastClosesTheScreen() {
        // The link-stopped broadcast alone finishes the screen.
        activity.sendBroadcast(new Intent("com.hsae.dalink.action.STOPPED"));
        idle();
        assertTrue(activity.isFinishing());
    }
}
