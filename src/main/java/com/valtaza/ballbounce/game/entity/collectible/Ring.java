/*
 * Builds a collectible ring as one physics body with three circle fixtures, and draws it as two
 * texture halves. The constructor stores the textures and size before anything else, because body
 * creation reads getRegion(), which needs both. It then lays out the fixtures for a Left-facing
 * ring and rotates the body to the requested direction. On contact it updates the ball's progress
 * and sounds. The texture choice switches to the caught set whenever isDone() is true.
 */
package com.valtaza.ballbounce.game.entity.collectible;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import app.body.BodyDefinition;
import app.body.FixtureDefinition;
import app.body.TaggedValue;
import app.direction.Direction;
import app.direction.Size;
import app.physics.BodyFactory;
import app.physics.ShapeFactory;
import app.lib.physics.box2d.motion.BodyMotion;
import app.geom.align.AlignUtils;
import app.geom.scale.ScaleUtils;
import app.graphics.effects.FrameSprite;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.ball.Ball;
import com.valtaza.ballbounce.ball2.DirectionalBody;

/**
 * Each ring holds its own texture set and size; direction and scale come from DirectionalBody
 * through the super call.
 */
public class Ring extends DirectionalBody {
    private Assets textures;
    private Size size;

    public Assets getTextures() {
        return textures;
    }

    public void setTextures(Assets textures) {
        this.textures = textures;
    }

    public Ring(Assets textures, World world, Vector2 pos, Direction direction, Size size, float scale) {
        super(direction, scale);

        // Both setters must run before any getRegion() call below, since getRegion reads the
        // textures and the size; a null texture set would throw while the fixture offsets are
        // computed.
        setTextures(textures);
        setSize(size);

        // Two circles above and below the centre (tag 11) and a centred sensor circle (tag 12)
        if (getRingSize() == Size.Small) {
            // Small and big rings differ only in circle radius, 5 against 6 before scaling; every
            // other fixture argument is the same in both branches. A null size is not Small, so it
            // takes the big branch. The first circle is created together with the body, at pos
            // passed through ScaleUtils.divideVector with the scale.
            setBody(
                    BodyFactory.createBody(
                            world,
                            new BodyDefinition(
                                    BodyDefinition.defaultType, ScaleUtils.divideVector(pos, getScale()), 0f, BodyDefinition.tmpVelocity,
                                    0f, 0f, 0f, true, true, false, false, true,
                                    1f
                            ),
                            new FixtureDefinition(
                                    ShapeFactory.createCircleShape(
                                            5f,
                                            getScale(),
                                            new Vector2(0f, AlignUtils.insetY(5f, getRegion().getRegionHeight()))
                                    ),
                                    0.2f, 0f, 0f, false, (short) 4, (short) -1, (short) 0, new TaggedValue(this, 11)
                            ), true
                    )
            );

            // Negating the same insetY offset mirrors the first circle, so the two tag-11 circles
            // sit symmetrically about the body origin; their distance depends on the height of the
            // bottom region from getRegion().
            BodyFactory.createFixture(
                    getBody(),
                    new FixtureDefinition(
                            ShapeFactory.createCircleShape(
                                    5f,
                                    getScale(),
                                    new Vector2(0f, -AlignUtils.insetY(5f, getRegion().getRegionHeight()))
                            ),
                            0.2f, 0f, 0f, false, (short) 4, (short) -1, (short) 0, new TaggedValue(this, 11)
                    ), true
            );

            // This is the only fixture with the fifth argument true and the only one tagged 12,
            // and it is centred on the origin; like the others, it carries this ring in its
            // TaggedValue.
            BodyFactory.createFixture(
                    getBody(),
                    new FixtureDefinition(
                            ShapeFactory.createCircleShape(
                                    5f,
                                    getScale(),
                                    Vector2.Zero
                            ),
                            0.2f, 0f, 0f, true, (short) 4, (short) -1, (short) 0, new TaggedValue(this, 12)
                    ), true
            );
        } else {
            setBody(
                    BodyFactory.createBody(
                            world,
                            new BodyDefinition(
                                    BodyDefinition.defaultType, ScaleUtils.divideVector(pos, getScale()), 0f, BodyDefinition.tmpVelocity,
                                    0f, 0f, 0f, true, true, false, false, true,
                                    1f
                            ),
                            new FixtureDefinition(
                                    ShapeFactory.createCircleShape(
                                            6f,
                                            getScale(),
                                            new Vector2(0f, AlignUtils.insetY(6f, getRegion().getRegionHeight()))
                                    ),
                                    0.2f, 0f, 0f, false, (short) 4, (short) -1, (short) 0, new TaggedValue(this, 11)
                            ), true
                    )
            );

            // Same mirrored pair as in the small branch, with radius 6.
            BodyFactory.createFixture(
                    getBody(),
                    new FixtureDefinition(
                            ShapeFactory.createCircleShape(
                                    6f,
                                    getScale(),
                                    new Vector2(0f, -AlignUtils.insetY(6f, getRegion().getRegionHeight()))
                            ),
                            0.2f, 0f, 0f, false, (short) 4, (short) -1, (short) 0, new TaggedValue(this, 11)
                    ), true
            );

            // Centred tag-12 circle, as in the small branch, with radius 6.
            BodyFactory.createFixture(
                    getBody(),
                    new FixtureDefinition(
                            ShapeFactory.createCircleShape(
                                    6f,
                                    getScale(),
                                    Vector2.Zero
                            ),
                            0.2f, 0f, 0f, true, (short) 4, (short) -1, (short) 0, new TaggedValue(this, 12)
                    ), true
            );
        }

        // The fixtures above are laid out for a Left-facing ring, so the body is turned from Left
        // to the stored direction; LevelObjectListener also derives ring directions by rotating
        // from Left.
        BodyMotion.rotate(getBody(), Direction.Left, getDirection());
    }

