/*
 * Creates a static thorn body centred at a scaled point and turns it from Up to the given
 * Direction. Its fixture is sized from the thorn region: a main thorn shrinks the box by 14 and 2
 * units, while any other thorn uses the full region. The fixture uses category 0x0008, mask 0xffff
 * and tag 13, and is not a sensor. draw, prepareDraw and update are empty, so drawAll and
 * updateAll leave a Thorn alone, and its sprite only sizes the fixture.
 */
package com.valtaza.ballbounce.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import app.geom.scale.ScaleUtils;
import app.graphics.effects.FrameSprite;
import app.body.BodyDefinition;
import app.body.FixtureDefinition;
import app.body.TaggedValue;
import app.direction.Direction;
import app.physics.BodyFactory;
import app.physics.ShapeFactory;
import app.lib.physics.box2d.motion.BodyMotion;
import com.valtaza.ballbounce.assets.Assets;

public class Thorn extends GameEntity
{
	/**
	 * Subtracted from the region size only for main thorns; e.g. a 32 by 16 region gives an 18 by
	 * 14 box, which is passed to createBoxShape together with the scale.
	 */
	private final static Vector2 spriteOffset = new Vector2(-14.0f, -2.0f);
	private Assets assets;
	private Direction direction;
	
	public void setDirection(Direction direction)
	{
		this.direction = direction;
	}
	
	public Thorn(Assets _assets, World world, Vector2 center, Direction _direction, boolean isMain, float scale)
	{
		super(scale);
		// Assets and direction are set before the body because getSprite sizes the fixture from
		// assets.thorn and the final rotation reads getDirection().
		setAssets(_assets);
		setDirection(_direction);
		if (isMain)
			setBody(BodyFactory.createBody(world, new BodyDefinition(BodyDefinition.defaultType, ScaleUtils.divideVector(center, getScale()), 0.0f, BodyDefinition.tmpVelocity, 0.0f, 0.0f, 0.0f, true, true, false, false, true, 1.0f), new FixtureDefinition(ShapeFactory.createBoxShape(getSprite().getRegionWidth() + spriteOffset.x, getSprite().getRegionHeight() + spriteOffset.y, scale, Vector2.Zero), 0.2f, 0.0f, 0.0f, false, (short) 0x0008, (short) 0xffff, (short) 0, new TaggedValue(this, 13)), true));
		else
			setBody(BodyFactory.createBody(world, new BodyDefinition(BodyDefinition.defaultType, ScaleUtils.divideVector(center, getScale()), 0.0f, BodyDefinition.tmpVelocity, 0.0f, 0.0f, 0.0f, true, true, false, false, true, 1.0f), new FixtureDefinition(ShapeFactory.createBoxShape(getSprite().getRegionWidth(), getSprite().getRegionHeight(), scale, Vector2.Zero), 0.2f, 0.0f, 0.0f, false, (short) 0x0008, (short) 0xffff, (short) 0, new TaggedValue(this, 13)), true));
		// The box is built in its upright orientation, then the body is turned by the angle from
		// Up to the thorn's direction.
		BodyMotion.rotate(getBody(), Direction.Up, getDirection());
	}
	
	public Direction getDirection()
	{
		return direction;
	}
	
	public void setAssets(Assets assets)
	{
		this.assets = assets;
	}

	public Assets getAssets()
	{
		return assets;
	}

	@Override
	public void prepareDraw(FrameSprite frameSpriteDrawer)
	{
		
	}
	
	@Override
	public void draw(FrameSprite frameSpriteDrawer, Batch batch)
	{
		
	}
	
	@Override
	public void update(float delta)
	{
		
	}

	@Override
	public TextureRegion getSprite()
	{
		return getAssets().thorn;
	}
}
