/*
 * Replaces the stock checkbox preference row with a custom layout whose widget is a SwitchButton.
 * onCreateView inflates the row layout and places the widget layout inside its widget_frame.
 * onBindView fills in the title and summary, copies the enabled state down the view tree, syncs
 * the switch with isChecked and attaches a CheckedChangeListener. That listener sets
 * accessibilityPending, and the next bind sends one click accessibility event and clears the flag.
 */
package me.imid.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Checkable;
import android.widget.TextView;

import me.imid.movablecheckbox.R;
import me.imid.view.SwitchButton;

/**
 * 支持SwitchButton的CheckBoxPreference
 */
public class CheckBoxPreference extends android.preference.CheckBoxPreference {

  /**
   * Kept from the constructor and used in onCreateView to get the layout inflater.
   */
  private Context context;
  private int layoutRes = R.layout.preference;
  // 默认使用SwitchButton
  private int widgetLayoutRes = R.layout.preference_widget_checkbox;
  private boolean disableViewWhenDisabled = true;
  private CharSequence summaryOn;
  private CharSequence summaryOff;
  private AccessibilityManager accessibilityManager;
  /**
   * Package-private so that CheckedChangeListener can set it after a user toggle.
   */
  boolean accessibilityPending;

  public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs);
    this.context = context;
    // The on and off summaries are captured only here, so onBindView works from these captured
    // values.
    summaryOn = getSummaryOn();
    summaryOff = getSummaryOff();
    accessibilityManager = (AccessibilityManager) this.context.getSystemService( Context.ACCESSIBILITY_SERVICE);
  }

  public CheckBoxPreference(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
  }

  public CheckBoxPreference(Context context) {
    this(context, null);
  }
  
  @Override
  protected View onCreateView(ViewGroup parent) {
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View layout = layoutInflater.inflate(layoutRes, parent, false);

    // A zero widget layout skips the widget inflation and leaves widget_frame empty.
    if (widgetLayoutRes != 0) {
      ViewGroup widgetFrame = (ViewGroup) layout.findViewById(R.id.widget_frame);
      layoutInflater.inflate(widgetLayoutRes, widgetFrame);
    }

    return layout;
  }

  @Override
  protected void onBindView(View view) {
    view.setClickable(false);

    TextView titleView = (TextView) view.findViewById(R.id.title);
    if (titleView != null) {
      titleView.setText(getTitle());
    }

    TextView summaryView = (TextView) view.findViewById(R.id.summary);
    if (summaryView != null) {
      if (!TextUtils.isEmpty(getSummary())) {
        if (summaryView.getVisibility() != View.VISIBLE) {
          summaryView.setVisibility(View.VISIBLE);
        }
        summaryView.setText(getSummary());
      } else if (summaryView.getVisibility() != View.GONE) {
        summaryView.setVisibility(View.GONE);
      }
    }

    if (disableViewWhenDisabled) {
      // Walks the whole row, so the title, summary and switch all follow the preference's enabled
      // state.
      setEnabledRecursive(view, isEnabled());
    }

    View checkboxView = view.findViewById(R.id.checkbox);
    // The view must also be a SwitchButton, because it is cast to one once the Checkable check
    // passes.
    if (checkboxView != null && checkboxView instanceof Checkable) {
      ((Checkable) checkboxView).setChecked(isChecked());
      
      ((SwitchButton)checkboxView).setOnCheckedChangeListener(new CheckedChangeListener(this));

      // The event is sent only when accessibility is on and the switch is enabled; otherwise the
      // flag stays set for a later bind.
      if (accessibilityPending && accessibilityManager.isEnabled() &&
          checkboxView.isEnabled()) {
        accessibilityPending = false;
        checkboxView.sendAccessibilityEventUnchecked(
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED));
      }
    }

    // Looks up the same summary view a second time, so this block decides its final text and
    // visibility. It uses the on or off text that matches the checked state if that text is set,
    // and otherwise the plain summary. The view becomes GONE only when all of these are null.
    TextView summaryOnView = (TextView) view.findViewById(R.id.summary);
    if (summaryOnView != null) {
      boolean useDefaultSummary = true;

      if (isChecked() && summaryOn != null) {
        summaryOnView.setText(summaryOn);
        useDefaultSummary = false;
      } else if (!isChecked() && summaryOff != null) {
        summaryOnView.setText(summaryOff);
        useDefaultSummary = false;
      }

      if (useDefaultSummary) {
        CharSequence summary = getSummary();
        if (summary != null) {
          summaryOnView.setText(summary);
          useDefaultSummary = false;
        }
      }

      int newVisibility = View.GONE;

      if (!useDefaultSummary) {
        // Someone has written to it
        newVisibility = View.VISIBLE;
      }

      if (newVisibility != summaryOnView.getVisibility()) {
        summaryOnView.setVisibility(newVisibility);
      }
    }
  }
  
  @Override
  protected boolean callChangeListener(Object newValue) {
    // Widened to this package so CheckedChangeListener can call it.
    return super.callChangeListener(newValue);
  }

  /**
   * 递归设置视图树中的每个View的State
   *
   * @param view View
   * @param enabled enabled
   */
  private void setEnabledRecursive(View view, boolean enabled) {
    // Recurses into every nested ViewGroup, so widgets placed deep in the row are also reached.
    view.setEnabled(enabled);
    
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int childCnt = viewGroup.getChildCount() - 1; childCnt >= 0; childCnt--) {
        setEnabledRecursive(viewGroup.getChildAt(childCnt), enabled);
      }
    }
  }
}
