package com.valtaza.ballbounce.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.ball.Ball;
import com.valtaza.ballbounce.ball.Listener;
import com.valtaza.ballbounce.ball2.Bumper;
import com.valtaza.ballbounce.ball2.DirectionalBody;
import com.valtaza.ballbounce.ball2.Portal;
import com.valtaza.ballbounce.ball2.Pusher;
import com.valtaza.ballbounce.ball2.Sticky;
import com.valtaza.ballbounce.game.entity.collectible.Ring;
import com.valtaza.ballbounce.ball2.Trap;
import com.valtaza.ballbounce.ball2.UpPlatform;
import com.valtaza.ballbounce.bodies.ball.BouncyBall;
import com.valtaza.ballbounce.bodies.ball.HeavyBall;
import com.valtaza.ballbounce.bodies.ball.PhysicsBody;
import com.valtaza.ballbounce.entity.GameEntity;
import com.valtaza.ballbounce.entity.MobileThorn;
import com.valtaza.ballbounce.entity.Thorn;
import app.direction.Direction;
import app.direction.Size;
import app.graphics.effects.FrameSprite;

public class GameWorld
{
    /**
     * One FrameSprite is shared by every GameWorld and by every draw call in render(). Draw
     * methods must not expect it to keep state between calls.
     */
    private static final FrameSprite sprite = new FrameSprite();
    private Assets assets;
    private Listener listener;
    private Ball ball;
    private Portal portal;
    private Array<DirectionalBody> tiles;
    private Array<GameEntity> thorns;
    private Array<PhysicsBody> pickups;

    public GameWorld(Assets assets, Listener listener)
    {
        super();

        this.setAssets(assets);
        this.setListener(listener);
        this.setTiles(new Array<DirectionalBody>());
        this.setThorns(new Array<GameEntity>());
        this.setPickups(new Array<PhysicsBody>());
    }

    public Assets getAssets()
    {
        return this.assets;
    }

    /**
     * The ball and portal must both be spawned before the first update, because both are
     * dereferenced with no null check.
     */
    public void update(float delta)
    {
        // The portal becomes ready once every ring placed has been taken
        if (this.getBall().getProgress().getRingsCollected() == this.getBall().getProgress().getRingCount())
        {
            this.getPortal().setReady(true);
        }

        // Tiles, thorns and pickups are updated after the ball and portal. Within this method,
        // they therefore see the ball's state from the current frame.
        this.getBall().update(delta);
        this.getPortal().tick(delta);

        DirectionalBody.updateAll(delta, this.getTiles());
        GameEntity.updateAll(delta, this.getThorns());
        PhysicsBody.updateAll(delta, this.getPickups());
    }

    /**
     * Draw order decides layering: later calls paint over earlier ones. The portal is at the
     * bottom, then tiles, thorns and pickups, then the ball.
     */
    public void render(Batch batch)
    {
        this.getPortal().render(sprite, batch);
        DirectionalBody.drawAll(sprite, batch, this.getTiles());
        GameEntity.drawAll(sprite, batch, this.getThorns());
        PhysicsBody.drawAll(sprite, batch, this.getPickups());
        this.getBall().draw(sprite, batch);
        // Tiles get a second pass after the ball, so anything a tile draws here appears above the
        // ball.
        DirectionalBody.afterDrawAll(sprite, batch, this.getTiles());
    }

    public void spawnBall(World world, RectangleMapObject boundingBox, float scale)
    {
        this.setBall(new Ball(this.getAssets(), world, boundingBox, scale, this.getListener()));
    }

    /**
     * A ball must already be spawned, because the pickup is registered with its progress. Spawning
     * a pickup first throws a NullPointerException.
     */
    public void spawnLife(World world, Vector2 position, float scale)
    {
        this.getPickups().add(new HeavyBall(this.getAssets(), world, position, scale));
        this.getBall().getProgress().registerLife();
    }

    public void spawnPumper(World world, Vector2 position, Direction facing, float scale)
    {
        this.getTiles().add(new Sticky(this.getAssets(), world, position, facing, scale));
    }

    /**
     * Like spawnLife and spawnCheckpoint, this requires an existing ball, because each ring is
     * also counted in the ball's progress.
     */
    public void spawnRing(World world, Vector2 position, Direction facing, Size size, float scale)
    {
        this.getTiles().add(new Ring(this.getAssets(), world, position, facing, size, scale));
        this.getBall().getProgress().registerRing();
    }

    public void spawnThorn(World world, Vector2 position, Direction facing, boolean isMain, float scale)
    {
        this.getThorns().add(new Thorn(this.getAssets(), world, position, facing, isMain, scale));
    }

    public void setBall(Ball ball)
    {
        this.ball = ball;
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public void setPortal(Portal portal)
    {
        this.portal = portal;
    }

    public Listener getListener()
    {
        return this.listener;
    }

    /**
     * Replaces any existing portal reference. The previous Portal is not removed from the
     * physics world here.
     */
    public void spawnPortal(World world, RectangleMapObject boundingBox, float scale)
    {
        this.setPortal(new Portal(this.getAssets(), world, boundingBox, scale));
    }

    public void spawnCheckpoint(World world, Vector2 position, float scale)
    {
        this.getPickups().add(new BouncyBall(this.getAssets(), world, position, scale));
        this.getBall().getProgress().registerCheckpoint();
    }

    public void spawnDeflater(World world, Vector2 position, Direction facing, float scale)
    {
        this.getTiles().add(new UpPlatform(this.getAssets(), world, position, facing, scale));
    }

    public void setThorns(Array<GameEntity> thorns)
    {
        this.thorns = thorns;
    }

    public Ball getBall()
    {
        return this.ball;
    }

    public void spawnMobileThorn(World world, RectangleMapObject boundingBox, float scale)
    {
        this.getThorns().add(new MobileThorn(this.getAssets(), world, boundingBox, scale));
    }

    public void spawnSpeedPower(World world, Vector2 position, Direction facing, float scale)
    {
        this.getTiles().add(new Pusher(this.getAssets(), world, position, facing, scale));
    }

    public void setPickups(Array<PhysicsBody> pickups)
    {
        this.pickups = pickups;
    }

    public Portal getPortal()
    {
        return this.portal;
    }

    public void spawnJumpPower(World world, Vector2 position, Direction facing, float scale)
    {
        this.getTiles().add(new Trap(this.getAssets(), world, position, facing, scale));
    }

    public Array<DirectionalBody> getTiles()
    {
        return this.tiles;
    }

    public void spawnGravityPower(World world, Vector2 position, Direction facing, float scale)
    {
        this.getTiles().add(new Bumper(this.getAssets(), world, position, facing, scale));
    }

    public Array<GameEntity> getThorns()
    {
        return this.thorns;
    }

    public Array<PhysicsBody> getPickups()
    {
        return this.pickups;
    }

    /**
     * Only the three entity lists are cleared. The ball and portal references are kept until the
     * next spawnBall or spawnPortal replaces them.
     */
    public void reset()
    {
        this.getTiles().clear();
        this.getThorns().clear();
        this.getPickups().clear();
    }

    public void setAssets(Assets assets)
    {
        this.assets = assets;
    }

    public void setTiles(Array<DirectionalBody> tiles)
    {
        this.tiles = tiles;
    }
}
