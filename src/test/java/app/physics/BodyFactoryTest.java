/*
 * Checks that BodyFactory turns body and fixture definitions into Box2D bodies, and builds chain
 * or box bodies from map layer objects and from traced outlines. Map sizes are in pixels and are
 * divided by the scale 32 to give world units. Each test gets a fresh World from setUp, which
 * tearDown disposes, and bodies(world) lists what the factory added.
 */
package app.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.body.BodyDefinition;
import app.body.FixtureDefinition;
import app.body.TaggedValue;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BodyFactoryTest {
    private World world;

    @Before
    public void setUp() {
        Box2D.init();
        world = new World(new Vector2(0, -10), true);
    }

    @After
    public void tearDown() {
        world.dispose();
    }

    /**
     * This is the shared base definition for the layer and outline tests, built from
     * BodyDefinition.defaultType and the class's shared tmpPosition and tmpVelocity vectors.
     */
    static BodyDefinition wallDef() {
        return new BodyDefinition(BodyDefinition.defaultType, BodyDefinition.tmpPosition, 0f,
                BodyDefinition.tmpVelocity, 0f, 0f, 0f, true, true, false, false, true, 1f);
    }

    static Array<Body> bodies(World world) {
        // The list is a new Array filled in Box2D's body order, which the tests do not assume.
        Array<Body> bodies = new Array<Body>();
        world.getBodies(bodies);
        return bodies;
    }

    @Test
    public void bodyAndFixtureTakeTheDefinitionsValuesInTheCallersOrder() {
        TaggedValue tag = new TaggedValue(null, 8);
        // Level's bouncy wall: friction 0.6, restitution 0.6, density 1
        Body body = BodyFactory.createBody(world,
                new BodyDefinition(BodyType.DynamicBody, new Vector2(2, 3), 0f, new Vector2(1, 0),
                        0f, 0f, 0f, true, true, true, false, true, 0.5f),
                new FixtureDefinition(ShapeFactory.createBoxShape(64, 32, 32, Vector2.Zero), 0.6f, 0.6f, 1f,
                        true, (short) 8, (short) 9, (short) 0, tag), true);

        // Each BodyDefinition value lands on the matching body property: the type, position (2,
        // 3), velocity (1, 0), fixed rotation and gravity scale 0.5.
        assertEquals(BodyType.DynamicBody, body.getType());
        assertEquals(new Vector2(2, 3), body.getPosition());
        assertEquals(new Vector2(1, 0), body.getLinearVelocity());
        assertTrue(body.isFixedRotation());
        assertEquals(0.5f, body.getGravityScale(), 0f);
        Fixture fixture = body.getFixtureList().first();
        assertEquals(0.6f, fixture.getFriction(), 1e-6f);
        assertEquals(0.6f, fixture.getRestitution(), 1e-6f);
        assertEquals(1f, fixture.getDensity(), 1e-6f);
        // The flag after density makes the fixture a sensor, and the shorts 8 and 9 become its
        // category and mask bits.
        assertTrue(fixture.isSensor());
        assertEquals(8, fixture.getFilterData().categoryBits);
        assertEquals(9, fixture.getFilterData().maskBits);
        assertSame(tag, fixture.getUserData());
        // a 2 x 1 box (64 x 32 px at scale 32) of density 1
        assertEquals(2f, body.getMass(), 1e-4f);

        // the wall material (0.6, 0.1, 1): friction 0.6, restitution 0.1
        Fixture added = BodyFactory.createFixture(body, new FixtureDefinition(
                ShapeFactory.createCircleShape(16, 32, Vector2.Zero), 0.6f, 0.1f, 1f,
                false, (short) 2, (short) -1, (short) 0, FixtureDefinition.EMPTY_DATA), true);
        // The returned fixture is the one added to the existing body, so its material can be read
        // back directly.
        assertEquals(0.6f, added.getFriction(), 1e-6f);
        assertEquals(0.1f, added.getRestitution(), 1e-6f);
    }

    @Test
    public void layerPolylinesBecomeChainsAndRectanglesBecomeBoxes() {
        MapLayer layer = new MapLayer();
        // The polyline points are in pixels and are shifted by the polyline position (32, 64) set
        // next.
        PolylineMapObject polyline = new PolylineMapObject(new float[] {0, 0, 64, 0, 64, 32});
        polyline.getPolyline().setPosition(32, 64);
        layer.getObjects().add(polyline);
        layer.getObjects().add(new RectangleMapObject(0, 0, 64, 32));

        // water and limits: each polyline, in map coordinates / scale, and nothing for the rectangle
        BodyFactory.createPolylineBodies(world, layer, wallDef(), new FixtureDefinition(null, 0.2f, 0f, 0f, true,
                (short) 2, (short) -1, (short) 0, new TaggedValue(null, 9)), 32, true);
        assertEquals(1, bodies(world).size);
        Fixture chain = bodies(world).first().getFixtureList().first();
        assertEquals(Shape.Type.Chain, chain.getType());
        ChainShape shape = (ChainShape) chain.getShape();
        // Each of the three polyline points becomes one chain vertex.
        assertEquals(3, shape.getVertexCount());
        Vector2 v = new Vector2();
        shape.getVertex(0, v);
        // The first point gives (0 + 32, 0 + 64) / 32 = (1, 2).
        assertEquals(new Vector2(1, 2), v);
        shape.getVertex(2, v);
        // The last point gives (64 + 32, 32 + 64) / 32 = (3, 3).
        assertEquals(new Vector2(3, 3), v);
        assertTrue(TaggedValue.hasTag(chain.getUserData(), 9));

        // the rectangle, as a box at its centre
        BodyFactory.createBoxBodies(world, layer, wallDef(), new FixtureDefinition(null, 0.2f, 0f, 0f, true,
                (short) 2, (short) -1, (short) 0, null), 32, true);
        // The chain body from the call above stays in the world, so the box is the second body.
        Array<Body> all = bodies(world);
        assertEquals(2, all.size);
        // The body order is not fixed, so the box is found by its polygon shape.
        Body box = all.get(0).getFixtureList().first().getShape() instanceof PolygonShape ? all.get(0) : all.get(1);
        // The 64 x 32 rectangle at (0, 0) has its centre at (32, 16), which is (1, 0.5) at scale
        // 32.
        assertEquals(new Vector2(1, 0.5f), box.getPosition());
        assertEquals(4, ((PolygonShape) box.getFixtureList().first().getShape()).getVertexCount());
    }

    @Test
    public void tracedOutlinesBecomeOneChainBodyEach() {
        Array<Array<Vector2>> outlines = new Array<Array<Vector2>>();
        // One outline has three points and the other two, all in pixels.
        outlines.add(new Array<Vector2>(new Vector2[] {new Vector2(0, 0), new Vector2(32, 0), new Vector2(32, 32)}));
        outlines.add(new Array<Vector2>(new Vector2[] {new Vector2(64, 0), new Vector2(96, 32)}));

        BodyFactory.createGroupBodies(world, outlines, wallDef(), new FixtureDefinition(null, 0.6f, 0.1f, 1f, false,
                (short) 2, (short) -1, (short) 0, new TaggedValue(null, 6)), 32, true);

        Array<Body> all = bodies(world);
        assertEquals(2, all.size);
        int vertices = 0;
        for (Body body : all) {
            // Outline bodies come out static.
            assertEquals(BodyType.StaticBody, body.getType());
            ChainShape chain = (ChainShape) body.getFixtureList().first().getShape();
            vertices += chain.getVertexCount();
            if (chain.getVertexCount() == 2) {
                Vector2 v = new Vector2();
                chain.getVertex(1, v);
                // (96, 32) / 32 = (3, 1).
                assertEquals(new Vector2(3, 1), v);
            }
        }
        // 3 + 2 vertices means each outline point became exactly one vertex and each outline
        // became its own body.
        assertEquals(5, vertices);
    }
}
