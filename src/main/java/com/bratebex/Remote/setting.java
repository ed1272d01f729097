/*
 * Settings screen that swaps the about and manual screens into frame_container and can start an
 * app upgrade. The version notice is set up once when the view is built, from a stored version
 * flag and the network state. The vibration checkbox writes its state to the "vibrator"
 * preferences file each time it changes. The back image pops the back stack when a touch is
 * released.
 */
package com.bratebex.Remote;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratebex.effect.AppData;
import com.bratebex.upgrade.upgrade;
import com.bratebex.upgrade.upgradeApp;
import com.bratebex.upgrade.util.netState;
import com.bratebex.view.TextCheckBox;

public class setting extends Fragment implements View.OnClickListener,View.OnTouchListener{
	private final static String TAG="setting_back";
	private ImageView back;
	private RelativeLayout about;
	private RelativeLayout readme;
	private TextView vserion_notice;
	private Context context;
	private TextCheckBox vibrator;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 }
	 @Override
	 public View onCreateView(
	    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 View v = inflater.inflate(R.layout.setting, container, false);
		 about=(RelativeLayout)v.findViewById(R.id.about);
		 readme=(RelativeLayout)v.findViewById(R.id.readme);
		 vserion_notice=(TextView)v.findViewById(R.id.vserion_notice);
		 back=(ImageView)v.findViewById(R.id.back);
		 vibrator=(TextCheckBox)v.findViewById(R.id.vibrator);
		 about.setOnClickListener(this);
		 readme.setOnClickListener(this);
		 // Back uses a touch listener rather than a click listener, so it is handled in onTouch,
		 // not onClick.
		 back.setOnTouchListener(this);

		 // the version notice is only clickable when a new version is known and the network is up
		 if(AppData.getDataByNameKey(getActivity(), "version", "new")&&netState.getAPNType(getActivity())!=-1){
			 vserion_notice.setText(R.string.ver_new);
			 vserion_notice.setTextColor(Color.parseColor("#019df4"));
			 vserion_notice.setClickable(true);
			 vserion_notice.setOnClickListener(this);
		 }else{
			 Log.d("setting_back","ver_newest");
			 vserion_notice.setText(R.string.ver_newest);
			 vserion_notice.setTextColor(Color.parseColor("#cdcfcf"));
			 vserion_notice.setClickable(false);
		 }
		 context=getActivity();
		 // The state is stored as the string "true" or "false" under "Vibrator", not as a boolean;
		 // commit writes it before returning.
		 vibrator.setIcallBack(new TextCheckBox.IcallBack() {
			
			@Override
			public void onCheck(Boolean isChecked) {
				SharedPreferences mySharedPreferences = 
						getActivity().getSharedPreferences("vibrator", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = mySharedPreferences.edit();
				if(isChecked){
					Log.d(TAG,"11111111");
					editor.putString("Vibrator", "true");
				}else{
					Log.d(TAG,"22222222");
					editor.putString("Vibrator", "false");
				}
				editor.commit();
			}
		});
		 // Restores the checkbox from the stored value once the callback is in place.
		 vibrator.setCheck(AppData.getSharePreference(getActivity()));
		 
		return v;
	 }
	 @Override
	 public void onClick(View v) {
		switch(v.getId()){
		 case R.id.about:
			 // Both screens replace this fragment in frame_container and join the back stack with
			 // no name, so their back buttons return here. The tags "about" and "readme" let the
			 // fragment manager find them by tag later.
			 Fragment fragment = new about();
		     FragmentTransaction transaction = getFragmentManager().beginTransaction();
		     transaction.replace(R.id.frame_container, fragment, "about");
		     transaction.addToBackStack(null);
		     transaction.commit();
			break;
		 case R.id.readme:
			 Fragment fragment1 = new readme();
			 FragmentTransaction transaction1 = getFragmentManager().beginTransaction();
			 transaction1.replace(R.id.frame_container, fragment1, "readme");
			 transaction1.addToBackStack(null);
			 transaction1.commit();
			 break;
		 case R.id.vserion_notice:
			 	Log.d(TAG,"update click");
			 	// Starts the upgrade flow with the download address held in upgrade.appUrl.
			 	upgradeApp.startToUpgradeApp(getActivity(), upgrade.appUrl);
			break;
		}
	 }
		 /**
		  * The text passed to makeText is replaced by the upgradetoast layout through setView; the
		  * toast sits at screen centre, 10 pixels lower.
		  */
		 public void showToast(){
				Toast toast = Toast.makeText(getActivity(), "Toast show", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 10);
				//Toast进行布局文件的加载
				View view = getActivity().getLayoutInflater().inflate(
				    R.layout.upgradetoast, null);
				toast.setView(view);
				toast.show();
			}
		 @Override
		 public boolean onTouch(View view, MotionEvent motionEvent) {
			// Only the release of a touch acts, so pressing and holding does nothing until the
			// finger lifts.
			if(motionEvent.getAction()==MotionEvent.ACTION_UP){
				switch(view.getId()){
					case R.id.back:
						Log.d(TAG,"onTouch back");
						getFragmentManager().popBackStack();
						break;
				}
			}
			// Returning false does not consume the event, so the view's own touch handling still
			// runs.
			return false;
		}
}
