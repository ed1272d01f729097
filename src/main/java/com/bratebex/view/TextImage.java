/*
 * A compound view showing a label beside an image, inflated from a layout with its text and image
 * taken from XML attributes. This view is registered as both touch and click listener, and both
 * handlers only log.
 */
package com.bratebex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratebex.Remote.R;

public class TextImage extends RelativeLayout  implements View.OnTouchListener ,View.OnClickListener{

	private ImageView imageView;
	private TextView textView;	
	private IcallBack icallBack;
	private static final String TAG = "TextImage";
	public TextImage(Context context) {
		super(context);

	}

	
	public void setIcallBack(IcallBack icallBack) {
		this.icallBack = icallBack;
	} 
	
	public interface  IcallBack{
		
		public abstract void onClickImage();
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		Log.d(TAG, "onTouch");
		// Returning false leaves the touch unconsumed, so the view's own handling still runs and
		// can deliver the click to onClick.
		return false;
	}


	@Override
	public void onClick(View v) {
		Log.d(TAG, "onClick");
	}
	
	
	public TextImage(Context context, AttributeSet attributeset) {

		super(context, attributeset);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.textimage, this, true);
		// With attachToRoot true the inflater returns this view itself, so both listeners are set
		// on the TextImage and the children are looked up under it.
		view.setOnTouchListener(this);
		view.setOnClickListener(this);
		textView = (TextView) view.findViewById(R.id.text);
		imageView = (ImageView) view.findViewById(R.id.image);
		TypedArray typedArray = context.obtainStyledAttributes(attributeset,
				R.styleable.TextImage);

		// Index 1 of the TextImage styleable array supplies the text and index 0 the image; either
		// may be absent, leaving the layout's content.
		CharSequence text = typedArray.getText(1);
		if (text != null) {
			textView.setText(text);
		}
		Drawable drawable = typedArray.getDrawable(0);
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		}

		typedArray.recycle();
	}

}
