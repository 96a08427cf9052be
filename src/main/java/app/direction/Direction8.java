/*
 * Eight-way direction read from a map object property; the property text must match one constant
 * name exactly, or valueOf throws.
 */
package app.direction;

import app.ecs.EntityQueries;
import com.badlogic.gdx.maps.MapObject;

public enum Direction8 {
    Left, Down, Right, Up, LeftDown, LeftUp, RightDown, RightUp;

    public static Direction8 read(MapObject object, String key) {
        return Direction8.valueOf(EntityQueries.getProperty(object, key, String.class));
    }
}
