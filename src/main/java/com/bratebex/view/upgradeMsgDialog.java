/*
 * A title-less dialog fragment offering an app upgrade, with a check box whose state is kept in
 * the app's preferences. The upgrade button starts the upgrade with upgrade.appUrl and closes the
 * dialog, the cancel button only closes it, and toggling the box writes the flag under the
 * "upgrade" name and "showFlag" key that onCreateView reads back to tick the box.
 */
package com.bratebex.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratebex.Remote.R;
import com.bratebex.effect.AppData;
import com.bratebex.upgrade.upgrade;
import com.bratebex.upgrade.upgradeApp;

public class upgradeMsgDialog extends DialogFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private ImageView linev;
	private TextView upgradeView;
	private TextView canceil;
	private CheckBox checkBox;
	private static final String TAG = "upgradeMsgDialog";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The window feature has to be requested before the content is added to the dialog's
		// window, which is why this runs first.
		getDialog().requestWindowFeature(STYLE_NO_TITLE);
		View view = inflater.inflate(R.layout.upgradeshowdialog, container, false);
		upgradeView = (TextView) view.findViewById(R.id.upgrade);
		canceil = (TextView) view.findViewById(R.id.canceil);
		linev = (ImageView) view.findViewById(R.id.line_v);
		checkBox = (CheckBox) view.findViewById(R.id.checkbox);

		canceil.setOnClickListener(this);
		upgradeView.setOnClickListener(this);

		// The saved state is restored before the listener is attached below, so setting it here
		// does not write the preference back.
		if (AppData.getDataByNameKey(getActivity(), "upgrade",
				"showFlag")) {
			checkBox.setChecked(true);
		}

		checkBox.setOnCheckedChangeListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.upgrade:
			upgradeApp.startToUpgradeApp(getActivity(), upgrade.appUrl);
			dismiss();
			break;

		case R.id.canceil:
			dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.checkbox:
			// Stores the flag as the string "true" or "false": ticking the box writes "true", and
			// on the next onCreateView the same key is read and the box starts ticked.
			if (isChecked) {
				Log.d(TAG, "onCheckedChanged:" + isChecked);
				AppData.setPrefData(getActivity(), "upgrade",
						"showFlag", "true");
			} else {
				Log.d(TAG, "onCheckedChanged:" + isChecked);

				AppData.setPrefData(getActivity(), "upgrade",
						"showFlag", "false");
			}
			break;

		default:
			break;
		}

	}

}
