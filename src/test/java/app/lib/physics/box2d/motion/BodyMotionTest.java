/*
 * Exercises BodyMotion and PortalLinker on a Box2D body in a real World. setUp makes a new world
 * with gravity (0, -10) and a dynamic body at (2, 3) for each test, and tearDown disposes that
 * world along with its bodies. The rotation test expects a turn from one direction to another to
 * be measured counterclockwise and set as the absolute angle, in radians for bodies and in degrees
 * for sprites. The other tests cover signed per-axis components, single-axis velocity setters, and
 * choosing or removing fixtures by filter category.
 */
package app.lib.physics.box2d.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.direction.Direction;
import app.direction.Direction8;
import app.graphics.effects.FrameSprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BodyMotionTest {
    private World world;
    private Body body;

    @Before
    public void setUp() {
        // Box2D.init loads the native library and must run before any World is created.
        Box2D.init();
        world = new World(new Vector2(0, -10), true);
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        def.position.set(2, 3);
        body = world.createBody(def);
    }

    @After
    public void tearDown() {
        world.dispose();
    }

    @Test
    public void turnsGoCounterClockwiseFromOneDirectionToTheOtherAndKeepThePosition() {
        BodyMotion.rotate(body, Direction.Left, Direction.Down);
        // Left to Down is a quarter turn counterclockwise, 90 degrees, which Box2D holds in
        // radians.
        assertEquals(90 * MathUtils.degRad, body.getAngle(), 1e-5f);
        BodyMotion.rotate(body, Direction.Up, Direction.Right);
        // Up to Right is three quarter turns, 270 degrees, and it replaces the earlier 90 rather
        // than adding to it.
        assertEquals(270 * MathUtils.degRad, body.getAngle(), 1e-5f);
        BodyMotion.rotate(body, Direction.Up, Direction.Up);
        assertEquals(0f, body.getAngle(), 0f);
        // Rotating leaves the body at its setUp position.
        assertEquals(new Vector2(2, 3), body.getPosition());

        FrameSprite sprite = new FrameSprite();
        BodyMotion.rotate(sprite, Direction.Left, Direction.Right);
        // A sprite takes degrees, and Left to Right is a half turn.
        assertEquals(180f, sprite.getRotation(), 0f);
    }

    @Test
    public void directionComponentsTakeTheSignOfEachAxis() {
        // LeftUp gives negative x and positive y, and each axis keeps the full value 2 rather than
        // a share of it.
        assertEquals(-2f, BodyMotion.componentX(2f, Direction8.LeftUp), 0f);
        assertEquals(2f, BodyMotion.componentY(2f, Direction8.LeftUp), 0f);
        assertEquals(2f, BodyMotion.componentX(2f, Direction8.RightDown), 0f);
        assertEquals(-2f, BodyMotion.componentY(2f, Direction8.RightDown), 0f);
        // A straight direction gives zero on the axis it does not use.
        assertEquals(0f, BodyMotion.componentX(2f, Direction8.Down), 0f);
        assertEquals(0f, BodyMotion.componentY(2f, Direction8.Left), 0f);
    }

    @Test
    public void axisSettersKeepTheOtherAxis() {
        BodyMotion.setVelocity(body, 1, 2);
        BodyMotion.setVelocityX(body, 5);
        // Setting x alone keeps the y of 2 set just before.
        assertEquals(new Vector2(5, 2), body.getLinearVelocity());
        BodyMotion.setVelocityY(body, -4);
        assertEquals(new Vector2(5, -4), body.getLinearVelocity());
    }

    @Test
    public void portalLinkerPicksFixturesByCategoryAndOpensThePortal() {
        CircleShape shape = new CircleShape();
        Fixture ball = body.createFixture(shape, 1);
        Fixture solid = body.createFixture(shape, 1);
        // Box2D copies the shape into each fixture when the fixture is created, so the shape can
        // be disposed here.
        shape.dispose();
        Filter filter = new Filter();
        // Only solid gets category 4, and ball keeps Box2D's default category 1.
        filter.categoryBits = 4;
        solid.setFilterData(filter);

        // The fixture with category 1 is returned in either argument order.
        assertSame(ball, PortalLinker.findByCategory(solid, ball, (short) 1));
        assertSame(ball, PortalLinker.findByCategory(ball, solid, (short) 1));
        // getOther returns whichever fixture of the pair is not the third argument.
        assertSame(solid, PortalLinker.getOther(ball, solid, ball));
        assertSame(solid, PortalLinker.getOther(solid, ball, ball));

        PortalLinker.open(body, solid);
        // open is expected to destroy the given fixture, leaving ball alone on the body.
        assertEquals(1, body.getFixtureList().size);
        assertSame(ball, body.getFixtureList().first());
    }
}
