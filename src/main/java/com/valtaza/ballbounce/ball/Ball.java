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
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.valtaza.ballbounce.assets.Assets;

public class Ball {
    private final float smallWidth = 19;
    private final float bigWidth = 26;
    private final Vector2 boxHalfSize = new Vector2(20, 10);
    private final Vector2 topBoxHalfSize = new Vector2(20, 10);
    private final float frontRadius = 10;
    private final float sensorRadius = 2.5f;
    private final float sensorOffsetY = -10f;
    private final float smallDensity = 0;
    private final float bigDensity = 0;
    private final float smallFrictionDynamic = 0.325f;
    private final float bigFrictionDynamic = 0.325f;
    private final float smallRestitution = 0;
    private final float bigRestitution = 2;
    private final float velocityDivider = 1.175f;
    private final float maxSpeed3 = 3.75f;
    private final float maxSpeed4 = 5f;
    private final float jumpImp44 = 5.75f;
    private final float jumpImp22 = 6.75f;
    private final float jumpImpSpeed3 = 8f;
    private final float pumpSpeed3 = 2f;
    private final float maxPumps = 5f;
    private final float jumpVelocityALR = 1.2f;
    private final float zeroVelocity = 0;
    private final float leftDir = -1;
    private final float rightDir = 1;
    private final float unitScale = 1;
    private final float bounceSpeedBoost = 1.5f;
    private final float bounceSpeedBoost1 = 1.5f;
    private final float bounceSpeedBoost2 = 1.5f;
    private final float friction = 0;
    private final float epsilonValue = 0.001f;
    private final int maxHits = 5;
    private final float jumpTimer = 0.25f;
    private final float speedTimer = 10f;
    private final float growTimer = 10f;
    private final float shrinkTimer = 12f;
    private final float sinkTimer = 0.5f;
    private final float deflateTimer = 1f;
    private float radius;
    private Listener listener;
    private Size size;
    private float angle;
    private Body body;
    private Fixture mainFixture;
    private Fixture bottomFixture;
    private Fixture topFixture;
    private Fixture frontFixture;
    private Fixture sensorFixture;
    private Assets assets;
    private HitCounters hitCounters;
    private boolean jumping;
    private boolean growing;
    private boolean deflating;
    private boolean facingLeft;
    private boolean blockedLeft;
    private boolean blockedRight;
    private boolean pumped;
    private boolean toBig;
    private boolean toSmall;
    private boolean gaugeStarted;
    private boolean gaugeStartedOther;
    private boolean hit;
    private boolean bounceReady;
    private boolean popped;
    private boolean removed;
    private boolean paused;
    private int hitsA;
    private int hitsB;
    private int hitsC;
    private int hitsD;
    private int hitsE;
    private int hitsF;
    private LevelGauge levelGauge;
    private Reservoir jumpReservoir;
    private Reservoir speedReservoir;
    private Reservoir growReservoir;
    private Reservoir shrinkReservoir;
    private Reservoir sinkReservoir;
    private Reservoir deflateReservoir;
    private int pumpCount;
    private boolean portalReached;
    private PowerSlot powerSlot;
    private Sounds sounds;

