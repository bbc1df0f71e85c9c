/*
 * Adds two triangle views to this layout, one pointing up for the body colour and one pointing
 * down for the top bar. XML attributes set their first colours and size, and the setters later
 * recolour either triangle, resize both, or give both one click listener.
 */
package com.c7.android.switchit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.c7.android.switchit.R;
import com.c7.android.switchit.utils.Utils;

public class TriangleThemeView extends LinearLayout{
	
	int size=15;
	private LinearLayout.LayoutParams params;
	private TriangleView triViewBodyBG;
	private TriangleView triViewTopBar;
	Context context;
	public TriangleThemeView(Context context, AttributeSet attrs){
		super(context,attrs);
		this.context=context;
		init(context,attrs);
	}



	public TriangleThemeView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init(context,attrs);
	}
	
	
	private void init(Context ctx, AttributeSet att)
	{
		int topbarColor=-16777216;
		int bodyBG_COLOR=-7829368;
		
		
		
		this.triViewBodyBG=new TriangleView(context);
		this.triViewBodyBG.setId(R.id.triViewBodyColor);
		this.triViewBodyBG.setDirection(TriangleView.Direction.UP);
		
		this.triViewTopBar=new TriangleView(context);
		this.triViewTopBar.setId(R.id.triViewTopBarColor);
		this.triViewTopBar.setDirection(TriangleView.Direction.DOWN);
		
		this.addView(triViewBodyBG);
		this.addView(triViewTopBar);
		
		
		// Without attributes, neither layout params nor colours are applied to the triangles.
		if(att!=null){
		
		TypedArray ta = ctx.getTheme().obtainStyledAttributes(att,R.styleable.TriangleThemeView, 0 , 0);
		
		try
	    {
			
			// Indices are positions in the TriangleThemeView styleable array; if a read throws,
			// the values not yet read keep their defaults.
			bodyBG_COLOR = ta.getInt(0, bodyBG_COLOR);
			
			topbarColor =  ta.getInt(2, topbarColor);
	        
	        size = (int) ta.getDimension(1, size);
	    }
	    catch (Exception e)
	    {
	    }
	    finally
	    {
	        // A TypedArray must be recycled after use, even when a read throws.
	        ta.recycle();
	    }
		
		
		
		// Width is twice height, so a size of 15 pixels gives each triangle 30 by 15.
		this.params=new LinearLayout.LayoutParams(size*2, size);
		
		triViewBodyBG.setLayoutParams(params);
		triViewTopBar.setLayoutParams(params);
		this.triViewTopBar.setColor(topbarColor);
		this.triViewBodyBG.setColor(bodyBG_COLOR);
		
		
		}
	}
	
	public void setBodyBGColor(int color){
		
		// The argument goes through Utils.getColor first, unlike the raw colour ints read in init.
		int res=Utils.getColor(context, color);
		
		this.triViewBodyBG.setColor(res);
		
	}
	
	public void setTopBarColor(int color){
		int res=Utils.getColor(context, color);
	
		this.triViewTopBar.setColor(res);
		
	}
	
	public void setSize(int size){
		
		
		// Both triangles share one new params object; the size field itself is left unchanged.
		this.params=new LinearLayout.LayoutParams(size*2, size);
		triViewBodyBG.setLayoutParams(params);
		triViewTopBar.setLayoutParams(params);
		
	}
	
	public void setTriangleClickListener(View.OnClickListener click)
	{
		this.triViewTopBar.setOnClickListener(click);
		this.triViewBodyBG.setOnClickListener(click);
	}
	
}
