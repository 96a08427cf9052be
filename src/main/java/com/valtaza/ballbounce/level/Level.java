/*
 * Loads one Tiled map into a fresh Box2D world and keeps the world, the map and the renderers
 * until dispose. load must run before any other use. It creates the world and the debug renderer,
 * reads the map through MapHolder, builds a map renderer on the caller's batch, registers the
 * ContactHandler and records the map size. It then turns object layers into polyline bodies and
 * entities spawned through GameWorld, the wall tile layer into three overlapping sets of geometry,
 * and the helper tile layer into objects via LevelObjectListener. The render methods draw the map
 * and the physics debug view through a viewport the caller supplies.
 */
package com.valtaza.ballbounce.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.board.grid.BoardWalker;
import app.board.grid.OutlineTracer;
import app.kit.board.tiled.map.manager.holder.MapHolder;
import app.body.BodyDefinition;
import app.body.FixtureDefinition;
import app.body.TaggedValue;
import app.physics.BodyFactory;
import app.geom.scale.ScaleUtils;
import app.core2.Disposer;
import app.ecs.EntityQueries;
import com.valtaza.ballbounce.contact.ContactHandler;
import com.valtaza.ballbounce.world.GameWorld;

/**
 * Every field is null or zero until load fills it, except map, scale and contactHandler, which the
 * constructor sets.
 */
public class Level implements Disposable {
    private World world;

    public World getWorld() {
        return world;
    }

    private Box2DDebugRenderer debugRenderer;

    private MapHolder map;

    private TiledMap tiledMap;

    private OrthogonalTiledMapRenderer mapRenderer;

    /**
     * Pixels per world unit for this level; the map renderer uses its reciprocal, and every body
     * builder receives it.
     */
    private float scale;
    private ContactHandler contactHandler;

    /**
     * Only stores settings and helpers; no world or map exists until load is called.
     */
    public Level(float scale) {
        setMap(new MapHolder(new TmxMapLoader()));

        setScale(scale);

        // One handler per level, which load registers as the contact listener of each world it
        // creates.
        setContactHandler(new ContactHandler());
    }

    /**
     * Set by load from the map properties: width and height in tiles, tile width and height in
     * pixels.
     */
    private int mapWidth;
    private int mapHeight;
    private int tileWidth;
    private int tileHeight;

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMapWidth(int width) {
        this.mapWidth = width;
    }

    public void setMapRenderer(OrthogonalTiledMapRenderer renderer) {
        this.mapRenderer = renderer;
    }

