/*
 * Builds a moving thorn from a map rectangle named "ThornMobile", placing a sensor body at its
 * scaled centre and giving it a velocity along the object's Direction8. The constructor reads
 * direction, offsets and velocities before creating the body because the body position and
 * starting velocity depend on them. After that, the moving flag drives behaviour: each update
 * reverses both velocity components and the body's velocity only while moving is true, then clears
 * the flag, so one setMoving(true) produces exactly one reversal.
 */
package com.valtaza.ballbounce.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;

import app.geom.align.RectBounds;
import app.geom.scale.ScaleUtils;
import app.graphics.effects.FrameSprite;
import app.body.BodyDefinition;
import app.body.FixtureDefinition;
import app.body.TaggedValue;
import app.direction.Direction8;
import app.direction.ParamReader;
import app.physics.BodyFactory;
import app.physics.ShapeFactory;
import app.lib.physics.box2d.motion.BodyMotion;
import com.valtaza.ballbounce.assets.Assets;

public class MobileThorn extends GameEntity
{
	/**
	 * Shrinks the fixture by one unit on each axis relative to the dynThorn region.
	 */
	private final static Vector2 spriteOffset = new Vector2(-1.0f, -1.0f);
	private Assets assets;
	private Direction8 direction;
	private float offsetX;
	private float offsetY;
	private float velocityX;
	private float velocityY;
	private boolean moving;
	
	public MobileThorn(Assets _assets, World world, RectangleMapObject mapObject, float scale)
	{
		super(scale);
		
		// Must precede body creation, since getSprite reads assets.dynThorn to size the fixture;
		// Assets.loadGameAssets must already have filled that region.
		setAssets(_assets);
		// A map object with a null name throws NullPointerException here instead of this
		// RuntimeException.
		if (!mapObject.getName().equals("ThornMobile"))
			throw new RuntimeException("Object Not named as ThornMobile");
		
		setDirection(Direction8.read(mapObject, "Direction"));
		setOffsetX(ParamReader.readFloat(mapObject, "OffsetX", getScale()));
		setOffsetY(ParamReader.readFloat(mapObject, "OffsetY", getScale()));
		// The VelocityX and VelocityY values are read divided by scale, then projected onto the
		// object's direction to give the starting velocity.
		setVelocityX(BodyMotion.componentX(ParamReader.readFloat(mapObject, "VelocityX", getScale()), getDirection()));
		setVelocityY(BodyMotion.componentY(ParamReader.readFloat(mapObject, "VelocityY", getScale()), getDirection()));
		setMoving(false);
		// Body position is the map rectangle's centre divided by scale, then shifted by the
		// offsets. The fixture is a sensor with category 0x0008 and mask 0x0009, tagged 14, and
		// its box is 1 unit smaller than the sprite on each axis.
		setBody(BodyFactory.createBody(world, new BodyDefinition(BodyType.DynamicBody, ScaleUtils.divideVector(RectBounds.centerOf(mapObject.getRectangle()), getScale()).add(getOffsetX(), getOffsetY()), 0.0f, BodyDefinition.tmpVelocity, 0.0f, 0.0f, 0.0f, true, true, false, false, true, 0.0f), new FixtureDefinition(ShapeFactory.createBoxShape(getSprite().getRegionWidth() + spriteOffset.x, getSprite().getRegionHeight() + spriteOffset.y, getScale(), Vector2.Zero), 0.2f, 0.0f, 0.0f, true, (short) 0x0008, (short) 0x0009, (short) 0, new TaggedValue(this, 14)), true));
		// The velocity is applied to the created body here, from the projected components stored
		// just above.
		BodyMotion.setVelocity(getBody(), getVelocityX(), getVelocityY());
	}

	public void setAssets(Assets assets)
	{
		this.assets = assets;
	}
	
	@Override
	public void prepareDraw(FrameSprite frameSpriteDrawer)
	{
		// drawAll passes one FrameSprite to every entity, so the rotation is reset here to keep
		// another entity's rotation from carrying over.
		frameSpriteDrawer.setRotation(0.0f);
	}

	public void setDirection(Direction8 direction)
	{
		this.direction = direction;
	}

	public void setMoving(boolean moving)
	{
		this.moving = moving;
	}
	
	@Override
	public void update(float delta)
	{
		// Does nothing until something outside sets moving to true; e.g. a stored velocity of (2,
		// 0) becomes (-2, 0) on the next update, and moving goes back to false.
		reverseVelocity();
	}
	
	@Override
	public TextureRegion getSprite()
	{
		return getAssets().dynThorn;
	}
	
	public void setOffsetX(float offsetX)
	{
		this.offsetX = offsetX;
	}

	public Assets getAssets()
	{
		return assets;
	}

	public void setOffsetY(float offsetY)
	{
		this.offsetY = offsetY;
	}

	public Direction8 getDirection()
	{
		return direction;
	}

	public void setVelocityX(float velocityX)
	{
		this.velocityX = velocityX;
	}
	
	public float getOffsetX()
	{
		return offsetX;
	}

	public void setVelocityY(float velocityY)
	{
		this.velocityY = velocityY;
	}

	public float getOffsetY()
	{
		return offsetY;
	}

	public float getVelocityX()
	{
		return velocityX;
	}

	public float getVelocityY()
	{
		return velocityY;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void reverseVelocity()
	{
		if (isMoving())
		{
			setMoving(false);
			setVelocityX(-getVelocityX());
			setVelocityY(-getVelocityY());
			// The stored components and the body's velocity are updated together, so later
			// reversals flip the current direction rather than the starting one.
			BodyMotion.setVelocity(getBody(), getVelocityX(), getVelocityY());
		}
	}
}
