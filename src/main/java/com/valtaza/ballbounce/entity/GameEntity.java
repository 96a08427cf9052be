/*
 * Base for entities that pair a scale with a Box2D body; updateAll and drawAll visit an Array in
 * index order. draw calls prepareDraw first, so subclasses can set per-frame drawer state, then
 * draws getSprite() at the body's world centre. setBody must have run before draw, or getBody()
 * returns null.
 */
package com.valtaza.ballbounce.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import app.graphics.effects.FrameSprite;

public abstract class GameEntity
{
	private float scale;
	private Body body;
	
	public static void updateAll(float delta, Array<GameEntity> list)
	{
		for (int i = 0; i < list.size; i++)
		{
			list.get(i).update(delta);
		}
	}
	
	public static void drawAll(FrameSprite frameSpriteDrawer, Batch batch, Array<GameEntity> list)
	{
		for (int i = 0; i < list.size; i++)
		{
			list.get(i).draw(frameSpriteDrawer, batch);
		}
	}
	
	public GameEntity(float scale)
	{
		setScale(scale);
	}
	
	public float getScale()
	{
		return scale;
	}

	public void setScale(float scale)
	{
		this.scale = scale;
	}

	public void setBody(Body body)
	{
		this.body = body;
	}

	public abstract void prepareDraw(FrameSprite frameSpriteDrawer);
	
	public void draw(FrameSprite frameSpriteDrawer, Batch batch)
	{
		prepareDraw(frameSpriteDrawer);
		frameSpriteDrawer.drawFrameWithOffset(getSprite(), batch, getBody().getWorldCenter(), getScale());
	}
	
	public Body getBody()
	{
		return body;
	}
	
	public abstract void update(float delta);
	
	public abstract TextureRegion getSprite();
}
