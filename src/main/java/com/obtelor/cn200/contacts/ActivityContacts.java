/*
 * Hosts four fragments in one container and switches among them with five tab buttons. The
 * buttons' icons, backgrounds and click effects all depend on the current tabState. Each show
 * method hides the fragment passed in, shows its target in an animated transaction, repaints the
 * tabs and sets tabState. onClick, handleBack and onKeyDown pick the next show method from
 * tabState, while background work runs on a three-thread pool and uiHandler posts back to the UI.
 * initViews in onCreate must run before any click, and onDestroy undoes the receiver and call-log
 * observer that onCreate registers.
 */
package com.obtelor.cn200.contacts;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityContacts extends FragmentActivity implements View.OnClickListener {
	private static final String TAG = ActivityContacts.class.getSimpleName();
	/**
	 * Call-record sub-tab states must stay above STATE_DIALER, because onClick treats any tabState
	 * >= STATE_DIALER as the dialer screen and routes tab presses to selectTab.
	 */
	static final int STATE_CALL_RECORD_IN = 6;
	static final int STATE_CALL_RECORD_OUT = 7;
	static final int STATE_CALL_RECORD_MISS = 8;
	/**
	 * Both start empty and dialNumber skips an empty string, so nothing is dialed until one is
	 * assigned. button4 dials dialedNumber in STATE_TELEPHONE or STATE_CONTACTS and selectedNumber
	 * once tabState >= STATE_DIALER.
	 */
	public static String dialedNumber = "";
    public static String selectedNumber = "";
    /**
     * Named by tab position, not by the ViewIds names: tabButtonOne is ViewIds.button2, and so on
     * through tabButtonFive as button6.
     */
    private ImageButton tabButtonOne;
    private ImageButton tabButtonTwo;
    private ImageButton tabButtonThree;
    private ImageButton tabButtonFour;
    private ImageButton tabButtonFive;
    // Put at first
    private CallRecordsFragment callRecordsFragment;
    private  StateListener stateListener;
    // Put at second
    ContactsFragment contactsFragment;
    // Put at third
    SearchFragment searchFragment;
    // Put at forth
    DialerFragment dialerFragment;
    /**
     * Cleared by the first showFindFragment call, so the stateListener is handed uiHandler at most
     * once.
     */
    private boolean firstLaunch = true;
    /**
     * Values set in this file: showFragment sets 1 (callRecordsFragment), showFindFragment sets 2
     * (contactsFragment), showSplitView sets 3 (searchFragment) and showCallRecordFragment sets 5
     * (dialerFragment), which selectTab can then move to 6 to 8.
     */
    static final int STATE_CALL_RECORD = 1;    
    static final int STATE_TELEPHONE = 2;
    static final int STATE_SPLIT = 3;
    static final int STATE_CONTACTS = 4;
    static final int STATE_DIALER = 5;
    /**
     * Read by onClick and handleBack to decide what a tab or back press does; each show method and
     * selectTab overwrites it.
     */
    int tabState;    
    FragmentManager fragmentManager;
    /**
     * Created in initViews and set to null in onDestroy; selectTab and showFindFragment submit
     * work to it.
     */
    ExecutorService executor;
    UiHandler uiHandler;
    String pendingNumber;
    /**
     * Handed to the contacts adapter by refreshCursor and closed in onDestroy if it is still open.
     */
    Cursor cursor;
    private BroadcastReceiver stoppedReceiver = new StoppedReceiver(ActivityContacts.this);
    private ContentObserver contentObserver;
    /**
     * refreshRunnable is posted by refreshCursor, queryRunnable runs each time showFindFragment
     * opens contacts, and loadRunnable runs on every selectTab call.
     */
    private Runnable refreshRunnable = new RefreshRunnable(ActivityContacts.this);
    Runnable searchRunnable = new SearchRunnable(ActivityContacts.this);
    private Runnable queryRunnable = new QueryRunnable(ActivityContacts.this);
    Runnable loadRunnable = new LoadRunnable(ActivityContacts.this);

    /**
     * Highlights tabButtonOne, Two or Four for the in, out or missed state; STATE_DIALER and any
     * other value fall to default, leaving every tab on the plain selector. loadRunnable is queued
     * each time, even when the state is unchanged.
     */
    private void selectTab(int state) {
    	tabState = state;
    	resetTabBackgrounds();
    	switch (tabState) {
	        case STATE_CALL_RECORD_IN:	        
	        	tabButtonOne.setBackgroundResource(DrawableIds.bg_tab_item_pressed);
	            break;
	        case STATE_CALL_RECORD_OUT:
	        	tabButtonTwo.setBackgroundResource(DrawableIds.bg_tab_item_pressed);
	            break;	 	                    
	        case STATE_CALL_RECORD_MISS:
	        	tabButtonFour.setBackgroundResource(DrawableIds.bg_tab_item_pressed);
	            break;
	        default:
	        	break;
    	}
    	executor.execute(loadRunnable);
    }

    /**
     * Returns to callRecordsFragment: tabs one, three and five get transparent backgrounds and
     * blank images, so only tabButtonTwo (record icon) and tabButtonFour (contact icon) are drawn.
     * In STATE_CALL_RECORD, onClick acts only on button3 and button5. source must be the fragment
     * now shown, since it is the only one hidden here.
     */
    private void showFragment(Fragment source) { 
    	tabState = STATE_CALL_RECORD;
    	resetTabBackgrounds();
    	dimTabs();
    	tabButtonOne.setImageResource(android.R.color.transparent);
    	tabButtonTwo.setImageResource(DrawableIds.ic_tab_record);
    	tabButtonThree.setImageResource(android.R.color.transparent);
    	tabButtonFour.setImageResource(DrawableIds.ic_tab_contact);
    	// tabButtonFive is made visible but blank here, because showFindFragment may have set it
    	// to GONE.
    	tabButtonFive.setVisibility(View.VISIBLE);
        tabButtonFive.setImageResource(android.R.color.transparent);
    	FragmentTransaction ft = fragmentManager.beginTransaction();
    	ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ft.hide(source).show(callRecordsFragment).commit();
    }

    /**
     * ACTION_CALL with a tel: URI places the call instead of opening a dialer. An empty string is
     * ignored, and a null argument would throw NullPointerException from equals.
     */
    private void dialNumber(String currentNum) {
    	if (!currentNum.equals("")) {
    		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + currentNum));
    		startActivity(intent);
    	}
    }

    /**
     * Passes the filter flag to contactsFragment, resets its adapter and swaps in the current
     * cursor field. Unless onDestroy has already nulled uiHandler, it then schedules
     * refreshRunnable 100 ms later.
     */
    void refreshCursor(boolean clearFilter) { 
		contactsFragment.setClearFilter(clearFilter);
		CallLogAdapter adapter = contactsFragment.getCallLogAdapter();
		adapter.reset();
		adapter.changeCursor(cursor);
		if (uiHandler != null) {
			uiHandler.postDelayed(refreshRunnable, 100);
		}
	}

    /**
     * Opens contactsFragment in STATE_TELEPHONE, with tabs one to four showing find, record, dial
     * and dialer icons and tabButtonFive set to GONE, then queues queryRunnable.
     */
    private void showFindFragment(Fragment source) {
    	// The flag is cleared even if no stateListener is set yet, so a listener set later never
    	// gets the handler from this method.
    	if (firstLaunch) {
    		firstLaunch = false;
    		if (stateListener != null) {
    			stateListener.attachHandler(uiHandler);
    		}
    	}
    	tabState = STATE_TELEPHONE;
    	resetTabBackgrounds();
    	tabButtonOne.setImageResource(DrawableIds.ic_tab_contact_find);
    	tabButtonTwo.setImageResource(DrawableIds.ic_tab_record);
    	tabButtonThree.setImageResource(DrawableIds.ic_tab_record_dial);
    	tabButtonFour.setImageResource(DrawableIds.ic_tab_dialer);
    	tabButtonFive.setVisibility(View.GONE);
    	FragmentTransaction ft = fragmentManager.beginTransaction();
    	ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ft.hide(source).show(contactsFragment).commit();
        executor.execute(queryRunnable);
    } 

    /**
     * Opens dialerFragment with the in, out, dial and missed icons on tabs one to four and the
     * contact icon on a visible tabButtonFive. selectTab(STATE_DIALER) then sets tabState to 5,
     * highlights nothing and queues loadRunnable.
     */
    private void showCallRecordFragment(Fragment source) {    	
    	tabButtonOne.setImageResource(DrawableIds.ic_tab_record_in);
    	tabButtonTwo.setImageResource(DrawableIds.ic_tab_record_out);
    	tabButtonThree.setImageResource(DrawableIds.ic_tab_record_dial);
    	tabButtonFour.setImageResource(DrawableIds.ic_tab_record_miss);    
    	tabButtonFive.setVisibility(View.VISIBLE);
    	tabButtonFive.setImageResource(DrawableIds.ic_tab_contact);
    	FragmentTransaction ft = fragmentManager.beginTransaction();
    	ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ft.hide(source).show(dialerFragment).commit();
        selectTab(STATE_DIALER);
    }

    /**
     * Back from state 1 finishes the activity, from 2 returns to call records, from 3 returns to
     * contacts, from 4 opens the split view, and from anything else (5 to 8 included) leaves
     * dialerFragment for call records. Example: call records, then button5, then button2 gives
     * state 3; back gives 2, back again gives 1, and a third back finishes.
     */
    private void handleBack() {
	    switch(tabState) {
	        case STATE_CALL_RECORD:
	        	finish();
	            break;	        
	        case STATE_TELEPHONE:
	        	showFragment(contactsFragment);
	            break;
	        case STATE_SPLIT:
	            showFindFragment(searchFragment);
	            break;	        
	        case STATE_CONTACTS:
	        	showSplitView();
	            break;
	        default:
	        	showFragment(dialerFragment);
	    }
    }

    /**
     * selectTab, showFragment and showFindFragment call this first so the previous highlight is
     * cleared before a new one is set.
     */
    final void resetTabBackgrounds()
    {
        this.tabButtonOne.setBackgroundResource(DrawableIds.selector_bg_tab_item);
        this.tabButtonTwo.setBackgroundResource(DrawableIds.selector_bg_tab_item);
        this.tabButtonThree.setBackgroundResource(DrawableIds.selector_bg_tab_item);
        this.tabButtonFour.setBackgroundResource(DrawableIds.selector_bg_tab_item);
        this.tabButtonFive.setBackgroundResource(DrawableIds.selector_bg_tab_item);
    }

    /**
     * Must run after resetTabBackgrounds, which would otherwise put the selector back on tabs one,
     * three and five.
     */
    private void dimTabs() {
        this.tabButtonOne.setBackgroundResource(android.R.color.transparent);
        this.tabButtonThree.setBackgroundResource(android.R.color.transparent);
        this.tabButtonFive.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Marks tabButtonOne pressed without resetting the other tabs or changing any icon, and always
     * hides contactsFragment whatever state it is called from.
     */
    private void showSplitView() {
    	tabState = STATE_SPLIT;
    	tabButtonOne.setBackgroundResource(DrawableIds.bg_tab_item_pressed);
    	FragmentTransaction ft = fragmentManager.beginTransaction();
    	ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ft.hide(contactsFragment).show(searchFragment).commit();
    }

    /**
     * Order matters here. executor and uiHandler are created first, then all four fragments are
     * added to ViewIds.container with only callRecordsFragment left visible. contentObserver comes
     * last because onCreate registers it right after this returns, and dimTabs matches the tabs to
     * the starting STATE_CALL_RECORD.
     */
    private void initViews() {
    	tabState = STATE_CALL_RECORD;
    	// At most three runnables execute at once; further submissions wait in the pool's queue.
    	executor = Executors.newFixedThreadPool(3);    	
        uiHandler = new UiHandler(ActivityContacts.this);
        fragmentManager = this.getSupportFragmentManager();
        callRecordsFragment = new CallRecordsFragment();
        fragmentManager.beginTransaction().add(ViewIds.container, callRecordsFragment).commit();
        contactsFragment = new ContactsFragment();
        fragmentManager.beginTransaction().add(ViewIds.container, contactsFragment).hide(contactsFragment).commit();
        searchFragment = new SearchFragment();
        fragmentManager.beginTransaction().add(ViewIds.container, searchFragment).hide(searchFragment).commit();
        dialerFragment = new DialerFragment();
        fragmentManager.beginTransaction().add(ViewIds.container, dialerFragment).hide(dialerFragment).commit();
        searchFragment.setSearchStateListener(new SearchStateListener(ActivityContacts.this));
        ImageButton buttonHome = (ImageButton) findViewById(ViewIds.button_home);
        buttonHome.setOnClickListener(this);
        ImageButton buttonBack = (ImageButton) findViewById(ViewIds.button_back);
        buttonBack.setOnClickListener(this);
        tabButtonOne = (ImageButton) findViewById(ViewIds.button2);
        tabButtonOne.setOnClickListener(this);
        tabButtonTwo = (ImageButton) findViewById(ViewIds.button3);
        tabButtonTwo.setOnClickListener(this);
        tabButtonThree = (ImageButton) findViewById(ViewIds.button4);
        tabButtonThree.setOnClickListener(this);
        tabButtonFour = (ImageButton) findViewById(ViewIds.button5);
        tabButtonFour.setOnClickListener(this);
        tabButtonFive = (ImageButton) findViewById(ViewIds.button6);
        tabButtonFive.setOnClickListener(this);
        dimTabs();
        contentObserver = new CallLogObserver(ActivityContacts.this, uiHandler);
    }

	/**
	 * Must be set before the first showFindFragment call for the listener to receive uiHandler.
	 */
	public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

	/**
	 * Every tab's effect depends on tabState; the >= STATE_DIALER checks cover the dialer state
	 * and the three call-record sub-tabs together.
	 */
	@Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.button_home) {
        	// Launches an activity in another package by explicit class name;
        	// FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and closes the
        	// activities above it.
        	Intent intent = new Intent();
        	intent.setClassName("com.obtelor.cn200.dalink", "com.obtelor.cn200.dalink.CarActivity");							
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
        } else if (v.getId() == ViewIds.button2) {
        	if (tabState == STATE_TELEPHONE) {
            	showSplitView();
            	// Only this path calls searchFragment.onShown(); entering the split view from
            	// STATE_CONTACTS does not.
            	searchFragment.onShown();
        	} else if (tabState == STATE_CONTACTS) {
            	showSplitView();
            } else if (tabState >= STATE_DIALER) {
            	selectTab(STATE_CALL_RECORD_IN);
            }
        } else if (v.getId() == ViewIds.button3) {
        	// From states 1 to 4, button3 opens dialerFragment and hides whichever fragment that
        	// state shows; from 5 upward it selects the outgoing sub-tab.
        	switch(tabState) {
	            case STATE_CALL_RECORD:
	            	showCallRecordFragment(callRecordsFragment);
	            	break;	        
	            case STATE_CONTACTS:
	            	showCallRecordFragment(contactsFragment);
	            	break;
	            case STATE_SPLIT:
	            	showCallRecordFragment(searchFragment);
	            	break;
	            case STATE_TELEPHONE:
	            	showCallRecordFragment(contactsFragment);
	            	break;
            	default:
	            	selectTab(STATE_CALL_RECORD_OUT);
	            	break;
        	}
        } else if (v.getId() == ViewIds.button4) {
        	// In STATE_CALL_RECORD or STATE_SPLIT, button4 does nothing.
        	switch(tabState) {
	            case STATE_CONTACTS:
	            	dialNumber(dialedNumber);
	            	break;
	            case STATE_TELEPHONE:
	            	dialNumber(dialedNumber);
	            	break;
            	default:
	            	if (tabState >= STATE_DIALER) {
	            		dialNumber(selectedNumber);
	            	}
	            	break;
        	}    
        } else if (v.getId() == ViewIds.button5) {
        	// button5 opens contacts from call records and returns to call records from states 2
        	// to 4; from 5 upward it selects the missed sub-tab.
        	switch(tabState) {
	            case STATE_CALL_RECORD:	            	
	            	showFindFragment(callRecordsFragment);
	            	break;	        
	            case STATE_CONTACTS:
	            	showFragment(contactsFragment);
	            	break;
	            case STATE_SPLIT:
	            	showFragment(searchFragment);
	            	break;
	            case STATE_TELEPHONE:
	            	showFragment(contactsFragment);
	            	break;
            	default:
            		selectTab(STATE_CALL_RECORD_MISS);
	            	break;
        	}            
        } else if (v.getId() == ViewIds.button6) {
        	// Ignored outside the dialer screens; in STATE_TELEPHONE tabButtonFive is GONE and
        	// cannot be pressed.
        	if (tabState >= STATE_DIALER) {
        		showFindFragment(dialerFragment);
        	}
        } else if (v.getId() == ViewIds.button_back) {
        	handleBack();
       	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_contacts);
        initViews();
        // The receiver and observer registered here must stay paired with the unregister calls in
        // onDestroy. The observer watches CallLog.Calls.CONTENT_URI together with its descendant
        // URIs.
        IntentFilter stopFilter = new IntentFilter("com.hsae.dalink.action.STOPPED");
        registerReceiver(stoppedReceiver, stopFilter);
        getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, contentObserver);
    }

    @Override
	protected void onDestroy() {
	    Log.d(TAG, "onDestroy");
	    // Closes the cursor and stops the pool. It then removes pending uiHandler posts and nulls
	    // the handler so refreshCursor schedules nothing more, and finally unregisters what
	    // onCreate registered.
	    if (cursor != null && !cursor.isClosed()) {
	    	cursor.close();
	    	cursor = null;
	    }
	    if (executor != null) {
	    	executor.shutdown();
	    	executor.shutdownNow();
	    	executor = null;
	    }
	    if (uiHandler != null) {
	    	uiHandler.removeCallbacksAndMessages(null);
	    	uiHandler = null;
	    }
	    unregisterReceiver(stoppedReceiver);
	    getContentResolver().unregisterContentObserver(contentObserver);
	    super.onDestroy();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retval = false;
        // Only the first event of a held back key navigates. Returning true stops the default back
        // handling, which would finish the activity in every state.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {        	
        	handleBack();
        	retval = true;
        } else {
            retval = super.onKeyDown(keyCode, event);
        }
        return retval;
    }
}
