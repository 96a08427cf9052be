/*
 * Big or Small, read from a map object property whose text must name one constant exactly.
 */
package app.direction;

import app.ecs.EntityQueries;
import com.badlogic.gdx.maps.MapObject;

public enum Size {

    Big, Small;

    public static Size read(MapObject object, String key) {
        return Size.valueOf(EntityQueries.getProperty(object, key, String.class));
    }

}
