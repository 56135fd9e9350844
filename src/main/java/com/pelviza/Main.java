package com.pelviza;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

/**
 * Starts the game on the desktop at 1024 x 768, its touch screen and keys read from standard
 * input. It is the game's ad handler too: with no ad banner on the desktop, it only logs what the
 * banner would do.
 */
public class Main implements IActivityRequestHandler {

	public void showAds(boolean show) {
		Gdx.app.log("ads", show ? "ads shown" : "ads hidden");
	}

	public static void main(String[] args) {
		HeadlessApplication app = new HeadlessApplication(new CandyMatchRemove(new Main()), 1024, 768);
		app.run(System.in);
	}
}