    public void setTiledMap(TiledMap tiledMap) {
        this.tiledMap = tiledMap;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public void setDebugRenderer(Box2DDebugRenderer renderer) {
        this.debugRenderer = renderer;
    }

    public void renderBackground(Viewport viewport) {
        // The viewport is applied first so the map is drawn into its screen area.
        viewport.apply();

        // The viewport's camera must be an OrthographicCamera, or this cast throws.
        getMapRenderer().setView((OrthographicCamera) viewport.getCamera());
        // The batch is the one the caller handed to load, so any tint left on it is reset to white
        // before the tiles are drawn.
        getMapRenderer().getBatch().setColor(Color.WHITE);
        getMapRenderer().render();
    }

    public void setContactHandler(ContactHandler contactHandler) {
        this.contactHandler = contactHandler;
    }

    public void setMap(MapHolder map) {
        this.map = map;
    }

    // Wall tiles 6-10 become bodies tagged 6
    public void createWallLayer(String key) {
        // Uses buildPolygons, while createSlopeLayer traces outlines. Unlike the object-layer
        // methods, no check is made that the layer exists. The TaggedValue owner is null, so the
        // tag number alone tells these bodies apart from other map geometry.
        BodyFactory.createGroupBodies(
                getWorld(),
                OutlineTracer.buildPolygons(
                        (TiledMapTileLayer) getTiledMap().getLayers().get(key), 6, 7, 8, 9, 10
                ),
                new BodyDefinition(
                        BodyDefinition.defaultType, BodyDefinition.tmpPosition, 0f, BodyDefinition.tmpVelocity,
                        0f, 0f, 0f, true, true, false, false, true, 1f
                ),
                new FixtureDefinition(null, 0.6f, 0.1f, 1f, false, (short) 2, (short) -1, (short) 0,
                        new TaggedValue(null, 6)),
                getScale(),
                true
        );
    }

    /**
     * The world and the tiled map are set before any layer method, because each of those reads
     * getWorld() and getTiledMap(). The ball and portal loaders can throw, which aborts the load
     * after the water layers are already built.
     */
    public void load(String level, Vector2 gravity, boolean doSleep, GameWorld objectFactory, Batch batch) {
        setWorld(new World(gravity, doSleep));

        setDebugRenderer(new Box2DDebugRenderer());

        setTiledMap(getMap().load(level));

        // A unit scale of 1/scale makes the renderer draw in world units: with scale 32, one
        // 32-pixel tile covers one unit.
        setMapRenderer(
                new OrthogonalTiledMapRenderer(
                        getTiledMap(),
                        1f / getScale(),
                        batch
                )
        );

        // Registered before any body exists, so contacts reach the ContactHandler from the first
        // world step.
        getWorld().setContactListener(getContactHandler());

        // Reading these properties as Integer unboxes them into int, so a map without them throws
        // here.
        setMapWidth(getTiledMap().getProperties().get("width", Integer.class));
        setMapHeight(getTiledMap().getProperties().get("height", Integer.class));
        setTileWidth(getTiledMap().getProperties().get("tilewidth", Integer.class));
        setTileHeight(getTiledMap().getProperties().get("tileheight", Integer.class));

        // The water, water limit and thorn limit layers are skipped when empty or missing, and
        // mobile thorns may be absent; a ball and a portal are required.
        createWaterLayer("MyObjectLayerWater");
        createWaterLimit("MyObjectLayerWaterLimit");
        loadBallObject("MyObjectLayerBall", objectFactory);
        loadPortal("MyObjectLayerPortal", objectFactory);
        loadMobileThorns("MyObjectLayerThornMobile", objectFactory);
        createThornLimit("MyObjectLayerThornMobileLimit");

        // All three wall builders read the same tile layer. Tile ids 7-10 get tag-6 polygons and
        // tag-7 outlines; ids 2-5 get tag-8 polygons, tag-8 outlines and tag-7 outlines.
        createWallLayer("MyTileLayerWall");
        createSlopeLayer("MyTileLayerWall");
        createBouncyWallLayer("MyTileLayerWall");
        // Helper-layer tiles become objects last, after all map geometry exists.
        forEachObject("MyTileLayerHelper", objectFactory);
    }

    // Spawns the first matching object only; a level without one cannot be played
    public void loadBallObject(String key, GameWorld objectFactory) {
        // Both checks must pass. Objects that are not rectangles are skipped, and the search
        // continues with the next index.
        if (!EntityQueries.isEmptyOrMissing(getTiledMap(), key) && EntityQueries.containsLayer(getTiledMap(), key)) {
            for (int i = 0; i < EntityQueries.getObjects(getTiledMap(), key).getCount(); i++) {
                if (EntityQueries.isRectangleAt(getTiledMap(), key, i)) {
                    objectFactory.spawnBall(getWorld(), EntityQueries.getRectangleAt(getTiledMap(), key, i), getScale());
                    return;
                }
            }
        }

        // Reached when the layer is empty or missing, or holds no rectangle.
        throw new RuntimeException("Ball Object Not Found");
    }

    public Box2DDebugRenderer getDebugRenderer() {
        return debugRenderer;
    }

    public void renderDebug(Viewport viewport) {
        viewport.apply();

        // Uses the camera's combined projection-view matrix, so fixtures appear in the same world
        // units as the map.
        getDebugRenderer().render(getWorld(), viewport.getCamera().combined);
    }

    // Wall tiles 7-10 and 2-5 become bodies tagged 7
    public void createSlopeLayer(String key) {
        // Traces outlines instead of building polygons as createWallLayer does, over two id groups
        // that share tag 7 and identical definitions.
        BodyFactory.createGroupBodies(
                getWorld(),
                OutlineTracer.traceOutlines((TiledMapTileLayer) getTiledMap().getLayers().get(key), 7, 8, 9, 10),
                new BodyDefinition(
                        BodyDefinition.defaultType, BodyDefinition.tmpPosition, 0f, BodyDefinition.tmpVelocity,
                        0f, 0f, 0f, true, true, false, false, true, 1f
                ),
                new FixtureDefinition(null, 0.6f, 0.1f, 1f, false, (short) 2, (short) -1, (short) 0,
                        new TaggedValue(null, 7)),
                getScale(),
                true
        );

        BodyFactory.createGroupBodies(
                getWorld(),
                OutlineTracer.traceOutlines(
                        (TiledMapTileLayer) getTiledMap().getLayers().get(key), 2, 3, 4, 5
                ),
                new BodyDefinition(
                        BodyDefinition.defaultType, BodyDefinition.tmpPosition, 0f, BodyDefinition.tmpVelocity,
                        0f, 0f, 0f, true, true, false, false, true, 1f
                ),
                new FixtureDefinition(null, 0.6f, 0.1f, 1f, false, (short) 2, (short) -1, (short) 0,
                        new TaggedValue(null, 7)),
                getScale(),
                true
        );
    }

    /**
     * Same search as loadBallObject: only the first rectangle spawns a portal, and finding none
     * throws.
     */
    public void loadPortal(String key, GameWorld objectFactory) {
        if (!EntityQueries.isEmptyOrMissing(getTiledMap(), key) && EntityQueries.containsLayer(getTiledMap(), key)) {
            for (int i = 0; i < EntityQueries.getObjects(getTiledMap(), key).getCount(); i++) {
                if (EntityQueries.isRectangleAt(getTiledMap(), key, i)) {
                    objectFactory.spawnPortal(getWorld(), EntityQueries.getRectangleAt(getTiledMap(), key, i), getScale());
                    return;
                }
            }
        }

        throw new RuntimeException("Portal Object Not Found");
    }

    public MapHolder getMap() {
        return map;
    }

    public void setTileWidth(int width) {
        this.tileWidth = width;
    }

    // Wall tiles 1-5 and 2-5 become bouncier bodies tagged 8
    public void createBouncyWallLayer(String name) {
        // Identical to the wall definition except for the second float, 0.6 here instead of 0.1.
        BodyFactory.createGroupBodies(
                getWorld(),
                OutlineTracer.buildPolygons((TiledMapTileLayer) getTiledMap().getLayers().get(name), 1, 2, 3, 4, 5),
                new BodyDefinition(
                        BodyDefinition.defaultType, BodyDefinition.tmpPosition, 0f, BodyDefinition.tmpVelocity,
                        0f, 0f, 0f, true, true, false, false, true, 1f
                ),
                new FixtureDefinition(null, 0.6f, 0.6f, 1f, false, (short) 2, (short) -1, (short) 0,
                        new TaggedValue(null, 8)),
                getScale(),
                true
        );

        // Tile ids 2-5 get outline bodies in addition to the polygons above.
        BodyFactory.createGroupBodies(
                getWorld(),
                OutlineTracer.traceOutlines((TiledMapTileLayer) getTiledMap().getLayers().get(name), 2, 3, 4, 5),
                new BodyDefinition(
                        BodyDefinition.defaultType, BodyDefinition.tmpPosition, 0f, BodyDefinition.tmpVelocity,
                        0f, 0f, 0f, true, true, false, false, true, 1f
                ),
                new FixtureDefinition(null, 0.6f, 0.6f, 1f, false, (short) 2, (short) -1, (short) 0,
                        new TaggedValue(null, 8)),
                getScale(),
                true
        );
    }

    /**
     * Unlike the ball and portal loaders, every rectangle spawns a thorn, and an empty or missing
     * layer simply spawns none.
     */
    public void loadMobileThorns(String key, GameWorld objectFactory) {
        if (!EntityQueries.isEmptyOrMissing(getTiledMap(), key) && EntityQueries.containsLayer(getTiledMap(), key)) {
            for (int i = 0; i < EntityQueries.getObjects(getTiledMap(), key).getCount(); i++) {
                if (EntityQueries.isRectangleAt(getTiledMap(), key, i)) {
                    objectFactory.spawnMobileThorn(getWorld(), EntityQueries.getRectangleAt(getTiledMap(), key, i), getScale());
                }
            }
        }
    }

    public TiledMap getTiledMap() {
        return tiledMap;
    }

    public void setMapHeight(int height) {
        this.mapHeight = height;
    }

    public void setTileHeight(int height) {
        this.tileHeight = height;
    }

    public void createWaterLayer(String name) {
        if (!EntityQueries.isEmptyOrMissing(getTiledMap(), name) && EntityQueries.containsLayer(getTiledMap(), name)) {
            // Polyline objects on the named layer become bodies with the fifth fixture argument
            // true and tag 9; nothing is built when the layer is empty or missing.
            BodyFactory.createPolylineBodies(
                    getWorld(),
                    getTiledMap().getLayers().get(name),
                    new BodyDefinition(
                            BodyDefinition.defaultType, BodyDefinition.tmpPosition, 0f, BodyDefinition.tmpVelocity,
                            0f, 0f, 0f, true, true, false, false, true, 1f
                    ),
                    new FixtureDefinition(null, 0.2f, 0f, 0f, true, (short) 2, (short) -1, (short) 0,
                            new TaggedValue(null, 9)),
                    getScale(),
                    true
            );
        }
    }

    public void forEachObject(String name, GameWorld objectFactory) {
        // BoardWalker walks the helper tile layer, and LevelObjectListener decides from each tile
        // id what to spawn.
        BoardWalker.forEachTile(
                getTiledMap(), name, new LevelObjectListener(this, objectFactory)
        );
    }

    @Override
    public void dispose() {
        // Releases everything load created. The map renderer was given the caller's batch, so
        // disposing the renderer leaves that batch alive.
        Disposer.disposeIfPresent(getWorld());
        Disposer.disposeIfPresent(getDebugRenderer());
        Disposer.disposeIfPresent(getTiledMap());
        Disposer.disposeIfPresent(getMapRenderer());
    }

    public OrthogonalTiledMapRenderer getMapRenderer() {
        return mapRenderer;
    }

    public void createWaterLimit(String name) {
        if (!EntityQueries.isEmptyOrMissing(getTiledMap(), name) && EntityQueries.containsLayer(getTiledMap(), name)) {
            // Same as createWaterLayer, but tagged 10.
            BodyFactory.createPolylineBodies(
                    getWorld(),
                    getTiledMap().getLayers().get(name),
                    new BodyDefinition(
                            BodyDefinition.defaultType, BodyDefinition.tmpPosition, 0f, BodyDefinition.tmpVelocity,
                            0f, 0f, 0f, true, true, false, false, true, 1f
                    ),
                    new FixtureDefinition(null, 0.2f, 0f, 0f, true, (short) 2, (short) -1, (short) 0,
                            new TaggedValue(null, 10)),
                    getScale(),
                    true
            );
        }
    }

    public float getScale() {
        return scale;
    }

    public void createThornLimit(String name) {
        if (!EntityQueries.isEmptyOrMissing(getTiledMap(), name) && EntityQueries.containsLayer(getTiledMap(), name)) {
            // Differs from the water bodies in tag 15 and in its first short, 8 rather than 2.
            BodyFactory.createPolylineBodies(
                    getWorld(),
                    getTiledMap().getLayers().get(name),
                    new BodyDefinition(
                            BodyDefinition.defaultType, BodyDefinition.tmpPosition, 0f, BodyDefinition.tmpVelocity,
                            0f, 0f, 0f, true, true, false, false, true, 1f
                    ),
                    new FixtureDefinition(null, 0.2f, 0f, 0f, true, (short) 8, (short) -1, (short) 0,
                            new TaggedValue(null, 15)),
                    getScale(),
                    true
            );
        }
    }

    public ContactHandler getContactHandler() {
        return contactHandler;
    }

    public int getMapWidth() {
        return mapWidth;
    }

    public int getMapHeight() {
        return mapHeight;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public float getPixelWidth() {
        // Map width in pixels, tileWidth times mapWidth, passed through ScaleUtils.divide with the
        // scale; 100 tiles of 32 pixels give 3200 before the division. It is zero until load has
        // read the map.
        return ScaleUtils.divide(getTileWidth() * getMapWidth(), getScale());
    }

    public float getPixelHeight() {
        // Height counterpart of getPixelWidth, built from tileHeight and mapHeight.
        return ScaleUtils.divide(getTileHeight() * getMapHeight(), getScale());
    }
}
