/*
 * Bridges the Vungle SDK into the native ad layer. Configure posts SDK init to the parent view
 * group's thread. The Load methods record which app location a placement serves, then either
 * report ADS_LOADED at once or request a load. The Show methods play an ad when it is playable.
 * The SDK callbacks look the placement up in the static map and forward loaded, load-failed, view,
 * reward, click, finish and error events through the native VungleNotifyEvent. Show does not
 * record a location, so it relies on an earlier Load for the same placement.
 */
package com.solsatra.PublishingSDK;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;
import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.EventType;

import java.util.HashMap;

class Vungle implements VungleAdEventListener, VungleInitListener{

	/**
	 * Created inside Configure's posted task. It acts as both the init listener and the ad event
	 * listener.
	 */
	static Vungle s_vungle;
	/**
	 * Custom id from Configure; the first part of the incentivized user id.
	 */
	static String s_userId;


	/**
	 * Null until Configure's posted task runs; Load and CheckAdAvailable treat null as "not
	 * configured".
	 */
	static VunglePub s_vunglePub;


	/**
	 * Keyed by placement id and overwritten by each Load call. The constructor creates it, so it
	 * is null until Configure's task builds the listener.
	 */
	static HashMap<String, LocationStruct > SDKLocationToLocationMap;

	public Vungle()
	{
		// Each new instance replaces the shared map, which discards earlier placement records.
		SDKLocationToLocationMap = new HashMap<String, LocationStruct>();
	}
	
	/**
	 * Zone ids arrive as one space-separated string; for example, "zoneA zoneB" becomes ["zoneA",
	 * "zoneB"]. Init runs later inside a posted Runnable. If parentViewGroup is null, nothing is
	 * configured and the version is not logged.
	 */
	public static void Configure(final String appID, final String zoneIDs, final String customId)
	{
		JavaUtils.AdsManagerLogInfo("Vungle.java", "Configure", "appID = (" + appID + "), zoneIDs = (" + zoneIDs + "), customId = (" + customId + ")");
			
		final String[] tokenizedZoneIDs = zoneIDs.split(" ");//tokenize zoneIDs based on a " " delimiter
			
		if(AdsManager.parentViewGroup != null){
			AdsManager.parentViewGroup.post(
					new Runnable() {
	
			public void run() {
				if(AdsManager.mainActivity != null)
				{
					s_vunglePub = VunglePub.getInstance();
					s_vungle = new Vungle();
					// After init, clearAndSetEventListeners leaves this instance as the only ad
					// event listener.
					s_vunglePub.init(AdsManager.mainActivity, appID, tokenizedZoneIDs, s_vungle);
					s_vunglePub.clearAndSetEventListeners(s_vungle);
					s_userId = customId;
				}
				else
				{
					JavaUtils.AdsManagerLogError("Vungle.java", "Configure", "MainActivity is null. Vungle SDK will not get configured");
				}
			}	
		});
		   
		JavaUtils.AdsManagerLogInfo("Vungle.java", "Configure","Vungle SDK version " + VunglePub.VERSION); 
		}		
	}
	
