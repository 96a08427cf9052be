/*
 * Checkpoint pickup built as a circle body. A contact records the ball's size and this body's
 * position in the ball's progress and adds 500 points. The PhysicsBody lifecycle then marks it
 * done and deactivates its physics body on the next tick. Unlike the base class, it keeps drawing
 * after it is done, swapping in the checkpointCaught texture at the same place.
 */
package com.valtaza.ballbounce.bodies.ball;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.valtaza.ballbounce.assets.Assets;
import com.valtaza.ballbounce.ball.Ball;
import app.body.BodyDefinition;
import app.body.FixtureDefinition;
import app.geom.align.AlignUtils;
import app.geom.scale.ScaleUtils;
import app.graphics.effects.FrameSprite;
import app.physics.BodyFactory;
import app.physics.ShapeFactory;

public class BouncyBall extends PhysicsBody {

	private Assets assets;
	
	public BouncyBall(Assets assets, World world, Vector2 position, float scale) 
	{
		super(scale);
		setAssets(assets);
		
		// Position is divided by scale to convert into body units; the circle radius is built from
		// the region's width and height each padded by 4.
		setBody(BodyFactory.createBody(world, 
				new BodyDefinition(BodyDefinition.defaultType, ScaleUtils.divideVector(position, getScale()), 
						0f, BodyDefinition.tmpVelocity, 
						0f, 0f, 0f, 
						true, true, false, 
						false, true, 
						1f), 
				new FixtureDefinition(ShapeFactory.createCircleShape(AlignUtils.averageHalf(getRegion().getRegionWidth() + 4f, getRegion().getRegionHeight() + 4f), getScale(), Vector2.Zero), 
						0.2f, 0f, 0f, true, 
						(short) 16, (short) -1, 
						(short) 0, this), true));
	}
	
	public Assets getAssets()					{return assets;}
	public void setAssets(Assets assets)			{this.assets = assets;}
	
	@Override
	public void onCollide(Ball ball)
	{
		// Saves the ball's size and this body's world center, not the ball's, so the stored
		// position is the checkpoint itself. These saves run before markCheckpoint.
		ball.getProgress().save(ball.getSize());
		ball.getProgress().save(getBody().getWorldCenter());
		ball.getProgress().markCheckpoint();
		ball.getProgress().addScore(500);
	}
	
	@Override
	public void render(FrameSprite sprite, Batch batch)
	{
		// While not done, the base render draws the checkpoint region. Once done, the base would
		// draw nothing, so this branch draws checkpointCaught at the body's center instead.
		if(!isDone()) super.render(sprite, batch);
		else
		{
			// orient is the base one, so the caught texture is drawn at rotation 0.
			orient(sprite);
			sprite.drawFrameWithOffset(getAssets().checkpointCaught, batch, getBody().getWorldCenter(), getScale());
		}
	}
	
	@Override
	public com.badlogic.gdx.graphics.g2d.TextureRegion getRegion()
	{
		return getAssets().checkpoint;
	}

}
