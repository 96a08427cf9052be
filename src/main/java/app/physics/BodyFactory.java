/*
 * Turns body and fixture definitions, plus map layers or point lists, into Box2D bodies in a
 * World. Each creator places a shape in fixDef.shape, creates the body and one fixture, copies the
 * definition's user data onto the fixture, and can dispose the shape afterwards, since Box2D
 * copies shape data into the fixture. Loop methods pass false to the single-body creators and
 * dispose each replaced shape themselves, so a shape is never disposed before the body using it is
 * made.
 */
package app.physics;

import app.body.BodyDefinition;
import app.body.FixtureDefinition;
import app.ecs.EntityQueries;
import app.geom.PointArrays;
import app.geom.align.RectBounds;
import app.geom.scale.ScaleUtils;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class BodyFactory {

    public static Body createBody(World world, BodyDefinition bodyDef) {
        return world.createBody(bodyDef);
    }

    /**
     * Returns the body; createBodyWithFixture does the same steps but returns nothing.
     */
    public static Body createBody(World world, BodyDefinition bodyDef, FixtureDefinition fixDef, boolean disposeShape) {
        Body body = world.createBody(bodyDef);
        Fixture fixture = body.createFixture(fixDef);
        fixture.setUserData(fixDef.getUserData());
        // With disposeShape false the shape stays in fixDef for reuse, and the caller then owns
        // its disposal.
        ShapeFactory.disposeIf(fixDef.shape, disposeShape);
        return body;
    }

    public static Fixture createFixture(Body body, FixtureDefinition fixDef, boolean disposeShape) {
        Fixture fixture = body.createFixture(fixDef);
        fixture.setUserData(fixDef.getUserData());
        ShapeFactory.disposeIf(fixDef.shape, disposeShape);
        return fixture;
    }

    /**
     * Replaces fixDef.shape without disposing the old one; a caller reusing fixDef must dispose
     * it, as createPolylineBodies does.
     */
    public static void createChainBody(World world, PolylineMapObject poly, BodyDefinition bodyDef, FixtureDefinition fixDef, float scale, boolean disposeShape) {
        fixDef.shape = ShapeFactory.createChainShape(poly, scale);
        createBodyWithFixture(world, bodyDef, fixDef, disposeShape);
    }

    public static void createBoxBody(World world, RectangleMapObject rect, BodyDefinition bodyDef, FixtureDefinition fixDef, float scale, boolean disposeShape) {
        // Writes the rectangle's centre into the shared bodyDef, so the body sits at that centre
        // and the definition keeps the last position afterwards.
        bodyDef.position.set(ScaleUtils.divideVector(RectBounds.centerOf(rect.getRectangle()), scale));
        // A zero offset centres the box on the body position; the rectangle's own x and y reach
        // the body only through that position.
        fixDef.shape = ShapeFactory.createBoxShape(rect, scale, Vector2.Zero);
        createBodyWithFixture(world, bodyDef, fixDef, disposeShape);
    }

    public static void createBoxBodies(World world, MapLayer layer, BodyDefinition bodyDef, FixtureDefinition fixDef, float scale, boolean disposeShape) {
        // Objects that are not rectangles are skipped; if none are found, only the shape already
        // in fixDef is disposed at the end, when requested.
        if (!EntityQueries.isEmptyOrNull(layer)) {
            for (int i = 0; i < layer.getObjects().getCount(); i++) {
                if (EntityQueries.isRectangleAt(layer, i)) {
                    // Each call replaces fixDef.shape with a new shape, so the one it replaces is
                    // disposed first, when requested; the last is disposed after the loop.
                    ShapeFactory.disposeIf(fixDef.shape, disposeShape);
                    createBoxBody(world, EntityQueries.getRectangleAt(layer, i), bodyDef, fixDef, scale, false);
                }
            }
        }
        ShapeFactory.disposeIf(fixDef.shape, disposeShape);
    }

    public static void createPolylineBody(World world, Array<Vector2> poly, BodyDefinition bodyDef, FixtureDefinition fixDef, float scale, boolean disposeShape) {
        fixDef.shape = ShapeFactory.createChainShape(PointArrays.toFloatArray(poly), scale);
        createBodyWithFixture(world, bodyDef, fixDef, disposeShape);
    }

    /**
     * Every polyline gets its own body, all sharing bodyDef and fixDef. When disposal is
     * requested, each shape is disposed once the next replaces it, and the last after the loop.
     */
    public static void createGroupBodies(World world, Array<Array<Vector2>> polys, BodyDefinition bodyDef, FixtureDefinition fixDef, float scale, boolean disposeShape) {
        for (int i = 0; i < polys.size; i++) {
            Array<Vector2> poly = polys.get(i);
            ShapeFactory.disposeIf(fixDef.shape, disposeShape);
            createPolylineBody(world, poly, bodyDef, fixDef, scale, false);
        }
        ShapeFactory.disposeIf(fixDef.shape, disposeShape);
    }

    /**
     * Only polyline objects become chain bodies. If the layer is empty or null,
     * only the current fixDef shape is considered for disposal.
     */
    public static void createPolylineBodies(World world, MapLayer layer, BodyDefinition bodyDef, FixtureDefinition fixDef, float scale, boolean disposeShape) {
        if (!EntityQueries.isEmptyOrNull(layer)) {
            for (int i = 0; i < layer.getObjects().getCount(); i++) {
                if (EntityQueries.isPolylineAt(layer, i)) {
                    ShapeFactory.disposeIf(fixDef.shape, disposeShape);
                    createChainBody(world, EntityQueries.getPolylineAt(layer, i), bodyDef, fixDef, scale, false);
                }
            }
        }
        ShapeFactory.disposeIf(fixDef.shape, disposeShape);
    }

    public static void createBodyWithFixture(World world, BodyDefinition bodyDef, FixtureDefinition fixDef, boolean disposeShape) {
        Body body = world.createBody(bodyDef);
        // Disposal comes after createFixture, since the fixture is built from the shape and the
        // shape must still be live at that point.
        body.createFixture(fixDef).setUserData(fixDef.getUserData());
        ShapeFactory.disposeIf(fixDef.shape, disposeShape);
    }
}
