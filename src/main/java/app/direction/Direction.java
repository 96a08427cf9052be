/*
 * Four-way direction with helpers that read one from a map object property, measure the turn
 * between two directions and turn a direction by a given angle. angleBetween and rotate use the
 * same table, so rotate(src, angleBetween(src, dst)) returns dst for every pair.
 */
package app.direction;

import app.ecs.EntityQueries;
import com.badlogic.gdx.maps.MapObject;

public enum Direction {
    Left, Down, Right, Up;
    
    /**
     * The result is 90 times the number of forward steps from src to dst in declaration order
     * Left, Down, Right, Up, wrapping after Up. Example: Right to Down goes from index 2 to index
     * 1 by wrapping, which is three steps, so the result is 270.
     */
    public static float angleBetween(Direction src, Direction dst) {
        float angle = 0.0F;

        // Up shares the default branch, so every src value lands in one of the four inner
        // switches; each inner switch likewise folds its Up case into default.
        switch (src) {

            case Left:

                switch (dst) {

                    case Left:
                        angle = 0.0F;
                        break;

                    case Down:
                        angle = 90.0F;
                        break;

                    case Right:
                        angle = 180.0F;
                        break;

                    case Up:
                    default:
                        angle = 270.0F;
                        break;

                }

                break;

            case Down:

                switch (dst) {

                    case Left:
                        angle = 270.0F;
                        break;

                    case Down:
                        angle = 0.0F;
                        break;

                    case Right:
                        angle = 90.0F;
                        break;

                    case Up:
                    default:
                        angle = 180.0F;
                        break;

                }

                break;

            case Right:

                switch (dst) {

                    case Left:
                        angle = 180.0F;
                        break;

                    case Down:
                        angle = 270.0F;
                        break;

                    case Right:
                        angle = 0.0F;
                        break;

                    case Up:
                    default:
                        angle = 90.0F;
                        break;

                }

                break;

            case Up:
            default:

                switch (dst) {

                    case Left:
                        angle = 90.0F;
                        break;

                    case Down:
                        angle = 180.0F;
                        break;

                    case Right:
                        angle = 270.0F;
                        break;

                    case Up:
                    default:
                        angle = 0.0F;
                        break;

                }

                break;

        }

        return angle;
    }

    /**
     * The property text must match a constant name exactly, such as Left; other text makes valueOf
     * throw IllegalArgumentException.
     */
    public static Direction read(MapObject object, String key) {
        return Direction.valueOf(EntityQueries.getProperty(object, key, String.class));
    }

    /**
     * Returns the direction reached by turning dir through angle degrees, in the same sense as
     * angleBetween. Only 0, 90, 180 and 270 are matched; any other angle, such as 45 or -90, falls
     * to a default that yields Up.
     */
    public static Direction rotate(Direction dir, int angle) {
        Direction direction;

        switch (dir) {
            case Left: {

                // Example: Left turned by 90 gives Down, matching angleBetween(Left, Down) = 90;
                // an angle of 270 reaches Up through the default.
                switch (angle) {
                    case 0: {
                        direction = Left;
                        break;
                    }

                    case 90: {
                        direction = Down;
                        break;
                    }

                    case 180:
                        direction = Right;
                        break;

                    default:
                        direction = Up;

                }

                break;
            }

            case Down: {

                switch (angle) {
                    case 270: {
                        direction = Left;
                        break;
                    }

                    case 0: {
                        direction = Down;
                        break;
                    }

                    case 90: {
                        direction = Right;
                        break;
                    }

                    default:
                        direction = Up;
                }

                break;
            }

            case Right: {

                switch (angle) {
                    case 270: {
                        direction = Down;
                        break;
                    }

                    case 0:
                        direction = Right;
                        break;

                    case 180:
                        direction = Left;
                        break;

                    default:
                        direction = Up;

                }

                break;
            }

            // Only Up reaches this branch, since the other three constants have their own cases.
            default: {

                switch (angle) {
                    case 270: {
                        direction = Right;
                        break;
                    }

                    case 180: {
                        direction = Down;
                        break;
                    }

                    case 90:
                        direction = Left;
                        break;

                    default:
                        direction = Up;
                }
            }
        }

        return direction;
    }
}
