/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Actors drawn in the order added, offset by the group's x and y. Adding an actor does not take it
 * out of another group: it is then drawn and touched in both.
 */
public class Group extends Actor {
	final List<Actor> children = new ArrayList<Actor>();

	public Group (String name) {
		super(name);
	}

	public void addActor (Actor actor) {
		children.add(actor);
	}

	public void removeActor (Actor actor) {
		children.remove(actor);
	}

	public Actor findActor (String name) {
		for (Actor child : children) {
			if (name.equals(child.name)) return child;
			if (child instanceof Group) {
				Actor found = ((Group)child).findActor(name);
				if (found != null) return found;
			}
		}
		return null;
	}

	public void clear () {
		children.clear();
	}

	protected void draw (SpriteBatch batch, float offsetX, float offsetY) {
		for (Actor child : children)
			child.draw(batch, offsetX + x, offsetY + y);
	}

	/** The top-most touchable actor under x, y: the last added first. */
	protected Actor hit (float x, float y) {
		if (!touchable) return null;
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor hit = children.get(i).hit(x - this.x, y - this.y);
			if (hit != null) return hit;
		}
		return null;
	}
}
