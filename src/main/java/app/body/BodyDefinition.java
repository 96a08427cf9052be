/*
 * Builds a Box2D body definition in one constructor call, filling every inherited BodyDef field
 * from its arguments so BodyFactory can pass it straight to World.createBody.
 */
package app.body;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

public class BodyDefinition extends BodyDef {
    public static final BodyType defaultType = BodyType.StaticBody;
    /**
     * Final fixes only the reference: the vector's components stay mutable and are shared by all
     * code using the class.
     */
    public static final Vector2 tmpPosition = new Vector2();
    public static final Vector2 tmpVelocity = new Vector2();

    public BodyDefinition(BodyType type, Vector2 position, float angle, Vector2 velocity,
            float angularVelocity, float linearDamping, float angularDamping, boolean allowSleep,
            boolean awake, boolean fixedRotation, boolean bullet, boolean active, float gravityScale) {
        this.type = type;
        // set copies the components, so later changes to the caller's vector do not move this
        // definition.
        this.position.set(position);
        this.angle = angle;
        this.linearVelocity.set(velocity);
        this.angularVelocity = angularVelocity;
        this.linearDamping = linearDamping;
        this.angularDamping = angularDamping;
        this.allowSleep = allowSleep;
        this.awake = awake;
        this.fixedRotation = fixedRotation;
        this.bullet = bullet;
        this.active = active;
        this.gravityScale = gravityScale;
    }
}
