/*
 * Turns a checked radio button in a SlideMenu into a slide animation: the checked ID is looked up
 * in the menu's button ID array, and the matching index is animated to.
 */
package com.calvenor.diystore.common.widgets;

import android.widget.RadioGroup;

class SlideMenuCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SlideMenu menu;

    SlideMenuCheckedListener(SlideMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < menu.buttonIds.length; i++) {
            if (menu.buttonIds[i] == checkedId) {
                // The match's position in buttonIds becomes the target index; an ID not in the
                // array starts no animation.
                menu.animateTo(i, 300);
                break;
            }
        }
    }
}