	/**
	 * The location is recorded before the availability check so the onAdAvailabilityUpdate
	 * triggered by loadAd can resolve it. A placement that is already playable gets ADS_LOADED
	 * immediately instead of a load request.
	 */
	public static void LoadIncentivized(String sdkLocation, String appLocation)
	{
		JavaUtils.AdsManagerLogInfo("Vungle.java", "LoadIncentivized", "adsLocation = (" + appLocation + "), sdkLocation = (" + sdkLocation + ")");
		
		if(s_vunglePub != null)
		{
			LocationStruct loc = new LocationStruct(appLocation, sdkLocation, AdType.INCENTIVIZED);
			SDKLocationToLocationMap.put(sdkLocation, loc);
			if(CheckAdAvailable(sdkLocation))
			{	
				JavaUtils.AdsManagerLogInfo("Vungle.java", "LoadIncentivized", "Ad is already loaded");
				JavaUtils.AdsManagerLogInfo("Vungle.java", "LoadIncentivized", "Notify Event ADS_LOADED");
				NotifyEvent(AdType.INCENTIVIZED, sdkLocation, EventType.ADS_LOADED, 0, 0, "", appLocation);	
			}
			else
				s_vunglePub.loadAd(sdkLocation);		
		}
		else
		{
			JavaUtils.AdsManagerLogError("Vungle.java", "LoadIncentivized", "Vungle instance is null");
		}
	} 
	
	
	/**
	 * When the ad is not playable, or the SDK is not yet configured, this reports ADS_ERROR after
	 * an internal error.
	 */
	public static void ShowIncentivized(String sdkLocation, String appLocation, String adExtraInfo)
	{
		JavaUtils.AdsManagerLogInfo("Vungle.java", "ShowIncentivized", "sdkLocation = (" + sdkLocation + "), adsLocation = (" + appLocation + "), uuid = (" + adExtraInfo + ")");
		
		JavaUtils.AdsManagerLogInfo("Vungle.java", "ShowIncentivized", "Notify Event ADS_REQUEST");			
		NotifyEvent(AdType.INCENTIVIZED, sdkLocation, EventType.ADS_REQUEST, appLocation);
		
		if (CheckAdAvailable(sdkLocation))
		{			 
			// Here the middle part is the app location, not the placement. For example, "u1",
			// "shop" and "abc" give "u1|shop|abc".
			String sid = s_userId + "|" +appLocation + "|" + adExtraInfo;
			
			JavaUtils.AdsManagerLogInfo("Vungle.java", "ShowIncentivized", "sid = (" + sid + ")");

			AdConfig overrideConfig = s_vunglePub.getGlobalAdConfig();
			// The id is set on the global config object, which is then passed to playAd as the
			// override.
			overrideConfig.setIncentivizedUserId( sid );   			
			s_vunglePub.playAd(sdkLocation, overrideConfig);				
		}
		else 
		{
			JavaUtils.AdsManagerLogInfo("Vungle.java", "ShowIncentivized", "CheckAdAvailable returned false");
			ReportInternalError(AdType.INCENTIVIZED, 11111);
			JavaUtils.AdsManagerLogError("Vungle.java", "ShowIncentivized", "Notify Event ADS_ERROR");  
			NotifyEvent(AdType.INCENTIVIZED, sdkLocation, EventType.ADS_ERROR, appLocation);
		}
	}

	
	/**
	 * Returns false until Configure's task has set s_vunglePub, so Show calls made before then
	 * take their error branch.
	 */
	public static boolean CheckAdAvailable( String sdkLocation)
	{
		if(s_vunglePub != null)
		{
			boolean isPlayable = s_vunglePub.isAdPlayable(sdkLocation);
			if(!isPlayable)
				JavaUtils.AdsManagerLogWarning("Vungle.java", "CheckAdAvailable", "VunglePub isAdPlayable returned false for sdkLocation = (" + sdkLocation + ")");
			return isPlayable;
		}
		return false;
	}
	
	
	
	public static void LoadInterstitial(String sdkLocation, String appLocation)
	{
		JavaUtils.AdsManagerLogInfo("Vungle.java", "LoadInterstitial", "adsLocation = (" + appLocation + "), sdkLocation = (" + sdkLocation + ")");

		if(s_vunglePub != null)
		{
			LocationStruct loc = new LocationStruct(appLocation, sdkLocation, AdType.INTERSTITIAL);
			SDKLocationToLocationMap.put(sdkLocation, loc);
			
			if(CheckAdAvailable(sdkLocation))
			{
				JavaUtils.AdsManagerLogInfo("Vungle.java", "LoadInterstitial", "Ad is already loaded");
				JavaUtils.AdsManagerLogInfo("Vungle.java", "LoadInterstitial", "Notify Event ADS_LOADED");
				NotifyEvent(AdType.INTERSTITIAL, sdkLocation, EventType.ADS_LOADED, 0, 0, "", appLocation);
			}
			else
				s_vunglePub.loadAd(sdkLocation);		
		}
		else
		{
			JavaUtils.AdsManagerLogError("Vungle.java", "LoadInterstitial", "Vungle instance is null");
		}
	}

	
	
