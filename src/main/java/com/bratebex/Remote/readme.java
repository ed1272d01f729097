/*
 * Shows the user manual as a single background image on the readme layout. The image is chosen
 * when the view is created, from the locale's country code and whether isPad.isPad reports a
 * pad-sized screen. The back button pops this fragment off the back stack, back to whichever
 * screen pushed it.
 */
package com.bratebex.Remote;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratebex.upgrade.util.isPad;

public class readme extends Fragment implements View.OnClickListener{
	private ImageView back;
	private ImageView menual;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 }
	 @Override
	 public View onCreateView(
	    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 View v = inflater.inflate(R.layout.readme, container, false);
		 Log.d("setting_back","locale:"+getResources().getConfiguration().locale.getCountry());

		 back=(ImageView)v.findViewById(R.id.back);
		 menual=(ImageView)v.findViewById(R.id.menual);
		 // Worked out once before the country test because every branch needs it to choose between
		 // the pad and phone variants.
		 boolean ispad=isPad.isPad(getActivity());
		 // pick the manual image by country and screen size; US images are the fallback
		 if(getResources().getConfiguration().locale.getCountry().equals("CN")){
			 if(ispad){
				 menual.setBackgroundResource(R.drawable.menual_cn_pad);
			 }
			 else{
				 menual.setBackgroundResource(R.drawable.menual_cn);
			 }
		 }else if(getResources().getConfiguration().locale.getCountry().equals("US")){
			 if(ispad){
				 menual.setBackgroundResource(R.drawable.menual_us_pad);
			 }
			 else{
				 menual.setBackgroundResource(R.drawable.menual_us);
			 }
		 }else{
			 if(ispad){
				 menual.setBackgroundResource(R.drawable.menual_us_pad);
			 }
			 else{
				 menual.setBackgroundResource(R.drawable.menual_us);
			 }
		 }
		 back.setOnClickListener(this);
		return v;
	 }
	 @Override
	 public void onClick(View v) {
		switch(v.getId()){
		 case R.id.back:
			 // The settings screen adds this fragment with addToBackStack, so popping here shows
			 // settings again.
			 getFragmentManager().popBackStack();
			break;
		}
	 }
}
