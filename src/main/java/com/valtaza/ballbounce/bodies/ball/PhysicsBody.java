package com.valtaza.ballbounce.bodies.ball;

import com.badlogic.gdx.graphics.g2d.aq;
import com.badlogic.gdx.graphics.g2d.d_2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.a_2;
import com.valtaza.ballbounce.world.bodies.ball.Ball;
import app.graphics.effects.FrameSprite;

/**
 * Base for one-shot pickups: a collision marks the body active, and the next tick retires it as
 * done, so each pickup fires once.
 */
public abstract class PhysicsBody {
	
	private Body body;
	private float size;
	private boolean active;
	private boolean done;
	
	public PhysicsBody(float size)
	{
		setSize(size);
		setActive(false);
		setDone(false);
	}
	
	public static void updateAll(float dt, a_2<PhysicsBody> group)
	{
		// Iterates up to group.b, which is taken as the live element count of the array type.
		for(int i = 0; i < group.b; ++i)
		{
			group.a(i).tick(dt);
		}
	}
	
	public static void drawAll(FrameSprite camera, d_2 batch, a_2<PhysicsBody> group)
	{
		for(int i = 0; i < group.b; ++i)
		{
			group.a(i).render(camera, batch);
		}
	}
	
	public abstract aq getRegion();
	
	public abstract void onCollide(Ball ball);

	public void setSize(float s) 			{size = s;}
	public void setBody(Body b)				{body = b;}
	public void orient(FrameSprite camera)	{camera.setRotation(0);}
	public void render(FrameSprite camera, d_2 batch)
	{if(!isDone()) {orient(camera); camera.draw(getRegion(), batch, getBody().c(), getSize());}}
	public void setActive(boolean b)		{active = b;}
	/**
	 * Every tick attempts retirement; destroy only acts once collide has set the active flag.
	 */
	public void tick(float dt)				{destroy();}
	public void collide(Ball ball)
	{
		// Once done, further contacts are ignored, so score and sound are never granted twice.
		if(!isDone())
		{
			setActive(true);
			onCollide(ball);
			ball.getSounds().playCollect();
		}
	}
	public void setDone(boolean b)			{done = b;}
	
	public float getSize()					{return size;}
	public Body getBody()					{return body;}
	public boolean isActive()				{return active;}
	public boolean isDone()					{return done;}
	
	public void destroy()
	{
		// Requires both flags so retirement happens exactly once, on the first tick after a
		// collision.
		if(!isDone() && isActive())
		{
			setActive(false);
			setDone(true);
			// Passes false to the body after the flags are set, so the done state is recorded
			// before the body changes.
			getBody().a(false);
		}
	}
	
}
