package app.ui.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.geom.align.AlignUtils;

public class ActorUtils extends Actor {
	/** Places the {@code actor} in {@code x} and {@code y} coordinates */
	public static void placeAt(Actor actor, float x, float y) {
		// Sets the position only; rotation, scale and size are not changed.
		actor.setPosition(x, y);
	}

	public static void placeAtCentered(Actor part, float x, float y, float screenWidth) {
		placeAt(part, x, y);
		// The x passed in is overwritten here, because the centering step replaces the actor's x
		// value.
		centerXAt(part, screenWidth);
	}

	public static void placeAndSize(Actor part, float x, float y, float width, float height) {
		part.setPosition(x, y);
		part.setSize(width, height);
	}

	public static void placeRotatedSized(Actor target, float x, float y, float rotation, float width,
			float height) {
		target.setPosition(x, y);
		// Rotation and size are applied after positioning and do not feed into it, so the order
		// of these three calls does not change the result.
		target.setRotation(rotation);
		target.setSize(width, height);
	}

	public static void placeFully(Actor target, float x, float y, float rotation, float width,
			float height, float spanWidth, float spanHeight) {
		placeRotatedSized(target, x, y, rotation, width, height);
		// Centering runs last, so the x and y passed in are replaced by the centered values.
		centerXAndY(target, spanWidth, spanHeight);
	}

	/** Centres the {@code actor} across a span of {@code spanWidth} that starts at its current x */
	public static void centerXAt(Actor actor, float spanWidth) {
		// The new x is computed from the actor's current x and width, so calling this twice in a
		// row gives different results.
		actor.setX(xToCenterAt(actor, spanWidth));
	}

	/** Snaps {@code actor} to {@code alignX}, then centres it across a span of {@code spanWidth}
	 * from there */
	public static void alignXThenCenter(Actor actor, float alignX, float spanWidth) {
		// The aligned x is written first because centerXAt reads the actor's current x as its
		// input.
		actor.setX(alignX);
		centerXAt(actor, spanWidth);
	}

	public static void placeAndCenterY(Actor actor, float x, float y, float screenHeight) {
		placeAt(actor, x, y);
		// centerYAt sets the vertical position, centring across screenHeight from y.
		centerYAt(actor, screenHeight);
	}

	public static void placeAndCenter(Actor actor, float x, float y, float spanWidth, float spanHeight) {
		placeAt(actor, x, y);
		centerXAndY(actor, spanWidth, spanHeight);
	}

	public static Vector2 sizeOf(Actor actor) {
		return new Vector2(actor.getWidth(), actor.getHeight());
	}

	/** @return a Y that centres the {@code actor} across a span of {@code spanHeight} that starts at
	 * its current y */
	public static float yForCenterAt(Actor actor, float spanHeight) {
		// Reads the actor's current y and height, so the result depends on the position the actor
		// already has.
		return AlignUtils.midpointY(actor.getY(), actor.getHeight(), spanHeight);
	}

	public static void alignYThenCenter(Actor actor, float alignY, float spanHeight) {
		actor.setY(alignY);
		// The centred y is computed from the y just written and the actor's height.
		centerYAt(actor, spanHeight);
	}

	public static void setOriginCenter(Actor actor) {
		// Uses the current size, so it must be called again after the actor is resized.
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}

	/** Centres the {@code actor} across a span of {@code spanHeight} that starts at its current y */
	public static void centerYAt(Actor actor, float spanHeight) {
		actor.setY(yForCenterAt(actor, spanHeight));
	}

	public static void centerXAndY(Actor actor, float spanWidth, float spanHeight) {
		// The horizontal step runs before the vertical one, and each reads only its own axis.
		centerXAt(actor, spanWidth);
		centerYAt(actor, spanHeight);
	}

	public static float rightEdge(Actor actor) {
		return AlignUtils.endX(actor.getX(), actor.getWidth());
	}

	public static float topEdge(Actor actor) {
		return AlignUtils.endY(actor.getY(), actor.getHeight());
	}

	public static float centerXOf(Actor actor) {
		return AlignUtils.centerX(actor.getX(), actor.getWidth());
	}

	public static float centerYOf(Actor actor) {
		return AlignUtils.centerY(actor.getY(), actor.getHeight());
	}

	public static Vector2 centerPoint(Actor actor) {
		return AlignUtils.centerPoint(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
	}

	/** @return an X that centres the {@code actor} across a span of {@code spanWidth} that starts at
	 * its current x */
	public static float xToCenterAt(Actor actor, float spanWidth) {
		return AlignUtils.midpointX(actor.getX(), actor.getWidth(), spanWidth);
	}

	/** Copies the values of {@code actor} into a new {@link Actor} */
	public static Actor copyOf(Actor actor) {
		// Each getter is copied into its matching setter; the call with cpy gives the copy its own
		// instance instead of sharing the source's.
		Actor answer = new Actor();
		answer.setName(actor.getName());
		answer.setTouchable(actor.getTouchable());
		answer.setVisible(actor.isVisible());
		answer.setDebug(actor.getDebug());
		answer.setX(actor.getX());
		answer.setY(actor.getY());
		answer.setWidth(actor.getWidth());
		answer.setHeight(actor.getHeight());
		answer.setOriginX(actor.getOriginX());
		answer.setOriginY(actor.getOriginY());
		answer.setScaleX(actor.getScaleX());
		answer.setScaleY(actor.getScaleY());
		answer.setRotation(actor.getRotation());
		answer.setColor(actor.getColor().cpy());
		answer.setUserObject(actor.getUserObject());
		return answer;
	}
}
