/*
 * Shows a push's title and message in a title-less screen, filled from the pushTitle and
 * pushMessage extras set by PushIntentService. When the Logout extra equals "Logout", the current
 * user is logged out through UserInfoActivity before the text is set. UmengDialogClickListener
 * handles the button.
 */
package com.calvenor.diystore.activity.infomation;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.mystore.UserInfoActivity;
import com.calvenor.diystore.common.user.UserManager;

public class UmengDialog extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.umengdialog);
		String pushTitle = getIntent().getStringExtra("pushTitle");
		String pushMessage = getIntent().getStringExtra("pushMessage");
		String Logout = getIntent().getStringExtra("Logout");
		TextView titleTextView = (TextView) findViewById(R.id.textView1);
		TextView msgTextView = (TextView) findViewById(R.id.textView);
		if (Logout != null && Logout.equals("Logout"))
		{
			UserManager userManager = UserManager.getInstance();
			UserInfoActivity.logout(userManager, this);
		}

		Button button = (Button) findViewById(R.id.btn);
		titleTextView.setText(pushTitle);
		msgTextView.setText(pushMessage);
		button.setOnClickListener(new UmengDialogClickListener(this));

	}
}
