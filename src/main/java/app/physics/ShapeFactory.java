/*
 * Creates Box2D chain, circle and box shapes from map objects or raw values, passing every length
 * and position through ScaleUtils with scale, and disposes shapes on request.
 */
package app.physics;

import app.geom.scale.ScaleUtils;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public class ShapeFactory {

    public static ChainShape createChainShape(PolylineMapObject poly, float scale) {
        ChainShape shape = new ChainShape();
        // getTransformedVertices applies the polyline's position, rotation and scale, and
        // createChain builds an open chain, not a closed loop.
        shape.createChain(ScaleUtils.divideAll(poly.getPolyline().getTransformedVertices(), scale));
        return shape;
    }

    public static ChainShape createChainShape(float[] poly, float scale) {
        ChainShape shape = new ChainShape();
        shape.createChain(ScaleUtils.divideAll(poly, scale));
        return shape;
    }

    public static CircleShape createCircleShape(float radius, float scale, Vector2 position) {
        CircleShape shape = new CircleShape();
        shape.setRadius(ScaleUtils.divide(radius, scale));
        shape.setPosition(ScaleUtils.divideVector(position, scale));
        return shape;
    }

    public static PolygonShape createBoxShape(float width, float height, float scale, Vector2 position) {
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents: a 64 by 32 box gives 32 and 16 before scaling, with no
        // rotation.
        shape.setAsBox(ScaleUtils.divide(width / 2.0F, scale), ScaleUtils.divide(height / 2.0F, scale),
                ScaleUtils.divideVector(position, scale), 0.0F);
        return shape;
    }

    public static PolygonShape createBoxShape(RectangleMapObject rect, float scale, Vector2 position) {
        PolygonShape shape = new PolygonShape();
        // Only the rectangle's width and height are used; its x and y do not affect the shape, so
        // placement comes from position and the body.
        shape.setAsBox(ScaleUtils.divide(rect.getRectangle().width / 2.0F, scale), ScaleUtils.divide(rect.getRectangle().height / 2.0F, scale),
                ScaleUtils.divideVector(position, scale), 0.0F);
        return shape;
    }

    public static void disposeIf(Shape shape, boolean dispose) {
        // instanceof is false for null, so a missing shape is skipped; dispose frees the shape's
        // native Box2D memory.
        if (shape instanceof Shape && dispose) {
            shape.dispose();
        }
    }
}
