/*
 * Models the player's ball as one dynamic libGDX Box2D body with a size-dependent main circle plus
 * bottom, top, front and sensor fixtures. Outside code sets request flags and raises or lowers
 * integer contact counters through the public methods. update then runs once per frame, consuming
 * each request in a fixed order and turning it into velocities, fixture swaps and power windows
 * timed by Reservoir objects. Death, respawn and setLives share one reset sequence that restores
 * spawn size and position from HitCounters. draw renders the ball, or its pop frame, at the body's
 * world center.
 */
package com.valtaza.ballbounce.ball;

import app.body.BodyDefinition;
import app.body.FixtureDefinition;
import app.body.TaggedValue;
import app.direction.Size;
import app.gauge.LevelGauge;
import app.gauge.Reservoir;
import app.geom.align.RectBounds;
import app.geom.math.MathClamp;
import app.geom.scale.ScaleUtils;
import app.graphics.effects.FrameSprite;
import app.lib.physics.box2d.motion.BodyMotion;
import app.physics.BodyFactory;
import app.physics.ShapeFactory;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.valtaza.ballbounce.assets.Assets;

/**
 * Every rule reads and writes its state through the public getters and setters rather than the
 * fields, so outside code can set any flag or counter, and an override of a getter changes every
 * rule that reads it.
 */
public class Ball {
    /**
     * Circle radii for the two sizes; they are passed with getScale() to ShapeFactory, and
     * updateRotation divides them by the scale to turn horizontal travel into roll angle.
     */
    private final float smallRadius = 19;
    private final float bigRadius = 26;
    /**
     * Both box half sizes are equal and are used for both ball sizes; only the vertical offset,
     * half the current texture's height, changes with size.
     */
    private final Vector2 boxHalfSize = new Vector2(20, 10);
    private final Vector2 topBoxHalfSize = new Vector2(20, 10);
    /**
     * frontRadius and sensorRadius feed the two fixtures that no size change rebuilds, so growing
     * or shrinking never moves them; the sensor circle sits sensorOffsetY below the center.
     */
    private final float frontRadius = 10;
    private final float sensorRadius = 2.5f;
    private final float sensorOffsetY = -10f;
    /**
     * Friction, restitution and density apply to the main circle only; the four helper fixtures
     * use fixed 0.2f, 0 and 0 instead. Both sizes share zero friction and restitution 0.325, so of
     * these only density differs between them.
     */
    private final float smallFriction = 0;
    private final float bigFriction = 0;
    private final float smallRestitution = 0.325f;
    private final float bigRestitution = 0.325f;
    private final float smallDensity = 0;
    private final float bigDensity = 2;
    /**
     * applyFriction divides horizontal velocity by this on every frame that the ball is on a slope
     * and no direction is held.
     */
    private final float velocityDivider = 1.175f;
    private final float maxSpeed = 3.75f;
    private final float speedPowerMaxSpeed = 5f;
    /**
     * updateJump writes these values straight into vertical velocity through setVelocityY, so they
     * act as take-off speeds rather than accumulated impulses; each counted pump adds pumpImpulse,
     * for up to maxPumps pumps.
     */
    private final float waterJumpImpulse = 5.75f;
    private final float smallJumpImpulse = 6.75f;
    private final float bigJumpImpulse = 8f;
    private final float pumpImpulse = 2f;
    private final float maxPumps = 5f;
    /**
     * Used only for the big ball touching both water and water limit, where vertical velocity is
     * divided by it on each updateVelocity call.
     */
    private final float waterLimitVelocityDivider = 1.2f;
    /**
     * leftDir and rightDir double as sign factors: updateVelocity multiplies gravity scale and
     * angular velocity by one of them, and zeroGravityScale times either sign stays 0.
     */
    private final float zeroGravityScale = 0;
    private final float leftDir = -1;
    private final float rightDir = 1;
    private final float unitScale = 1;
    /**
     * The three water angular velocities are equal, so in updateVelocity the water branches differ
     * only in the gravity scale they set and, for the big ball in both, the vertical damping.
     */
    private final float waterAndLimitAngularVelocity = 1.5f;
    private final float waterAngularVelocity = 1.5f;
    private final float waterLimitAngularVelocity = 1.5f;
    /**
     * stopVelocity serves both as the horizontal speed applyFriction sets on flat ground and as
     * the angular speed outside water.
     */
    private final float stopVelocity = 0;
    /**
     * LevelGauge parameters; the gauge's fraction scales horizontal speed in updateMoveLeft and
     * updateMoveRight.
     */
    private final float gaugeThreshold = 0.001f;
    private final int gaugeStep = 5;
    /**
     * Lengths of the Reservoir windows, in the same units as the delta passed to update; each
     * reservoir is drained to start its window and filled by delta until isFull.
     */
    private final float jumpTimer = 0.25f;
    private final float speedTimer = 10f;
    private final float jumpPowerTimer = 10f;
    private final float gravityTimer = 12f;
    private final float respawnTimer = 0.5f;
    private final float deflateTimer = 1f;
    /**
     * Divisor from map coordinates to physics units; it is also handed to ShapeFactory,
     * ScaleUtils.divide and the sprite in draw.
     */
    private float scale;
    private Listener listener;
    private Size size;
    private float angle;
    private Body body;
    /**
     * Handles to the live fixtures; growToBig, shrinkToSmall and the reset paths destroy
     * mainFixture, bottomFixture and topFixture through these handles, so each must point at the
     * fixture currently on the body.
     */
    private Fixture mainFixture;
    private Fixture bottomFixture;
    private Fixture topFixture;
    private Fixture frontFixture;
    private Fixture sensorFixture;
    private Assets assets;
    private HitCounters hitCounters;
    /**
     * jumping blocks a new ground jump until the jump reservoir refills; jumpPowerOn, speedPowerOn
     * and gravityReversed mark running power windows.
     */
    private boolean jumping;
    private boolean jumpPowerOn;
    private boolean speedPowerOn;
    private boolean gravityReversed;
    private boolean movingLeft;
    private boolean movingRight;
    /**
     * jumpRequested, toBig, toSmall, speedPowerTaken, jumpPowerTaken, gravityPowerTaken and
     * thornTouched are one-shot requests that the update step reads once and clears.
     */
    private boolean jumpRequested;
    private boolean toBig;
    private boolean toSmall;
    private boolean speedPowerTaken;
    private boolean jumpPowerTaken;
    private boolean gravityPowerTaken;
    private boolean thornTouched;
    /**
     * popped marks a ball waiting to respawn; removed marks one with no lives left, which draw
     * skips and isFinished reports.
     */
    private boolean popped;
    private boolean removed;
    private boolean paused;
    /**
     * These are contact counts rather than booleans, so touching two objects of one kind at once
     * keeps a count positive until both contacts end; every rule tests them with > 0 or == 0.
     */
    private int bottomContacts;
    private int topContacts;
    private int slopeContacts;
    private int bouncyWallContacts;
    private int waterContacts;
    private int waterLimitContacts;
    /**
     * Restarted by each change of direction and by stopMoving; updateMoveLeft and updateMoveRight
     * advance it.
     */
    private LevelGauge levelGauge;
    private Reservoir jumpReservoir;
    private Reservoir speedReservoir;
    private Reservoir jumpPowerReservoir;
    private Reservoir gravityReservoir;
    private Reservoir respawnReservoir;
    private Reservoir deflateReservoir;
    /**
     * Pumps counted on bouncy walls; raised in updateJump, read by getImpulse, and cleared on
     * resting contact or reset.
     */
    private int pumpCount;
    private boolean portalReached;
    /**
     * Shared by the three powers: whichever power window ends empties it, and both reset paths
     * empty it too.
     */
    private PowerSlot powerSlot;
    private Sounds sounds;

