package com.dorvedor.ringshow.animalvoice;

public final class BuildConfig {

  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorvedor.AnimalSoundsPro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 130;
  public static final String VERSION_NAME = "3.0";
  public static final boolean showAdButton = true;
  public static final boolean showBannerView = true;
  public static final boolean showComfirmBeforeDownloadAppOnBannerViewClick = false;
  public static final boolean showComfirmBeforeDownloadAppOnSplashAdClick = false;
  public static final boolean showInterstitialAd = false;
  public static final boolean showRateButton = true;
  public static final boolean showSplashAd = true;
}
