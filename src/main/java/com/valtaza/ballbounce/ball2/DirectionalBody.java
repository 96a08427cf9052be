/*
 * Shared base for map pieces that carry a direction and react to the ball until they are used up.
 * A contact goes through collide, which sets active and calls the subclass's onCollide. The next
 * tick calls destroy, which turns active into done, and a done body ignores further contacts until
 * revive clears done. The static helpers walk an array in order and tick, render or run afterDraw
 * on each element.
 */
package com.valtaza.ballbounce.ball2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import app.direction.Direction;
import app.graphics.effects.FrameSprite;
import com.valtaza.ballbounce.ball.Ball;

public abstract class DirectionalBody {
	
	private Body body;
	private float scale;
	private boolean active;
	private boolean done;
	private Direction direction;
	
	public DirectionalBody(RectangleMapObject object, float scale)
	{
		setScale(scale);
		setActive(false);
		setDone(false);
		// The direction is read from the map object's property named Direction, while the other
		// constructor takes it directly.
		setDirection(Direction.read(object, "Direction"));
	}
	
	public DirectionalBody(Direction direction, float scale)
	{
		setScale(scale);
		setActive(false);
		setDone(false);
		setDirection(direction);
	}
	
	public static void updateAll(float dt, Array<DirectionalBody> group)
	{
		for(int i = 0; i < group.size; ++i)
		{
			group.get(i).tick(dt);
		}
	}
	
	public static void drawAll(FrameSprite sprite, Batch batch, Array<DirectionalBody> group)
	{
		for(int i = 0; i < group.size; ++i)
		{
			group.get(i).render(sprite, batch);
		}
	}
	
	public static void afterDrawAll(FrameSprite sprite, Batch batch, Array<DirectionalBody> group)
	{
		for(int i = 0; i < group.size; ++i)
		{
			group.get(i).afterDraw(sprite, batch);
		}
	}
	
	public abstract TextureRegion getRegion();
	
	public abstract void onCollide(Ball ball);

	public void setScale(float scale) 			{this.scale = scale;}
	public void setBody(Body body)				{this.body = body;}
	public abstract void orient(FrameSprite sprite);
	/**
	 * Draws whether or not the body is done. orient runs first so that a subclass can set the
	 * sprite rotation for this draw.
	 */
	public void render(FrameSprite sprite, Batch batch)
	{orient(sprite); sprite.drawFrameWithOffset(getRegion(), batch, getBody().getWorldCenter(), getScale());}
	public void setDirection(Direction direction)	{this.direction = direction;}
	public void setActive(boolean active)		{this.active = active;}
	public void tick(float dt)				{destroy();}
	/**
	 * Every call before the next tick reaches onCollide again, because only destroy sets done; two
	 * contacts in one step apply the effect twice.
	 */
	public void collide(Ball ball)
	{
		if(!isDone())
		{
			setActive(true);
			onCollide(ball);
		}
	}
	public void afterDraw(FrameSprite sprite, Batch batch){}
	public void setDone(boolean done)			{this.done = done;}
	
	public float getScale()					{return scale;}
	public Body getBody()					{return body;}
	public boolean isActive()				{return active;}
	public boolean isDone()					{return done;}
	public Direction getDirection()			{return direction;}
	
	/**
	 * Acts only on a body that was hit and is not yet done, and changes only these two flags; the
	 * physics body stays active.
	 */
	public void destroy()
	{
		if(!isDone() && isActive())
		{
			setActive(false);
			setDone(true);
		}
	}
	
	/**
	 * active is already false here, so the body needs a fresh collide before a tick can mark it
	 * done again.
	 */
	public void revive()					{setDone(false);}
	
}
