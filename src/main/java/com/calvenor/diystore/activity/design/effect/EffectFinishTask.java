/*
 * Posted to the UI thread once all previews are built, so the activity's adapter redraws its rows.
 */
package com.calvenor.diystore.activity.design.effect;

class EffectFinishTask implements Runnable {
    final EffectLoadTask owner;

    EffectFinishTask(EffectLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.listAdapter.notifyDataSetChanged();
    }
}
