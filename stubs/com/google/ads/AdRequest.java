// Stand-in for the AdMob SDK's ad request (com.google.ads.AdRequest).
package com.google.ads;

public class AdRequest {
}
