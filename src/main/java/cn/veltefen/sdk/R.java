package cn.veltefen.sdk;

public final class R {
  public static final class xml {
    public static final int network_security_config = cn.veltefen.sdk.plugin.impl.R.xml.network_security_config;
  }
}
