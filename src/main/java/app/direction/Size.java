package app.direction;

import app.ecs.EntityQueries;
import com.badlogic.gdx.e.g;

public enum Size {

    Big, Small;

    /**
     * valueOf throws unless the stored text is exactly "Big" or "Small".
     */
    public static Size read(g e, String key) {
        return Size.valueOf(EntityQueries.getResource(e, key, String.class));
    }

}
