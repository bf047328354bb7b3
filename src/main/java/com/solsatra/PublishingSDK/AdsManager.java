/*
 * Holds the activity, the parent view and the overlay RelativeLayout that the ad views here are
 * attached to. It forwards pause and resume to the Vungle instance only when one exists.
 */
package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

class AdsManager {

	static String TAG = "AdsManagerLib";
	static ViewGroup parentViewGroup = null;
	static Activity mainActivity = null;
	static RelativeLayout relativeLayout = null;
	
	
	static void Init(Activity activity, ViewGroup view)
	{
		JavaUtils.AdsManagerLogInfo("AdsManager.java", "Init", "Init AdsManager Java");
		parentViewGroup = view;
		mainActivity = activity;
		// relativeLayout stays null until this runnable runs on the view's UI thread, so code that
		// adds ads also reaches it through posts on parentViewGroup.
		parentViewGroup.post(new Runnable() { 
	        public void run() { 
	    		relativeLayout = new RelativeLayout(parentViewGroup.getContext());
	    		parentViewGroup.addView(relativeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	        } 
	    }); 
		JavaUtils.Init();
	}
	
	static void SetActivity(Activity activity) {
		mainActivity = activity;	
		JavaUtils.Init();
	}
	
	static void SetView(final ViewGroup view)
	{
		parentViewGroup = view;
		// Builds a fresh overlay on the new parent; the field then points at this one, not at the
		// one made by Init.
		parentViewGroup.post(new Runnable() { 
	        public void run() { 
	    		relativeLayout = new RelativeLayout(parentViewGroup.getContext());
	    		parentViewGroup.addView(relativeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	        } 
	    }); 
	}
	
	static void Pause() {
		if(Vungle.s_vungle != null)
			Vungle.s_vungle.Pause();
	}
	
	static void Resume() {
		if(Vungle.s_vungle != null)
			Vungle.s_vungle.Resume();
	}
}
