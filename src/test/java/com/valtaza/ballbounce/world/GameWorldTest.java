package com.valtaza.ballbounce.world;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.utils.GdxNativesLoader;

import app.direction.Size;
import app.graphics.effects.TimedAnimation;
import app.kit.board.tiled.map.manager.holder.MapHolder;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.ball.Ball;
import com.valtaza.ballbounce.ball.Listener;
import com.valtaza.ballbounce.ball2.Bumper;
import com.valtaza.ballbounce.ball2.DirectionalBody;
import com.valtaza.ballbounce.ball2.Pusher;
import com.valtaza.ballbounce.ball2.Sticky;
import com.valtaza.ballbounce.ball2.Trap;
import com.valtaza.ballbounce.ball2.UpPlatform;
import com.valtaza.ballbounce.bodies.ball.BouncyBall;
import com.valtaza.ballbounce.game.entity.collectible.Ring;
import com.valtaza.ballbounce.level.Level;

/**
 * Plays a small map through Level and GameWorld the way PlayScreen joins them: load, then per
 * 1/60 s step the world and then GameWorld.update. No GL is needed beyond a do-nothing stand-in
 * (textures of the tileset, the debug renderer's shader).
 */
public class GameWorldTest {

    /**
     * 60 steps make one second of game time, so step(610) is about 10.17 s.
     */
    static final float STEP = 1 / 60f;
    // Ring (small), ring (big), checkpoint, thorn, speed, jump, gravity, pumper, deflater on the
    // floor row, two cells apart; the ball to their right, the portal at the right end.
    static final String HELPER = "0,0,25,0,23,0,14,0,21,0,19,0,18,0,17,0,20,0,15,0,0,0,0,0,0,0,0,0,0,0";
    /**
     * Holds tiles.png and both maps; written once for the class in gdx().
     */
    static File dir;

    int hits, pickups, bonuses;
    Level level;
    GameWorld world;
    Ball ball;

    @BeforeClass
    public static void gdx() throws Exception {
        GdxNativesLoader.load();
        Box2D.init();
        Gdx.app = stub(Application.class);
        Gdx.graphics = stub(Graphics.class);
        Gdx.gl = Gdx.gl20 = stub(GL20.class);
        // 1000x40 pixels is 25 tiles of 40 px in one row, matching the tileset's tilecount and
        // columns.
        dir = Files.createTempDirectory("levels").toFile();
        Pixmap tiles = new Pixmap(1000, 40, Pixmap.Format.RGBA8888);
        PixmapIO.writePNG(new FileHandle(new File(dir, "tiles.png")), tiles);
        // level.tmx has the portal layer and noportal.tmx leaves it out; the load of the second
        // must fail.
        write("level.tmx", true);
        write("noportal.tmx", false);
    }

    @AfterClass
    public static void noGdx() {
        Gdx.app = null;
        Gdx.graphics = null;
        Gdx.gl = Gdx.gl20 = null;
    }