	/**
	 * No location is recorded here. Playback is started with a null override config.
	 */
	public static void ShowInterstitial(String sdkLocation, String appLocation)
	{
		JavaUtils.AdsManagerLogInfo("Vungle.java", "ShowInterstitial", "sdkLocation = (" + sdkLocation + "), adsLocation = (" + appLocation + ")");
		JavaUtils.AdsManagerLogInfo("Vungle.java", "ShowInterstitial", "Notify Event ADS_REQUEST");
		NotifyEvent(AdType.INTERSTITIAL, sdkLocation, EventType.ADS_REQUEST, appLocation);
		
		if(CheckAdAvailable(sdkLocation))
		{
			s_vunglePub.playAd(sdkLocation, null);
		}
		else
		{
			JavaUtils.AdsManagerLogInfo("Vungle.java", "ShowInterstitial", "CheckAdAvailable returned false");
			JavaUtils.AdsManagerLogError("Vungle.java", "ShowInterstitial", "Notify Event ADS_ERROR");
			NotifyEvent(AdType.INTERSTITIAL, sdkLocation, EventType.ADS_ERROR, appLocation);
		}
	}
	
	/**
	 * Only logs; no SDK call is made.
	 */
	public static void HideIncentivized()
	{
		JavaUtils.AdsManagerLogInfo("Vungle.java", "HideIncentivized", ""); 
	}
	
	
	// vungle callbacks
	@Override
	public void onAdAvailabilityUpdate(String id, boolean isAdAvailable) 
    {
		// Null ids are replaced with an empty string so that the logs, the map lookup and the
		// events all carry a string.
		if (id == null) 
			id = "";
		
		JavaUtils.AdsManagerLogInfo("Vungle.java", "onAdAvailabilityUpdate", id + " "+isAdAvailable);
		LocationStruct location = SDKLocationToLocationMap.get(id);
		
		// Unrecorded placements are only logged; no event is sent.
		if(location == null)
			JavaUtils.AdsManagerLogError("Vungle.java", "onAdAvailabilityUpdate", "location == null");
		
		else if (isAdAvailable)
		{
			JavaUtils.AdsManagerLogInfo("Vungle.java", "onAdAvailabilityUpdate", "Notify Event ADS_LOADED");
			NotifyEvent(location.adType, id, EventType.ADS_LOADED, 0, 0, "", location.adsLocation);	
		}
		else 
		{
			JavaUtils.AdsManagerLogInfo("Vungle.java", "onAdAvailabilityUpdate", "Notify Event ADS_LOAD_FAILED");
			NotifyEvent(location.adType, id, EventType.ADS_LOAD_FAILED, 0, 0, "", location.adsLocation);
		}
    }
    
