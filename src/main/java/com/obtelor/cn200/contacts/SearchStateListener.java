/*
 * Turns a submitted search into state changes on ActivityContacts: it stores the text, switches to
 * the contacts tab, swaps the search keyboard for the contacts list, and queues the search query.
 */
package com.obtelor.cn200.contacts;

/**
 * Takes the text typed on the search keyboard and shows the contacts that hold it.
 */
class SearchStateListener {
    final ActivityContacts activity;

    SearchStateListener(ActivityContacts activity) {
        this.activity = activity;
    }

    void onSearch(String text) {
        // Set before the query is queued, because SearchRunnable and the contacts title both read
        // it.
        activity.pendingNumber = text;
        activity.tabState = ActivityContacts.STATE_CONTACTS;
        activity.resetTabBackgrounds();
        activity.fragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            .hide(activity.searchFragment).show(activity.contactsFragment).commit();
        activity.executor.execute(activity.searchRunnable);
    }
}
