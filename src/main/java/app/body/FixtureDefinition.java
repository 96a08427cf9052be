/*
 * Bundles a Box2D fixture definition, including its collision filter, with user data that
 * BodyFactory attaches to each created Fixture after createFixture.
 */
package app.body;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;

public class FixtureDefinition extends FixtureDef {
    public static final Object EMPTY_DATA = null;

    private Object userData;

    public FixtureDefinition(Shape shape, float friction, float restitution, float density,
            boolean isSensor, short categoryBits, short maskBits, short groupIndex, Object userData) {
        this.shape = shape;
        this.friction = friction;
        this.restitution = restitution;
        this.density = density;
        this.isSensor = isSensor;
        // Category, mask and group are written into the inherited filter instance rather than into
        // a new Filter.
        this.filter.categoryBits = categoryBits;
        this.filter.maskBits = maskBits;
        this.filter.groupIndex = groupIndex;
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }
}
