/*
 * Connects the SwitchButton's toggle back to its preference. The new value is offered to the
 * preference's change listener and is either stored or rolled back on the button.
 */
package me.imid.preference;

import android.widget.CompoundButton;

/**
 * 借助该ListenerWrapper以实现CheckboxPreference的listener机制。
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final CheckBoxPreference preference;
  
  CheckedChangeListener(CheckBoxPreference preference) {
    this.preference = preference;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Set before the change listener runs, so the next bind sends the click accessibility event.
    preference.accessibilityPending = true;
    if (preference.callChangeListener(isChecked)) {
      preference.setChecked(isChecked);
    } else {
      // Detaching the listener first stops the rollback setChecked from calling this method again,
      // and the listener is reattached right after.
      buttonView.setOnCheckedChangeListener(null);
      buttonView.setChecked(!isChecked);
      buttonView.setOnCheckedChangeListener(this);
    }
  }
}
