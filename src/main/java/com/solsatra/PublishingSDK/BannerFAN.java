/*
 * Owns the single com.facebook.ads banner view and mirrors BannerAdMob: LoadBanner builds and
 * loads a new AdView on the UI thread, ShowBanner attaches it to AdsManager.relativeLayout,
 * ChangeBanner moves it, and HideBanner queues DistroyBanner. Events go through FAN.NotifyEvent.
 * Posted runnables recheck bannerView because DistroyBanner may clear it first.
 */
package com.solsatra.PublishingSDK;

import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.EventType;

class BannerFAN {
	public static AdView bannerView;
	
	public static void LoadBanner(final String location)
	{
		JavaUtils.AdsManagerLogInfo("BannerFAN.java", "LoadBanner ", "sdkLocation = (" + location + ")");
	
		AdsManager.parentViewGroup.post(new Runnable() {
		public void run() {
			// Phones get BANNER_320_50 and others get BANNER_HEIGHT_90; the load takes no request
			// builder, so AdMob's static targeting fields do not apply here.
			if(JavaUtils.isPhone)
			bannerView = new AdView(AdsManager.mainActivity, location, AdSize.BANNER_320_50);
		else
			bannerView = new AdView(AdsManager.mainActivity, location, AdSize.BANNER_HEIGHT_90);
			
			BannerFANListener bannerFANListener = new BannerFANListener();
			bannerView.setAdListener(bannerFANListener);
			bannerView.loadAd();
		}	
	});
	}
	
	public static void ShowBanner()
	{
		if(bannerView != null)
		{
			AdsManager.parentViewGroup.post(new Runnable() { 
		        public void run() {    
		        	JavaUtils.AdsManagerLogInfo("BannerFAN.java", "ShowBanner", "");
		        	
		        	if(bannerView != null)
		        	{
			        	bannerView.setVisibility(View.VISIBLE);
			        	JavaUtils.ApplyCorrection(bannerView);

			        	// Layout params are set on the view before addView, so the view keeps them
			        	// when it is added.
			        	bannerView.setLayoutParams(JavaUtils.bannerLayoutParams);
			        	AdsManager.relativeLayout.addView(bannerView);
			        	
			        	JavaUtils.AdsManagerLogInfo("BannerFAN.java", "ShowBanner",  "Notify Event ADS_VIEW");
			        	FAN.NotifyEvent(AdType.BANNER, EventType.ADS_VIEW);
		        	}
		        	else
		        	{
		        		// Unlike the AdMob banner, this case only logs and sends no event.
		        		JavaUtils.AdsManagerLogError("BannerFAN.java", "ShowBanner", "BannerView is null");
		        	}
		        }
		    });	
		}
	}
	
	public static void ChangeBanner(int pos_x, int pos_y, int anchor)
	{
		JavaUtils.AdsManagerLogInfo("BannerFAN.java", "ChangeBanner", String.format("pos_x = (%d), pos_y = (%d), anchor = (%d)", pos_x, pos_y, anchor));
	
		JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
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
		JavaUtils.AdsManagerLogInfo("BannerFAN.java", "HideBanner", "");
		if(bannerView != null)
		{
			AdsManager.parentViewGroup.post(new Runnable() { 
		        public void run() {    
		        	DistroyBanner();
		        }			
			});
			// Sent immediately, before the queued removal runs; nothing is sent when no banner
			// exists.
			JavaUtils.AdsManagerLog("BannerFAN.java", "HideBanner", "Notify Event ADS_FINISHED");
			FAN.NotifyEvent(AdType.BANNER, EventType.ADS_FINISHED);
		}
	}
	
	public static void DistroyBanner()
	{
		// Removes the view from the overlay before destroy, and nulling the field makes later show
		// and hide calls skip their view work; call it on the UI thread.
		if(bannerView != null)
		{
			bannerView.setVisibility(View.GONE);
			AdsManager.relativeLayout.removeView(bannerView);
	    	bannerView.destroy();
	    	bannerView = null;
		}
	}
}
