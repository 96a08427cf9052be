package app.body;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;

public class FixtureDefinition extends FixtureDef {
    /**
     * Marks a fixture created without user data.
     */
    public static final Object EMPTY_DATA = null;

    /**
     * Kept here separately, and BodyFactory copies it onto each created fixture.
     */
    private Object userData;

    public FixtureDefinition(Shape shape, float density, float friction, float restitution,
            boolean isSensor, short categoryBits, short maskBits, short groupIndex, Object userData) {
        this.a = shape;
        this.b = density;
        this.c = friction;
        this.d = restitution;
        this.e = isSensor;
        this.f.a = categoryBits;
        this.f.b = maskBits;
        this.f.c = groupIndex;
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }
}