    /** Answers every GL/app call with 0, false or "", but "compiled/linked" and new handles with 1. */
    @SuppressWarnings("unchecked")
    static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, m, args) -> {
            if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
            if (m.getName().equals("equals")) return proxy == args[0];
            // For glGet calls that fill an IntBuffer, args[1] is the queried name: compile and
            // link status read as 1 and everything else as 0, so shader building sees success.
            if (m.getName().startsWith("glGet") && args != null && args[args.length - 1] instanceof IntBuffer) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            }
            Class<?> r = m.getReturnType();
            // glCreate and glGen calls return handle 1 so shaders, programs and textures get a
            // nonzero id; every other int is 0.
            if (r == int.class) return m.getName().startsWith("glCreate") || m.getName().startsWith("glGen") ? 1 : 0;
            if (r == boolean.class) return false;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == String.class) return "";
            return null;
        });
    }

    /**
     * Wall layer: 8 rows of 30 cells with the value 6 on the border and 0 inside, 72 border cells
     * in all; the last cell gets no comma so the CSV ends cleanly.
     */
    static void write(String name, boolean portal) throws Exception {
        StringBuilder wall = new StringBuilder();
        for (int y = 0; y < 8; y++)
            for (int x = 0; x < 30; x++)
                wall.append(y == 0 || y == 7 || x == 0 || x == 29 ? "6" : "0").append(y == 7 && x == 29 ? "" : ",");
        // One row of 30 zeros ending in ",\n". The helper layer joins six such rows, then HELPER,
        // then a last row cut by two characters so it ends without a comma, which puts HELPER on
        // row 7 of 8, just above the bottom wall row.
        String empty = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,\n";
        // The ball object sits at x 880 and y 240 with size 40 in a map 320 px high (TMX y runs
        // downward), so its center is at (900, 60) px, which at 80 px per unit is (11.25, 0.75);
        // the portal's center x is 1100 / 80 = 13.75.
        Files.writeString(new File(dir, name).toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<map version=\"1.2\" orientation=\"orthogonal\" renderorder=\"right-down\" width=\"30\" height=\"8\" tilewidth=\"40\" tileheight=\"40\" infinite=\"0\">\n"
                + " <tileset firstgid=\"1\" name=\"t\" tilewidth=\"40\" tileheight=\"40\" tilecount=\"25\" columns=\"25\"><image source=\"tiles.png\" width=\"1000\" height=\"40\"/></tileset>\n"
                + " <layer name=\"MyTileLayerWall\" width=\"30\" height=\"8\"><data encoding=\"csv\">" + wall + "</data></layer>\n"
                + " <layer name=\"MyTileLayerHelper\" width=\"30\" height=\"8\"><data encoding=\"csv\">" + empty.repeat(6) + HELPER + ",\n" + empty.substring(0, empty.length() - 2) + "</data></layer>\n"
                + " <objectgroup name=\"MyObjectLayerBall\"><object id=\"1\" name=\"Ball\" x=\"880\" y=\"240\" width=\"40\" height=\"40\"><properties><property name=\"Type\" value=\"Small\"/></properties></object></objectgroup>\n"
                + (portal ? " <objectgroup name=\"MyObjectLayerPortal\"><object id=\"2\" name=\"Portal\" x=\"1080\" y=\"200\" width=\"40\" height=\"80\"><properties><property name=\"Direction\" value=\"Left\"/></properties></object></objectgroup>\n" : "")
                + "</map>\n");
    }

    /**
     * A region with no texture behind it that answers only its width and height.
     */
    static TextureRegion region(int w, int h) {
        return new TextureRegion() {
            public int getRegionWidth() { return w; }
            public int getRegionHeight() { return h; }
        };
    }

    /**
     * Fills only the fields the world reads, with the sizes given; the portal has 12 frames of 0.1
     * s, 1.2 s in all.
     */
    static Assets assets() {
        Assets a = new Assets();
        a.ballSmall = a.ballPop = a.thorn = a.life = a.checkpoint = a.checkpointCaught = region(40, 40);
        a.pumper = a.deflater = a.powerSpeed = a.powerJump = a.powerGravity = region(40, 40);
        a.ballBig = region(54, 54);
        a.dynThorn = region(80, 80);
        a.ringSmallTop = a.ringSmallBottom = a.ringSmallCaughtTop = a.ringSmallCaughtBottom = region(20, 64);
        a.ringBigTop = a.ringBigBottom = a.ringBigCaughtTop = a.ringBigCaughtBottom = region(20, 80);
        TextureRegion[] door = new TextureRegion[12];
        for (int i = 0; i < door.length; i++) door[i] = region(40, 80);
        a.portalAnimation = new TimedAnimation(0.1f, door, PlayMode.NORMAL);
        return a;
    }

    /**
     * Builds a new GameWorld and Level on each call, so the second load in a test starts from
     * nothing. FileHandle::new resolves the given paths as absolute files, and gravity points down
     * at 10 units per second squared.
     */
    void load(String name) {
        world = new GameWorld(assets(), new Listener() {
            public void onHit() { hits++; }
            public void onPickup() { pickups++; }
            public void onBonusPickup() { bonuses++; }
        });
        level = new Level(80f);
        level.setMap(new MapHolder(new TmxMapLoader(FileHandle::new)));
        level.load(new File(dir, name).getPath(), new Vector2(0f, -10f), false, world, null);
        ball = world.getBall();
    }

    /**
     * Box2D steps first, then GameWorld.update sees the contacts of that step.
     */
    void step(int n) {
        for (int i = 0; i < n; i++) {
            level.getWorld().step(STEP, 6, 2);
            world.update(STEP);
        }
    }

    /** Puts the ball on the thing for a few steps, coming from the spawn place so the contact begins anew. */
    void touch(Vector2 at) {
        // The ball first goes to the spawn point (11.25, 0.75) for three steps so that any earlier
        // contact ends, then to the target for three more. Velocity is zeroed and the body woken
        // at each move, because a sleeping body would not be simulated.
        for (Vector2 p : new Vector2[]{new Vector2(11.25f, 0.75f), new Vector2(at)}) {
            ball.getBody().setTransform(p, 0);
            ball.getBody().setLinearVelocity(0, 0);
            ball.getBody().setAwake(true);
            step(3);
        }
    }

    <T> Vector2 at(Class<T> type, int index) {
        // Returns a copy of the position of the index-th tile of the given type, counting in world
        // order, and throws AssertionError when there are not that many.
        int seen = 0;
        for (DirectionalBody d : world.getTiles())
            if (type.isInstance(d) && seen++ == index) return new Vector2(d.getBody().getPosition());
        throw new AssertionError(type);
    }

    @Test
    public void levelLoadsIntoBodies() {
        load("level.tmx");
        // 11.25 is the ball object's center x of 900 px divided by 80.
        assertEquals(11.25f, ball.getBody().getPosition().x, 1e-4);
        assertEquals(Size.Small, ball.getSize());
        assertEquals(2, ball.getProgress().getRingCount());
        assertEquals(7, world.getTiles().size);          // 2 rings, 3 powers, pumper, deflater
        assertEquals(1, world.getThorns().size);       // the thorn
        assertEquals(1, world.getPickups().size);        // the checkpoint
        assertFalse(world.getPortal().isReady());
        assertEquals(12, level.getWorld().getBodyCount()); // those, ball, portal and the wall loop
        // A map without a portal object must fail to load with this exact message.
        try {
            load("noportal.tmx");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Portal Object Not Found", e.getMessage());
        }
    }

    @Test
    public void ballRollsAndJumps() {
        load("level.tmx");
        // Half a second lets the ball drop and settle on the floor.
        step(30);
        assertTrue(ball.getBottomContacts() > 0);                  // resting on the floor
        float x = ball.getBody().getPosition().x;
        for (int i = 0; i < 30; i++) { ball.moveRight(); step(1); }
        assertTrue(ball.getBody().getPosition().x > x + 0.3f);
        assertTrue(ball.getBody().getLinearVelocity().x <= ball.getMaxSpeed() + 1e-4);
        ball.stopMoving();
        step(1);
        // stopMoving must bring the horizontal speed to zero within one step.
        assertEquals(0f, ball.getBody().getLinearVelocity().x, 1e-4);
        float y = ball.getBody().getPosition().y;
        ball.jump();
        step(10);
        assertTrue(ball.getBody().getPosition().y > y + 0.3f);
        ball.jump();                                       // no second jump in the air
        step(1);
        // A vertical speed below the jump impulse shows that the second jump in the air added
        // nothing.
        assertTrue(ball.getBody().getLinearVelocity().y < ball.getImpulse());
    }

    @Test
    public void ringsOpenThePortalAndReachingItFinishes() {
        load("level.tmx");
        // One second of pushing right brings the ball up against the portal, which is still
        // closed.
        for (int i = 0; i < 60; i++) { ball.moveRight(); step(1); }
        assertFalse(ball.isFinished());                    // the closed door blocks the way
        touch(at(Ring.class, 0));
        assertEquals(1, ball.getProgress().getRingsCollected());
        assertEquals(1, pickups);
        assertFalse(world.getPortal().isReady());
        touch(at(Ring.class, 1));
        assertEquals(2, ball.getProgress().getRingsCollected());
        assertTrue(world.getPortal().isReady());
        step(90);                                          // 12 frames of 0.1 s, then the door opens
        assertTrue(world.getPortal().isFinished());
        // The ball goes back to the spawn point, then pushes right for at most 90 steps, 1.5 s, to
        // reach the now open portal.
        touch(new Vector2(11.25f, 0.75f));
        for (int i = 0; i < 90 && !ball.isFinished(); i++) { ball.moveRight(); step(1); }
        assertTrue(ball.isFinished());
        assertTrue(ball.isPortalReached());
        assertTrue(ball.getProgress().getScore() >= 1000 + 4000);
        assertTrue(bonuses > 0);
    }

    @Test
    public void thornCostsALifeAndTheBallComesBackAtTheCheckpoint() {
        load("level.tmx");
        // The checkpoint position is copied first; after the thorn hit the ball must come back
        // within 0.05 of this x.
        Vector2 checkpoint = new Vector2(world.getPickups().get(0).getBody().getPosition());
        assertTrue(world.getPickups().get(0) instanceof BouncyBall);
        touch(checkpoint);
        assertEquals(1, bonuses);
        // One thorn hit must leave 2 lives, count 1 hit and pop the ball.
        touch(new Vector2(world.getThorns().get(0).getBody().getPosition()));
        assertEquals(2, ball.getProgress().getLives());
        assertEquals(1, hits);
        assertTrue(ball.isPopped());
        // 40 steps, two thirds of a second, are enough for the ball to return, unpopped and
        // active.
        step(40);
        assertFalse(ball.isPopped());
        assertTrue(ball.getBody().isActive());
        assertEquals(checkpoint.x, ball.getBody().getPosition().x, 0.05f);
    }

    @Test
    public void powerUpsPumperAndDeflaterChangeTheBall() {
        load("level.tmx");
        // Touching the first Pusher turns the speed power on and sets the maximum speed to 5.
        touch(at(Pusher.class, 0));
        assertTrue(ball.isSpeedPowerOn());
        assertEquals(5f, ball.getMaxSpeed(), 0f);
        touch(at(Trap.class, 0));                          // one power at a time
        assertFalse(ball.isJumpPowerOn());
        // After 610 steps, about 10.17 s, the speed power must be over and the slot empty, so the
        // next Trap touch can give the jump power.
        step(610);
        assertFalse(ball.isSpeedPowerOn());
        assertTrue(ball.getPowerSlot().isEmpty());
        touch(at(Trap.class, 0));
        assertTrue(ball.isJumpPowerOn());
        // This waits out the jump power before the gravity tile is touched.
        step(610);
        touch(at(Bumper.class, 0));
        assertTrue(ball.isGravityReversed());
        // Reversed gravity shows on the body as a gravity scale of -1.
        assertEquals(-1f, ball.getBody().getGravityScale(), 0f);
        // Sticky makes the ball big, and UpPlatform then makes it small again.
        touch(at(Sticky.class, 0));
        assertEquals(Size.Big, ball.getSize());
        touch(at(UpPlatform.class, 0));
        assertEquals(Size.Small, ball.getSize());
    }
}
