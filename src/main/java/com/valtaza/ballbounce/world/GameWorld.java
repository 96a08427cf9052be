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
    private static final FrameSprite tmp = new FrameSprite();
    private Assets game;
    private Listener level;
    private Ball ball;
    private Portal backdrop;
    private Array<DirectionalBody> tiles;
    private Array<GameEntity> bouncers;
    private Array<PhysicsBody> pickups;

    public GameWorld(Assets game, Listener level)
    {
        super();

        this.setGame(game);
        this.setLevel(level);
        this.setTiles(new Array<DirectionalBody>());
        this.setBouncers(new Array<GameEntity>());
        this.setPickups(new Array<PhysicsBody>());
    }

    public Assets getGame()
    {
        return this.game;
    }

    /**
     * The ball and backdrop must both be spawned before the first update, because both are
     * dereferenced with no null check.
     */
    public void update(float delta)
    {
        // The backdrop becomes ready once the ball's progress reaches its target
        if (this.getBall().getProgress().getRingsCollected() == this.getBall().getProgress().getRingCount())
        {
            this.getBackdrop().setReady(true);
        }

        // Tiles, bouncers and pickups are updated after the ball and backdrop. Within this method,
        // they therefore see the ball's state from the current frame.
        this.getBall().update(delta);
        this.getBackdrop().tick(delta);

        DirectionalBody.updateAll(delta, this.getTiles());
        GameEntity.updateAll(delta, this.getBouncers());
        PhysicsBody.updateAll(delta, this.getPickups());
    }

    /**
     * Draw order decides layering: later calls paint over earlier ones. The backdrop is at the
     * bottom, then tiles, bouncers and pickups, then the ball.
     */
    public void render(Batch batch)
    {
        this.getBackdrop().render(tmp, batch);
        DirectionalBody.drawAll(tmp, batch, this.getTiles());
        GameEntity.drawAll(tmp, batch, this.getBouncers());
        PhysicsBody.drawAll(tmp, batch, this.getPickups());
        this.getBall().draw(tmp, batch);
        // Tiles get a second pass after the ball, so anything a tile draws here appears above the
        // ball.
        DirectionalBody.afterDrawAll(tmp, batch, this.getTiles());
    }

    public void spawnBall(World world, RectangleMapObject boundingBox, float restitution)
    {
        this.setBall(new Ball(this.getGame(), world, boundingBox, restitution, this.getLevel()));
    }

    /**
     * A ball must already be spawned, because the pickup is registered with its progress. Spawning
     * a pickup first throws a NullPointerException.
     */
    public void spawnPickup(World world, Vector2 position, float restitution)
    {
        this.getPickups().add(new HeavyBall(this.getGame(), world, position, restitution));
        this.getBall().getProgress().registerLife();
    }

    public void spawnTile(World world, Vector2 position, Direction facing, float restitution)
    {
        this.getTiles().add(new Sticky(this.getGame(), world, position, facing, restitution));
    }

    /**
     * Like spawnPickup and spawnCoin, this requires an existing ball, because each ring is
     * also counted in the ball's progress.
     */
    public void spawnRing(World world, Vector2 position, Direction facing, Size size, float restitution)
    {
        this.getTiles().add(new Ring(this.getGame(), world, position, facing, size, restitution));
        this.getBall().getProgress().registerRing();
    }

    public void spawnBouncer(World world, Vector2 position, Direction facing, boolean hostile, float restitution)
    {
        this.getBouncers().add(new Thorn(this.getGame(), world, position, facing, hostile, restitution));
    }

    public void setBall(Ball ball)
    {
        this.ball = ball;
    }

    public void setLevel(Listener level)
    {
        this.level = level;
    }

    public void setBackdrop(Portal backdrop)
    {
        this.backdrop = backdrop;
    }

    public Listener getLevel()
    {
        return this.level;
    }

    /**
     * Replaces any existing backdrop reference. The previous Portal is not removed from the
     * physics world here.
     */
    public void spawnBackdrop(World world, RectangleMapObject boundingBox, float restitution)
    {
        this.setBackdrop(new Portal(this.getGame(), world, boundingBox, restitution));
    }

    public void spawnCoin(World world, Vector2 position, float restitution)
    {
        this.getPickups().add(new BouncyBall(this.getGame(), world, position, restitution));
        this.getBall().getProgress().registerCheckpoint();
    }

    public void spawnBlock(World world, Vector2 position, Direction facing, float restitution)
    {
        this.getTiles().add(new UpPlatform(this.getGame(), world, position, facing, restitution));
    }

    public void setBouncers(Array<GameEntity> bouncers)
    {
        this.bouncers = bouncers;
    }

    public Ball getBall()
    {
        return this.ball;
    }

    public void spawnSpike(World world, RectangleMapObject boundingBox, float restitution)
    {
        this.getBouncers().add(new MobileThorn(this.getGame(), world, boundingBox, restitution));
    }

    public void spawnPortal(World world, Vector2 position, Direction facing, float restitution)
    {
        this.getTiles().add(new Pusher(this.getGame(), world, position, facing, restitution));
    }

    public void setPickups(Array<PhysicsBody> pickups)
    {
        this.pickups = pickups;
    }

    public Portal getBackdrop()
    {
        return this.backdrop;
    }

    public void spawnSwitch(World world, Vector2 position, Direction facing, float restitution)
    {
        this.getTiles().add(new Trap(this.getGame(), world, position, facing, restitution));
    }

    public Array<DirectionalBody> getTiles()
    {
        return this.tiles;
    }

    public void spawnCrumble(World world, Vector2 position, Direction facing, float restitution)
    {
        this.getTiles().add(new Bumper(this.getGame(), world, position, facing, restitution));
    }

    public Array<GameEntity> getBouncers()
    {
        return this.bouncers;
    }

    public Array<PhysicsBody> getPickups()
    {
        return this.pickups;
    }

    /**
     * Only the three entity lists are cleared. The ball and backdrop references are kept until the
     * next spawnBall or spawnBackdrop replaces them.
     */
    public void reset()
    {
        this.getTiles().clear();
        this.getBouncers().clear();
        this.getPickups().clear();
    }

    public void setGame(Assets game)
    {
        this.game = game;
    }

    public void setTiles(Array<DirectionalBody> tiles)
    {
        this.tiles = tiles;
    }
}
