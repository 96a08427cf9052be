package app.lib.physics.box2d.motion;

import app.direction.Direction;
import app.direction.Direction8;
import app.graphics.effects.FrameSprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Sets body velocities, and turns a body or a sprite from one Direction to another.
 */
public class BodyMotion {

    /**
     * Replaces both components.
     */
    public static void setVelocity(Body body, float velocityX, float velocityY) {
        body.setLinearVelocity(velocityX, velocityY);
    }

    /**
     * Keeps the vertical velocity.
     */
    public static void setVelocityX(Body body, float velocityX) {
        body.setLinearVelocity(velocityX, body.getLinearVelocity().y);
    }

    /**
     * Keeps the horizontal velocity.
     */
    public static void setVelocityY(Body body, float velocityY) {
        body.setLinearVelocity(body.getLinearVelocity().x, velocityY);
    }

    public static void setAngularVelocity(Body body, float velocity) {
        body.setAngularVelocity(velocity);
    }

    /**
     * The value with the sign of the direction's horizontal part: negative for Left*, 0 for Up and Down.
     */
    public static float componentX(float value, Direction8 direction) {
        // For example, componentX(5, LeftUp) is -5 and componentX(5, Up) is 0.
        switch (direction) {
            case Left: case LeftDown: case LeftUp: return -value;
            case Right: case RightDown: case RightUp: return value;
            default: return 0f;
        }
    }

    /**
     * The value with the sign of the direction's vertical part: negative for *Down, 0 for Left and Right.
     */
    public static float componentY(float value, Direction8 direction) {
        // For example, componentY(5, RightDown) is -5 and componentY(5, Left) is 0.
        switch (direction) {
            case Down: case LeftDown: case RightDown: return -value;
            case Up: case LeftUp: case RightUp: return value;
            default: return 0f;
        }
    }

    /**
     * Sets the body's angle to the counter-clockwise turn from one direction to the other, e.g.
     * Left to Down is 90 degrees; the position stays.
     */
    public static void rotate(Body body, Direction from, Direction to) {
        // The angle replaces the current one rather than adding to it. Box2D takes radians, so 90
        // degrees becomes about 1.571.
        body.setTransform(body.getPosition(), Direction.angleBetween(from, to) * MathUtils.degRad);
    }

    public static void rotate(FrameSprite sprite, Direction from, Direction to) {
        // Sprites take degrees, so the angle is used unconverted and replaces the sprite's current
        // rotation.
        sprite.setRotation(Direction.angleBetween(from, to));
    }
}
