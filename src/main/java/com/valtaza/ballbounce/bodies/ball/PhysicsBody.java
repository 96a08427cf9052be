/*
 * Base for round pickups that react to the ball once. collide sets active, runs the subclass's
 * onCollide and plays the collect sound. The next tick's destroy marks the pickup done and turns
 * off its physics body, after which render skips it and collide ignores it. The static helpers
 * tick or render each element of an array in order, and this class has no way to clear done once
 * it is set.
 */
package com.valtaza.ballbounce.bodies.ball;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.valtaza.ballbounce.ball.Ball;
import app.graphics.effects.FrameSprite;

public abstract class PhysicsBody {
	
	private Body body;
	private float scale;
	private boolean active;
	private boolean done;
	
	public PhysicsBody(float scale)
	{
		setScale(scale);
		setActive(false);
		setDone(false);
	}
	
	public static void updateAll(float dt, Array<PhysicsBody> group)
	{
		// Iterates up to group.size, which is taken as the live element count of the array type.
		for(int i = 0; i < group.size; ++i)
		{
			group.get(i).tick(dt);
		}
	}
	
	public static void drawAll(FrameSprite sprite, Batch batch, Array<PhysicsBody> group)
	{
		for(int i = 0; i < group.size; ++i)
		{
			group.get(i).render(sprite, batch);
		}
	}
	
	public abstract TextureRegion getRegion();
	
	public abstract void onCollide(Ball ball);

	public void setScale(float scale) 			{this.scale = scale;}
	public void setBody(Body body)				{this.body = body;}
	/**
	 * Resets the rotation of the shared sprite on every draw, so a rotation left by another drawer
	 * does not carry over.
	 */
	public void orient(FrameSprite sprite)	{sprite.setRotation(0);}
	public void render(FrameSprite sprite, Batch batch)
	{if(!isDone()) {orient(sprite); sprite.drawFrameWithOffset(getRegion(), batch, getBody().getWorldCenter(), getScale());}}
	public void setActive(boolean active)		{this.active = active;}
	public void tick(float dt)				{destroy();}
	public void collide(Ball ball)
	{
		if(!isDone())
		{
			setActive(true);
			onCollide(ball);
			// The sound plays after onCollide on every collide call before the next tick, so two
			// contacts in one step play it twice.
			ball.getSounds().playCollect();
		}
	}
	public void setDone(boolean done)			{this.done = done;}
	
	public float getScale()					{return scale;}
	public Body getBody()					{return body;}
	public boolean isActive()				{return active;}
	public boolean isDone()					{return done;}
	
	public void destroy()
	{
		if(!isDone() && isActive())
		{
			setActive(false);
			setDone(true);
			// Unlike DirectionalBody.destroy, this also turns off the physics body, and it happens
			// in the same tick that marks the pickup done.
			getBody().setActive(false);
		}
	}
	
}
