/*
 * Builds a box body sized from the deflater region and turned from Up toward the given direction.
 * A contact calls setToSmall on the ball. The DirectionalBody lifecycle marks the body done on the
 * next tick, and render and orient are empty, so it is not drawn.
 */
package com.valtaza.ballbounce.ball2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.ball.Ball;
import app.body.BodyDefinition;
import app.body.FixtureDefinition;
import app.direction.Direction;
import app.geom.scale.ScaleUtils;
import app.graphics.effects.FrameSprite;
import app.lib.physics.box2d.motion.BodyMotion;
import app.physics.BodyFactory;
import app.physics.ShapeFactory;

public class UpPlatform extends DirectionalBody {
	
	private Assets assets;
	
	public UpPlatform(Assets assets, World world, Vector2 position, Direction direction, float scale) 
	{
		super(direction, scale);
		setAssets(assets);
		
		// The assets must already be set because getRegion sizes the box from them; the position
		// is divided by the scale.
		setBody(BodyFactory.createBody(world, 
				new BodyDefinition(BodyDefinition.defaultType, ScaleUtils.divideVector(position, getScale()), 
						0f, BodyDefinition.tmpVelocity, 
						0f, 0f, 0f, 
						true, true, false, 
						false, true, 
						1f), 
				new FixtureDefinition(ShapeFactory.createBoxShape(getRegion().getRegionWidth(), getRegion().getRegionHeight(), getScale(), Vector2.Zero), 
						0.2f, 0f, 0f, false, 
						(short) 4, (short) -1, 
						(short) 0, this), true));
		
		// Needs the created body and rotates it from Up to the stored direction.
		BodyMotion.rotate(getBody(), Direction.Up, getDirection());
		
	}
	
	public Assets getAssets()					{return assets;}
	public void setAssets(Assets assets)			{this.assets = assets;}
	
	@Override
	public void onCollide(Ball ball)
	{
		// Applies with no condition on every collide call until the body is marked done.
		ball.setToSmall(true);
	}

	@Override
	public com.badlogic.gdx.graphics.g2d.TextureRegion getRegion()
	{
		return getAssets().deflater;
	}

	@Override
	public void orient(FrameSprite sprite)		{}
	@Override
	public void render(FrameSprite sprite, Batch batch)	{}
	
}
