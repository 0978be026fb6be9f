// Stand-in for the AdMob SDK's banner size (com.google.ads.AdSize).
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
