/*
 * Bridges Unity Ads into the native ad layer. Configure initializes the SDK with one listener
 * instance. The Show methods check readiness, record which app location a placement id is serving,
 * then start playback. The SDK callbacks look that record up and forward view, click, reward,
 * finish and error events through the native UnityAdsNotifyEvent. The placement map and the show
 * state are static and shared by the Show methods and the callbacks, so Configure must run before
 * any Show call or callback.
 */
package com.solsatra.PublishingSDK;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.PlayerMetaData;
import com.solsatra.PublishingSDK.Constants.AdType;
import com.solsatra.PublishingSDK.Constants.EventType;

import java.util.HashMap;

class UnityAdsManager implements IUnityAdsExtendedListener{
		/**
		 * Custom id given to Configure; it is the first part of the server id built for
		 * incentivized shows.
		 */
		private static String s_userId;
		/**
		 * Keyed by placement id. Each Show call overwrites the entry for its placement, so the
		 * callbacks report against the latest app location. Null until Configure runs.
		 */
		private static HashMap<String,LocationStruct> s_locationsMap;
		
	/**
	 * Registered with UnityAds.initialize as the listener; the callbacks are instance methods, but
	 * every piece of state they read is static.
	 */
	private static UnityAdsManager _this = null;
	
	private static enum UnityState {NO_SHOW, SHOW_INTERSTITIAL, SHOW_INCENTIVISED};

	/**
	 * Records which kind of show was last started so onUnityAdsError can attribute an SDK error to
	 * an ad type; onUnityAdsFinish resets it to NO_SHOW.
	 */
	private static UnityState s_state ;
	
	/**
	 * Error code sent with ADS_ERROR when a show finishes with an error or for an unrecorded
	 * placement.
	 */
	private static int ADS_UNITYADS_REWARD_FAIL = -3;

	private native static void UnityAdsNotifyEvent(int adType, int event, int error, int errorEx, String description, String adLocation);
	public native static void ReportInternalError(int adType, int adsError);

	public UnityAdsManager()
	{
	}
	
	/**
	 * enableLogging drives SDK debug mode and testEnv is passed straight to initialize. The map
	 * and state are recreated here, so calling it again drops every recorded placement.
	 */
	public static void Configure(String appID, String customId, boolean enableLogging, boolean testEnv)
	{
		UnityAds.setDebugMode(enableLogging);
		if(testEnv)
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "Configure", "UNITY TEST ADS ENABLED!"); 
			
