package app.body;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.b_2;

public class BodyDefinition extends BodyDef {
    /**
     * Shared mutable vectors. Anything that changes them affects every user, so they must not be
     * kept between calls.
     */
    public static final b_2 defaultType = b_2.StaticBody;
    public static final Vector2 tmpPosition = new Vector2();
    public static final Vector2 tmpVelocity = new Vector2();

    public BodyDefinition(b_2 type, Vector2 position, float angle, Vector2 velocity,
            float angularVelocity, float linearDamping, float angularDamping, boolean allowSleep,
            boolean awake, boolean fixedRotation, boolean bullet, boolean active, float gravityScale) {
        this.a = type;
        // Position and velocity are copied into the definition's own vectors, so later changes to
        // the arguments have no effect on it.
        this.b.a(position);
        this.c = angle;
        this.d.a(velocity);
        this.e = angularVelocity;
        this.f = linearDamping;
        this.g = angularDamping;
        this.h = allowSleep;
        this.i = awake;
        this.j = fixedRotation;
        this.k = bullet;
        this.l = active;
        this.m = gravityScale;
    }
}
