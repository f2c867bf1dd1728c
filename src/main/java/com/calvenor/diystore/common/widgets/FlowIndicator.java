package com.calvenor.diystore.common.widgets;

/**
 * A interface that should be implemented by indicators.
 * 
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Bind the indicator to a ViewFlow.
	 * @param view
	 */
	void setViewFlow(ViewFlow view);
	
	/**
	 * Set the current scroll position. This will be typically called from a 
	 * scroll listener.
	 */
    void onScrolled(int h, int v, int oldh, int oldv);
}
