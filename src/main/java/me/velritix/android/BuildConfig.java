package me.velritix.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.velritix.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String CLIENT_VERSION = "2.0.0";
  public static final String IMG_SERVER_URI = "https://image.app-backend.example";
  public static final String LIVE_SERVER_URI = "https://s3-us-west-1.amazonaws.com/media-bucket.example/wowza";
  public static final boolean LOG_LEVEL_DEBUG = false;
  public static final boolean LOG_LEVEL_INFO = false;
  public static final boolean LOG_LEVE_ERROR = true;
  public static final boolean LOG_LEVE_WARM = false;
  public static final String SERVER_URI = "https://api.app-backend.example/";
  public static final String SERVER_VER = "v2.3";
  public static final String VIDEO_SERVER_URI = "https://storage.googleapis.com/app-video-bucket";
}
