/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The actors on the screen. Touches come in screen points (y counted from the top); the top-most
 * touchable actor under the point takes a touch, and keeps it until the finger comes up.
 */
public class Stage {
	private final float height;
	private final Group root = new Group("root");
	private final SpriteBatch batch = new SpriteBatch();
	private final Actor[] touched = new Actor[20];
	private final float[] cornerX = new float[20], cornerY = new float[20];
	private Actor lastTouchedChild;

	public Stage (float width, float height, boolean stretch) {
		this.height = height;
	}

	public void clear () {
		root.clear();
	}

	public void addActor (Actor actor) {
		root.addActor(actor);
	}

	public void act (float delta) {
	}

	public void draw () {
		batch.begin();
		root.draw(batch, 0, 0);
		batch.end();
	}

	public boolean touchDown (int x, int y, int pointer, int button) {
		Actor hit = root.hit(x, height - y);
		if (hit == null) return false;
		// the actor's own corner on the stage, so that touchUp can tell whether the finger is still on it
		touched[pointer] = hit;
		cornerX[pointer] = x - hit.hitX;
		cornerY[pointer] = height - y - hit.hitY;
		return hit.touchDown(hit.hitX, hit.hitY);
	}

	public boolean touchUp (int x, int y, int pointer, int button) {
		Actor actor = touched[pointer];
		if (actor == null) return false;
		touched[pointer] = null;
		lastTouchedChild = actor;
		actor.touchUp(x - cornerX[pointer], height - y - cornerY[pointer]);
		return true;
	}

	public boolean touchDragged (int x, int y, int pointer) {
		return touched[pointer] != null;
	}

	public boolean touchMoved (int x, int y) {
		return false;
	}

	public Actor getLastTouchedChild () {
		return lastTouchedChild;
	}

	public void dispose () {
	}
}