    @Override
    public void onAdStart(String id) 
    {
		if (id == null) 
			id = "";
		
		// An unrecorded placement reports ADS_ERROR, as INCENTIVIZED with an empty location, in
		// place of ADS_VIEW.
		LocationStruct location = SDKLocationToLocationMap.get(id);
		
		if(location == null)
		{
			JavaUtils.AdsManagerLogError("Vungle.java", "onAdStart", "location == null");
			NotifyEvent(AdType.INCENTIVIZED, id, EventType.ADS_ERROR,"");
		}
		
		else
		{
			JavaUtils.AdsManagerLog("Vungle.java ", "onAdStart"," Notify Event ADS_VIEW");
			NotifyEvent(location.adType, id, EventType.ADS_VIEW, location.adsLocation);
		}
    }
    
    
    /**
     * Event order is ADS_REWARD (incentivized only; error 0 for a successful view, 1 otherwise),
     * then ADS_CLICKED if the call-to-action was clicked, then ADS_FINISHED.
     */
    @Override
    public void onAdEnd(String id,boolean wasSuccessfulView, boolean wasCallToActionClicked) 
    {
		if (id == null) 
			id = "";
		
		LocationStruct location = SDKLocationToLocationMap.get(id);
		
		if(location == null)
		{
			JavaUtils.AdsManagerLogError("Vungle.java", "onAdEnd", "location == null");
			NotifyEvent(AdType.INCENTIVIZED, id, EventType.ADS_ERROR,"");
		}
		
		else 
		{
			if (location.adType == AdType.INCENTIVIZED)
			{
				if(wasSuccessfulView)
				{	
					JavaUtils.AdsManagerLogInfo("Vungle.java", "onAdEnd", "wasSuccessfulView");
					JavaUtils.AdsManagerLogInfo("Vungle.java", "onAdEnd", "Notify Event ADS_REWARD");
					NotifyEvent(location.adType, id, EventType.ADS_REWARD, 0, 0, "", location.adsLocation);
				}
				else 
				{
					JavaUtils.AdsManagerLogError("Vungle.java", "onAdEnd", "wasSuccessfulView == false"); 
					JavaUtils.AdsManagerLogInfo("Vungle.java", "onAdEnd", "Notify Event ADS_REWARD");
					NotifyEvent(location.adType, id, EventType.ADS_REWARD, 1, 0, "", location.adsLocation);
				}
				
			}
			
			if(wasCallToActionClicked)
			{
				JavaUtils.AdsManagerLogInfo("Vungle.java", "onAdEnd", "wasCallToActionClicked");
				JavaUtils.AdsManagerLogInfo("Vungle.java", "onAdEnd", "Notify Event ADS_CLICKED");
				NotifyEvent(location.adType, id, EventType.ADS_CLICKED, location.adsLocation);
			}
				
			JavaUtils.AdsManagerLogInfo("Vungle.java", "onAdEnd", "Notify Event ADS_FINISHED");
			// location.sdkLocation equals id here, because the record was stored under that same
			// key by Load.
			NotifyEvent(location.adType, location.sdkLocation, EventType.ADS_FINISHED, location.adsLocation);	
		}
		
    }
    
    
    @Override
    public void onUnableToPlayAd(String id, String reason) 
    {
		if (id == null) 
			id = "";
		
		JavaUtils.AdsManagerLogError("Vungle.java", "onUnableToPlayAd", "Unable to play ad on "+id+"for reason: "+reason);
		
		LocationStruct location = SDKLocationToLocationMap.get(id);
			
		if(location == null)
		{
			JavaUtils.AdsManagerLogError("Vungle.java", "onAdEnd", "location == null");
			NotifyEvent(AdType.INCENTIVIZED, id, EventType.ADS_ERROR,"");
		}
		else 
		{
			JavaUtils.AdsManagerLogInfo("Vungle.java", "onUnableToPlayAd", "Notify Event ADS_ERROR");
			// A recorded placement gets ADS_ERROR under its own type and location; otherwise the
			// INCENTIVIZED, empty-location form is sent.
			NotifyEvent(location.adType, id, EventType.ADS_ERROR, location.adsLocation);
		}
    }
    
    @Override
    public void onSuccess() 
    {
    	JavaUtils.AdsManagerLogInfo("Vungle.java", "onSuccess","Vungle SDK is now configured");
    	JavaUtils.AdsManagerLogInfo("Vungle.java", "onSuccess","Notify Event ADS_DID_FINISH_CONFIGURE_MODULE");
    	// The configure event carries no placement and no location; the INCENTIVIZED ad type is
    	// used for it.
    	NotifyEvent(AdType.INCENTIVIZED, "", EventType.ADS_DID_FINISH_CONFIGURE_MODULE, "");
    	
    }
    
    
    @Override
    public void onFailure(Throwable throwable) 
    {
    	// Failure is only logged, so the native side receives no event for it.
    	JavaUtils.AdsManagerLogError("Vungle.java", "onFailure"," Vungle SDK configuration failed");
    }
    
	/**
	 * Pause and Resume forward to the SDK only once it is configured; before that they do nothing.
	 */
	public void Pause()
	{
		if(s_vunglePub !=null)
			s_vunglePub.onPause();
	}
	
	public void Resume()
	{
		if(s_vunglePub !=null)
			s_vunglePub.onResume();
	}
	
	
	/**
	 * This overload passes error 0, extra error 0 and a single space as the description.
	 */
	public static void NotifyEvent(int adType, String sdkLocation, int event, String adsLocation )
	{
		VungleNotifyEvent(adType, sdkLocation, event, 0, 0, " ", adsLocation);
	}
	
	public static void NotifyEvent(int adType, String sdkLocation, int event, int error, int errorEx, String description, String adsLocation)
	{
		VungleNotifyEvent(adType, sdkLocation, event, error, errorEx, description, adsLocation);
	}
	
	
	
	private native static void VungleNotifyEvent(int adType, String sdkLocation, int event, int error, int errorEx, String description, String adsLocation);
	public native static void ReportInternalError(int adType, int adsError);

}
