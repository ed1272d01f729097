/*
 * A compound view pairing a label with a check box, both inflated from a layout and styled from
 * XML attributes. Changes to the box are forwarded to a registered IcallBack, and setCheck drives
 * the box from code while keeping its own copy of the value.
 */
package com.bratebex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratebex.Remote.R;

public class TextCheckBox extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

	private TextView textView;
	private CheckBox checkBox;
	private IcallBack icallBack;
	private boolean check;
	private static final String  TAG = "TextCheckBox";
	
	public TextCheckBox(Context context) {
		super(context);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.checkbox:
			Log.d(TAG, "checkbox");
			// Called without a null check, so a callback must be set before the box can change,
			// including through setCheck.
			icallBack.onCheck(isChecked);
			break;

		default:
			break;
		}
	}
	public void setIcallBack(IcallBack icallBack) {
		this.icallBack = icallBack;
	} 
	
	public interface  IcallBack{
		
		public abstract void onCheck(Boolean isChecked);
	}
	

	public TextCheckBox(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// With attachToRoot true the inflater returns this view itself, so the children are found
		// under this layout.
		View view = layoutInflater.inflate(R.layout.textcheckbox, this, true);

		textView  = (TextView)view.findViewById(R.id.text);
		checkBox = (CheckBox)view.findViewById(R.id.checkbox);
		checkBox.setOnCheckedChangeListener(this);
		
		TypedArray typedArray = context.obtainStyledAttributes(attributeset,
				R.styleable.TextCheckBox);

		// Index 1 of the TextCheckBox styleable array gives the label text and index 0 the check
		// box background; an absent attribute keeps the layout's default.
		CharSequence text = typedArray.getText(1);
		if (text != null) {
			textView.setText(text);
		}

		Drawable drawable = typedArray.getDrawable(0);
		if (drawable != null) {

			checkBox.setBackground(drawable);
		}
		typedArray.recycle();
	}

	/**
	 * Returns only the value last passed to setCheck; taps on the box reach the callback but leave
	 * this field unchanged.
	 */
	public boolean isCheck() {
		return  check;
	}
	
	public void setCheck(boolean check) {
		this.check = check;
		checkBox.setChecked(check);
	}

}
