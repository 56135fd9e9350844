package com.pelviza;

/**
 * What the program that starts the game lends it: the game asks it to show or hide the ad banner.
 */
public interface IActivityRequestHandler {
	public void showAds(boolean show);
}
