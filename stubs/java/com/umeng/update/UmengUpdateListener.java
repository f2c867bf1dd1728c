/*
 * Stand-in for Umeng auto-update's UmengUpdateListener: receives the outcome of an update check.
 * Status values as UmengUpdateAgent uses them: 0 = update available, 1 = no update,
 * 2 = not on wifi (check skipped), 3 = timeout.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