    @Override
    public void onCollide(Ball ball) {
        // Progress and sounds are reached through the ball, so a ring keeps no score or audio
        // state of its own; each call counts one ring and adds a fixed 500.
        ball.getProgress().collectRing();
        ball.getProgress().addScore(500);
        ball.getSounds().playRing();
    }

    @Override
    public void revive() {
        // The empty override means a revive call changes nothing on a ring.
        return;
    }

    /**
     * Bottom half of the ring, chosen by size and by isDone(): a small ring that is not done gives
     * ringSmallBottom, and a done big ring gives ringBigCaughtBottom. Its height also sets the
     * fixture offsets in the constructor.
     */
    @Override
    public com.badlogic.gdx.graphics.g2d.TextureRegion getRegion() {
        return !isDone() ? (getRingSize() == Size.Small ? getTextures().ringSmallBottom : getTextures().ringBigBottom) : (getRingSize() == Size.Small ? getTextures().ringSmallCaughtBottom : getTextures().ringBigCaughtBottom);
    }

    /**
     * Top half, chosen by the same size and isDone() test as getRegion; only afterDraw uses it.
     */
    public com.badlogic.gdx.graphics.g2d.TextureRegion getTopRegion() {
        return !isDone() ? (getRingSize() == Size.Small ? getTextures().ringSmallTop : getTextures().ringBigTop) : (getRingSize() == Size.Small ? getTextures().ringSmallCaughtTop : getTextures().ringBigCaughtTop);
    }

    /**
     * Turns the sprite from Left to the ring's direction, the same rotation the constructor
     * applies to the body.
     */
    @Override
    public void orient(FrameSprite sprite) {
        BodyMotion.rotate(sprite, Direction.Left, getDirection());
    }

    @Override
    public void afterDraw(FrameSprite sprite, Batch batch) {
        // Orienting first gives the top half the same rotation as the body before it is drawn.
        orient(sprite);

        // The top half is drawn at the body's world centre with the ring's scale, separately from
        // the bottom region that getRegion supplies.
        sprite.drawFrameWithOffset(getTopRegion(), batch, getBody().getWorldCenter(), getScale());
    }

    public void setSize(Size size) {
        this.size = size;
    }

    /**
     * Returns the size given to the constructor; it decides both the fixture radius and which
     * texture pair is used.
     */
    public Size getRingSize() {
        return size;
    }
}
