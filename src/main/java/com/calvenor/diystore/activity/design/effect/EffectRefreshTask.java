/*
 * Posted to the UI thread during preview loading so the adapter redraws the previews built so far.
 */
package com.calvenor.diystore.activity.design.effect;

class EffectRefreshTask implements Runnable {
    final EffectLoadTask owner;

    EffectRefreshTask(EffectLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.listAdapter.notifyDataSetChanged();
    }
}