    /**
     * The map object must be named "Ball", otherwise construction fails; Type picks the starting
     * size, and positions are divided by radius to give physics units.
     */
    public Ball(Assets assets, World world, RectangleMapObject mapObject, float radius, Listener listener) {
        setAssets(assets);
        if (!mapObject.getName().equals("Ball")) {
            throw new RuntimeException("Object Not named as Ball");
        }
        setRadius(radius);
        setListener(listener);
        setSize(Size.read(mapObject, "Type"));
        setBody(BodyFactory.createBody(world,
                new BodyDefinition(BodyType.DynamicBody, ScaleUtils.divideVector(RectBounds.centerOf(mapObject.getRectangle()),
                        getRadius()), 0,
                        BodyDefinition.tmpVelocity, 0, 0, 0, true, true, false, false, true, 1)));
        // The main fixture is the only solid one (collision mask 30); the bottom, top, front and
        // sensor fixtures are sensors, each tagged 2 to 5 so contacts can tell them apart.
        if (getSize() == Size.Small) {
            setMainFixture(BodyFactory.createFixture(getBody(),
                    new FixtureDefinition(ShapeFactory.createCircleShape(smallWidth, getRadius(), Vector2.Zero),
                            smallDensity, smallFrictionDynamic, smallRestitution, false, (short) 1, (short) 30, (short) 0,
                            new TaggedValue(this, 1)), true));
        } else {
            setMainFixture(BodyFactory.createFixture(getBody(),
                    new FixtureDefinition(ShapeFactory.createCircleShape(bigWidth, getRadius(), Vector2.Zero),
                            bigDensity, bigFrictionDynamic, bigRestitution, false, (short) 1, (short) 30, (short) 0,
                            new TaggedValue(this, 1)), true));
        }
        // The bottom and top boxes sit half the sprite height below and above the centre, so they
        // depend on getRegion and therefore on the size set above.
        setBottomFixture(BodyFactory.createFixture(getBody(),
                new FixtureDefinition(ShapeFactory.createBoxShape(boxHalfSize.x, boxHalfSize.y, getRadius(),
                        new Vector2(0, -getRegion().getRegionHeight() / 2)),
                        0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 2)),
                true));
        setTopFixture(BodyFactory.createFixture(getBody(),
                new FixtureDefinition(ShapeFactory.createBoxShape(topBoxHalfSize.x, topBoxHalfSize.y, getRadius(),
                        new Vector2(0, +getRegion().getRegionHeight() / 2)),
                        0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 3)),
                true));
        setFrontFixture(BodyFactory.createFixture(getBody(),
                new FixtureDefinition(ShapeFactory.createCircleShape(frontRadius, getRadius(), Vector2.Zero),
                        0.2f, 0, 0, true, (short) 1, (short) 4, (short) 0, new TaggedValue(this, 4)),
                true));
        setSensorFixture(BodyFactory.createFixture(getBody(),
                new FixtureDefinition(ShapeFactory.createCircleShape(sensorRadius, getRadius(),
                        new Vector2(0, sensorOffsetY)),
                        0.2f, 0, 0, true, (short) 1, (short) 2, (short) 0, new TaggedValue(this, 5)),
                true));
        // HitCounters keeps the starting size and position for later respawns and resets.
        setProgress(new HitCounters(getSize(), getBody().getPosition()));
        setJumping(false);
        setDeflating(false);
        setGrowing(false);
        setFacingLeft(false);
        setBlockedLeft(false);
        setBlockedRight(false);
        setPumped(false);
        setToBig(false);
        setToSmall(false);
        setGaugeStarted(false);
        setGaugeStartedOther(false);
        setHit(false);
        setBounceReady(false);
        setPopped(false);
        setRemoved(false);
        setHitsA(0);
        setHitsB(0);
        setHitsC(0);
        setHitsD(0);
        setHitsE(0);
        setHitsF(0);
        setLevelGauge(new LevelGauge(epsilonValue, maxHits));
        setJumpReservoir(new Reservoir(jumpTimer));
        setSpeedReservoir(new Reservoir(speedTimer));
        setGrowReservoir(new Reservoir(growTimer));
        setShrinkReservoir(new Reservoir(shrinkTimer));
        setSinkReservoir(new Reservoir(sinkTimer));
        setDeflateReservoir(new Reservoir(deflateTimer));
        setPumpCount(0);
        setAngle(0);
        setPaused(false);
        setPortalReached(false);
        setPowerSlot(new PowerSlot());
        setSounds(new Sounds(listener));
    }

    public int getHitsA() {
        return hitsA;
    }

    public void setHitsA(int hitsA) {
        this.hitsA = hitsA;
    }

    public int getHitsB() {
        return hitsB;
    }

    public void setHitsB(int hitsB) {
        this.hitsB = hitsB;
    }

    public int getHitsC() {
        return hitsC;
    }

    public void setHitsC(int hitsC) {
        this.hitsC = hitsC;
    }

    public int getHitsD() {
        return hitsD;
    }

    public void setHitsD(int hitsD) {
        this.hitsD = hitsD;
    }

    public int getHitsE() {
        return hitsE;
    }

    public void setHitsE(int hitsE) {
        this.hitsE = hitsE;
    }

    public int getHitsF() {
        return hitsF;
    }

    public void setHitsF(int hitsF) {
        this.hitsF = hitsF;
    }

    public void beginPrimarySensorContact() {
        setHitsA(getHitsA() + 1);
    }

    public void beginSecondarySensorContact() {
        setHitsB(getHitsB() + 1);
    }

    public void beginFirstSurfaceContact() {
        setHitsC(getHitsC() + 1);
    }

    public void beginSecondSurfaceContact() {
        setHitsD(getHitsD() + 1);
    }

    public void beginFirstTriggerContact() {
        setHitsE(getHitsE() + 1);
    }

    public void beginSecondTriggerContact() {
        setHitsF(getHitsF() + 1);
    }

    public void endPrimarySensorContact() {
        setHitsA(getHitsA() - 1);
    }

    public void endSecondarySensorContact() {
        setHitsB(getHitsB() - 1);
    }

    public void endFirstSurfaceContact() {
        setHitsC(getHitsC() - 1);
    }

    public void endSecondSurfaceContact() {
        setHitsD(getHitsD() - 1);
    }

    public void endFirstTriggerContact() {
        setHitsE(getHitsE() - 1);
    }

    public void endSecondTriggerContact() {
        setHitsF(getHitsF() - 1);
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

    public Reservoir getGrowReservoir() {
        return growReservoir;
    }

    public void setGrowReservoir(Reservoir growReservoir) {
        this.growReservoir = growReservoir;
    }

    public Reservoir getShrinkReservoir() {
        return shrinkReservoir;
    }

    public void setShrinkReservoir(Reservoir shrinkReservoir) {
        this.shrinkReservoir = shrinkReservoir;
    }

    public Reservoir getSinkReservoir() {
        return sinkReservoir;
    }

    public void setSinkReservoir(Reservoir sinkReservoir) {
        this.sinkReservoir = sinkReservoir;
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
     * The top horizontal speed is 3.75, raised to 5 while the deflating timer runs.
     */
    public float getMaxSpeed() {
        float speed = maxSpeed3;
        if (isDeflating()) {
            speed = maxSpeed4;
        }
        return speed;
    }

    /**
     * Jump strength by priority: hitsE first, then hitsD, then size. With hitsD set, each counted
     * pump adds 2, capped at maxPumps, so a small ball with 7 pumps gets 6.75 + 2*5 = 16.75.
     */
    public float getImpulse() {
        float imp = jumpImp22;

        if (getHitsE() > 0) {
            if (getSize() == Size.Small) {
                imp = jumpImp44;
            } else {
                // In this case the current vertical velocity is returned, so the jump keeps the
                // present vertical speed.
                imp = getBody().getLinearVelocity().y;
            }
        } else if (getHitsD() > 0) {

            if (getSize() == Size.Small) {
                imp = jumpImp22 + (pumpSpeed3 * MathClamp.minFloat(getPumpCount(), maxPumps));
            } else {
                imp = jumpImpSpeed3 + (pumpSpeed3 * MathClamp.minFloat(getPumpCount(), maxPumps));
            }
        } else if (getSize() != Size.Small) {
            imp = jumpImpSpeed3;
        }

        return imp;
    }

    /**
     * Only the first call in a direction resets the gauge; repeated calls keep the acceleration
     * built up so far.
     */
    public void moveLeft() {
        if (!isBlockedLeft()) {
            setBlockedLeft(true);
            setBlockedRight(false);
            getLevelGauge().reset();
        }
    }

    public void moveRight() {
        if (!isBlockedRight()) {
            setBlockedLeft(false);
            setBlockedRight(true);
            getLevelGauge().reset();
        }
    }

    public void jump() {
        setPumped(true);
    }

    public void stopMoving() {
        setBlockedLeft(false);
        setBlockedRight(false);
        getLevelGauge().reset();
    }

    /**
     * Runs only when neither direction is held: with hitsC at 0 horizontal velocity drops to 0,
     * otherwise it is divided by 1.175 each frame, for example 3.75 to about 3.19.
     */
    public void applyFriction() {
        if (!isBlockedLeft() && !isBlockedRight()) {
            if (getHitsC() == 0) {
                BodyMotion.setVelocityX(getBody(), friction);
            } else {
                BodyMotion.setVelocityX(getBody(), getBody().getLinearVelocity().x / velocityDivider);
            }
        }
    }

    /**
     * Acts once per request: toBig is cleared even when the ball is already big, so the request is
     * dropped and not kept.
     */
    public void growToBig() {
        if (isToBig()) {
            setToBig(false);
            if (getSize() == Size.Small) {
                setSize(Size.Big);
                // Old fixtures go before new ones are made; getRegion inside the rebuild reads the
                // size set just above, so setSize must come first.
                getBody().destroyFixture(getMainFixture());
                getBody().destroyFixture(getBottomFixture());
                getBody().destroyFixture(getTopFixture());
                setMainFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createCircleShape(bigWidth, getRadius(), Vector2.Zero),
                                0, 0.325f, 2, false, (short) 1, (short) 30, (short) 0,
                                new TaggedValue(this, 1)),
                        true));
                setBottomFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createBoxShape(boxHalfSize.x, boxHalfSize.y,
                                getRadius(), new Vector2(0, -getRegion().getRegionHeight() / 2)),
                                0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 2)),
                        true));
                setTopFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createBoxShape(topBoxHalfSize.x, topBoxHalfSize.y,
                                getRadius(), new Vector2(0, +getRegion().getRegionHeight() / 2)),
                                0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 3)),
                        true));
            }
        }
    }

    /**
     * The reverse of growToBig: toSmall is cleared even when nothing changes, and the same rebuild
     * order applies.
     */
    public void shrinkToSmall() {
        if (isToSmall()) {
            setToSmall(false);
            if (getSize() == Size.Big) {
                setSize(Size.Small);
                getBody().destroyFixture(getMainFixture());
                getBody().destroyFixture(getBottomFixture());
                getBody().destroyFixture(getTopFixture());
                setMainFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createCircleShape(smallWidth, getRadius(), Vector2.Zero),
                                0, smallFrictionDynamic, 0, false, (short) 1, (short) 30, (short) 0,
                                new TaggedValue(this, 1)),
                        true));
                setBottomFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createBoxShape(boxHalfSize.x, boxHalfSize.y,
                                getRadius(), new Vector2(0, -getRegion().getRegionHeight() / 2)),
                                0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 2)),
                        true));
                setTopFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(ShapeFactory.createBoxShape(topBoxHalfSize.x, topBoxHalfSize.y,
                                getRadius(), new Vector2(0, +getRegion().getRegionHeight() / 2)),
                                0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0, new TaggedValue(this, 3)),
                        true));
            }
        }
    }

    /**
     * Pops the ball at most once per death: bounceReady must be set from outside and is cleared
     * here, and popped blocks any repeat until a respawn or reset.
     */
    public void kill() {
        if (!isPopped() && isBounceReady()) {
            setBounceReady(false);
            getProgress().decrementLives();
            getProgress().incrementHitsG();
            setPopped(true);
            getListener().onHit();
            // Switching the body off takes it out of the simulation until updateDeath or reset
            // switches it on again.
            getBody().setActive(false);
            // Draining the sink timer starts the respawn countdown that updateDeath fills.
            getSinkReservoir().drain();
        }
    }

    /**
     * Sets the body's two per-axis values from facingLeft and the hit counters; on the big ball,
     * hitsE and hitsF together also divide vertical velocity by 1.2.
     */
    public void updateVelocity() {
        float factor = rightDir;
        if (isFacingLeft()) {
            factor = leftDir;
        }

        if (getSize() == Size.Small) {
            if (getHitsE() > 0 && getHitsF() > 0) {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(bounceSpeedBoost * factor);
            } else if (getHitsE() > 0) {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(bounceSpeedBoost1 * factor);
            } else if (getHitsF() > 0) {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(bounceSpeedBoost2 * factor);
            } else {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(friction * factor);
            }
        } else {
            if (getHitsE() > 0 && getHitsF() > 0) {
                getBody().setGravityScale(zeroVelocity * factor);
                getBody().setAngularVelocity(bounceSpeedBoost * factor);
                BodyMotion.setVelocityY(getBody(), getBody().getLinearVelocity().y / jumpVelocityALR);
            } else if (getHitsE() > 0) {
                getBody().setGravityScale(leftDir * factor);
                getBody().setAngularVelocity(bounceSpeedBoost1 * factor);
            } else if (getHitsF() > 0) {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(bounceSpeedBoost2 * factor);
            } else {
                getBody().setGravityScale(rightDir * factor);
                getBody().setAngularVelocity(friction * factor);
            }
        }
    }

    public TextureRegion getRegion() {
        return (getSize() == Size.Small) ? getAssets().ballSmall : getAssets().ballBig;
    }

    public Assets getAssets() {
        return assets;
    }

    public void setAssets(Assets assets) {
        this.assets = assets;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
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

    /**
     * A popped ball is drawn with the pop frame and without rotation; a removed ball is not drawn
     * at all.
     */
    public void draw(FrameSprite sprite, Batch batch) {
        if (!isRemoved()) {
            if (!isPopped()) {
                sprite.setRotation((float) Math.toDegrees(getAngle()));
                sprite.drawFrame(getRegion(), batch, getBody().getWorldCenter().x, getBody().getWorldCenter().y, getRadius());
            } else {
                sprite.drawFrame(getAssets().ballPop, batch, getBody().getWorldCenter().x,
                        getBody().getWorldCenter().y, getRadius());
            }
        }
    }

    public boolean isJumping() {
        return jumping;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public boolean isGrowing() {
        return growing;
    }

    public void setGrowing(boolean growing) {
        this.growing = growing;
    }

    public boolean isDeflating() {
        return deflating;
    }

    public void setDeflating(boolean deflating) {
        this.deflating = deflating;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public boolean isFacingLeft() {
        return facingLeft;
    }

    public void setFacingLeft(boolean facingLeft) {
        this.facingLeft = facingLeft;
    }

    public boolean isBlockedLeft() {
        return blockedLeft;
    }

    public void setBlockedLeft(boolean blockedLeft) {
        this.blockedLeft = blockedLeft;
    }

    public boolean isBlockedRight() {
        return blockedRight;
    }

    public void setBlockedRight(boolean blockedRight) {
        this.blockedRight = blockedRight;
    }

    public boolean isPumped() {
        return pumped;
    }

    public void setPumped(boolean pumped) {
        this.pumped = pumped;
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

    public boolean isGaugeStarted() {
        return gaugeStarted;
    }

    public void setGaugeStarted(boolean gaugeStarted) {
        this.gaugeStarted = gaugeStarted;
    }

    public boolean isGaugeStartedOther() {
        return gaugeStartedOther;
    }

    public void setGaugeStartedOther(boolean gaugeStartedOther) {
        this.gaugeStartedOther = gaugeStartedOther;
    }

    public boolean isHit() {
        return hit;
    }

    public void setHit(boolean hit) {
        this.hit = hit;
    }

    public boolean isBounceReady() {
        return bounceReady;
    }

    public void setBounceReady(boolean bounceReady) {
        this.bounceReady = bounceReady;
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

    /**
     * While moving left the gauge fills and the ball speeds up toward getMaxSpeed(): rightward
     * velocity is zeroed first, then speed follows the gauge fraction, and any overshoot is
     * clamped to the maximum.
     */
    public void updateMoveLeft(float delta) {
        if (isBlockedLeft()) {
            getLevelGauge().addProgress(delta);
            if (getBody().getLinearVelocity().x > 0) {
                BodyMotion.setVelocityX(getBody(), 0);
            }
            if (Math.abs(getBody().getLinearVelocity().x) <= getMaxSpeed()) {
                // With max speed 3.75 and gauge fraction 0.4 the target is -1.5; the clamp below
                // caps it at -3.75.
                BodyMotion.setVelocityX(getBody(), -getMaxSpeed() * getLevelGauge().getFraction());
            }
            if (Math.abs(getBody().getLinearVelocity().x) > getMaxSpeed()) {
                BodyMotion.setVelocityX(getBody(), -getMaxSpeed());
            }
        }
    }

    /**
     * Mirror of updateMoveLeft with the signs swapped.
     */
    public void updateMoveRight(float delta) {
        if (isBlockedRight()) {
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
     * and the matching hit counter is positive. The jump timer then clears jumping after jumpTimer
     * seconds, which stops pumps from retriggering at once.
     */
    public void updateJump(float delta) {

        if (isPumped()) {

            setPumped(false);

            if (!isGrowing()) {

                if (!isJumping()) {

                    // facingLeft turns the jump downward, with negative impulse, and checks hitsB
                    // in place of hitsA.
                    if (!isFacingLeft()) {

                        if (getHitsA() > 0) {

                            setJumping(true);
                            getJumpReservoir().drain();
                            BodyMotion.setVelocityY(getBody(), getImpulse());
                        }
                    } else {
                        if (getHitsB() > 0) {

                            setJumping(true);
                            getJumpReservoir().drain();
                            BodyMotion.setVelocityY(getBody(), -getImpulse());

                        }
                    }

                    // Pumps are counted only while hitsD is positive; getImpulse reads the count.
                    if (getHitsD() > 0) {
                        setPumpCount(getPumpCount() + 1);
                    }
                }
            } else {

                if (!isFacingLeft()) {
                    BodyMotion.setVelocityY(getBody(), getImpulse());
                } else {
                    BodyMotion.setVelocityY(getBody(), -getImpulse());
                }
            }
        } else {

            if (!isHit()) {

                if (getHitsA() > 0) {
                    setPumpCount(0);
                }
            } else {
                if (getHitsB() > 0) {
                    setPumpCount(0);
                }
            }
        }

        // The pump count is cleared on resting contact: when the matching counter is positive and
        // vertical velocity is exactly 0, or when hitsD is 0.
        if (!isHit()) {

            if (getHitsA() > 0) {

                if (getBody().getLinearVelocity().y == 0) {
                    setPumpCount(0);
                } else {
                    if (getHitsD() == 0) {
                        setPumpCount(0);
                    }
                }
            }
        } else {

            if (getHitsB() > 0) {

                if (getBody().getLinearVelocity().y == 0) {
                    setPumpCount(0);
                } else {
                    if (getHitsD() == 0) {
                        setPumpCount(0);
                    }
                }
            }
        }

        getJumpReservoir().fill(delta);
        if (getJumpReservoir().isFull()) {
            setJumping(false);
        }
    }

    /**
     * gaugeStarted is a one-shot trigger: it starts a speedTimer (10 s) window during which
     * deflating raises getMaxSpeed.
     */
    public void updateSpeed(float delta) {
        if (isGaugeStarted()) {
            setGaugeStarted(false);
            setDeflating(true);
            getSpeedReservoir().drain();
        }

        if (isDeflating()) {
            getSpeedReservoir().fill(delta);
            if (getSpeedReservoir().isFull()) {
                setDeflating(false);
                getPowerSlot().empty();
            }
        }
    }

    /**
     * gaugeStartedOther starts a growTimer window; jumping is cleared both at the start and at the
     * end so no jump carries across it.
     */
    public void updateGrow(float delta) {
        if (isGaugeStartedOther()) {
            setGaugeStartedOther(false);
            setGrowing(true);
            getGrowReservoir().drain();
            setJumping(false);
        }

        if (isGrowing()) {
            getGrowReservoir().fill(delta);
            if (getGrowReservoir().isFull()) {
                setGrowing(false);
                setJumping(false);
                getPowerSlot().empty();
            }
        }
    }

    /**
     * A hit sets facingLeft for shrinkTimer (12 s); that flag flips jump direction, impulse sign
     * and roll direction elsewhere.
     */
    public void updateShrink(float delta) {
        if (isHit()) {
            setHit(false);
            setFacingLeft(true);
            getShrinkReservoir().drain();
        }

        if (isFacingLeft()) {
            getShrinkReservoir().fill(delta);
            if (getShrinkReservoir().isFull()) {
                setFacingLeft(false);
                getPowerSlot().empty();
            }
        }
    }

    // Restores the ball to its start state with the given number of lives.
    public void setLives(int lives) {
        getProgress().setLives(lives);
        // Fixtures are rebuilt only when the stored size differs from the current size; see
        // updateDeath.
        if (getProgress().getOwner() != getSize()) {

            setSize(getProgress().getOwner());
            getBody().destroyFixture(getMainFixture());
            getBody().destroyFixture(getBottomFixture());
            getBody().destroyFixture(getTopFixture());

            if (getSize() == Size.Small) {

                setMainFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(
                                ShapeFactory.createCircleShape(smallWidth, getRadius(),
                                        Vector2.Zero),
                                0, smallFrictionDynamic, 0, false, (short) 1, (short) 30,
                                (short) 0, new TaggedValue(this, 1)),
                        true));
            } else {

                setMainFixture(BodyFactory.createFixture(getBody(),
                        new FixtureDefinition(
                                ShapeFactory.createCircleShape(bigWidth, getRadius(), Vector2.Zero),
                                0, 0.325f, 2, false, (short) 1, (short) 30, (short) 0,
                                new TaggedValue(this, 1)),
                        true));
            }

            setBottomFixture(BodyFactory.createFixture(getBody(),
                    new FixtureDefinition(
                            ShapeFactory.createBoxShape(boxHalfSize.x, boxHalfSize.y,
                                    getRadius(), new Vector2(0, -getRegion().getRegionHeight() / 2)),
                            0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0,
                            new TaggedValue(this, 2)),
                    true));
            setTopFixture(BodyFactory.createFixture(getBody(),
                    new FixtureDefinition(
                            ShapeFactory.createBoxShape(topBoxHalfSize.x, topBoxHalfSize.y,
                                    getRadius(), new Vector2(0, +getRegion().getRegionHeight() / 2)),
                            0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0,
                            new TaggedValue(this, 3)),
                    true));
        }

        setJumping(false);
        setDeflating(false);
        setGrowing(false);
        setFacingLeft(false);
        setBlockedLeft(false);
        setBlockedRight(false);
        setPumped(false);
        setToBig(false);
        setToSmall(false);
        setGaugeStarted(false);
        setGaugeStartedOther(false);
        setHit(false);
        setBounceReady(false);
        setPopped(false);
        setRemoved(false);
        setHitsA(0);
        setHitsB(0);
        setHitsC(0);
        setHitsD(0);
        setHitsE(0);
        setHitsF(0);
        getLevelGauge().reset();
        getJumpReservoir().drain();
        getSpeedReservoir().drain();
        getGrowReservoir().drain();
        getShrinkReservoir().drain();
        getDeflateReservoir().drain();
        getPowerSlot().empty();
        setPumpCount(0);
        setAngle(0);
        setPaused(false);
        getBody().setTransform(getProgress().getSprite(), 0);
        getBody().setActive(true);
        getBody().setLinearVelocity(0, 0);
    }

    public void updateDeath(float delta) {
        // popped is set only by kill; removed stops this branch from running again after the last
        // life is lost.
        if (!isRemoved() && isPopped()) {
            // With no lives left the ball is removed and paused for good; otherwise it waits for
            // the sink timer (sinkTimer seconds) before it respawns.
            if (getProgress().getLives() <= 0) {
                setRemoved(true);
                setPaused(true);
            } else {
                getSinkReservoir().fill(delta);
                if (getSinkReservoir().isFull()) { // respawn

                    // Respawn rebuilds the fixtures only when the size stored in HitCounters
                    // differs from the current size, so a ball that died at its starting size
                    // keeps its existing fixtures.
                    if (getProgress().getOwner() != getSize()) {

                        setSize(getProgress().getOwner());
                        // Main, bottom and top fixtures are destroyed before they are recreated,
                        // so the body never holds two sets; front and sensor fixtures do not
                        // depend on size and are left alone.
                        getBody().destroyFixture(getMainFixture());
                        getBody().destroyFixture(getBottomFixture());
                        getBody().destroyFixture(getTopFixture());

                        if (getSize() == Size.Small) {

                            setMainFixture(BodyFactory.createFixture(getBody(),
                                    new FixtureDefinition(
                                            ShapeFactory.createCircleShape(smallWidth, getRadius(),
                                                    Vector2.Zero),
                                            0, smallFrictionDynamic, 0, false, (short) 1, (short) 30,
                                            (short) 0, new TaggedValue(this, 1)),
                                    true));
                        } else {

                            setMainFixture(BodyFactory.createFixture(getBody(),
                                    new FixtureDefinition(
                                            ShapeFactory.createCircleShape(bigWidth, getRadius(), Vector2.Zero),
                                            0, 0.325f, 2, false, (short) 1, (short) 30, (short) 0,
                                            new TaggedValue(this, 1)),
                                    true));
                        }

                        // The bottom and top boxes are placed at plus or minus half the height of
                        // getRegion(), so they must be rebuilt after setSize so that they follow
                        // the new sprite height.
                        setBottomFixture(BodyFactory.createFixture(getBody(),
                                new FixtureDefinition(
                                        ShapeFactory.createBoxShape(boxHalfSize.x, boxHalfSize.y,
                                                getRadius(), new Vector2(0, -getRegion().getRegionHeight() / 2)),
                                        0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0,
                                        new TaggedValue(this, 2)),
                                true));
                        setTopFixture(BodyFactory.createFixture(getBody(),
                                new FixtureDefinition(
                                        ShapeFactory.createBoxShape(topBoxHalfSize.x, topBoxHalfSize.y,
                                                getRadius(), new Vector2(0, +getRegion().getRegionHeight() / 2)),
                                        0.2f, 0, 0, true, (short) 1, (short) 6, (short) 0,
                                        new TaggedValue(this, 3)),
                                true));
                    }

                    setJumping(false);
                    setDeflating(false);
                    setGrowing(false);
                    setFacingLeft(false);
                    setBlockedLeft(false);
                    setBlockedRight(false);
                    setPumped(false);
                    setToBig(false);
                    setToSmall(false);
                    setGaugeStarted(false);
                    setGaugeStartedOther(false);
                    setHit(false);
                    setBounceReady(false);
                    setPopped(false);
                    setRemoved(false);
                    setHitsA(0);
                    setHitsB(0);
                    setHitsC(0);
                    setHitsD(0);
                    setHitsE(0);
                    setHitsF(0);
                    getLevelGauge().reset();
                    getJumpReservoir().drain();
                    getSpeedReservoir().drain();
                    getGrowReservoir().drain();
                    getShrinkReservoir().drain();
                    getDeflateReservoir().drain();
                    getPowerSlot().empty();
                    setPumpCount(0);
                    setAngle(0);
                    setPaused(false);
                    // The body moves back to the stored spawn position at angle 0, is switched
                    // active again after kill switched it off, and its linear velocity is cleared.
                    getBody().setTransform(getProgress().getSprite(), 0);
                    getBody().setActive(true);
                    getBody().setLinearVelocity(0, 0);
                }
            }
        }
    }

    // Rolls the sprite by the horizontal distance travelled.
    public void updateRotation(float delta2) {
        // Angular velocity is zeroed every frame so the physics body never spins; the drawn spin
        // comes only from the angle built here, which draw turns from radians into degrees.
        BodyMotion.setAngularVelocity(getBody(), 0);
        if (getSize() == Size.Small) {
            if (isFacingLeft()) {
                // The angle changes by horizontal velocity times frame time over the scaled width,
                // then over pi; with a scaled width of 1, vx = 2 and delta2 = 0.016 this adds
                // about 0.0102 per frame.
                setAngle(getAngle() + getBody().getLinearVelocity().x * delta2 / (ScaleUtils.divide(smallWidth, getRadius()))
                        / 3.1415927f);
            } else {
                setAngle(getAngle() - getBody().getLinearVelocity().x * delta2 / (ScaleUtils.divide(smallWidth, getRadius()))
                        / 3.1415927f);
            }
        } else {
            if (isFacingLeft()) {
                // On the big ball, a nonzero hitsE or hitsF flips the roll direction compared with
                // the plain case.
                if (getHitsE() > 0 || getHitsF() > 0) {
                    setAngle(getAngle()
                            - getBody().getLinearVelocity().x * delta2 / (ScaleUtils.divide(bigWidth, getRadius())) / 3.1415927f);
                } else {
                    setAngle(getAngle()
                            + getBody().getLinearVelocity().x * delta2 / (ScaleUtils.divide(bigWidth, getRadius())) / 3.1415927f);
                }
            } else {
                if (getHitsE() > 0 || getHitsF() > 0) {
                    setAngle(getAngle()
                            + getBody().getLinearVelocity().x * delta2 / (ScaleUtils.divide(bigWidth, getRadius())) / 3.1415927f);
                } else {
                    setAngle(getAngle()
                            - getBody().getLinearVelocity().x * delta2 / (ScaleUtils.divide(bigWidth, getRadius())) / 3.1415927f);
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

    public void updateDeflate(float delta1) {
        getDeflateReservoir().fill(delta1);
    }

    /**
     * Runs once per frame; the order matters: movement and jump set velocities before
     * applyFriction damps them, size swaps run before the timers that may set their flags again,
     * kill runs before updateDeath so a pop and its sink timer start in the same frame, and
     * updateVelocity and updateRotation read the velocities left by every earlier step.
     */
    public void update(float delta2) {
        updateMoveLeft(delta2);
        updateMoveRight(delta2);
        updateJump(delta2);
        applyFriction();
        growToBig();
        shrinkToSmall();
        updateSpeed(delta2);
        updateGrow(delta2);
        updateShrink(delta2);
        kill();
        updateDeath(delta2);
        updateVelocity();
        updateRotation(delta2);
        updateDeflate(delta2);
    }
}
