/*
 * Reads a numeric map property stored as text, parses it with Float.valueOf and passes the result
 * with scale through ScaleUtils.divide.
 */
package app.direction;

import app.ecs.EntityQueries;
import app.geom.scale.ScaleUtils;
import com.badlogic.gdx.maps.MapObject;

public class ParamReader {

    public static float readFloat(MapObject object, String key, float scale) {
        return ScaleUtils.divide(Float.valueOf(EntityQueries.getProperty(object, key, String.class)).floatValue(), scale);
    }
}
