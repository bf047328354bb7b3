/*
 * Owns the single AdMob banner view: LoadBanner builds and loads a new AdView, ShowBanner attaches
 * it to AdsManager.relativeLayout, ChangeBanner moves it, and HideBanner or DistroyBanner removes
 * and destroys it. All view work is posted to the UI thread through AdsManager.parentViewGroup.
 * Each runnable rechecks bannerView because DistroyBanner may have cleared it before the runnable
 * runs.
 */
package com.solsatra.PublishingSDK;

import android.view.View;

import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.EventType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class BannerAdMob{
	public static AdView bannerView;
	
	public static void LoadBanner(final String location)
	{
		JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "LoadBanner", "sdkLocation = (" + location + ")");
		AdsManager.parentViewGroup.post(new Runnable() {
				        public void run() {
				        	// Each load makes a new AdView and replaces the field; a phone gets
				        	// AdSize.BANNER (320x50 dp) and anything else gets LEADERBOARD (728x90
				        	// dp), the sizes kept in Constants.
				        	bannerView = new AdView(AdsManager.mainActivity);		        
				    		bannerView.setAdUnitId(location);
				    		
				    		if(JavaUtils.isPhone)
				    			bannerView.setAdSize(AdSize.BANNER);
				    		else
				    			bannerView.setAdSize(AdSize.LEADERBOARD);
				    		
				    		BannerAdMobListener bannerAdMobListener = new BannerAdMobListener();
				    		bannerView.setAdListener(bannerAdMobListener);  
				    		
				    		AdRequest.Builder builder = AdMob.NewRequestBuilder();
				    			
				    		bannerView.loadAd(builder.build());
				        }	
				    });
	}
	
	public static void ShowBanner()
	{
		if(bannerView != null)
		{
			JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ShowBanner", "");
			AdsManager.parentViewGroup.post(new Runnable() { 
		        public void run() {    
		        	
		        	// Checked again because the field can be nulled between posting and running;
		        	// in that case ADS_ERROR goes out with error code 0.
		        	if(bannerView != null)
		        	{
			        	bannerView.setVisibility(View.VISIBLE);
			        	JavaUtils.ApplyCorrection(bannerView);

			        	AdsManager.relativeLayout.addView(bannerView, JavaUtils.bannerLayoutParams);
			        	JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ShowBanner",  "Notify Event ADS_VIEW");
			        	AdMob.NotifyEvent(AdType.BANNER, EventType.ADS_VIEW);
		        	}
		        	else
		        	{
		        		JavaUtils.AdsManagerLogError("BannerAdMob.java", "ShowBanner", "Banner view is null");
		        		JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ShowBanner", "Notify Event ADS_ERROR");
		    			AdMob.NotifyEvent(AdType.BANNER, EventType.ADS_ERROR, 0);
		        	}
		        }	
		    });	
		}
	}
	
	public static void ChangeBanner(int pos_x, int pos_y, int anchor)
	{
		JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ChangeBanner", String.format("pos_x = (%d), pos_y = (%d), anchor = (%d)", pos_x, pos_y, anchor));
		// The position is stored in JavaUtils even without a banner; only a live banner gets the
		// queued layout update.
		JavaUtils.SetBannerPositionAndAnchor(pos_x,pos_y,anchor);
		if(bannerView != null)
		{
			AdsManager.parentViewGroup.post(new Runnable() { 
		        public void run() {    
		        	
		        	if(bannerView != null)
		        	{
			        	JavaUtils.ApplyCorrection(bannerView);
			        	bannerView.setLayoutParams(JavaUtils.bannerLayoutParams);
		        	}
		        }	
		    });	
		}
	}
	
	public static void HideBanner()
	{
		JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "HideBanner", "");
		if(bannerView != null)
		{
			AdsManager.parentViewGroup.post(new Runnable() { 
		        public void run() {    
		        	DistroyBanner();
		        }			
			});
			// ADS_FINISHED is sent at once while the removal is still queued, and nothing is sent
			// when there was no banner.
			JavaUtils.AdsManagerLog("BannerAdMob.java ", " HideBanner ", "Notify Event ADS_FINISHED");
			AdMob.NotifyEvent(AdType.BANNER, EventType.ADS_FINISHED);
		}
	}
	
	public static void DistroyBanner()
	{
		// Must run on the UI thread. The view is removed from the overlay before destroy, and
		// nulling the field makes later show and hide calls skip their view work.
		if(bannerView != null)
		{
			bannerView.setVisibility(AdView.GONE);
			AdsManager.relativeLayout.removeView(bannerView);
	    	bannerView.destroy();
	    	bannerView = null;
		}
	}
}
