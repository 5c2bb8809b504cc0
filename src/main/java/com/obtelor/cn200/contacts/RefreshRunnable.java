/*
 * Scrolls the contacts fragment's list back to its first row. It touches a view, so it has to run
 * on the UI thread.
 */
package com.obtelor.cn200.contacts;

/**
 * Brings the contacts list back to its first row.
 */
class RefreshRunnable implements Runnable {
    final ActivityContacts activity;

    RefreshRunnable(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contactsFragment.listView.setSelection(0);
    }
}
