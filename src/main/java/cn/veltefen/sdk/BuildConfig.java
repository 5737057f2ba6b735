package cn.veltefen.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.veltefen.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "2.0.4";
  public static final String API_SERVER_URL = "http://203.0.113.10";
  public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCL8YD2WZmwxYzut5U5Oyqmrpsh2QtvVWXPPTL+XommdBpvH77MKkDU99ACu7DV1JpnuTsuC9/IeLJDZgemOE3NIv0TQlSIY58UMIRzFA/rrXOxbFFJJFV2bX6gRd4/C3gcUMbnz9vg1ksrckBRDjDwWPXlaO8AuaXshXG/OcDbPQIDAQAB";
}
