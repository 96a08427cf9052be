package com.valtaza.ballbounce.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.d_2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import app.graphics.effects.FrameSprite;

public abstract class GameEntity
{
	private float size;
	private Body body;
	
	/**
	 * Updates every entity in list order; entities are called in place, not on a copy.
	 */
	public static void updateAll(float delta, Array<GameEntity> list)
	{
		for (int i = 0; i < list.b; i++)
		{
			list.a(i).update(delta);
		}
	}
	
	public static void drawAll(FrameSprite frameSpriteDrawer, d_2 batch, Array<GameEntity> list)
	{
		for (int i = 0; i < list.b; i++)
		{
			list.a(i).draw(frameSpriteDrawer, batch);
		}
	}
	
	public GameEntity(float _size)
	{
		setSize(_size);
	}
	
	public float getSize()
	{
		return size;
	}

	public void setSize(float size)
	{
		this.size = size;
	}

	public void setBody(Body body)
	{
		this.body = body;
	}

	public abstract void prepareDraw(FrameSprite frameSpriteDrawer);
	
	/**
	 * prepareDraw runs first so a subclass can set drawer state, such as rotation, before the
	 * sprite is drawn at the body position.
	 */
	public void draw(FrameSprite frameSpriteDrawer, d_2 batch)
	{
		prepareDraw(frameSpriteDrawer);
		// Requires a body to be set, else this throws a NullPointerException.
		frameSpriteDrawer.drawFrameWithOffset(getSprite(), batch, getBody().c(), getSize());
	}
	
	public Body getBody()
	{
		return body;
	}
	
	public abstract void update(float delta);
	
	public abstract TextureRegion getSprite();
}
