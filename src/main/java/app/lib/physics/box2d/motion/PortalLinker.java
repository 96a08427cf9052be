package app.lib.physics.box2d.motion;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Fixture helpers for contacts, and the opening of the portal.
 */
public class PortalLinker {

    /**
     * The first fixture if it has the given category bits, otherwise the second.
     */
    public static Fixture findByCategory(Fixture fixtureA, Fixture fixtureB, short category) {
        // Only exact equality of the category bits counts. If neither fixture matches, fixtureB is
        // still returned.
        return fixtureA.getFilterData().categoryBits == category ? fixtureA : fixtureB;
    }

    /**
     * The fixture of the two that is not the given one.
     */
    public static Fixture getOther(Fixture fixtureA, Fixture fixtureB, Fixture one) {
        // If one is neither of the two, fixtureA is returned.
        return fixtureA == one ? fixtureB : fixtureA;
    }

    /**
     * Removes the portal's solid fixture, so the ball reaches the sensor behind it.
     */
    public static void open(Body body, Fixture solid) {
        // Box2D cannot destroy fixtures while the world steps, so call this outside contact
        // callbacks.
        body.destroyFixture(solid);
    }
}
