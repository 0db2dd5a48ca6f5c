// Stand-in for the TradPlus SDK's ad info, which no registry serves.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String ecpm;
    public String adSourceName;
    public String adSourceId;
    public String isoCode;
}
