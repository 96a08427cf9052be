/*
 * Builds a box body that gives the ball the speed power. The constructor sizes the box from the
 * powerSpeed region and rotates it from Up to the given direction. A contact fills the ball's
 * power slot, but only when the slot is empty. After that, the base lifecycle marks the body done
 * on its next tick. Drawing is suppressed because render and orient do nothing.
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

public class Pusher extends DirectionalBody {
	
	private Assets assets;
	
	public Pusher(Assets assets, World world, Vector2 position, Direction direction, float scale) 
	{
		super(direction, scale);
		setAssets(assets);
		
		// Assets are set beforehand because getRegion, which sizes the box, reads them; the
		// position is divided by the scale to get body coordinates.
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
		
		// Needs the body created above and uses Up as the reference direction.
		BodyMotion.rotate(getBody(), Direction.Up, getDirection());
		
	}
	
	public Assets getAssets()					{return assets;}
	public void setAssets(Assets assets)			{this.assets = assets;}
	
	@Override
	public void onCollide(Ball ball)
	{
		// A ball that already holds a power gets nothing. The body is still marked done on the
		// next tick, because collide set active before calling here.
		if(ball.getPowerSlot().isEmpty())
		{
			ball.getPowerSlot().fill();
			ball.setSpeedPowerTaken(true);
			ball.getSounds().playCollect();
		}
	}

	@Override
	public com.badlogic.gdx.graphics.g2d.TextureRegion getRegion()
	{
		return getAssets().powerSpeed;
	}

	@Override
	public void orient(FrameSprite sprite)		{}
	@Override
	public void render(FrameSprite sprite, Batch batch)	{}
	
}