		// The instance must exist before initialize because it is the listener for every SDK
		// callback.
		_this = new UnityAdsManager();
		UnityAds.initialize(AdsManager.mainActivity, appID , _this, testEnv);
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "Configure","UnityAds SDK version " + UnityAds.getVersion());
		s_userId = customId;
		s_locationsMap = new HashMap<String, LocationStruct>();
		s_state = UnityState.NO_SHOW;
		
	}
	
	
	/**
	 * adExtraInfo is unused here. Example: placement "video" is ready, so the calls are
	 * ADS_REQUEST, ADS_LOADED, map entry video→(appLocation, INTERSTITIAL), then show. If it is
	 * not ready, the calls are ADS_REQUEST, then ADS_ERROR.
	 */
	public static void ShowInterstitial(String sdkLocation, String appLocation, String adExtraInfo)
	{
		JavaUtils.AdsManagerLog("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_REQUEST");
		NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_REQUEST, appLocation);
				
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "adsLocation = (" + appLocation +"), sdkLocation = (" + sdkLocation + ")");
		
		if(UnityAds.isReady(sdkLocation))
		{
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_LOADED");
			NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_LOADED, appLocation);
			if(s_locationsMap != null)
			{

				// A placement shared by two app locations keeps only the newer one, so callbacks
				// for the earlier show are reported under the newer location.
				if(s_locationsMap.containsKey(sdkLocation))
					JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "ShowInterstitial", "Placement id " + sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
				LocationStruct loc = new LocationStruct(appLocation, sdkLocation, AdType.INTERSTITIAL);
				// Stored before show so that onUnityAdsStart, onUnityAdsFinish and onUnityAdsClick
				// can resolve the placement.
				s_locationsMap.put(sdkLocation, loc);
				UnityAds.show(AdsManager.mainActivity, sdkLocation);
				// onUnityAdsError uses this state to choose the ad type passed to
				// ReportInternalError.
				s_state = UnityState.SHOW_INTERSTITIAL;
			}
			else
			{
				JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowInterstitial", "s_locationsMap is null"); 
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_ERROR");
				NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_ERROR, appLocation);	
			}
		}
		else
		{
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowInterstitial", "Unity ad not available");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_ERROR");
			NotifyEvent(AdType.INTERSTITIAL, EventType.ADS_ERROR, appLocation);
		}
	}
	
	
	/**
	 * Follows the same request, loaded, record, show sequence as ShowInterstitial, but also
	 * attaches a server id to the player metadata before playback.
	 */
	public static void ShowIncentivized(String sdkLocation, String appLocation, String adExtraInfo)
	{
		JavaUtils.AdsManagerLog("UnityAdsManager.java", "ShowIncetivized","Notify Event ADS_REQUEST");
		NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_REQUEST, appLocation);
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "adsLocation = (" + appLocation + "), sdkLocation = (" + sdkLocation + ")");
			
		if(UnityAds.isReady(sdkLocation))
		{	
		  JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "Notify Event ADS_LOADED");
		  NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_LOADED, appLocation);
		
		  if(s_locationsMap != null)
			{
				if(s_locationsMap.containsKey(sdkLocation))
					JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "ShowIncentivized", "Placement id " + sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
				LocationStruct loc = new LocationStruct(appLocation, sdkLocation, AdType.INCENTIVIZED);
				s_locationsMap.put(sdkLocation, loc);	

				//call Unity Show
				String sid = s_userId + "|" +sdkLocation + "|" +adExtraInfo;
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "sid = (" + sid + ")");
				
				PlayerMetaData playerMetaData = new PlayerMetaData(AdsManager.mainActivity);
				playerMetaData.setServerId(sid);// Unity UserID
				// Committed before show so the server id is in place when playback starts.
				playerMetaData.commit();
				UnityAds.show(AdsManager.mainActivity, sdkLocation);
				s_state = UnityState.SHOW_INCENTIVISED;
			}
			else
			{
				JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowIncentivized", "s_locationsMap is null"); 
				ReportInternalError(AdType.INCENTIVIZED, 11111);
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "Notify Event ADS_ERROR");
				NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_ERROR, appLocation);
			}
		}
		
		else 
		{
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowIncentivized", "Unity ad not available");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "Notify Event ADS_ERROR");
			NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_ERROR, appLocation);
		}
	}
	
	
	/**
	 * adsType is ignored; the result is exactly what UnityAds.isReady reports for the placement.
	 */
	public static boolean CheckAdAvailable( String sdkLocation, int adsType)
	{
		boolean isReady = UnityAds.isReady(sdkLocation);
		if(!isReady)
			JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "CheckAdAvailable", "UnityAds isReady returned false for sdkLocation = (" + sdkLocation + ")");
		return isReady;
	}

	
	/**
	 * Lifecycle hooks with no work to do for this SDK.
	 */
	public static void onPause()
	{
	}
	
	public static void onResume()
	{
	}
	/**
	 * The shorter overloads fill error, extra error and description with 0, 0 and an empty string
	 * before calling the native sink.
	 */
	public static void NotifyEvent(int adType, int event, String adsLocation )
	{
		UnityAdsNotifyEvent(adType, event, 0, 0, "", adsLocation);
	}
	
	public static void NotifyEvent(int adType, int event, int error, String adsLocation)
	{
		UnityAdsNotifyEvent(adType, event, error, 0, "", adsLocation);
	}
	
	public static void NotifyEvent(int adType, int event, int error, int errorEx, String description, String adsLocation)
	{
	    UnityAdsNotifyEvent(adType, event, error, errorEx, description, adsLocation);
	}

    /**
     * Placement state changes are ignored; readiness is checked on demand with isReady instead.
     */
    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

    }

    @Override
    public void onUnityAdsReady(String sdkLocation) {
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsReady", ""+sdkLocation);
    }


	/**
	 * Reports ADS_VIEW under the recorded ad type and app location. An unrecorded placement still
	 * reports ADS_VIEW, as INCENTIVIZED with an empty location.
	 */
	@Override
	public void onUnityAdsStart(String sdkLocation) {
		LocationStruct location = s_locationsMap.get(sdkLocation);
		if(location == null)
		{
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsStart", "location NULL"); 
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsStart", "Notify Event ADS_VIEW");
			NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_VIEW, "");
		}
		else
		{
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsStart", "Notify Event ADS_VIEW");
			NotifyEvent(location.adType, EventType.ADS_VIEW, location.adsLocation);
		}
	}

    /**
     * COMPLETED sends ADS_REWARD with error 0 (incentivized only), then ADS_FINISHED. SKIPPED
     * sends ADS_REWARD with error 1 (incentivized only), then ADS_FINISHED. ERROR sends only
     * ADS_ERROR with -3. An unrecorded placement sends ADS_ERROR with -3, as INCENTIVIZED with an
     * empty location.
     */
    @Override
    public void onUnityAdsFinish(String sdkLocation, UnityAds.FinishState finishState) {
		LocationStruct location = s_locationsMap.get(sdkLocation);
		// Cleared before branching so a later onUnityAdsError is not attributed to this finished
		// show.
		s_state = UnityState.NO_SHOW;
			
		if(location == null)
		{
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "location == null");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_ERROR");
			NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_ERROR, ADS_UNITYADS_REWARD_FAIL, 0, "", "");
		}
		else if(finishState == UnityAds.FinishState.COMPLETED)
		{
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "FinishState.COMPLETED");
			if(location.adType == AdType.INCENTIVIZED)
			{
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_REWARD");
				NotifyEvent(location.adType, EventType.ADS_REWARD, 0, 0, "", location.adsLocation);
			}
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_FINISHED");
			NotifyEvent(location.adType, EventType.ADS_FINISHED, location.adsLocation);
		}
		else if(finishState == UnityAds.FinishState.ERROR)
		{ 
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "FinishState.ERROR");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_ERROR");
			NotifyEvent(location.adType, EventType.ADS_ERROR, ADS_UNITYADS_REWARD_FAIL, 0, "", location.adsLocation);
		}
		else if(finishState == UnityAds.FinishState.SKIPPED)
		{
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "FinishState.SKIPPED");
			if(location.adType == AdType.INCENTIVIZED)
			{
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_REWARD");
				NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_REWARD, 1, 0, "", location.adsLocation);
			}
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_FINISHED");
			NotifyEvent(location.adType, EventType.ADS_FINISHED, location.adsLocation);
		}
	}

    /**
     * Errors arriving in NO_SHOW state are only logged. Otherwise the SDK error's enum ordinal is
     * reported as the internal error code for the ad type held in s_state.
     */
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
		JavaUtils.AdsManagerLogError("UnityAdsManager.java ", "onUnityAdsError", "UnityAds error code " + unityAdsError + " and message " + message);
		if (s_state == UnityState.SHOW_INTERSTITIAL)
		{
			ReportInternalError(AdType.INTERSTITIAL, unityAdsError.ordinal());	
		}
		else if (s_state == UnityState.SHOW_INCENTIVISED)
		{
			ReportInternalError(AdType.INCENTIVIZED, unityAdsError.ordinal());
		}
	}

    /**
     * An unknown placement still reports ADS_CLICKED (3), under ad type 3 with an empty location.
     */
    @Override
    public void onUnityAdsClick(String sdkLocation) {
		// Resolved by placement id like the other callbacks; a recorded placement reports its own
		// ad type and app location.
		LocationStruct location = s_locationsMap.get(sdkLocation);
		if(location == null)
		{
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsClick", "location NULL");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsClick", "Notify Event ADS_CLICKED");
			NotifyEvent(AdType.INCENTIVIZED, EventType.ADS_CLICKED, "");
		}
		else
		{
			JavaUtils.AdsManagerLog("UnityAdsManager.java", "onUnityAdsClick", "Notify Event ADS_CLICKED");
			NotifyEvent(location.adType, EventType.ADS_CLICKED, location.adsLocation);
		}
	}

}