    /**
     * The map object must be named "Ball", otherwise construction fails; Type picks the starting
     * size, and positions are divided by scale to give physics units.
     */
    public Ball(Assets assets, World world, RectangleMapObject mapObject, float scale, Listener listener) {
        // Assets are set first because getRegion, used below to place the boxes, reads them.
        setAssets(assets);
        // If getName() returns null, equals throws a NullPointerException instead of this
        // RuntimeException.
        if (!mapObject.getName().equals("Ball")) {
            throw new RuntimeException("Object Not named as Ball");
        }
        setScale(scale);
        setListener(listener);
        // Size must be set before any fixture is built: it picks the circle values and, through
        // getRegion, the texture whose height places the boxes.
        setSize(Size.read(mapObject, "Type"));
        setBody(BodyFactory.createBody(world,
                new BodyDefinition(BodyType.DynamicBody, ScaleUtils.divideVector(RectBounds.centerOf(mapObject.getRectangle()),
                        getScale()), 0,
                        BodyDefinition.tmpVelocity, 0, 0, 0, true, true, false, false, true, 1)));
        // Only the main circle depends on size here; the other four fixtures are built the same
        // way for both sizes, apart from the box offsets.
        if (getSize() == Size.Small) {
            setMainFixture(BodyFactory.createFixture(getBody(),
                    new FixtureDefinition(ShapeFactory.createCircleShape(smallRadius, getScale(), Vector2.Zero),
                            smallFriction, smallRestitution, smallDensity, false, (short) 1, (short) 30, (short) 0,
                            new TaggedValue(this, 1)), true));
        } else {
            setMainFixture(BodyFactory.createFixture(getBody(),
                    new FixtureDefinition(ShapeFactory.createCircleShape(bigRadius, getScale(), Vector2.Zero),
                            bigFriction, bigRestitution, bigDensity, false, (short) 1, (short) 30, (short) 0,
                            new TaggedValue(this, 1)), true));
        }
        // The bottom and top boxes sit half the texture height below and above the center;
        // getRegionHeight() is an int, so the division truncates, and a 51-pixel region gives an
        // offset of 25.
        setBottomFixture(BodyFactory.createFixture(getBody(),
                new FixtureDefinition(ShapeFactory.createBoxShape(boxHalfSize.x, boxHalfSize.y, getScale(),
                        new Vector2(0, -getRegion().getRegionHeight() / 2)),
                        0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 2)),
                true));
        setTopFixture(BodyFactory.createFixture(getBody(),
                new FixtureDefinition(ShapeFactory.createBoxShape(topBoxHalfSize.x, topBoxHalfSize.y, getScale(),
                        new Vector2(0, +getRegion().getRegionHeight() / 2)),
                        0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 3)),
                true));
        // The five fixtures carry tags 1 to 5 in their TaggedValue so each can be told apart; the
        // front and sensor fixtures are never rebuilt after this.
        setFrontFixture(BodyFactory.createFixture(getBody(),
                new FixtureDefinition(ShapeFactory.createCircleShape(frontRadius, getScale(), Vector2.Zero),
                        0.2f, 0, 0, true, (short) 1, (short) 4, (short) 0, new TaggedValue(this, 4)),
                true));
        setSensorFixture(BodyFactory.createFixture(getBody(),
                new FixtureDefinition(ShapeFactory.createCircleShape(sensorRadius, getScale(),
                        new Vector2(0, sensorOffsetY)),
                        0.2f, 0, 0, true, (short) 1, (short) 2, (short) 0, new TaggedValue(this, 5)),
                true));
        // HitCounters gets the starting size and position; setLives and updateDeath later read
        // getSpawnSize and getSpawnPosition from it to respawn.
        setProgress(new HitCounters(getSize(), getBody().getPosition()));
        // This start state is repeated by the reset sequences in setLives and updateDeath; a new
        // flag or counter needs clearing in all three places.
        setJumping(false);
        setSpeedPowerOn(false);
        setJumpPowerOn(false);
        setGravityReversed(false);
        setMovingLeft(false);
        setMovingRight(false);
        setJumpRequested(false);
        setToBig(false);
        setToSmall(false);
        setSpeedPowerTaken(false);
        setJumpPowerTaken(false);
        setGravityPowerTaken(false);
        setThornTouched(false);
        setPopped(false);
        setRemoved(false);
        setBottomContacts(0);
        setTopContacts(0);
        setSlopeContacts(0);
        setBouncyWallContacts(0);
        setWaterContacts(0);
        setWaterLimitContacts(0);
        setLevelGauge(new LevelGauge(gaugeThreshold, gaugeStep));
        // Each timer gets its own Reservoir sized by its window length; the reset paths drain all
        // of these except the respawn one, which kill drains.
        setJumpReservoir(new Reservoir(jumpTimer));
        setSpeedReservoir(new Reservoir(speedTimer));
        setJumpPowerReservoir(new Reservoir(jumpPowerTimer));
        setGravityReservoir(new Reservoir(gravityTimer));
        setRespawnReservoir(new Reservoir(respawnTimer));
        setDeflateReservoir(new Reservoir(deflateTimer));
        setPumpCount(0);
        setAngle(0);
        setPaused(false);
        setPortalReached(false);
        setPowerSlot(new PowerSlot());
        setSounds(new Sounds(listener));
    }

    public int getBottomContacts() {
        return bottomContacts;
    }

    public void setBottomContacts(int bottomContacts) {
        this.bottomContacts = bottomContacts;
    }

    public int getTopContacts() {
        return topContacts;
    }

    public void setTopContacts(int topContacts) {
        this.topContacts = topContacts;
    }

    public int getSlopeContacts() {
        return slopeContacts;
    }

    public void setSlopeContacts(int slopeContacts) {
        this.slopeContacts = slopeContacts;
    }

    public int getBouncyWallContacts() {
        return bouncyWallContacts;
    }

    public void setBouncyWallContacts(int bouncyWallContacts) {
        this.bouncyWallContacts = bouncyWallContacts;
    }

    public int getWaterContacts() {
        return waterContacts;
    }

    public void setWaterContacts(int waterContacts) {
        this.waterContacts = waterContacts;
    }

    public int getWaterLimitContacts() {
        return waterLimitContacts;
    }

    public void setWaterLimitContacts(int waterLimitContacts) {
        this.waterLimitContacts = waterLimitContacts;
    }

    /**
     * Each begin call must be matched by the end call for the same contact; the counts change only
     * by one here and are set to 0 on reset.
     */
    public void beginBottomContact() {
        setBottomContacts(getBottomContacts() + 1);
    }

    public void beginTopContact() {
        setTopContacts(getTopContacts() + 1);
    }

    public void beginSlopeContact() {
        setSlopeContacts(getSlopeContacts() + 1);
    }

    public void beginBouncyWallContact() {
        setBouncyWallContacts(getBouncyWallContacts() + 1);
    }

    public void beginWaterContact() {
        setWaterContacts(getWaterContacts() + 1);
    }

    public void beginWaterLimitContact() {
        setWaterLimitContacts(getWaterLimitContacts() + 1);
    }

    /**
     * End calls only subtract one, so a counter returns to 0 only when every begun contact of its
     * kind has ended or a reset clears it.
     */
    public void endBottomContact() {
        setBottomContacts(getBottomContacts() - 1);
    }

    public void endTopContact() {
        setTopContacts(getTopContacts() - 1);
    }

    public void endSlopeContact() {
        setSlopeContacts(getSlopeContacts() - 1);
    }

    public void endBouncyWallContact() {
        setBouncyWallContacts(getBouncyWallContacts() - 1);
    }

    public void endWaterContact() {
        setWaterContacts(getWaterContacts() - 1);
    }

    public void endWaterLimitContact() {
        setWaterLimitContacts(getWaterLimitContacts() - 1);
    }

    public LevelGauge getLevelGauge() {
        return levelGauge;
    }

    public void setLevelGauge(LevelGauge levelGauge) {
        this.levelGauge = levelGauge;
    }

    public Reservoir getJumpReservoir() {
        return jumpReservoir;
    }

    public void setJumpReservoir(Reservoir jumpReservoir) {
        this.jumpReservoir = jumpReservoir;
    }

    public Reservoir getSpeedReservoir() {
        return speedReservoir;
    }

    public void setSpeedReservoir(Reservoir speedReservoir) {
        this.speedReservoir = speedReservoir;
    }

    public Reservoir getJumpPowerReservoir() {
        return jumpPowerReservoir;
    }

    public void setJumpPowerReservoir(Reservoir jumpPowerReservoir) {
        this.jumpPowerReservoir = jumpPowerReservoir;
    }

    public Reservoir getGravityReservoir() {
        return gravityReservoir;
    }

    public void setGravityReservoir(Reservoir gravityReservoir) {
        this.gravityReservoir = gravityReservoir;
    }

    public Reservoir getRespawnReservoir() {
        return respawnReservoir;
    }

    public void setRespawnReservoir(Reservoir respawnReservoir) {
        this.respawnReservoir = respawnReservoir;
    }

    public Reservoir getDeflateReservoir() {
        return deflateReservoir;
    }

    public void setDeflateReservoir(Reservoir deflateReservoir) {
        this.deflateReservoir = deflateReservoir;
    }

    public int getPumpCount() {
        return pumpCount;
    }

    public void setPumpCount(int pumpCount) {
        this.pumpCount = pumpCount;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * The top horizontal speed is 3.75, raised to 5 while the speed power runs.
     */
    public float getMaxSpeed() {
        float speed = maxSpeed;
        if (isSpeedPowerOn()) {
            speed = speedPowerMaxSpeed;
        }
        return speed;
    }

    /**
     * Jump strength by priority: waterContacts first, then bouncyWallContacts, then size. With
     * bouncyWallContacts set, each counted pump adds 2, capped at maxPumps, so a small ball with 7
     * pumps gets 6.75 + 2*5 = 16.75.
     */
    public float getImpulse() {
        // Starts from the small ground value, which also stands for a small ball when no branch
        // below changes it.
        float imp = smallJumpImpulse;

        if (getWaterContacts() > 0) {
            if (getSize() == Size.Small) {
                imp = waterJumpImpulse;
            } else {
                // The big ball in water returns its current vertical velocity, so updateJump
                // writes that velocity back unchanged, or negated under reversed gravity: vy = 2
                // stays 2, or becomes -2.
                imp = getBody().getLinearVelocity().y;
            }
        } else if (getBouncyWallContacts() > 0) {

            // Water outranks bouncy walls: with both counts positive the water branch above wins
            // and pumps add nothing.
            if (getSize() == Size.Small) {
                imp = smallJumpImpulse + (pumpImpulse * MathClamp.minFloat(getPumpCount(), maxPumps));
            } else {
                imp = bigJumpImpulse + (pumpImpulse * MathClamp.minFloat(getPumpCount(), maxPumps));
            }
        } else if (getSize() != Size.Small) {
            imp = bigJumpImpulse;
        }

        return imp;
    }

    public void moveLeft() {
        // The guard keeps a held key from resetting the gauge on every call, so only a change of
        // direction restarts it; the other flag is cleared so these methods leave at most one
        // direction set.
        if (!isMovingLeft()) {
            setMovingLeft(true);
            setMovingRight(false);
            getLevelGauge().reset();
        }
    }

    public void moveRight() {
        if (!isMovingRight()) {
            setMovingLeft(false);
            setMovingRight(true);
            getLevelGauge().reset();
        }
    }

    public void jump() {
        // Only records the request; updateJump reads and clears it on the next update.
        setJumpRequested(true);
    }

    public void stopMoving() {
        setMovingLeft(false);
        setMovingRight(false);
        // Clearing both flags is what lets applyFriction act on the next update.
        getLevelGauge().reset();
    }

    /**
     * Runs only when neither direction is held: with slopeContacts at 0 horizontal velocity drops
     * to 0, otherwise it is divided by 1.175 each frame, for example 3.75 to about 3.19.
     */
    public void applyFriction() {
        if (!isMovingLeft() && !isMovingRight()) {
            if (getSlopeContacts() == 0) {
                BodyMotion.setVelocityX(getBody(), stopVelocity);
            } else {
                // On a slope the speed decays geometrically: after 4 frames vx is v divided by
                // about 1.906, roughly 0.52 of v.
                BodyMotion.setVelocityX(getBody(), getBody().getLinearVelocity().x / velocityDivider);
            }
        }
    }

    public void growToBig() {
        // The request is cleared even when the ball is already big, so a stale request cannot
        // apply later.
        if (isToBig()) {
            setToBig(false);
            if (getSize() == Size.Small) {
                // Size is set before the fixtures are rebuilt so getRegion returns the big texture
                // and the boxes are placed from its height.
                setSize(Size.Big);
                // Only the three size-dependent fixtures are replaced, and frontFixture and
                // sensorFixture stay attached; the handles are overwritten right after, so the
                // destroyed fixtures are not touched again.
                getBody().destroyFixture(getMainFixture());
                getBody().destroyFixture(getBottomFixture());
                getBody().destroyFixture(getTopFixture());
                setMainFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createCircleShape(bigRadius, getScale(), Vector2.Zero),
                                bigFriction, bigRestitution, bigDensity, false, (short) 1, (short) 30, (short) 0,
                                new TaggedValue(this, 1)),
                        true));
                setBottomFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createBoxShape(boxHalfSize.x, boxHalfSize.y,
                                getScale(), new Vector2(0, -getRegion().getRegionHeight() / 2)),
                                0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 2)),
                        true));
                setTopFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createBoxShape(topBoxHalfSize.x, topBoxHalfSize.y,
                                getScale(), new Vector2(0, +getRegion().getRegionHeight() / 2)),
                                0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 3)),
                        true));
            }
        }
    }

    public void shrinkToSmall() {
        // Mirror of growToBig with the small radius and material values; the request is likewise
        // cleared whatever the current size.
        if (isToSmall()) {
            setToSmall(false);
            if (getSize() == Size.Big) {
                setSize(Size.Small);
                getBody().destroyFixture(getMainFixture());
                getBody().destroyFixture(getBottomFixture());
                getBody().destroyFixture(getTopFixture());
                setMainFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createCircleShape(smallRadius, getScale(), Vector2.Zero),
                                smallFriction, smallRestitution, smallDensity, false, (short) 1, (short) 30, (short) 0,
                                new TaggedValue(this, 1)),
                        true));
                setBottomFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createBoxShape(boxHalfSize.x, boxHalfSize.y,
                                getScale(), new Vector2(0, -getRegion().getRegionHeight() / 2)),
                                0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 2)),
                        true));
                setTopFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createBoxShape(topBoxHalfSize.x, topBoxHalfSize.y,
                                getScale(), new Vector2(0, +getRegion().getRegionHeight() / 2)),
                                0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 3)),
                        true));
            }
        }
    }

    /**
     * Pops the ball at most once per death: thornTouched must be set from outside and is cleared
     * here, and popped blocks any repeat until a respawn or reset.
     */
    public void kill() {
        if (!isPopped() && isThornTouched()) {
            setThornTouched(false);
            // Lives drop here, before updateDeath runs in the same update; with 1 life left, lives
            // reach 0 and updateDeath removes the ball on that same frame instead of starting a
            // respawn.
            getProgress().decrementLives();
            getProgress().incrementDeaths();
            setPopped(true);
            getListener().onHit();
            // Deactivating the body takes it out of the simulation, so it stops moving and
            // colliding while the pop frame shows; the reset paths reactivate it.
            getBody().setActive(false);
            // Draining the respawn timer starts the respawn countdown that updateDeath fills.
            getRespawnReservoir().drain();
        }
    }

    /**
     * Sets the body's gravity scale and angular velocity from gravityReversed and the contact
     * counters; on the big ball, waterContacts and waterLimitContacts together also divide vertical
     * velocity by 1.2.
     */
    public void updateVelocity() {
        // factor is 1 normally and -1 under reversed gravity, flipping each gravity scale and
        // angular velocity set below.
        float factor = rightDir;
        if (isGravityReversed()) {
            factor = leftDir;
        }

        if (getSize() == Size.Small) {
            // For the small ball all four branches set gravity scale to factor; they differ only
            // in angular velocity.
            if (getWaterContacts() > 0 && getWaterLimitContacts() > 0) {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(waterAndLimitAngularVelocity * factor);
            } else if (getWaterContacts() > 0) {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(waterAngularVelocity * factor);
            } else if (getWaterLimitContacts() > 0) {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(waterLimitAngularVelocity * factor);
            } else {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(stopVelocity * factor);
            }
        } else {
            if (getWaterContacts() > 0 && getWaterLimitContacts() > 0) {
                // Big ball in both water and water limit: gravity is turned off and vertical speed
                // shrinks each frame, so 3 becomes 2.5, then about 2.08.
                getBody().setGravityScale(zeroGravityScale * factor);
                getBody().setAngularVelocity(waterAndLimitAngularVelocity * factor);
                BodyMotion.setVelocityY(getBody(), getBody().getLinearVelocity().y / waterLimitVelocityDivider);
            } else if (getWaterContacts() > 0) {
                // Big ball in water only: gravity scale is leftDir * factor, so -1 normally, and
                // under reversed gravity -1 * -1 = 1.
                getBody().setGravityScale(leftDir * factor);
                getBody().setAngularVelocity(waterAngularVelocity * factor);
            } else if (getWaterLimitContacts() > 0) {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(waterLimitAngularVelocity * factor);
            } else {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(stopVelocity * factor);
            }
        }
    }

    public TextureRegion getRegion() {
        // The texture follows the current size, so code that places boxes from its height must set
        // the size first.
        return (getSize() == Size.Small) ? getAssets().ballSmall : getAssets().ballBig;
    }

    public Assets getAssets() {
        return assets;
    }

    public void setAssets(Assets assets) {
        this.assets = assets;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public Fixture getMainFixture() {
        return mainFixture;
    }

    public void setMainFixture(Fixture mainFixture) {
        this.mainFixture = mainFixture;
    }

    public Fixture getBottomFixture() {
        return bottomFixture;
    }

    public void setBottomFixture(Fixture bottomFixture) {
        this.bottomFixture = bottomFixture;
    }

    public Fixture getTopFixture() {
        return topFixture;
    }

    public void setTopFixture(Fixture topFixture) {
        this.topFixture = topFixture;
    }

    public HitCounters getProgress() {
        return hitCounters;
    }

    public void setProgress(HitCounters hitCounters) {
        this.hitCounters = hitCounters;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void draw(FrameSprite sprite, Batch batch) {
        // Removed balls draw nothing. The popped branch does not call setRotation; the normal
        // branch treats the stored angle as radians and converts it to degrees.
        if (!isRemoved()) {
            if (!isPopped()) {
                sprite.setRotation((float) Math.toDegrees(getAngle()));
                sprite.drawFrame(getRegion(), batch, getBody().getWorldCenter().x, getBody().getWorldCenter().y, getScale());
            } else {
                sprite.drawFrame(getAssets().ballPop, batch, getBody().getWorldCenter().x,
                        getBody().getWorldCenter().y, getScale());
            }
        }
    }

    public boolean isJumping() {
        return jumping;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public boolean isJumpPowerOn() {
        return jumpPowerOn;
    }

    public void setJumpPowerOn(boolean jumpPowerOn) {
        this.jumpPowerOn = jumpPowerOn;
    }

    public boolean isSpeedPowerOn() {
        return speedPowerOn;
    }

    public void setSpeedPowerOn(boolean speedPowerOn) {
        this.speedPowerOn = speedPowerOn;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public boolean isGravityReversed() {
        return gravityReversed;
    }

    public void setGravityReversed(boolean gravityReversed) {
        this.gravityReversed = gravityReversed;
    }

    public boolean isMovingLeft() {
        return movingLeft;
    }

    public void setMovingLeft(boolean movingLeft) {
        this.movingLeft = movingLeft;
    }

    public boolean isMovingRight() {
        return movingRight;
    }

    public void setMovingRight(boolean movingRight) {
        this.movingRight = movingRight;
    }

    public boolean isJumpRequested() {
        return jumpRequested;
    }

    public void setJumpRequested(boolean jumpRequested) {
        this.jumpRequested = jumpRequested;
    }

    public boolean isToBig() {
        return toBig;
    }

    public void setToBig(boolean toBig) {
        this.toBig = toBig;
    }

    public boolean isToSmall() {
        return toSmall;
    }

    public void setToSmall(boolean toSmall) {
        this.toSmall = toSmall;
    }

    public void setSensorFixture(Fixture sensorFixture) {
        this.sensorFixture = sensorFixture;
    }

    public void setFrontFixture(Fixture frontFixture) {
        this.frontFixture = frontFixture;
    }

    public boolean isSpeedPowerTaken() {
        return speedPowerTaken;
    }

    public void setSpeedPowerTaken(boolean speedPowerTaken) {
        this.speedPowerTaken = speedPowerTaken;
    }

    public boolean isJumpPowerTaken() {
        return jumpPowerTaken;
    }

    public void setJumpPowerTaken(boolean jumpPowerTaken) {
        this.jumpPowerTaken = jumpPowerTaken;
    }

    public boolean isGravityPowerTaken() {
        return gravityPowerTaken;
    }

    public void setGravityPowerTaken(boolean gravityPowerTaken) {
        this.gravityPowerTaken = gravityPowerTaken;
    }

    public boolean isThornTouched() {
        return thornTouched;
    }

    public void setThornTouched(boolean thornTouched) {
        this.thornTouched = thornTouched;
    }

    public boolean isPopped() {
        return popped;
    }

    public void setPopped(boolean popped) {
        this.popped = popped;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public void updateMoveLeft(float delta) {
        // The gauge advances by delta before its fraction is read below.
        if (isMovingLeft()) {
            getLevelGauge().addProgress(delta);
            // Moving right while left is held snaps horizontal speed to 0 first, so reversing is
            // immediate rather than braked.
            if (getBody().getLinearVelocity().x > 0) {
                BodyMotion.setVelocityX(getBody(), 0);
            }
            // Within the cap, speed is set from the gauge: with max 3.75 and fraction 0.5, vx
            // becomes -1.875.
            if (Math.abs(getBody().getLinearVelocity().x) <= getMaxSpeed()) {
                BodyMotion.setVelocityX(getBody(), -getMaxSpeed() * getLevelGauge().getFraction());
            }
            // Reads the speed again after the line above and clamps anything beyond the cap, so -5
            // left over from the speed power after it ends becomes -3.75.
            if (Math.abs(getBody().getLinearVelocity().x) > getMaxSpeed()) {
                BodyMotion.setVelocityX(getBody(), -getMaxSpeed());
            }
        }
    }

    public void updateMoveRight(float delta) {
        // Mirror of updateMoveLeft with the signs swapped; update calls both, and the one whose
        // flag is clear does nothing.
        if (isMovingRight()) {
            getLevelGauge().addProgress(delta);
            if (getBody().getLinearVelocity().x < 0) {
                BodyMotion.setVelocityX(getBody(), 0);
            }
            if (Math.abs(getBody().getLinearVelocity().x) <= getMaxSpeed()) {
                BodyMotion.setVelocityX(getBody(), getMaxSpeed() * getLevelGauge().getFraction());
            }
            if (Math.abs(getBody().getLinearVelocity().x) > getMaxSpeed()) {
                BodyMotion.setVelocityX(getBody(), getMaxSpeed());
            }
        }
    }

    /**
     * A pump request is taken once and then cleared. A jump starts only when not already jumping
     * and the matching contact counter is positive. The jump timer then clears jumping after jumpTimer
     * seconds, which stops pumps from retriggering at once.
     */
    public void updateJump(float delta) {

        if (isJumpRequested()) {

            setJumpRequested(false);

            if (!isJumpPowerOn()) {

                if (!isJumping()) {

                    // gravityReversed turns the jump downward, with negative impulse, and checks
                    // topContacts in place of bottomContacts.
                    if (!isGravityReversed()) {

                        // getImpulse is read before the pump count below is raised, so a press
                        // uses the count from earlier presses: starting at 0 on a bouncy wall, a
                        // small ball gets 6.75, then 8.75 on the next press that starts a jump,
                        // unless a reset comes between.
                        if (getBottomContacts() > 0) {

                            setJumping(true);
                            getJumpReservoir().drain();
                            BodyMotion.setVelocityY(getBody(), getImpulse());
                        }
                    } else {
                        if (getTopContacts() > 0) {

                            setJumping(true);
                            getJumpReservoir().drain();
                            BodyMotion.setVelocityY(getBody(), -getImpulse());

                        }
                    }

                    // Pumps are counted only while bouncyWallContacts is positive; getImpulse reads the
                    // count.
                    if (getBouncyWallContacts() > 0) {
                        // The count rises on any request made while not jumping, even when no
                        // contact let a jump start.
                        setPumpCount(getPumpCount() + 1);
                    }
                }
            } else {

                // With the jump power on, every request sets vertical speed and ignores jumping
                // and the contact counters, so the ball can jump again in mid-air.
                if (!isGravityReversed()) {
                    BodyMotion.setVelocityY(getBody(), getImpulse());
                } else {
                    BodyMotion.setVelocityY(getBody(), -getImpulse());
                }
            }
        } else {

            // With no request this frame, touching the matching surface clears the pump count; the
            // side is chosen by gravityPowerTaken, which updateGravity clears when it turns
            // gravityReversed on.
            if (!isGravityPowerTaken()) {

                if (getBottomContacts() > 0) {
                    setPumpCount(0);
                }
            } else {
                if (getTopContacts() > 0) {
                    setPumpCount(0);
                }
            }
        }

        // The pump count is cleared on resting contact: when the matching counter is positive and
        // vertical velocity is exactly 0, or when bouncyWallContacts is 0.
        if (!isGravityPowerTaken()) {

            if (getBottomContacts() > 0) {

                // A jump made this frame has just set vy to a nonzero value, so a pump on a bouncy
                // wall survives this check.
                if (getBody().getLinearVelocity().y == 0) {
                    setPumpCount(0);
                } else {
                    if (getBouncyWallContacts() == 0) {
                        setPumpCount(0);
                    }
                }
            }
        } else {

            if (getTopContacts() > 0) {

                if (getBody().getLinearVelocity().y == 0) {
                    setPumpCount(0);
                } else {
                    if (getBouncyWallContacts() == 0) {
                        setPumpCount(0);
                    }
                }
            }
        }

        // The reservoir is filled on every frame, whether or not a jump is in progress.
        getJumpReservoir().fill(delta);
        if (getJumpReservoir().isFull()) {
            setJumping(false);
        }
    }

    /**
     * speedPowerTaken is a one-shot trigger: it starts a speedTimer (10 s) window during which
     * speedPowerOn raises getMaxSpeed.
     */
    public void updateSpeed(float delta) {
        if (isSpeedPowerTaken()) {
            setSpeedPowerTaken(false);
            setSpeedPowerOn(true);
            // Taking the power again while it runs drains the reservoir again, so the window
            // starts over instead of adding time.
            getSpeedReservoir().drain();
        }

        if (isSpeedPowerOn()) {
            getSpeedReservoir().fill(delta);
            if (getSpeedReservoir().isFull()) {
                setSpeedPowerOn(false);
                // The slot is emptied when this window ends, even if another power's window is
                // still running.
                getPowerSlot().empty();
            }
        }
    }

    /**
     * jumpPowerTaken starts a jumpPowerTimer window; jumping is cleared both at the start and at the
     * end so no jump carries across it.
     */
    public void updateJumpPower(float delta) {
        if (isJumpPowerTaken()) {
            setJumpPowerTaken(false);
            setJumpPowerOn(true);
            getJumpPowerReservoir().drain();
            setJumping(false);
        }

        if (isJumpPowerOn()) {
            getJumpPowerReservoir().fill(delta);
            if (getJumpPowerReservoir().isFull()) {
                setJumpPowerOn(false);
                setJumping(false);
                getPowerSlot().empty();
            }
        }
    }

    /**
     * Taking the gravity power sets gravityReversed for gravityTimer (12 s); that flag flips jump
     * direction, impulse sign and roll direction elsewhere.
     */
    public void updateGravity(float delta) {
        if (isGravityPowerTaken()) {
            setGravityPowerTaken(false);
            setGravityReversed(true);
            // As in updateSpeed, taking the power again drains the reservoir and restarts the
            // window.
            getGravityReservoir().drain();
        }

        if (isGravityReversed()) {
            getGravityReservoir().fill(delta);
            if (getGravityReservoir().isFull()) {
                setGravityReversed(false);
                getPowerSlot().empty();
            }
        }
    }

    // Restores the ball to its start state with the given number of lives.
    public void setLives(int lives) {
        // Lives are stored before the size check; fixtures are rebuilt only when the spawn size
        // from HitCounters differs from the current size.
        getProgress().setLives(lives);
        if (getProgress().getSpawnSize() != getSize()) {

            // setSize comes before the rebuild so getRegion gives the spawn size's texture for the
            // box offsets.
            setSize(getProgress().getSpawnSize());
            getBody().destroyFixture(getMainFixture());
            getBody().destroyFixture(getBottomFixture());
            getBody().destroyFixture(getTopFixture());

            if (getSize() == Size.Small) {

                setMainFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(
                                ShapeFactory.createCircleShape(smallRadius, getScale(),
                                        Vector2.Zero),
                                smallFriction, smallRestitution, smallDensity, false, (short) 1, (short) 30,
                                (short) 0, new TaggedValue(this, 1)),
                        true));
            } else {

                setMainFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(
                                ShapeFactory.createCircleShape(bigRadius, getScale(), Vector2.Zero),
                                bigFriction, bigRestitution, bigDensity, false, (short) 1, (short) 30, (short) 0,
                                new TaggedValue(this, 1)),
                        true));
            }

            setBottomFixture(BodyFactory.createFixture(getBody(),
                    new FixtureDefinition(
                            ShapeFactory.createBoxShape(boxHalfSize.x, boxHalfSize.y,
                                    getScale(), new Vector2(0, -getRegion().getRegionHeight() / 2)),
                            0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0,
                            new TaggedValue(this, 2)),
                    true));
            setTopFixture(BodyFactory.createFixture(getBody(),
                    new FixtureDefinition(
                            ShapeFactory.createBoxShape(topBoxHalfSize.x, topBoxHalfSize.y,
                                    getScale(), new Vector2(0, +getRegion().getRegionHeight() / 2)),
                            0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0,
                            new TaggedValue(this, 3)),
                    true));
        }

        setJumping(false);
        setSpeedPowerOn(false);
        setJumpPowerOn(false);
        setGravityReversed(false);
        setMovingLeft(false);
        setMovingRight(false);
        setJumpRequested(false);
        setToBig(false);
        setToSmall(false);
        setSpeedPowerTaken(false);
        setJumpPowerTaken(false);
        setGravityPowerTaken(false);
        setThornTouched(false);
        setPopped(false);
        setRemoved(false);
        setBottomContacts(0);
        setTopContacts(0);
        setSlopeContacts(0);
        setBouncyWallContacts(0);
        setWaterContacts(0);
        setWaterLimitContacts(0);
        getLevelGauge().reset();
        // The respawn reservoir is not drained here; kill drains it at the next pop.
        getJumpReservoir().drain();
        getSpeedReservoir().drain();
        getJumpPowerReservoir().drain();
        getGravityReservoir().drain();
        getDeflateReservoir().drain();
        getPowerSlot().empty();
        setPumpCount(0);
        setAngle(0);
        setPaused(false);
        // The body is placed at the spawn position with angle 0, reactivated after any kill, and
        // stopped.
        getBody().setTransform(getProgress().getSpawnPosition(), 0);
        getBody().setActive(true);
        getBody().setLinearVelocity(0, 0);
    }

    public void updateDeath(float delta) {
        // removed is checked first, so a ball with no lives left is handled once and then ignored.
        if (!isRemoved() && isPopped()) {
            // With no lives left the ball is removed and paused for good; otherwise it waits for
            // the respawn timer (respawnTimer seconds) before it respawns.
            if (getProgress().getLives() <= 0) {
                // setLives clears both flags again.
                setRemoved(true);
                setPaused(true);
            } else {
                getRespawnReservoir().fill(delta);
                // Respawn repeats the reset sequence of setLives without touching the lives count,
                // which kill has already lowered.
                if (getRespawnReservoir().isFull()) { // respawn

                    // As in setLives, only a size change forces the three fixtures to be rebuilt.
                    if (getProgress().getSpawnSize() != getSize()) {

                        setSize(getProgress().getSpawnSize());
                        getBody().destroyFixture(getMainFixture());
                        getBody().destroyFixture(getBottomFixture());
                        getBody().destroyFixture(getTopFixture());

                        if (getSize() == Size.Small) {

                            setMainFixture(BodyFactory.createFixture(getBody(),
                                    new FixtureDefinition(
                                            ShapeFactory.createCircleShape(smallRadius, getScale(),
                                                    Vector2.Zero),
                                            smallFriction, smallRestitution, smallDensity, false, (short) 1, (short) 30,
                                            (short) 0, new TaggedValue(this, 1)),
                                    true));
                        } else {

                            setMainFixture(BodyFactory.createFixture(getBody(),
                                    new FixtureDefinition(
                                            ShapeFactory.createCircleShape(bigRadius, getScale(), Vector2.Zero),
                                            bigFriction, bigRestitution, bigDensity, false, (short) 1, (short) 30, (short) 0,
                                            new TaggedValue(this, 1)),
                                    true));
                        }

                        setBottomFixture(BodyFactory.createFixture(getBody(),
                                new FixtureDefinition(
                                        ShapeFactory.createBoxShape(boxHalfSize.x, boxHalfSize.y,
                                                getScale(), new Vector2(0, -getRegion().getRegionHeight() / 2)),
                                        0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0,
                                        new TaggedValue(this, 2)),
                                true));
                        setTopFixture(BodyFactory.createFixture(getBody(),
                                new FixtureDefinition(
                                        ShapeFactory.createBoxShape(topBoxHalfSize.x, topBoxHalfSize.y,
                                                getScale(), new Vector2(0, +getRegion().getRegionHeight() / 2)),
                                        0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0,
                                        new TaggedValue(this, 3)),
                                true));
                    }

                    setJumping(false);
                    setSpeedPowerOn(false);
                    setJumpPowerOn(false);
                    setGravityReversed(false);
                    setMovingLeft(false);
                    setMovingRight(false);
                    setJumpRequested(false);
                    setToBig(false);
                    setToSmall(false);
                    setSpeedPowerTaken(false);
                    setJumpPowerTaken(false);
                    setGravityPowerTaken(false);
                    setThornTouched(false);
                    setPopped(false);
                    setRemoved(false);
                    setBottomContacts(0);
                    setTopContacts(0);
                    setSlopeContacts(0);
                    setBouncyWallContacts(0);
                    setWaterContacts(0);
                    setWaterLimitContacts(0);
                    getLevelGauge().reset();
                    getJumpReservoir().drain();
                    getSpeedReservoir().drain();
                    getJumpPowerReservoir().drain();
                    getGravityReservoir().drain();
                    getDeflateReservoir().drain();
                    getPowerSlot().empty();
                    setPumpCount(0);
                    setAngle(0);
                    setPaused(false);
                    getBody().setTransform(getProgress().getSpawnPosition(), 0);
                    getBody().setActive(true);
                    getBody().setLinearVelocity(0, 0);
                }
            }
        }
    }

    // Rolls the sprite by the horizontal distance travelled.
    public void updateRotation(float delta) {
        // The body's own spin is zeroed each frame; the visible roll lives only in angle, which
        // draw converts to degrees.
        BodyMotion.setAngularVelocity(getBody(), 0);
        // The small ball flips the roll sign only with gravityReversed; the big ball also flips it
        // in water or water limit.
        if (getSize() == Size.Small) {
            if (isGravityReversed()) {
                // The angle changes by horizontal velocity times frame time over the scaled radius,
                // then over pi; with a scaled radius of 1, vx = 2 and delta = 0.016 this adds
                // about 0.0102 per frame.
                setAngle(getAngle() + getBody().getLinearVelocity().x * delta / (ScaleUtils.divide(smallRadius, getScale()))
                        / MathUtils.PI);
            } else {
                setAngle(getAngle() - getBody().getLinearVelocity().x * delta / (ScaleUtils.divide(smallRadius, getScale()))
                        / MathUtils.PI);
            }
        } else {
            if (isGravityReversed()) {
                // On the big ball, a nonzero waterContacts or waterLimitContacts flips the roll
                // direction compared with the plain case.
                if (getWaterContacts() > 0 || getWaterLimitContacts() > 0) {
                    setAngle(getAngle()
                            - getBody().getLinearVelocity().x * delta / (ScaleUtils.divide(bigRadius, getScale())) / MathUtils.PI);
                } else {
                    setAngle(getAngle()
                            + getBody().getLinearVelocity().x * delta / (ScaleUtils.divide(bigRadius, getScale())) / MathUtils.PI);
                }
            } else {
                if (getWaterContacts() > 0 || getWaterLimitContacts() > 0) {
                    setAngle(getAngle()
                            + getBody().getLinearVelocity().x * delta / (ScaleUtils.divide(bigRadius, getScale())) / MathUtils.PI);
                } else {
                    setAngle(getAngle()
                            - getBody().getLinearVelocity().x * delta / (ScaleUtils.divide(bigRadius, getScale())) / MathUtils.PI);
                }
            }
        }
    }

    public boolean isPortalReached() {
        return portalReached;
    }

    public void setPortalReached(boolean portalReached) {
        this.portalReached = portalReached;
    }

    // The level ends when the ball enters the open portal or loses its last life.
    public boolean isFinished() {
        return isPortalReached() || isRemoved();
    }

    public PowerSlot getPowerSlot() {
        return powerSlot;
    }

    public void setPowerSlot(PowerSlot powerSlot) {
        this.powerSlot = powerSlot;
    }

    public Sounds getSounds() {
        return sounds;
    }

    public void setSounds(Sounds sounds) {
        this.sounds = sounds;
    }

    /**
     * Fills the deflate reservoir every frame; nothing here reads it, and the reset paths drain it
     * again.
     */
    public void updateDeflate(float delta) {
        getDeflateReservoir().fill(delta);
    }

    /**
     * Runs once per frame; the order matters: movement and jump set velocities before
     * applyFriction damps them, size swaps run before the timers that may set their flags again,
     * kill runs before updateDeath so a pop and its respawn timer start in the same frame, and
     * updateVelocity and updateRotation read the velocities left by every earlier step.
     */
    public void update(float delta) {
        updateMoveLeft(delta);
        updateMoveRight(delta);
        updateJump(delta);
        applyFriction();
        // Grow runs before shrink, so if both requests are set in one frame the ball ends small
        // whatever its size was.
        growToBig();
        shrinkToSmall();
        updateSpeed(delta);
        updateJumpPower(delta);
        updateGravity(delta);
        kill();
        updateDeath(delta);
        // updateVelocity runs after updateDeath, so on a respawn frame it already sees the cleared
        // counters and normal gravity.
        updateVelocity();
        updateRotation(delta);
        updateDeflate(delta);
    }
}
