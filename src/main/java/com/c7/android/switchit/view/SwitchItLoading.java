/*
 * Shows a loading dialog with a progress bar that back presses and outside touches cannot close,
 * and can tint the bar black or white. Each show call builds a new dialog and overwrites the
 * stored one, and dismisDialog closes and forgets the current one.
 */
package com.c7.android.switchit.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Window;

import androidx.core.widget.ContentLoadingProgressBar;

import com.c7.android.switchit.R;

public class SwitchItLoading {

	Dialog mDialog = null;
	private ContentLoadingProgressBar prgogressBar;

	public SwitchItLoading() {

	}
	public void showDialog(Context cnt){

		initDialog(cnt);

	}

	public void showDialogColor(Context cnt){
		initDialog(cnt);
		// Runs after initDialog, which sets prgogressBar; SRC_IN repaints the spinner's pixels in
		// the given colour.
		prgogressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);


	}

	public void showWhiteColor(Context cnt){
		initDialog(cnt);
		prgogressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
	}

	

	public void dismisDialog(){

		if (mDialog != null && mDialog.isShowing()) {	

			mDialog.dismiss();
			// Clearing the reference makes isShowing return false and lets the next show start
			// fresh.
			mDialog = null;

		}


	}

	public boolean isShowing(){
		if (mDialog != null && mDialog.isShowing()) {	

			return mDialog.isShowing();
		}

		return false;
	}


	private void initDialog(Context cnt){


		mDialog = new Dialog(cnt, R.style.lpgaDialoTheme);	
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		mDialog.setContentView(R.layout.switchit_loading);
		prgogressBar = mDialog.findViewById(R.id.prgogressBar);

		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setCancelable(false);
		mDialog.show();

	}


}
